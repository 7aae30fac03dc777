/*
 * Checks three small parts in one test. A ReferenceDisposable must release its value once, two
 * state objects must print and hash as their names, and PurchaseJsonInitializer must fill a
 * JsonBody with the billing SDK version and the purchase.
 */
package disposable

import app.billing2.PurchaseJsonInitializer
import app.state.LoadState
import app.state.ResultState
import app.stats.http.JsonBody
import com.pelririx.android.stats.StatsUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeptPartsTest {
    @Test
    fun keptPartsBehaveAsWritten() {
        val released = mutableListOf<String>()
        val disposable = object : ReferenceDisposable<String>("resource") {
            override fun onDispose(value: String) {
                released.add(value)
            }
        }
        assertFalse(disposable.isDisposed)
        disposable.dispose()
        // A second dispose must not call onDispose again, so released holds the value only once.
        disposable.dispose()
        assertTrue(disposable.isDisposed)
        assertEquals(listOf("resource"), released)

        assertEquals("Loading", LoadState.Loading.toString())
        assertEquals(ResultState.Success.hashCode(), "Success".hashCode())

        // Details are passed as null, which is why the body must have no details key.
        val body = JsonBody().also { PurchaseJsonInitializer(JSONObject("""{"orderId":"GPA.1"}"""), null).invoke(it) }
        assertEquals(StatsUtils.BILLING_SDK_VERSION, body.getString("billing-sdk"))
        assertEquals("GPA.1", body.getJSONObject("purchase").getString("orderId"))
        assertFalse(body.has("details"))
    }
}
