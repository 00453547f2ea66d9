package com.fendaria.follow.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.follow.R
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.bulk.RealmShareRepository
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.legal.LegalAgreementsActivity
import com.fendaria.follow.presentation.legal.LegalTimeoutActivity
import com.fendaria.follow.presentation.menu.ProductOverviewActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.fendaria.follow.presentation.menu.WhatsNewInfoActivity
import com.fendaria.follow.presentation.menu.WhatsNewLandscapeActivity
import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity
import com.fendaria.stubserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Issue 8: intro → legal agreements (token and page from the stand-in) → overview → what's new → dashboard. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var server: StandInServer
    private val account = "5a1d8c2e-2222-4f3b-8a9d-000000000002"

    @Before
    fun setUp() {
        server = StandInServer(0, javaClass.getResourceAsStream("/share-seed.json")!!.readBytes().toString(Charsets.UTF_8))
        System.setProperty("fendaria.server", server.url())
        TestAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        System.clearProperty("fendaria.server")
        server.stop()
    }

    private fun signIn(password: String) =
        RealmShareRepository(RealmDb(RuntimeEnvironment.getApplication())).updateCredentials(Credentials(account, "seeded-follower", password))

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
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

    private fun openAgreements(): LegalAgreementsActivity {
        val intro = Robolectric.buildActivity(ProductOverviewIntroActivity::class.java).setup().get()
        tap(intro, R.id.understandButton)
        return next(intro, LegalAgreementsActivity::class.java)
    }

    @Test
    fun newFollowerAcceptsTheAgreementsAndTakesTheTourToTheDashboard() {
        signIn("seeded-pass")
        val legal = openAgreements()
        val webView = legal.findViewById<WebView>(R.id.eulaWebView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.contains("token=" + server.account(account).get("AccessToken").asString))

        // What the page does: shown by the WebView, its Accept button posts to the server and hands
        // the answer to the app's bridge.
        assertTrue((URL(page).openConnection() as HttpURLConnection).inputStream.readBytes().toString(Charsets.UTF_8)
            .contains("fendariaAndroid.postAndroidMessage"))
        val accept = URL(server.url() + "/LegalWeb/Agreements/Accept").openConnection() as HttpURLConnection
        accept.doOutput = true
        accept.outputStream.write(("token=" + page.substringAfter("token=")).toByteArray())
        val message = accept.inputStream.readBytes().toString(Charsets.UTF_8)
        val bridge = shadowOf(webView).getJavascriptInterface("fendariaAndroid")
        bridge.javaClass.getMethod("postAndroidMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        assertTrue(server.account(account).has("AgreementsAccepted"))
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
        waitFor { nightMode.productOverview.isOverviewComplete() }
    }

    @Test
    fun onceAcceptedTheIntroGoesStraightToTheOverview() {
        val intro = Robolectric.buildActivity(ProductOverviewIntroActivity::class.java).setup().get()
        intro.legal.markUserAccepted()
        tap(intro, R.id.understandButton)
        next(intro, ProductOverviewActivity::class.java)
    }

    @Test
    fun refusedTokenLeadsToTheTimeoutScreenWhoseRetryReturnsToTheAgreements() {
        signIn("wrong-pass")
        val legal = openAgreements()
        waitFor { shadowOf(legal).peekNextStartedActivity() != null }
        val timeout = next(legal, LegalTimeoutActivity::class.java)
        tap(timeout, R.id.retryButton)
        assertEquals(LegalAgreementsActivity::class.java.name, shadowOf(timeout).nextStartedActivity.component!!.className)
    }
}
