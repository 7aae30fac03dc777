package app.stats.http

/**
 * Lazy log text for one received param.
 */
internal class ConfigParamLog(private val key: String, private val value: Any?) : () -> String {
    override fun invoke(): String = "parseConfigResponse: $key = $value"
}
