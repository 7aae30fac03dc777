/*
 * Supplies a fixed log text for the DAU-adding step, built only when invoked.
 */
package app.stats

internal object AddDausMessage : () -> Any {
    override fun invoke(): Any {
        return "addDausIfMissing: adding 1 DAU for today + synthetic DAU(s)"
    }
}
