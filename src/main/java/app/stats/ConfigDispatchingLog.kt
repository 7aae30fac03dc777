/*
 * Lazily yields a fixed log text for a config request skipped while one is already dispatching.
 */
package app.stats

internal object ConfigDispatchingLog : Function0<Any> {
    override fun invoke(): Any = "sendConfigRequest: currently dispatching. Wait until next round"
}
