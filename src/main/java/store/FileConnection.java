/*
 * Gives one store reads and whole-file replacements of one path. read runs the caller's block with
 * a ReadSession after trying the coordinator's mutex. write runs the block against a scratch file
 * beside the path, then moves that file over the path. Both are suspend state machines: a fresh
 * call runs case 0, and a resumption re-enters with the same continuation at label 1.
 */
package store;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendContinuation;

import files.FileAccess;
import files.FilePath;

import functions.NoArgFunction;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import storage.ReadDataContinuation;
import storage.ReadSession;
import storage.WriteDataContinuation;
import storage.WriteSession;

import support.PathHelper;

/**
 * One open use of the store's file: reads and atomic writes, until close releases the file.
 */
public final class FileConnection {
    public final FileAccess fileSystem;
    public final FilePath path;
    public final ProcessCoordinator coordinator;
    public final NoArgFunction onClose;
    // Set by the store that owns this connection.
    public ValueSerializer serializer;

    public FileConnection(FileAccess fileSystem, FilePath path, ProcessCoordinator coordinator, NoArgFunction onClose) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    // Runs the suspend block (session, locked); locked: the file's mutex was free and is held.
    public Object read(Function3 block, SuspendContinuation completion) {
        ReadDataContinuation continuation;
        // The sign bit marks a resumption through a ReadDataContinuation: it is cleared and the
        // object reused, so label returns to 1. Any other completion starts fresh at label 0.
        if (completion instanceof ReadDataContinuation && (((ReadDataContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (ReadDataContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new ReadDataContinuation(this, completion);
        }
        Object result = continuation.value;
        try {
            switch (continuation.label) {
                case 0:
                    throwOnFailure(result);
                    continuation.storage = this;
                    continuation.current = new ReadSession(this.fileSystem, this.path, this.serializer);
                    // tryLock does not wait: done is true only if the mutex was free, and only
                    // then is it unlocked at the end. If a write holds the mutex, the block still
                    // runs, and it receives false.
                    continuation.done = this.coordinator.mutex.tryLock(null);
                    // label is set before the block is invoked, so a resumption after a suspension
                    // lands in case 1.
                    continuation.label = 1;
                    result = block.invoke(continuation.current, continuation.done, continuation);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        // Returning the marker keeps the mutex held across the suspension; it is
                        // released when the resumption reaches the unlock below.
                        return result;
                    }
                    break;
                case 1:
                    throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable e) {
            // A throwing block or a failed resumption still releases a held mutex before the error
            // goes on.
            unlock(continuation.done);
            throw e;
        }
        unlock(continuation.done);
        return result;
    }

    private void unlock(boolean locked) {
        if (locked) {
            this.coordinator.mutex.unlock(null);
        }
    }

    // Runs the suspend block (session) on the scratch file path + ".tmp", then moves it over the file.
    public Object write(Function2 block, SuspendContinuation completion) {
        WriteDataContinuation continuation;
        if (completion instanceof WriteDataContinuation && (((WriteDataContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (WriteDataContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new WriteDataContinuation(this, completion);
        }
        Object result = continuation.result;
        try {
            switch (continuation.label) {
                case 0:
                    throwOnFailure(result);
                    // Parent directories are made first so that the scratch file beside the path
                    // can be opened.
                    this.fileSystem.createParentDirectories(this.path);
                    continuation.storage = this;
                    // The scratch path is the file's UTF-8 text plus .tmp; for example,
                    // settings.pb becomes settings.pb.tmp, in the same directory as the target.
                    continuation.path = PathHelper.toPath(this.path.bytes.utf8() + ".tmp", false);
                    continuation.label = 1;
                    result = block.invoke(new WriteSession(this.fileSystem, continuation.path, this.serializer), continuation);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    break;
                case 1:
                    throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable e) {
            // path is null only when the failure came before it was set, for example when
            // createParentDirectories threw, so there is no scratch file to delete. Otherwise the
            // partial scratch file is removed and the target is left as it was.
            if (continuation.path != null) {
                this.fileSystem.delete(continuation.path);
            }
            throw e;
        }
        // The move is reached only after the block has finished without throwing.
        this.fileSystem.atomicMove(continuation.path, this.path);
        return UnitValue.INSTANCE;
    }

    public void close() {
        // FileDataStore calls this when its scope's job completes.
        this.onClose.get();
    }
}
