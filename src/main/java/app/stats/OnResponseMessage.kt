/*
 * Builds a log text from the response items, formatted only when invoked.
 */
package app.stats

internal class OnResponseMessage(
    val items: List<*>
) : () -> String  {
    override fun invoke(): String {
        return "onResponse: $items"
    }
}
