/*
 * Builds the preferences store and the flow that reads from it. The constructor creates a
 * file-backed data store using the proto serializer, wraps its data flow first with an error
 * handler and then with a transformation that receives this object, and finally moves collection
 * of that flow onto the IO dispatcher. All three fields are set once here and only read
 * afterwards.
 */
package settings;

import channels.ContextSwitchingFlow;
import channels.FusibleStream;
import channels.Fusion;

import com.mrsep.ttlchanger.TtlChangerApp;

import dispatch.IoDispatcher;

import flows.TransformedFlow;
import flows.ValueFlow;

import jobs.JobElement;
import jobs.ReplacementProducer;
import jobs.Scopes;

import producers.FileProducer;

import runtime.Checks;

import scopes.ContextScope;

import store.DataStores;
import store.FileDataStore;

import support.CorruptionHandler;

import suspension.EmptyContext;

public final class AppDependencies {
    public final IoDispatcher ioDispatcher;
    public final FileDataStore preferencesStore;
    public final ValueFlow preferencesFlow;

    public AppDependencies(TtlChangerApp appContext, ContextScope appScope, IoDispatcher ioDispatcher) {
        Checks.checkNotNullParameter(appContext, "appContext");
        Checks.checkNotNullParameter(appScope, "appScope");
        Checks.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.ioDispatcher = ioDispatcher;
        // The store's scope combines the app scope's context with the IO dispatcher, so its file
        // work runs on that dispatcher within the app scope.
        this.preferencesStore = DataStores.create(ProtoSerializer.instance, new CorruptionHandler(23, new ReplacementProducer(1)), Scopes.scopeOf(appScope.context.plus(ioDispatcher)), new FileProducer(2, appContext), 4);
        FlowErrorHandler errorHandler = new FlowErrorHandler(3, null);
        TransformedFlow dataFlow = new TransformedFlow(this.preferencesStore.data, 1, errorHandler);
        ValueFlow flow = new TransformedFlow(dataFlow, 5, this);
        // The flow context must not contain a job, and this is checked before either wrapping
        // below.
        if (ioDispatcher.getElement(JobElement.KEY) != null) {
            throw new IllegalArgumentException("Flow context cannot contain job in it. Had " + ioDispatcher);
        }
        // Collect the flow on the IO dispatcher unless it adds nothing to the context.
        if (!ioDispatcher.equals(EmptyContext.INSTANCE)) {
            // A fusible flow takes the dispatcher into itself instead of gaining another wrapper
            // layer.
            if (flow instanceof FusibleStream) {
                flow = Fusion.fuse((FusibleStream) flow, ioDispatcher, 0, null, 6);
            } else {
                flow = new ContextSwitchingFlow(flow, ioDispatcher, 0, null, 12);
            }
        }
        this.preferencesFlow = flow;
    }
}
