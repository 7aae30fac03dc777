package app.stats.http

/**
 * Fixed log text for a config reply without config-params.
 */
internal object ConfigParamsMissingLog : () -> String {
    override fun invoke(): String = "parseConfigResponse: no config-params in the response"
}
