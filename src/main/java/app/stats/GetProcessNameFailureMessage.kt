/*
 * Gives the exception's message for a log, or a fixed fallback.
 */
package app.stats

class GetProcessNameFailureMessage(
    val exception: Exception,
    ) : ()-> Any {
    override fun invoke(): Any {
        return exception.message ?: "getProcessName: exception"
    }
}
