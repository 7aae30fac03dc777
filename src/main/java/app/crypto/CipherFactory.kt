package app.crypto

import android.content.Context
import app.keystore.SecretKeyStore
import java.security.UnrecoverableKeyException

object CipherFactory {

    fun createCipher(context: Context, keyAlias: String): FileCipher {
        // Only UnrecoverableKeyException is caught; any other failure while loading the key
        // reaches the caller.
        val key = try {
            SecretKeyStore(context, keyAlias).loadSecretKey()
        } catch (exception: UnrecoverableKeyException) {
            // Without a usable key, files are stored unencrypted.
            null
        }
        return if (key == null) {
            PlainFileCipher()
        } else {
            AesFileCipher(key)
        }
    }
}
