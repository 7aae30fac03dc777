/*
 * Supplies a fixed log text saying this is not the main process.
 */
package app.stats

internal object NotMainProcessMessage : () -> Any {
    override fun invoke(): Any  {
        return "Not main process, returning"
    }
}
