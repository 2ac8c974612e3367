/*
 * Builds a FileDataStore on the system file access, with an OkioStorage whose path comes from
 * produceFile through a PathProducer.
 */
package store;

import files.SystemFileAccess;

import kotlinx.coroutines.CoroutineScope;

import lambdas.PathProducer;

import producers.FileProducer;

import storage.OkioStorage;

import support.CorruptionHandler;

public final class DataStores {
    /**
     * The constructor is private, so only the static factory is used.
     */
    private DataStores() {
    }

    // defaults marks arguments left at their defaults; here every one is given.
    public static FileDataStore create(ValueSerializer serializer, CorruptionHandler corruptionHandler, CoroutineScope scope, FileProducer produceFile, int defaults) {
        return new FileDataStore(new OkioStorage(SystemFileAccess.INSTANCE, new PathProducer(produceFile)), serializer, corruptionHandler, scope);
    }
}
