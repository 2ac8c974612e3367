/*
 * Zero-argument callable that serves OkioStorage in one of two roles chosen by mode: computing the
 * storage's absolute path, or releasing that path from the shared set of active files.
 */
package storage;

import core.UnitValue;

import files.FilePath;

import functions.NoArgFunction;

import pathutil.PathRoots;

import runtime.ArityLambda;

import support.PathHelper;

public final class StorageCallable extends ArityLambda implements NoArgFunction {
    public final int mode;
    public final OkioStorage storage;

    public StorageCallable(OkioStorage okioStorage, int mode) {
        super(0);
        this.mode = mode;
        this.storage = okioStorage;
    }

    // Mode 0 resolves the absolute path; any other mode releases the file from the active set.
    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                FilePath path = (FilePath) this.storage.producePath.produce();
                // A root length of -1 means the path has no root, so a relative path is rejected
                // here.
                if (PathRoots.rootLength(path) == -1) {
                    throw new IllegalStateException("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + this.storage.producePath + ", instead got " + path);
                }
                return PathHelper.toPath(path.bytes.utf8(), true);
            default:
                // The same lock and the same UTF-8 path text as in createConnection, so the entry
                // removed is the one that was added.
                synchronized (OkioStorage.activeFilesLock) {
                    OkioStorage.activeFiles.remove(((FilePath) this.storage.absolutePath.getValue()).bytes.utf8());
                }
                return UnitValue.INSTANCE;
        }
    }
}
