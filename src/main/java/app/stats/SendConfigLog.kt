/*
 * Supplies a fixed debug message about requesting config.
 */
package app.stats

internal object SendConfigLog : () -> String {
    override fun invoke(): String {
        return "sendConfigRequest: requesting config"
    }
}
