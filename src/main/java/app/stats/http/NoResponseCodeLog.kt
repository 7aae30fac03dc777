package app.stats.http

/**
 * Lazy log text, built only when the logger invokes it.
 */
internal class NoResponseCodeLog : () -> String {
    override fun invoke(): String = "parseStatsResponse: no response code"
}
