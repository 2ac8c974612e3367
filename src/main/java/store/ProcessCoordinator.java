/*
 * Holds the mutex that FileDataStore's writes hold and that FileConnection's reads only try; the
 * mutex starts unlocked.
 */
package store;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Guards one file: reads try its mutex, updates hold it.
 */
public final class ProcessCoordinator {
    public final Mutex mutex = MutexKt.Mutex(false);

    // One coordinator serves one path.
    public ProcessCoordinator(String path) {
    }
}
