// Stand-in for the app's data store: a storage, which hands out a connection to its file.
package M;

public interface ConnectionFactory {
    Object createConnection();
}
