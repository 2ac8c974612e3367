/*
 * A one-argument Kotlin lambda that ignores its argument and returns
 * ProtoSerializer.instance.defaultValue(), so any exception is answered with the default message.
 */
package jobs;

import kotlin.jvm.functions.Function1;

import runtime.ArityLambda;

import settings.ProtoSerializer;

public final class ReplacementProducer extends ArityLambda implements Function1<Object, Object> {
    public ReplacementProducer(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object exception) {
        return ProtoSerializer.instance.defaultValue();
    }
}
