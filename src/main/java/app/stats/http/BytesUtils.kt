/*
 * Decodes bytes as UTF-8, turning null or empty arrays into an empty string.
 */
package app.stats.http

import java.nio.charset.StandardCharsets

internal fun ByteArray?.decodeUtf8(): String =
    if (this == null || this.isEmpty()) "" else String(this, StandardCharsets.UTF_8)
