/*
 * Reads the stored value from one file path through the serializer, and turns an absent file into
 * the serializer's default. readValue is static and returns its value directly on every path. It
 * takes or makes a ReadValueContinuation only to keep the session and the open source.
 */
package storage;

import static kotlin.ResultKt.throwOnFailure;

import coroutines.SuspendContinuation;

import files.FileAccess;
import files.FilePath;
import files.SourceHandle;

import runtime.Checks;

import store.ValueSerializer;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ReadSession {
    public final FileAccess fileSystem;
    public final FilePath path;
    public final ValueSerializer serializer;

    public ReadSession(FileAccess fileSystem, FilePath path, ValueSerializer serializer) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.serializer = serializer;
    }

    /**
     * The file's value; a file that does not exist gives the serializer's default, any other
     * IOException goes on to the caller.
     */
    public static Object readValue(ReadSession session, SuspendContinuation completion) {
        ReadValueContinuation continuation;
        // A ReadValueContinuation with its sign bit set is a resumption of this call, so the bit
        // is removed and the same object is reused; for example, label 0x80000001 becomes 1. Any
        // other completion gets a fresh continuation that wraps it.
        if (completion instanceof ReadValueContinuation && (((ReadValueContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (ReadValueContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new ReadValueContinuation(session, completion);
        }
        throwOnFailure(continuation.value);
        continuation.storage = session;
        // openRead sits in the resource list, so a FileNotFoundException from opening lands in the
        // catch below, and the source closes on every exit.
        try (SourceHandle source = session.fileSystem.openRead(session.path)) {
            continuation.source = source;
            return session.serializer.readFrom(source);
        } catch (FileNotFoundException e) {
            // A FileNotFoundException for a path that exists is not treated as absent; only a
            // missing path gives the default.
            if (session.fileSystem.exists(session.path)) {
                throw Checks.rethrow(e);
            }
            return session.serializer.defaultValue();
        } catch (IOException e) {
            throw Checks.rethrow(e);
        }
    }
}
