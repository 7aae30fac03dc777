package app.stats

/**
 * Fixed log text for an optional param entry dropped because its key was null.
 */
private object NullKeyRemovedMessage : () -> String {
    override fun invoke(): String = "Removed key value pair with a null key from optional param map"
}
