/*
 * Converts text to a FilePath by parsing it as an okio Path and storing the UTF-8 bytes of that
 * path's string form.
 */
package support;

import files.FilePath;

import okio.ByteString;
import okio.Path;

/**
 * Instances are plain objects used as locks; toPath makes a FilePath from text.
 */
public final class PathHelper {
    public PathHelper(int id, boolean unused) {
    }

    public static FilePath toPath(String path, boolean normalize) {
        return new FilePath(ByteString.encodeUtf8(Path.get(path, normalize).toString()));
    }
}
