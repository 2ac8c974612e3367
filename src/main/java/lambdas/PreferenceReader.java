/*
 * A FlowCollector that turns each stored PreferencesMessage into UserPreferences and emits it
 * downstream. emit wraps the caller's continuation in a SuspendContinuation and runs
 * readPreferences, a hand-written state machine: step 0 builds and emits the value, step 1 runs
 * when a suspended emit comes back. The default ttl, read from ProtoSerializer's default message,
 * travels along with the stored values.
 */
package lambdas;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import proto.PreferencesMessage;

import settings.PreferenceReadContinuation;
import settings.ProtoSerializer;
import settings.UserPreferences;

import suspension.Resumable;

public final class PreferenceReader implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;

    public PreferenceReader(FlowCollector<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        return readPreferences(value, new SuspendContinuation(completion));
    }

    public Object readPreferences(Object value, Resumable completion) {
        PreferenceReadContinuation continuation;
        // A PreferenceReadContinuation with the sign bit of label set is resumed in place with the
        // bit cleared; any other completion gets a new frame wrapping it.
        if (completion instanceof PreferenceReadContinuation && (((PreferenceReadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (PreferenceReadContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new PreferenceReadContinuation(this, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                throwOnFailure(result);
                // The value must be a PreferencesMessage or the cast throws ClassCastException. A
                // stored ttl of 0 can't be told from an unset one, since writeFields omits it.
                PreferencesMessage message = (PreferencesMessage) value;
                int defaultTtl = ((PreferencesMessage) ProtoSerializer.instance.defaultValue()).getTtl();
                // label is 1 before emit is called, so a re-entry after a suspended emit lands in
                // case 1 instead of emitting again.
                continuation.label = 1;
                if (this.downstream.emit(new UserPreferences(defaultTtl, message.getTtl(), message.getAutostartEnabled(), message.getIpv6Enabled()), continuation) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return UnitValue.INSTANCE;
    }
}
