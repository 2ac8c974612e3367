/*
 * File operations keyed by FilePath; SystemFileAccess implements them over java.nio and java.io
 * streams.
 */
package files;

/**
 * The file operations the store's sessions need; failures throw the IOException unchanged.
 */
public interface FileAccess {
    boolean exists(FilePath path);

    void delete(FilePath path);

    void atomicMove(FilePath source, FilePath target);

    void createParentDirectories(FilePath path);

    SourceHandle openRead(FilePath path);

    OpenFile openWrite(FilePath path);
}
