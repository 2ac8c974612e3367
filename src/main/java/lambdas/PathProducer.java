/*
 * Turns a NoArgFunction that yields a File into a path value by passing the file's absolute path
 * to PathHelper.toPath.
 */
package lambdas;

import functions.NoArgFunction;

import support.PathHelper;

import java.io.File;

/**
 * Gives the path of the file that produceFile names, made absolute.
 */
public class PathProducer {
    public final NoArgFunction produceFile;

    public PathProducer(NoArgFunction produceFile) {
        this.produceFile = produceFile;
    }

    public Object produce() {
        // get must return a File or the cast throws ClassCastException; a relative File is
        // resolved against the working directory.
        return PathHelper.toPath(((File) this.produceFile.get()).getAbsolutePath(), false);
    }

    @Override
    public String toString() {
        return "PathProducer(produceFile=" + this.produceFile + ")";
    }
}
