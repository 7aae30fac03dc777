/*
 * Writes and reads file bytes unchanged via FileBytes, the fallback when no key loads.
 */
package app.crypto

import app.io.FileBytes
import java.io.File

class PlainFileCipher : FileCipher {

    override fun writeBytes(file: File, bytes: ByteArray) {
        FileBytes.write(file, bytes)
    }

    override fun readBytes(file: File): ByteArray = FileBytes.read(file)
}
