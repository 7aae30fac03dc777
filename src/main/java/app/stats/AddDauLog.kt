/*
 * Supplies a fixed log message about adding one DAU with synthetic set to false.
 */
package app.stats

internal object AddDauLog : () -> String {
    override fun invoke(): String {
        return "addDausIfMissing: adding 1 DAU as synthetic = false"
    }
}
