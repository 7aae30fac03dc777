/*
 * Formats an early Firebase event log line from the pair's first element and the bundle's
 * contents.
 */
package app.stats

import android.os.Bundle

private class FirebaseEarlyEventBundleLog(private val pair: Pair<String, *>, private val bundle: Bundle) :
    () -> String {
    override fun invoke(): String {
        return "firebase event (early): ${pair.first} with bundle: $bundle"
    }
}
