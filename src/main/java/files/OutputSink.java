/*
 * Forwards bytes to another stream without taking ownership of it.
 */
package files;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to the file's stream; closing it only flushes, the stream stays open for its owner.
 */
public final class OutputSink extends FilterOutputStream {
    public OutputSink(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        // Passes the whole range in one call; FilterOutputStream's own version writes one byte at
        // a time.
        this.out.write(bytes, offset, length);
    }

    @Override
    public void close() throws IOException {
        flush();
    }
}
