// Stand-in for the Kotlin runtime: the base of function objects.
package T2;

public abstract class i_2 {
    public final int arity;

    public i_2(int arity) {
        this.arity = arity;
    }
}
