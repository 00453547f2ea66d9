package com.fendaria.follow.presentation.dashboard

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.presentation.utils.ThemeMode
import com.fendaria.stubserver.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.lang.ref.WeakReference

/** The dashboard lists the followed sharers from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardScreenTest {
    /**
     * Created per test instance, tying this test's helper to the shared server.
     */
    private val sharers = FollowedSharers(server)

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = FollowedSharers.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = FollowedSharers.stopServer(server)
    }
    /**
     * A field initializer, so each test gets a newly created, started and resumed dashboard.
     */
    private val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
    /**
     * A getter, so it always looks up the list on the activity the controller currently holds.
     */
    private val list get() = controller.get().findViewById<RecyclerView>(R.id.dashboardList)

    @After
    fun dayMode() {
        // With null, every delegate in AppCompat's private sActivityDelegates set, reached by
        // reflection, is dropped before the mode is reset, so the reset recreates no activity.
        forgetActivities(null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** A night-mode change makes AppCompat recreate every activity it holds, also those earlier tests left open. */
    private fun forgetActivities(keep: AppCompatDelegate?) = (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).retainAll { (it as WeakReference<*>).get() === keep }

    /** Each row as the user reads it: a category title, or "name value trend age". */
    private fun text(row: View) = row.findViewById<TextView>(R.id.categoryText)?.text?.toString()
        ?: listOf(R.id.nameText, R.id.egvText, R.id.trendArrow, R.id.timeAgoText)
            .joinToString(" ") { row.findViewById<TextView>(it).text.toString() }

    /**
     * Turns each row view into its text before the condition is applied, and returns the rows as
     * text once the condition holds.
     */
    private fun waitForRows(condition: (List<String>) -> Boolean) =
        sharers.rows(list) { rows -> condition(rows.map { text(it) }) }.map { text(it) }

    private fun text(id: Int) = controller.get().getString(id)

    @Test
    fun listsTheSharersGroupedWithTheirValuesTrendsAndAges() {
        val rows = sharers.rowsWithReadings(controller).map { text(it) }

        val flat = text(R.string.unicode_arrow_flat)
        // Each category title is followed by its sharer. Ann shows 150, the flat arrow and
        // minutes_ago_format filled with 5. Ben and Cy show the invalid value, the no-trend arrow
        // and an empty age, hence the trailing space.
        assertEquals(listOf(text(R.string.category_active), "Ann 150 $flat " + String.format(text(R.string.minutes_ago_format), 5L),
            text(R.string.category_disconnected), "Ben ${text(R.string.invalid_egv)} ${text(R.string.unicode_arrow_none)} ",
            text(R.string.category_not_sharing), "Cy ${text(R.string.invalid_egv)} ${text(R.string.unicode_arrow_none)} "), rows)
    }

    @Test
    fun aNewReadingOnTheServerShowsAfterARefresh() {
        sharers.rowsWithReadings(controller)
        // Appends a reading to Ann's glucose events directly in the server state; the screen
        // cannot show it until it asks the server again.
        sharers.subscription(sharers.ann).getAsJsonObject("Events").getAsJsonArray("Glucose").add(sharers.reading(30, 199))

        // Pausing and resuming the activity makes the dashboard fetch again, and the wait below
        // sees Ann's new value.
        controller.pause().resume()

        waitForRows { it.any { row -> row.startsWith("Ann 199") } }
    }

    @Test
    fun stopFollowingRemovesTheSharerOnTheServerAndFromTheList() {
        waitForRows { it.any { row -> row.startsWith("Ben") } }
        // Picked by its name text, since category header rows have no nameText.
        val ben = sharers.rows(list) { true }.first { it.findViewById<TextView>(R.id.nameText)?.text == "Ben" }

        // The overflow menu, then Stop following in the popup, then the positive button of the
        // confirmation dialog.
        ben.findViewById<View>(R.id.cardOverflowMenu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.actionStopFollowing, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitForRows { it.none { row -> row.startsWith("Ben") } }
        // The subscription must be gone from the server state as well as from the list.
        assertFalse(sharers.server.state.getAsJsonArray("subscriptions").any { it.asJsonObject.get("SubscriptionId").asString == sharers.ben.toString() })
    }

    @Test
    fun theCategoryHelpOpensItsHelpScreen() {
        waitForRows { it.contains(text(R.string.category_not_sharing)) }
        val header = sharers.rows(list) { true }
            .first { it.findViewById<TextView>(R.id.categoryText)?.text == text(R.string.category_not_sharing) }

        header.findViewById<View>(R.id.helpImage).performClick()

        // The help screen gets the category title for its toolbar and the help layout id in its
        // "layout" extra.
        val help = sharers.next(HelpInfoActivity::class.java)
        assertEquals(text(R.string.category_not_sharing),
            help.findViewById<androidx.appcompat.widget.Toolbar>(R.id.helpToolbar).title)
        // the stub was replaced by the category's help layout
        assertEquals(R.layout.help_content_not_sharing, help.intent.getIntExtra("layout", 0))
        assertTrue(help.findViewById<View>(R.id.helpContent) == null)
    }

    @Test
    fun theNightModeToggleRecreatesTheScreenInTheOtherTheme() {
        // Keeps only this activity's delegate, so the mode change recreates this dashboard and
        // none left over from earlier tests.
        forgetActivities(controller.get().delegate)
        // In day mode the toggle stores night mode in the app's setting, sets AppCompat's default
        // night mode and finishes the current activity.
        controller.get().onOptionsItemSelected(RoboMenuItem(R.id.actionModeChange))

        assertTrue(controller.get().isFinishing)
        assertEquals(ThemeMode.Night.ordinal, LegalAgreementPresenter.getDayNightMode(controller.get()))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The recreated dashboard is the next started activity, and its toggle title now offers
        // the switch back to day.
        val again = sharers.next(DashboardActivity::class.java)
        val menu = RoboMenu(again).also { again.onCreateOptionsMenu(it) } // AppCompat builds it on the next frame
        assertEquals(text(R.string.toggle_day_night_mode_day), menu.findItem(R.id.actionModeChange).title)
    }
}
