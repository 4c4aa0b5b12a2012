// Stand-in for okio: the base type of file systems.
package k3;

public abstract class f_2 {
}
