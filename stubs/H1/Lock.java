// Stand-in for the app's data store: the object that FileStorage locks on.
package H1;

public final class Lock {
    public Lock(int kind) {
    }
}
