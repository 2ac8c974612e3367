/*
 * Measures a path's root with okio, without normalizing the path.
 */
package pathutil;

import files.FilePath;

import okio.Path;

public final class PathRoots {
    private PathRoots() {
    }

    /**
     * The length of the path's root, or -1 when the path is relative.
     */
    public static int rootLength(FilePath path) {
        Path root = Path.get(path.bytes.utf8(), false).getRoot();
        // /data/x has root / and gives 1; a/b has no root and gives -1.
        return root == null ? -1 : root.toString().length();
    }
}
