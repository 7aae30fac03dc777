/*
 * Yields the NameNotFoundException's message, or a fixed getVersionName failure text when the
 * message is null.
 */
package app.stats

import android.content.pm.PackageManager

internal class VersionNameFailureMessage(private val exception: PackageManager.NameNotFoundException) : () -> String {
    override fun invoke(): String =
        exception.message ?: "getVersionName: PackageManager.NameNotFoundException"
}
