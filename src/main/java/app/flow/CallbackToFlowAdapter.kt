/*
 * Turns a Flow into Consumer callbacks. connect starts a coroutine on the caller's executor that
 * collects the flow and hands each value to the consumer. disconnect cancels that coroutine. A
 * lock guards the consumer-to-job map, so both calls may come from any thread.
 */
package app.flow

import androidx.core.util.Consumer
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class CallbackToFlowAdapter {
    private val lock = ReentrantLock()
    /**
     * Holds at most one collecting job per consumer instance.
     */
    private val consumerJobs = mutableMapOf<Consumer<*>, Job>()

    fun <T> connect(executor: Executor, consumer: Consumer<T>, flow: Flow<T>) {
        lock.withLock {
            // A second connect for a consumer that is already connected is ignored, and its flow
            // and executor go unused until disconnect.
            if (consumerJobs[consumer] == null) {
                val scope = CoroutineScope(executor.asCoroutineDispatcher())
                consumerJobs[consumer] = scope.launch {
                    flow.collect { t ->
                        consumer.accept(t)
                    }
                }
            }
        }
    }

    fun disconnect(consumer: Consumer<*>) {
        lock.withLock {
            // Disconnecting a consumer that was never connected is a no-op.
            consumerJobs[consumer]?.cancel()
            consumerJobs.remove(consumer)
        }
    }
}
