/*
 * Storage backend that opens file connections for a data store and refuses a second open
 * connection on the same file within this process. The absolute path is computed lazily by a mode
 * 0 StorageCallable, which rejects relative paths. createConnection registers the path text in a
 * static set and gives the connection a mode 1 StorageCallable that removes it again, so another
 * connection for that path can be created only after that one has run.
 */
package storage;

import core.LazyValue;

import files.FilePath;
import files.SystemFileAccess;

import functions.TwoArgFunction;

import lambdas.PathProducer;

import runtime.Checks;

import store.FileConnection;
import store.ProcessCoordinator;
import store.StorageBackend;

import support.PathHelper;

import java.util.LinkedHashSet;

public final class OkioStorage implements StorageBackend {
    // Paths of files that currently have an open store; guarded by activeFilesLock.
    public static final LinkedHashSet activeFiles = new LinkedHashSet();
    /**
     * StorageCallable synchronizes on this same lock when it releases a path.
     */
    public static final PathHelper activeFilesLock = new PathHelper(28, false);
    public final SystemFileAccess fileSystem;
    public final TwoArgFunction coordinatorFactory;
    public final PathProducer producePath;
    public final LazyValue absolutePath;

    public OkioStorage(SystemFileAccess fileAccess, PathProducer pathProducer) {
        Checks.checkNotNullParameter(fileAccess, "fileSystem");
        this.fileSystem = fileAccess;
        this.coordinatorFactory = CoordinatorFactory.instance;
        this.producePath = pathProducer;
        this.absolutePath = new LazyValue(new StorageCallable(this, 0));
    }

    @Override
    public final FileConnection createConnection() {
        String pathText = ((FilePath) this.absolutePath.getValue()).bytes.utf8();
        // The check and the add happen under one lock, so two threads cannot both register the
        // same path.
        synchronized (activeFilesLock) {
            if (activeFiles.contains(pathText)) {
                throw new IllegalStateException("There are multiple DataStores active for the same file: " + pathText + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
            }
            activeFiles.add(pathText);
        }
        // The coordinator is made by the factory for this path and file system, and the mode 1
        // callable is what later releases the path.
        return new FileConnection(this.fileSystem, (FilePath) this.absolutePath.getValue(), (ProcessCoordinator) this.coordinatorFactory.invoke((FilePath) this.absolutePath.getValue(), this.fileSystem), new StorageCallable(this, 1));
    }
}
