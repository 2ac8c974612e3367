package store;

import files.SystemFileAccess;

import kotlinx.coroutines.CoroutineScope;

import lambdas.PathProducer;

import producers.FileProducer;

import storage.OkioStorage;

import support.CorruptionHandler;

public final class DataStores {
    private DataStores() {
    }

    /**
     * A store of serializer's values in the file produceFile gives, working in scope; defaults is
     * the mask of arguments left at their defaults, and every argument here is given.
     */
    public static FileDataStore create(ValueSerializer serializer, CorruptionHandler corruptionHandler, CoroutineScope scope, FileProducer produceFile, int defaults) {
        return new FileDataStore(new OkioStorage(SystemFileAccess.INSTANCE, new PathProducer(produceFile)), serializer, corruptionHandler, scope);
    }
}
