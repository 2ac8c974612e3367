/*
 * Writes one value to a scratch path: the serializer writes through a SinkHandle over the opened
 * file, then the sink is flushed and the file synced. Moving the scratch file into place is left
 * to the caller; FileConnection.write does that after the block completes.
 */
package storage;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendContinuation;

import files.FileAccess;
import files.FilePath;
import files.OutputSink;
import files.SinkHandle;

import runtime.Checks;

import store.ValueSerializer;

import java.io.IOException;
import java.io.OutputStream;

public final class WriteSession {
    public final FileAccess fileSystem;
    public final FilePath scratchPath;
    public final ValueSerializer serializer;

    public WriteSession(FileAccess fileSystem, FilePath scratchPath, ValueSerializer serializer) {
        this.fileSystem = fileSystem;
        this.scratchPath = scratchPath;
        this.serializer = serializer;
    }

    /**
     * Serializes value into the scratch file, flushed and synced to the device before it closes.
     */
    public Object writeValue(Object value, SuspendContinuation completion) {
        WriteValueContinuation continuation;
        // This is the same sign-bit resumption test as in ReadSession.readValue; a resumed call
        // arrives with a null value argument.
        if (completion instanceof WriteValueContinuation && (((WriteValueContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (WriteValueContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new WriteValueContinuation(this, completion);
        }
        // A failed Result left by a resumption throws here, before the scratch file is opened
        // again.
        throwOnFailure(continuation.result);
        continuation.file = this.fileSystem.openWrite(this.scratchPath);
        try (OutputStream file = continuation.file) {
            continuation.sink = new SinkHandle(continuation.file);
            this.serializer.writeTo(value, new OutputSink(continuation.sink));
            // The flush comes before sync so that whatever the sink still holds reaches the file
            // first; the try-with-resources block then closes the file after both.
            continuation.sink.flush();
            continuation.file.sync();
        } catch (IOException e) {
            throw Checks.rethrow(e);
        }
        return UnitValue.INSTANCE;
    }
}
