/*
 * Yields the fixed text "init requested" each time it is invoked.
 */
package app.stats

private object InitRequestedMessage : () -> String {
    override fun invoke(): String = "init requested"
}
