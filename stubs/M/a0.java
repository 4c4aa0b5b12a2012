// Stand-in for the app's data store: a storage, which hands out a connection to its file.
package M;

public interface a0 {
    Object a();
}
