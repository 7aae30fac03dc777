package app.crypto

import android.content.Context
import app.keystore.SecretKeyStore

object CipherFactory {

    fun createCipher(context: Context, keyAlias: String): FileCipher {
        // Any failure while loading the key reaches the caller, an unrecoverable key too: falling
        // back to plain files then would store data unencrypted and read encrypted files as is.
        val key = SecretKeyStore(context, keyAlias).loadSecretKey()
        return if (key == null) {
            PlainFileCipher()
        } else {
            AesFileCipher(key)
        }
    }
}
