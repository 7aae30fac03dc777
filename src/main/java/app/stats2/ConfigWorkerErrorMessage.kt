/*
 * Log message from the exception, or fixed text when it has none.
 */
package app.stats2

class ConfigWorkerErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String =
        exception.message ?: "ConfigDispatchWorker doWork: exception"
}
