// Stand-in for the app's data store: the single-process coordinator of one file.
package M;

public final class SingleProcessCoordinator {
    public final String filePath;

    public SingleProcessCoordinator(String filePath) {
        this.filePath = filePath;
    }
}
