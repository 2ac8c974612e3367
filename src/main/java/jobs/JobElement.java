/*
 * Exposes Job's context key, for reading the Job of a CoroutineContext with get.
 */
package jobs;

import kotlinx.coroutines.Job;

public final class JobElement {
    public static final Job.Key KEY = Job.Key;

    private JobElement() {
    }
}
