// Stand-in for the Kotlin runtime: its parameter checks.
package T2;

public final class h_2 {
    /** Throws NullPointerException naming the parameter when its value is null. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
