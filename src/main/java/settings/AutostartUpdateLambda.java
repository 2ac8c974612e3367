/*
 * Suspend block that returns a copy of a preferences message with only the autostart flag replaced
 * by the captured value. invoke builds a fresh instance bound to the incoming message through
 * create and runs it at once; invokeSuspend copies every field of that message into a new builder,
 * sets the flag and builds the result.
 */
package settings;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendBlock;

import functions.TwoArgFunction;

import proto.PreferencesBuilder;
import proto.PreferencesMessage;

import suspension.Resumable;

public final class AutostartUpdateLambda extends SuspendBlock implements TwoArgFunction {
    public final boolean enabled;
    public Object input;

    public AutostartUpdateLambda(Resumable completion, boolean enabled) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // Each call gets its own instance, so the captured flag is shared but the input message is
        // not.
        return ((AutostartUpdateLambda) create(input, (Resumable) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        AutostartUpdateLambda autostartUpdateLambda = new AutostartUpdateLambda(completion, this.enabled);
        autostartUpdateLambda.input = value;
        return autostartUpdateLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        throwOnFailure(result);
        PreferencesMessage message = (PreferencesMessage) this.input;
        // The builder comes from dynamicMethod(5) and starts empty until mergeFrom copies the
        // current message.
        PreferencesBuilder builder = (PreferencesBuilder) message.dynamicMethod(5);
        builder.mergeFrom(message);
        builder.setAutostartEnabled(this.enabled);
        return builder.build();
    }
}
