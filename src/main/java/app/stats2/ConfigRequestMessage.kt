/*
 * Supplies the fixed log message for a config request.
 */
package app.stats2

object ConfigRequestMessage : () -> String {

    override fun invoke(): String = "Doing Config request"
}
