/*
 * A two-argument Kotlin lambda that takes a FilePath and a FileAccess and returns a new
 * ProcessCoordinator for that path on every call.
 */
package storage;

import files.FileAccess;
import files.FilePath;
import functions.TwoArgFunction;
import runtime.ArityLambda;
import runtime.Checks;
import store.ProcessCoordinator;
import support.PathHelper;

public final class CoordinatorFactory extends ArityLambda implements TwoArgFunction {
    /**
     * This class has no fields of its own, so one shared instance serves every caller.
     */
    public static final CoordinatorFactory instance = new CoordinatorFactory(2);

    public CoordinatorFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Casts come first: a wrong type throws ClassCastException, while null passes the cast and
        // is stopped by the check below, whose message names path.
        FilePath path = (FilePath) first;
        FileAccess fileAccess = (FileAccess) second;
        Checks.checkNotNullParameter(path, "path");
        Checks.checkNotNullParameter(fileAccess, "<anonymous parameter 1>");
        // The coordinator is keyed by the path text rebuilt through toPath; fileAccess is checked
        // for null but not used otherwise.
        return new ProcessCoordinator(PathHelper.toPath(path.bytes.utf8(), true).bytes.utf8());
    }
}
