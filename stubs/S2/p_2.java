// Stand-in for the Kotlin runtime: a function of two arguments.
package S2;

public interface p_2 {
    Object g(Object first, Object second);
}
