// Stand-in for the app's data store: the single-process coordinator of one file.
package M;

public final class Y_2 {
    public final String filePath;

    public Y_2(String filePath) {
        this.filePath = filePath;
    }
}
