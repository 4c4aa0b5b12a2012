// Stand-in for the app's data store: the object that FileStorage locks on.
package H1;

public final class e_2 {
    public e_2(int kind) {
    }
}
