/*
 * Yields a fixed note about dropping a null-keyed pair from optional params.
 */
package app.stats

internal object NullKeyRemovedMessage : () -> String {
    override fun invoke(): String = "Removed key value pair with a null key from optional param map"
}
