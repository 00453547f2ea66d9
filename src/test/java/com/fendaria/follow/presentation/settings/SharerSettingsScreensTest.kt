/*
 * Exercises the per-sharer alert editors against the local server. setUp takes a follower past the
 * tour, accepts one seeded invitation, finds the new subscription and waits until the lazily built
 * settings overview has loaded. Each test opens an editor from an overview row, sets a value
 * through a number-picker or list dialog and saves. It then polls the server's AlertSettings or
 * DisplayName until the change lands, and some tests also cycle the overview until its summary
 * shows the change.
 */
package com.fendaria.follow.presentation.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Switch
import com.fendaria.follow.R
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.FollowerRun
import com.fendaria.stubserver.StartApp
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.AlertDialog
import android.app.Activity

/** From a followed sharer's settings the follower edits each alert and the sharer's name. */
@RunWith(RobolectricTestRunner::class)
class SharerSettingsScreensTest {
    private lateinit var run: FollowerRun
    private lateinit var jordan: JsonObject
    /**
     * Lazy because the sharer id it needs exists only after setUp accepts the invitation; the
     * first get in setUp builds it.
     */
    private val overview by lazy {
        Robolectric.buildActivity(SharerSettingsActivity::class.java,
            Intent(run.app, SharerSettingsActivity::class.java).putExtra("sharer_id", java.util.UUID.fromString(jordan["SubscriptionId"].asString))).setup()
    }

    @Before
    fun setUp() {
        run = FollowerRun()
        run.followerAfterTour()
        run.acceptInvitation("c4d5e6f7-7777-4a1b-9c2d-000000000010")
        jordan = run.server.state.getAsJsonArray("subscriptions").map { it.asJsonObject }.single { it["DisplayName"].asString == "Jordan" }
        // The overview's progress bar being gone marks its load as done, which the editor helper
        // relies on.
        run.await { overview.get().findViewById<View>(R.id.settingsProgressBar2).visibility == View.GONE }
    }

    companion object {
        @BeforeClass @JvmStatic fun up() = FollowerRun.up()
        @AfterClass @JvmStatic fun down() = FollowerRun.down()
    }

    /** Taps the overview row and opens the editor it starts. */
    private fun editor(row: Int): Activity {
        run.click(overview.get().findViewById(row))
        val next = StartApp.settle(run.app, 2000L)!!
        // The editor class comes from the started intent, so one helper serves every row.
        val editor = run.start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
        run.await { editor.findViewById<View>(R.id.settingsProgressBar).visibility == View.GONE }
        return editor
    }

    /**
     * The picker value is set as an index into the dialog's list, not as mg/dL or minutes, and
     * then confirmed with the positive button.
     */
    private fun pick(row: View, value: (NumberPicker) -> Unit) {
        run.click(row)
        val dialog = run.dialog()!!
        value(dialog.findViewById(R.id.number_picker))
        run.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    private fun alert(name: String) = run.server.state.getAsJsonArray("subscriptions").map { it.asJsonObject }
        .single { it["SubscriptionId"] == jordan["SubscriptionId"] }.getAsJsonObject("AlertSettings").getAsJsonObject(name)

    @Test
    fun highAlertTurnedOnAt250WithAnotherSoundIsSavedAndSummarised() {
        val editor = editor(R.id.highHolder)
        run.click(editor.findViewById<View>(R.id.highSettingDetail).findViewById<Switch>(R.id.alertSwitch))
        // indexOf finds the position of 250 in the high threshold array; a missing value would
        // give -1.
        pick(editor.findViewById(R.id.valueHolder)) { it.value = run.app.resources.getIntArray(R.array.high_threshold_mgdl_array).indexOf(250) }
        run.click(editor.findViewById(R.id.soundHolder))
        // The third entry of the sound list must be stored as alarm_clock_long.
        shadowOf(run.dialog()).clickOnItem(2)
        run.click(run.dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        run.click(editor.findViewById(R.id.saveButton))

        // The high alert's threshold is stored as MinValue, the low and urgent low ones as
        // MaxValue.
        run.await { alert("HighAlert")["MinValue"].asInt == 250 }
        assertEquals(true, alert("HighAlert")["IsEnabled"].asBoolean)
        assertEquals("alarm_clock_long", alert("HighAlert")["Sound"].asString)
        // Pausing and resuming on each poll lets the overview refresh its subtitles until the
        // saved value shows.
        run.await { overview.pause().resume(); run.text(overview.get(), R.id.highAlertSettingsSubtitle) == "250 mg/dL" }
    }

    @Test
    fun urgentLowThresholdStaysWithinItsPickerRange() {
        val editor = editor(R.id.urgentLowHolder)
        pick(editor.findViewById(R.id.valueHolder)) {
            assertArrayEquals(arrayOf("40", "45", "50", "55"), it.displayedValues)
            // An index of -5, below the four shown values, must end up as the lowest one, 40.
            it.value = -5
        }
        run.click(editor.findViewById(R.id.saveButton))
        run.await { alert("FixedLowAlert")["MaxValue"].asInt == 40 }
    }

    @Test
    fun lowThresholdIsSaved() {
        val editor = editor(R.id.lowHolder)
        pick(editor.findViewById(R.id.valueHolder)) { it.value = run.app.resources.getIntArray(R.array.low_threshold_mgdl_array).indexOf(80) }
        run.click(editor.findViewById(R.id.saveButton))
        run.await { alert("LowAlert")["MaxValue"].asInt == 80 }
    }

    @Test
    fun noDataDelayIsSaved() {
        val editor = editor(R.id.noDataHolder)
        pick(editor.findViewById(R.id.timeHolder)) { it.value = 3 } // 30, 35, 40, 45 minutes
        run.click(editor.findViewById(R.id.saveButton))
        run.await { alert("NoDataAlert")["AlarmDelay"].asString == "00:45:00" }
    }

    @Test
    fun renamedSharerIsRenamedOnTheServerAndInTheApp() {
        val editor = editor(R.id.sharerName)
        editor.findViewById<EditText>(R.id.sharerName).setText("Jordy")
        run.click(editor.findViewById(R.id.saveButton))

        run.await { run.server.state.getAsJsonArray("subscriptions").any { it.asJsonObject["DisplayName"].asString == "Jordy" } }
        val dashboard = run.start(DashboardActivity::class.java)
        run.await { run.shows(dashboard, "Jordy") }
        // The new name must reach the server, the dashboard and the overview.
        run.await { overview.pause().resume(); run.text(overview.get(), R.id.sharerName) == "Jordy" }
    }
}
