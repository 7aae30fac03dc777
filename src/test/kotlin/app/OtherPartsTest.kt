/*
 * Robolectric tests of three helpers: EncryptedPrefs keeping the billing country code across
 * instances without the key name showing in the quick_billing preferences, the list and map
 * serializers round-tripping through JSON, and CallbackToFlowAdapter delivering flow values to a
 * consumer on its executor. The adapter checks poll with await because collection and delivery run
 * on other threads.
 */
package app

import androidx.core.util.Consumer
import app.flow.CallbackToFlowAdapter
import app.prefs.EncryptedPrefs
import app.serialization.listSerializer
import app.serialization.mapSerializer
import app.serialization.nullable
import app.serialization.serializer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import keystore.InMemoryAndroidKeyStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtherPartsTest {
    @Test
    fun encryptedPrefsKeepTheBillingCountryCode() {
        // Installed before EncryptedPrefs is built, so its keys come from the in-memory keystore.
        InMemoryAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        val prefs = EncryptedPrefs(app)
        assertEquals("", prefs.getBillingCountryCode())
        prefs.setBillingCountryCode("DE")
        prefs.saveLastFetchedPurchases(42L, waitForPersist = true)

        val reopened = EncryptedPrefs(app)
        assertEquals("DE", reopened.getBillingCountryCode())
        assertEquals(42L, reopened.preferences.getLong("last_fetched_purchases", 0))
        assertEquals(false, app.getSharedPreferences("quick_billing", 0).all.keys.any { it.contains("user_billing_country_code") })
    }

    @Test
    fun builtInSerializersRoundTripThroughAFormat() {
        val list = listSerializer(String.serializer)
        // The nullable value serializer lets the null overtime entry survive the round trip.
        val map = mapSerializer(String.serializer, Int.serializer.nullable())
        assertEquals("""["a","b"]""", Json.encodeToString(list, listOf("a", "b")))
        assertEquals(listOf("a", "b"), Json.decodeFromString(list, """["a","b"]"""))
        val value = mapOf("hours" to 8, "overtime" to null)
        assertEquals(value, Json.decodeFromString(map, Json.encodeToString(map, value)))
    }

    @Test
    fun theFlowAdapterDeliversInOrderOnTheExecutorUntilDisconnected() {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "consumer") }
        val received = CopyOnWriteArrayList<String>()
        val consumer = Consumer<Int> { received.add("$it on ${Thread.currentThread().name}") }
        val values = MutableSharedFlow<Int>()
        val adapter = CallbackToFlowAdapter()
        adapter.connect(executor, consumer, values)
        // Connecting the same consumer twice must still leave one subscription, as asserted below.
        adapter.connect(executor, consumer, values)
        // MutableSharedFlow with no replay drops values emitted before a subscriber, so emitting
        // waits for the collector.
        await { values.subscriptionCount.value > 0 }
        runBlocking { (1..3).forEach { values.emit(it) } }
        await { received.size >= 3 }
        assertEquals(1, values.subscriptionCount.value)
        assertEquals(listOf("1 on consumer", "2 on consumer", "3 on consumer"), received)

        adapter.disconnect(consumer)
        await { values.subscriptionCount.value == 0 }
        // With no subscriber left, 4 is dropped, so the count stays 3.
        runBlocking { values.emit(4) }
        assertEquals(3, received.size)
        executor.shutdown()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // Gives up silently after five seconds; the assertion after it then reports the failure.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
