/*
 * Buffers protobuf varints in a fixed byte array and hands them to the OutputStream only when the
 * array fills or doFlush is called; position counts the bytes still pending.
 */
package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Buffered protobuf output: varints go into the buffer, doFlush writes the buffered bytes to the sink.
 */
public final class OutputStreamEncoder {
    public final OutputStream sink;
    public final byte[] buffer;
    public int position;
    public FieldWriter writer;

    public OutputStreamEncoder(OutputStream sink, int bufferSize) {
        this.sink = sink;
        this.buffer = new byte[Math.max(bufferSize, 20)];
    }

    /**
     * Seven bits per byte, low group first, with the high bit set on every byte but the last: 300
     * becomes 0xAC then 0x02. Room is checked before each byte, so one varint may span a flush.
     */
    public void writeVarint(long value) {
        while (true) {
            if (this.position == this.buffer.length) {
                doFlush();
            }
            if ((value & ~0x7FL) == 0) {
                this.buffer[this.position++] = (byte) value;
                return;
            }
            this.buffer[this.position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
    }

    public void doFlush() {
        try {
            this.sink.write(this.buffer, 0, this.position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reached only when the write succeeded; a failed write leaves position and the pending
        // bytes as they were.
        this.position = 0;
    }
}
