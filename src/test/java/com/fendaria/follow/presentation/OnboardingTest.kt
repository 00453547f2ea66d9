/*
 * Drives the onboarding screens under Robolectric. FollowerRun supplies the app, a local server
 * whose JSON state the tests read and edit, and helpers that open and start activities. Each step
 * takes the intent the previous screen started from its shadow, checks the target class, builds
 * that activity through setup and taps a button. Anything that finishes later is polled with
 * waitFor, which idles the main looper between sleeps so posted callbacks get to run.
 */
package com.fendaria.follow.presentation

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.fendaria.follow.R
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.legal.LegalAgreementsActivity
import com.fendaria.follow.presentation.legal.LegalTimeoutActivity
import com.fendaria.follow.presentation.menu.NotificationPermissionActivity
import com.fendaria.follow.presentation.menu.ProductOverviewActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.fendaria.follow.presentation.menu.WhatsNewInfoActivity
import com.fendaria.follow.presentation.menu.WhatsNewLandscapeActivity
import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Splash → intro → legal agreements (token and page from the stand-in) → overview → what's new → dashboard, and the splash straight to the dashboard later. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val run = FollowerRun()
    private val server = run.server
    /**
     * The package's launch intent, the splash entry; run.open on it gives the intent the app goes
     * on to start, which the tests compare by class name.
     */
    private val launcher = run.app.packageManager.getLaunchIntentForPackage(run.app.packageName)!!

    // The app's graph takes the server setting when the app is created, before @Before would run.
    companion object {
        @BeforeClass @JvmStatic fun up() = FollowerRun.up()
        @AfterClass @JvmStatic fun down() = FollowerRun.down()
    }

    /** The README's start of a new follower: the splash signs up (the stand-in's newest account) and opens the intro. */
    private fun openIntro(): ProductOverviewIntroActivity {
        // On a new account the splash must route to the intro, which is then started with that
        // same intent.
        val intent = run.open(launcher)!!
        assertEquals(ProductOverviewIntroActivity::class.java.name, intent.component!!.className)
        return run.start(ProductOverviewIntroActivity::class.java, intent)
    }

    /**
     * The last account in the server's list is the one the splash just created, since sign-up
     * appends to that list.
     */
    private fun follower() = server.state.getAsJsonArray("accounts").last().asJsonObject

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each call takes the
        // next start in order.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tap(activity: Activity, id: Int) = activity.findViewById<View>(id).findViewById<TextView>(R.id.button).performClick()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun openAgreements(intro: ProductOverviewIntroActivity = openIntro()): LegalAgreementsActivity {
        tap(intro, R.id.understandButton)
        return next(intro, LegalAgreementsActivity::class.java)
    }

    @Test
    fun newFollowerAcceptsTheAgreementsAndTakesTheTourToTheDashboard() {
        val legal = openAgreements()
        val webView = legal.findViewById<WebView>(R.id.eulaWebView)
        // The page URL may arrive after setup, so poll until the WebView has been asked to load
        // one.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val page = shadowOf(webView).lastLoadedUrl
        // The URL must carry the access token that the server's token route issued and saved on
        // this follower's account.
        assertTrue(page, page.contains("token=" + follower().get("AccessToken").asString))

        // What the page does: shown by the WebView, its Accept button posts to the server and hands
        // the answer to the app's bridge.
        assertTrue((URL(page).openConnection() as HttpURLConnection).inputStream.readBytes().toString(Charsets.UTF_8)
            .contains("fendariaAndroid.postAndroidMessage"))
        val accept = URL(server.url() + "/LegalWeb/Agreements/Accept").openConnection() as HttpURLConnection
        accept.doOutput = true
        // substringAfter keeps everything after token=, so this holds only while the token is the
        // last query parameter of the page URL.
        accept.outputStream.write(("token=" + page.substringAfter("token=")).toByteArray())
        val message = accept.inputStream.readBytes().toString(Charsets.UTF_8)
        val bridge = shadowOf(webView).getJavascriptInterface("fendariaAndroid")
        // getJavascriptInterface returns a plain object, so the bridge method is found and called
        // by reflection with the server's reply, as the page's script would.
        bridge.javaClass.getMethod("postAndroidMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        assertTrue(follower().has("AgreementsAccepted"))
        assertFalse(legal.legal.needsUserAcceptance())

        val overview = next(legal, ProductOverviewActivity::class.java)
        tap(overview, R.id.doneButton)
        val info = next(overview, WhatsNewInfoActivity::class.java)
        tap(info, R.id.nextButton)
        val landscape = next(info, WhatsNewLandscapeActivity::class.java)
        tap(landscape, R.id.nextButton)
        val nightMode = next(landscape, WhatsNewNightModeActivity::class.java)
        tap(nightMode, R.id.doneButton)
        assertEquals(DashboardActivity::class.java.name, shadowOf(nightMode).nextStartedActivity.component!!.className)
        // The dashboard start is recorded before the overview is marked complete, so that mark is
        // polled for.
        waitFor { nightMode.productOverview.isOverviewComplete() }
        assertEquals(DashboardActivity::class.java.name, run.open(launcher)!!.component!!.className)
    }

    @Test
    fun onceAcceptedTheIntroGoesStraightToTheOverview() {
        val intro = openIntro()
        // Marking acceptance in the app alone, with no server call, is enough for the intro to
        // skip the agreements.
        intro.legal.markUserAccepted()
        tap(intro, R.id.understandButton)
        next(intro, ProductOverviewActivity::class.java)
    }

    @Test
    fun refusedTokenLeadsToTheTimeoutScreenWhoseRetryReturnsToTheAgreements() {
        val intro = openIntro()
        // The token route compares this stored password, so the grant is refused with
        // invalid_grant and the agreements screen moves on to the timeout screen.
        follower().addProperty("Password", "changed-on-the-server")
        val legal = openAgreements(intro)
        // peek leaves the intent queued, so next can still take it.
        waitFor { shadowOf(legal).peekNextStartedActivity() != null }
        val timeout = next(legal, LegalTimeoutActivity::class.java)
        tap(timeout, R.id.retryButton)
        assertEquals(LegalAgreementsActivity::class.java.name, shadowOf(timeout).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNotificationScreenTakenAgainAfterTheTourStillClosesTheScreensUnderTheDashboard() {
        run.followerAfterTour()
        shadowOf(run.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        val notice = run.start(NotificationPermissionActivity::class.java)
        notice.findViewById<View>(R.id.doneButton).performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(notice).nextStartedActivity.component!!.className)
        // The close may come after the dashboard start is recorded, so isFinishing is polled.
        waitFor { notice.isFinishing }
    }
}
