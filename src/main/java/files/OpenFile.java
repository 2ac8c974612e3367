/*
 * A FileOutputStream that opens its file for writing, truncating it, and can force written bytes
 * to the device with sync.
 */
package files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class OpenFile extends FileOutputStream {
    public OpenFile(File file) throws FileNotFoundException {
        super(file);
    }

    public void sync() throws IOException {
        getFD().sync();
    }
}
