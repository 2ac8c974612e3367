/*
 * Turns values into bytes and back, and supplies the value that an absent file gives.
 */
package store;

import files.OutputSink;

import java.io.FileInputStream;

public interface ValueSerializer {
    void writeTo(Object value, OutputSink sink);

    Object defaultValue();

    Object readFrom(FileInputStream input) throws CorruptDataException;
}
