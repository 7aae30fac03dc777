import com.dorrarix.timesheet.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The start: MainActivity as Android starts it, under Robolectric, through its lifecycle to
 * resumed. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLog.getLogs().filter { it.tag == "FlutterFragmentActivity" || it.tag == "GeneratedPluginRegistrant" }
            .forEach { println("${it.tag}: ${it.msg}") }
        println("${controller.get().javaClass.name} is ${controller.get().lifecycle.currentState}")
    }
}
