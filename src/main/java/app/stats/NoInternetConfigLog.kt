/*
 * Lazily yields a fixed log text for a config request skipped while offline.
 */
package app.stats

internal object NoInternetConfigLog : Function0<Any> {
    override fun invoke(): Any = "sendConfigRequest: could not request config, no internet connection"
}
