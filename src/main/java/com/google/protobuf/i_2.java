package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

/**
 * Buffered protobuf output: varints go into the buffer, y0 writes the buffered bytes to the sink.
 */
public final class i_2 {
    public static final Logger i = Logger.getLogger(i_2.class.getName());
    public final OutputStream sink;
    public final byte[] buffer;
    public int g;
    public z d;

    public i_2(OutputStream sink, int bufferSize) {
        this.sink = sink;
        this.buffer = new byte[Math.max(bufferSize, 20)];
    }

    public void writeVarint(long value) {
        while (true) {
            if (this.g == this.buffer.length) {
                y0();
            }
            if ((value & ~0x7FL) == 0) {
                this.buffer[this.g++] = (byte) value;
                return;
            }
            this.buffer[this.g++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
    }

    public void y0() {
        try {
            this.sink.write(this.buffer, 0, this.g);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.g = 0;
    }

    public static int varintSize(long value) {
        return (70 - Long.numberOfLeadingZeros(value | 1)) / 7;
    }
}
