/*
 * Runs three parts in one test: a billing country code stored through EncryptedPrefs and read back
 * by a second instance, a list of day and hour pairs encoded to JSON and decoded again with the
 * built-in serializers, and three flow values delivered to a Consumer through
 * CallbackToFlowAdapter on a single-thread executor.
 */
import androidx.core.util.Consumer
import app.flow.CallbackToFlowAdapter
import app.prefs.EncryptedPrefs
import app.serialization.listSerializer
import app.serialization.pairSerializer
import app.serialization.serializer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import keystore.InMemoryAndroidKeyStore
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Encrypted billing prefs, two built-in serializers and the callback-to-flow adapter.
 * Run: mvn -q test -Dtest=OtherPartsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class OtherPartsExample {
    @Test
    fun run() {
        // The device's key store, which Robolectric lacks.
        InMemoryAndroidKeyStore.install()
        EncryptedPrefs(RuntimeEnvironment.getApplication()).setBillingCountryCode("NL")
        println("Billing country code: " + EncryptedPrefs(RuntimeEnvironment.getApplication()).getBillingCountryCode())

        // PairSerializer writes each pair as an object with first and second, so the JSON is a
        // list of two such objects, for example one with first Mon and second 8.
        val hours = listSerializer(pairSerializer(String.serializer, Long.serializer))
        val json = Json.encodeToString(hours, listOf("Mon" to 8L, "Tue" to 7L))
        println("Encoded: $json")
        println("Decoded: " + Json.decodeFromString(hours, json))

        val executor = Executors.newSingleThreadExecutor()
        // The count of 3 matches the three flow values, so await returns only after the consumer
        // has seen all of them and before disconnect and shutdown.
        val done = CountDownLatch(3)
        val consumer = Consumer<String> {
            println("Flow value: $it")
            done.countDown()
        }
        val adapter = CallbackToFlowAdapter()
        adapter.connect(executor, consumer, flowOf("first", "second", "third"))
        done.await()
        adapter.disconnect(consumer)
        executor.shutdown()
    }
}
