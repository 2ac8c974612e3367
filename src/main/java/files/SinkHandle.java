/*
 * Buffers writes to an OpenFile; closing it flushes the buffer and then closes the file.
 */
package files;

import java.io.BufferedOutputStream;

/**
 * The buffered stream into an open file; flush hands the buffer to the file.
 */
public final class SinkHandle extends BufferedOutputStream {
    public SinkHandle(OpenFile file) {
        super(file);
    }
}
