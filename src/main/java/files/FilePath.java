/*
 * Wraps a path's bytes; every user in this code decodes them as UTF-8, as toString does.
 */
package files;

import okio.ByteString;

public final class FilePath {
    public final ByteString bytes;

    public FilePath(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return this.bytes.utf8();
    }
}
