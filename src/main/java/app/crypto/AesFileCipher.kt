/*
 * Encrypts file contents on write and decrypts them on read, passing both to FileEncryption with
 * one fixed secret key.
 */
package app.crypto

import app.filecrypto.FileEncryption
import java.io.File
import javax.crypto.SecretKey

class AesFileCipher(private val secretKey: SecretKey) : FileCipher {

    override fun writeBytes(file: File, bytes: ByteArray) {
        FileEncryption.writeEncrypted(file, bytes, secretKey)
    }

    override fun readBytes(file: File): ByteArray = FileEncryption.readDecrypted(file, secretKey)
}
