/*
 * Abstracts writing and reading a file's bytes, with or without encryption.
 */
package app.crypto

import java.io.File

interface FileCipher {

    fun writeBytes(file: File, bytes: ByteArray)

    fun readBytes(file: File): ByteArray
}
