/*
 * Makes the FileConnection that a FileDataStore creates once and keeps.
 */
package store;

public interface StorageBackend {
    FileConnection createConnection();
}
