/*
 * Implements FileAccess on the default file system, decoding each FilePath as UTF-8 and letting
 * any IOException escape unchanged and undeclared through io. INSTANCE is the shared instance.
 */
package files;

import runtime.Checks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class SystemFileAccess implements FileAccess {
    public static final SystemFileAccess INSTANCE = new SystemFileAccess();

    private interface IoCall<T> {
        T run() throws IOException;
    }

    /**
     * Checks.rethrow throws e itself, so callers can still catch IOException though no signature
     * declares it.
     */
    private static <T> T io(IoCall<T> call) {
        try {
            return call.run();
        } catch (IOException e) {
            throw Checks.rethrow(e);
        }
    }

    private static Path nioPath(FilePath path) {
        return Paths.get(path.bytes.utf8());
    }

    @Override
    public boolean exists(FilePath path) {
        // Gives false, not an exception, when the path is missing or can't be checked.
        return Files.exists(nioPath(path));
    }

    @Override
    public void delete(FilePath path) {
        // A missing file is no error; a non-empty directory throws.
        io(() -> Files.deleteIfExists(nioPath(path)));
    }

    @Override
    public void atomicMove(FilePath source, FilePath target) {
        // Throws AtomicMoveNotSupportedException when the file system can't move atomically, such
        // as across file stores.
        io(() -> Files.move(nioPath(source), nioPath(target), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING));
    }

    @Override
    public void createParentDirectories(FilePath path) {
        io(() -> Files.createDirectories(nioPath(path).getParent()));
    }

    @Override
    public SourceHandle openRead(FilePath path) {
        return io(() -> new SourceHandle(new File(path.bytes.utf8())));
    }

    @Override
    public OpenFile openWrite(FilePath path) {
        // Creates the file, or truncates one that exists.
        return io(() -> new OpenFile(new File(path.bytes.utf8())));
    }
}
