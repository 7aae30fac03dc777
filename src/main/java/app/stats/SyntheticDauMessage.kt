/*
 * Gives a log text with the synthetic DAU count, so 2 gives "adding 2 synthetic DAUs".
 */
package app.stats

class SyntheticDauMessage(
    private val count: Int
) : () -> String {
    override fun invoke(): String {
        return "adding $count synthetic DAUs"
    }
}
