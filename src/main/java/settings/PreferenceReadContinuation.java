/*
 * Suspend state for PreferenceReader.readPreferences: it stores the resumed value and calls
 * readPreferences again, passing itself.
 */
package settings;

import coroutines.SuspendContinuation;

import lambdas.PreferenceReader;

import suspension.Resumable;

public final class PreferenceReadContinuation extends SuspendContinuation {
    public final PreferenceReader target;
    public Object result;
    public int label;

    public PreferenceReadContinuation(PreferenceReader reader, Resumable completion) {
        super(completion);
        this.target = reader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.target.readPreferences(null, this);
    }
}
