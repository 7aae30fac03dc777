/*
 * Holds a finished HTTP response's raw body, status, message and headers, and bodyText decodes the
 * body as UTF-8.
 */
package app.stats.http

import java.util.TreeMap

internal data class Response(
    val data: ByteArray,
    val status: Int,
    val message: String,
    val respHeaders: TreeMap<String, String>
) {

    val bodyText: String
        get() = data.decodeUtf8()

    /**
     * Compares data by content, because a data class would compare the ByteArray by reference.
     * hashCode mirrors this with contentHashCode, so equal responses hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is Response) return false
        if (!data.contentEquals(other.data)) return false
        if (status != other.status) return false
        if (message != other.message) return false
        return respHeaders == other.respHeaders
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + status
        result = 31 * result + message.hashCode()
        result = 31 * result + respHeaders.hashCode()
        return result
    }
}
