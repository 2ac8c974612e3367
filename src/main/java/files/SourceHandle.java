/*
 * Reads a file as a FileInputStream; construction throws FileNotFoundException when the file can't
 * be opened.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class SourceHandle extends FileInputStream {
    public SourceHandle(File file) throws FileNotFoundException {
        super(file);
    }
}
