/*
 * Wraps an encrypted shared preferences file named quick_billing, protected by an AES256-GCM
 * master key. It stores the user's billing country code and the time of the last purchase fetch.
 * It also holds a weak reference to the application context, which billing handlers read before
 * dispatching events.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.lang.ref.WeakReference

class EncryptedPrefs(
    context: Context,
) {
    /**
     * The reference is weak, so this object does not keep the context alive, and callers must
     * handle get() returning null.
     */
    val appContextRef = WeakReference(context.applicationContext)

    val preferences: SharedPreferences
    init {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        preferences = EncryptedSharedPreferences.create(
            context,
            "quick_billing", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }


    fun getBillingCountryCode(): String {
        // An unset country code reads back as an empty string, never as null.
        return preferences.getString("user_billing_country_code", "") ?: ""
    }


    fun setBillingCountryCode(
        newCountryCode: String
    ) {
        preferences
            .edit()
            .putString("user_billing_country_code", newCountryCode)
            .apply()
    }

    /**
     * waitForPersist picks commit, which writes synchronously and blocks the caller, over apply,
     * which returns at once and writes later.
     */
    fun saveLastFetchedPurchases(timestamp: Long, waitForPersist: Boolean) {
        if (waitForPersist) {
            preferences
                .edit()
                .putLong("last_fetched_purchases", timestamp)
                .commit() // not async
        } else {
            preferences
                .edit()
                .putLong("last_fetched_purchases", timestamp)
                .apply() // async
        }
    }
}
