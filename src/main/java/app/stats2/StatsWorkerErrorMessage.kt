/*
 * Log message from the exception, or fixed text when it has none.
 */
package app.stats2

class StatsWorkerErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String =
        exception.message ?: "StatsDispatchWorker doWork: exception"
}
