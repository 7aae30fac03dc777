package app.stats.http

/**
 * Lazy log text, built only when the logger invokes it.
 */
internal class ConfigInvalidResponseLog : () -> String {
    override fun invoke(): String = "parseConfigResponse: not a valid config response"
}
