// Stand-in for the Kotlin runtime: a function of no argument.
package S2;

public interface a_2 {
    Object a();
}
