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
        RunMigrationContinuation continuation;
        if (completion instanceof RunMigrationContinuation && (((RunMigrationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (RunMigrationContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new RunMigrationContinuation(this, completion);
        }
        throwOnFailure(continuation.result);
        continuation.firstData = this.fileSystem.openWrite(this.scratchPath);
        try (OutputStream file = continuation.firstData) {
            continuation.unit = new SinkHandle(continuation.firstData);
            this.serializer.writeTo(value, new OutputSink(continuation.unit));
            continuation.unit.flush();
            continuation.firstData.sync();
        } catch (IOException e) {
            throw Checks.rethrow(e);
        }
        return UnitValue.INSTANCE;
    }
}
