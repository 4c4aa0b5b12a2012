// Stand-in for the Kotlin runtime: the base of function objects; its constructor takes the arity.
package T2;

public abstract class i_2 {
    public i_2(int arity) {
    }
}
