/*
 * Holds one value backed by a file. The first reader or updater loads it through the connection,
 * updates run one at a time under updateLock, and only changed values are written. current mirrors
 * the last value read or written. Reads and writes reach the Java state machines through callJava;
 * a write also holds the coordinator's mutex, so a read that overlaps it runs unlocked. Corrupt
 * data is replaced by the handler's value, which is then written back.
 */
package store

import coroutines.SuspendContinuation
import flows.ValueFlow
import functions.TwoArgFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.ReadSession
import storage.WriteSession
import support.CorruptionHandler

/**
 * The stored value: read from the file when first needed, then replaced by each update that
 * changes it. The file stays open until the scope's job ends.
 */
@Suppress("UNCHECKED_CAST")
class FileDataStore(
    storage: StorageBackend,
    serializer: ValueSerializer,
    private val corruptionHandler: CorruptionHandler,
    scope: CoroutineScope,
) {
    private val connection = storage.createConnection().also { it.serializer = serializer }
    private val updateLock = Mutex()
    /**
     * Null means the value is not loaded yet; data waits on filterNotNull until a value is set.
     */
    private val current = MutableStateFlow<Any?>(null)

    @JvmField
    val data: ValueFlow = object : ValueFlow {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The load takes updateLock and currentValue checks current again, so two collectors
            // that start together read the file only once.
            if (current.value == null) updateLock.withLock { currentValue() }
            current.filterNotNull().collect(collector)
        }
    }

    init {
        scope.coroutineContext.job.invokeOnCompletion { connection.close() }
    }

    /**
     * Runs transform on the current value, one update at a time; a changed result is written.
     * Returns the stored value.
     */
    suspend fun updateData(transform: TwoArgFunction): Any = updateLock.withLock {
        val value = currentValue()
        val updated = callJava<Any> { transform.invoke(value, it) }
        // The values are compared with equals: a transform that returns an equal value writes
        // nothing and leaves current as it was.
        if (updated != value) write(updated)
        updated
    }

    private suspend fun currentValue(): Any = current.value ?: try {
        callJava<Any> { connection.read(readBlock as Function3<Any?, Any?, Any?, Any?>, it) }
    } catch (e: CorruptDataException) {
        // The replacement is written to the file before it becomes current, so the next load reads
        // it rather than the corrupt data.
        corruptionHandler.handleCorruption(e).also { write(it) }
    }.also { current.value = it }

    private suspend fun write(value: Any) {
        val writeBlock: suspend (WriteSession) -> Any? = { session -> callJava<Any?> { session.writeValue(value, it) } }
        connection.coordinator.mutex.withLock {
            callJava<Any?> { connection.write(writeBlock as Function2<Any?, Any?, Any?>, it) }
        }
        // current is set only after connection.write returns; if the write throws, current keeps
        // the old value.
        current.value = value
    }

    /**
     * The Boolean lock flag from FileConnection.read is ignored.
     */
    private val readBlock: suspend (ReadSession, Boolean) -> Any? = { session, _ -> callJava<Any?> { ReadSession.readValue(session, it) } }
}

/**
 * Calls a compiled suspend function of the Java code with this coroutine's continuation.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> callJava(call: (SuspendContinuation) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn<Any?> { call(SuspendContinuation(it as Continuation<Any?>)) } as T
