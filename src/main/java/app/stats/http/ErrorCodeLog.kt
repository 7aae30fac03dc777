package app.stats.http

/**
 * Log text for a stats reply whose ret is not 0.
 */
internal class ErrorCodeLog(private val errorCode: Int) : () -> String {
    override fun invoke(): String = "parseStatsResponse: stats response failed with code $errorCode"
}
