/*
 * Supplies the fixed log text used when onStart finds no context.
 */
package app.stats3

object NoContextMessage : () -> String {
    override fun invoke() = "onStart: no context. Can't send DAU"
}
