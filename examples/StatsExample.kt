import android.os.Looper
import androidx.startup.InitializationProvider
import com.pelririx.android.stats.PelririxStats
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The stats SDK as an app uses it, against the stub servers on this machine.
 * Run: mvn -q test -Dtest=StatsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StatsExample {
    @Test
    fun run() {
        StubServer.start().use { server ->
            System.setProperty("pelririx.stats.server", server.url)
            val app = RuntimeEnvironment.getApplication()
            // Android starts the libraries' initialisers from the manifest; Robolectric leaves it to us.
            Robolectric.setupContentProvider(InitializationProvider::class.java)

            PelririxStats.initialise(app)
            PelririxStats.listenToFirebaseEvents { name, bundle -> println("Firebase event: $name $bundle") }
            PelririxStats.setAcId(app, "example-ac-id")
            PelririxStats.dispatchAdViewedEvent("home_banner")
            PelririxStats.dispatchAdImpressionEvent(0.02, "USD", "admob")
            PelririxStats.dispatchCustomRevenueEvent("BUY_PREMIUM", 4.99, "EUR")

            val deadline = System.currentTimeMillis() + 10_000
            while (server.statsEvents.map { it.getString("name") }.toSet().size < 3 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            server.configRequests.forEach { println("Config server got: $it") }
            server.statsEvents.forEach { println("Stats server got: $it") }
        }
    }
}
