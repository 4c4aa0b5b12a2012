// Stand-in for the Kotlin runtime: the unit value.
package H2;

public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
