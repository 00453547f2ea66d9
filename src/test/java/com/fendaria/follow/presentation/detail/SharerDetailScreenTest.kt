package com.fendaria.follow.presentation.detail

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.PixelCopy
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.dashboard.FollowedSharers
import com.fendaria.glucose.ui.GlucoseSwimLane
import com.fendaria.graphcontainer.timeline.TimeWindow
import com.fendaria.stubserver.StandInServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** The detail of a followed sharer with its trend graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharerDetailScreenTest {
    /**
     * Made per test instance, so each test runs the splash flow again and adds three more sharers
     * to the shared server state.
     */
    private val sharers = FollowedSharers(server)

    companion object {
        // Set by the class-level setup before any test instance, and with it `sharers`, is
        // created.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = FollowedSharers.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = FollowedSharers.stopServer(server)
    }

    /** Taps Ann's card on the dashboard, as the user does; [before] runs once her reading shows. */
    private fun openAnn(before: () -> Unit = {}): SharerDetailActivity {
        // Fails with NoSuchElementException when no laid-out row carries Ann's name.
        val card = sharers.rowsWithReadings(Robolectric.buildActivity(DashboardActivity::class.java).setup())
            .first { it.findViewById<TextView>(R.id.nameText)?.text == "Ann" }
        // Runs after Ann's reading has shown on the dashboard but before the tap, so a change to
        // the server state there is first seen by the detail screen.
        before()
        // The click starts the activity through the app; next then picks up the intent it started
        // and builds that activity.
        card.performClick()
        return sharers.next(SharerDetailActivity::class.java)
    }

    /**
     * Waits until the presenter holds Ann's six readings, those taken every 5 minutes from 30 to 5
     * minutes ago. runCatching turns an exception from the call into null, so the wait keeps
     * polling instead of failing.
     */
    private fun graphed() = sharers.waitFor {
        runCatching { SharerDetailPresenter.getValidCgmReadings() }.getOrNull()?.takeIf { it.size == 6 }
    }

    /**
     * The whole hours between the window's scroll start and end; a part hour is dropped by
     * toHours.
     */
    private fun hoursShown(detail: SharerDetailActivity) =
        (detail.findViewById<GlucoseSwimLane>(R.id.glucoseSwimLane).timeScale as TimeWindow).let {
            TimeUnit.MILLISECONDS.toHours(it.endScrollTime.time - it.startScrollTime.time)
        }

    @Test
    fun tappingAnActiveSharerOpensItsGraph() {
        val detail = openAnn()

        // All six of Ann's readings were made with the value 150.
        assertEquals(listOf(150, 150, 150, 150, 150, 150), graphed().map { it.glucose!!.egv })
        assertEquals("Ann", detail.findViewById<TextView>(R.id.sharerName).text)
        assertEquals("150", detail.findViewById<TextView>(R.id.egvText).text.toString())
        val root = detail.window.decorView
        val at = IntArray(2)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // PixelCopy renders as a device does, each view on a canvas of its own size, which the lanes draw to
        PixelCopy.request(detail.window, shot, {}, Handler(Looper.getMainLooper()))
        // Idling the main looper delivers the copy into `shot` through the handler given above.
        shadowOf(Looper.getMainLooper()).idle()
        // the newest reading is the blue "now" dot at 150 of the 40..400 plot, left of the 110 px y axis
        val lane = detail.findViewById<GlucoseSwimLane>(R.id.glucoseSwimLane).also { it.getLocationInWindow(at) }
        // The width left of the axis, scaled by the newest reading's position in the window, read
        // as thousandths of it.
        val x = (lane.width - 110) * (lane.timeScale as TimeWindow).toPosition(graphed().maxOf { it.timestamp }) / 1000
        // Worked number for y: 150 lies 250 below the plot top of 400 on the 360-wide 40..400
        // scale, so the dot is 250/360 of the lane's height down from its top.
        assertEquals(detail.getColor(R.color.fendaria_glucose_swim_lane_now_dot), shot.getPixel(at[0] + x.toInt(), at[1] + lane.height * 250 / 360))
        // The screenshot is saved under target/screens so the rendered screen can be looked at
        // after the run.
        File("target/screens").mkdirs()
        File("target/screens/sharer-detail.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        shadowOf(detail).clickMenuItem(android.R.id.home) // Up
        // Fails unless the Up action starts the dashboard.
        sharers.next(DashboardActivity::class.java)
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeThe3HourButtonWidensTheWindowAndIsRemembered() {
        val detail = openAnn()
        graphed()
        // Choosing 1 h first makes the later tap on 3 h a real change of window.
        detail.findViewById<RadioButton>(R.id.oneHourButton).performClick()
        assertEquals(1L, hoursShown(detail))

        detail.findViewById<RadioButton>(R.id.threeHoursButton).performClick()

        assertEquals(3L, hoursShown(detail))
        // The 3 h choice is stored as a preference, which is what the rebuilt activity below
        // reads.
        assertEquals(3L, LegalAgreementPresenter.getLongPref(detail, "savedTrendTimeScale", 0L))
        // A second activity from the same intent stands for reopening the screen.
        val again = Robolectric.buildActivity(SharerDetailActivity::class.java, detail.intent).setup().get()
        // Waits until the rebuilt screen marks its 3 h button selected, so the window is read only
        // after the saved choice has been applied.
        sharers.waitFor { again.findViewById<RadioButton>(R.id.threeHoursButton)?.takeIf { it.isSelected } }
        assertEquals(3L, hoursShown(again))
    }

    @Test
    @Config(qualifiers = "land")
    fun aTouchOnTheGraphShowsTheReadingInTheCallout() {
        val detail = openAnn()
        graphed()
        detail.findViewById<RadioButton>(R.id.oneHourButton).performClick() // the readings span the last half hour
        val lane = detail.findViewById<GlucoseSwimLane>(R.id.glucoseSwimLane)
        val now = SystemClock.uptimeMillis()

        // A move event at 90% of the width of the 1 h window and half the lane's height, a point
        // inside the last half hour where Ann's readings lie.
        lane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, lane.width * 0.9f, lane.height / 2f, 0))

        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.glucoseCallOut).visibility)
        assertEquals("150", detail.findViewById<TextView>(R.id.egvTextView).text)
        // The callout's time begins with the text for today, since every reading was taken within
        // the last half hour.
        assertTrue(detail.findViewById<TextView>(R.id.dateTimeTextView).text.startsWith(detail.getString(R.string.today_callout_value)))
    }

    @Test
    fun aSharerWhosePermissionTurnsZeroSendsTheFollowerBackToTheDashboard() {
        // Ann's server subscription gets Permissions 0 after the dashboard has shown her reading
        // and before her card is tapped.
        val detail = openAnn { sharers.subscription(sharers.ann).addProperty("Permissions", 0) }

        sharers.next(DashboardActivity::class.java)
        // The detail activity finishes itself as the dashboard starts.
        assertTrue(detail.isFinishing)
    }
}
