/*
 * Starts MainActivity under Robolectric and checks that it has a Flutter engine and that the
 * generated plugin registrant logged registering no plugins.
 */
package com.dorrarix.timesheet

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAndConfiguresItsEngineThroughTheRegistrant() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(activity.flutterEngine)
        // ShadowLog keeps android.util.Log output by tag.
        assertTrue(ShadowLog.getLogsForTag("GeneratedPluginRegistrant").any { it.msg == "registered 0 plugins" })
    }
}
