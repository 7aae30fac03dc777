package app.stats.http

/**
 * Lazy log text for one received param.
 */
internal class ConfigEntryLog(private val key: String, private val value: Any?) : () -> String {
    override fun invoke(): String = "parseStatsResponse: $key = $value"
}
