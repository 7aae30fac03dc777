/*
 * Supplies the fixed message logged when the database holds no events to send.
 */
package app.stats

internal object EmptyDbLog : () -> String {
    override fun invoke(): String {
        return "generateStatsRequest: Not sending stats as DB is empty"
    }
}
