/*
 * Suspend block producing a copy of a preferences message with the TTL set to the captured value.
 * invoke creates a new instance holding the input message and runs invokeSuspend, which copies the
 * message into a builder, sets the TTL and builds.
 */
package settings;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendBlock;

import functions.TwoArgFunction;

import proto.PreferencesBuilder;
import proto.PreferencesMessage;

import suspension.Resumable;

public final class TtlUpdateLambda extends SuspendBlock implements TwoArgFunction {
    public final int ttl;
    public Object input;

    public TtlUpdateLambda(int ttl, Resumable completion) {
        super(2, completion);
        this.ttl = ttl;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // Each call works on a new instance so the input message is not kept on this shared
        // lambda.
        return ((TtlUpdateLambda) create(input, (Resumable) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        TtlUpdateLambda ttlUpdateLambda = new TtlUpdateLambda(this.ttl, completion);
        ttlUpdateLambda.input = value;
        return ttlUpdateLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        throwOnFailure(result);
        PreferencesMessage message = (PreferencesMessage) this.input;
        // mergeFrom copies all current fields first, so only the TTL differs in the result.
        PreferencesBuilder builder = (PreferencesBuilder) message.dynamicMethod(5);
        builder.mergeFrom(message);
        builder.setTtl(this.ttl);
        return builder.build();
    }
}
