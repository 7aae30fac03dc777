/*
 * Supplies the fixed log message for a stats request.
 */
package app.stats2

object StatsRequestMessage : () -> String {

    override fun invoke(): String = "Doing Stats request"
}
