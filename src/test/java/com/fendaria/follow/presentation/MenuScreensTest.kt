package com.fendaria.follow.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendaria.follow.R
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.menu.AboutActivity
import com.fendaria.follow.presentation.menu.ContactActivity
import com.fendaria.follow.presentation.menu.HelpActivity
import com.fendaria.follow.presentation.menu.WebViewActivity
import com.fendaria.follow.presentation.menu.faq.FaqListActivity
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The drawer's About, Contact and Help, the FAQ list from the stand-in and the web view. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private val run = FollowerRun()
    private val context: Context = run.app
    /**
     * Keeps the value that System.setProperty returns, which is the VM name before setUp, so
     * tearDown can put it back.
     */
    private var vmName: String? = null
    private lateinit var follower: JsonObject

    // The app's graph takes the server setting when the app is created, before @Before runs.
    companion object {
        @BeforeClass @JvmStatic fun up() = FollowerRun.up()
        @AfterClass @JvmStatic fun down() = FollowerRun.down()
    }

    @Before
    fun setUp() {
        // Retrofit hands its callbacks to the main thread only on Android's own VM.
        vmName = System.setProperty("java.vm.name", "Dalvik")
    }

    @After
    fun tearDown() {
        // The !! expects java.vm.name to have been set before setUp; restoring it keeps later test
        // classes on the JVM's own name.
        System.setProperty("java.vm.name", vmName!!)
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each started screen can
     * be taken only once; the class check fails the test if the app opened something else.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The dashboard of the README's start (a new follower after the tour), then the drawer entry. */
    private fun <T : Activity> fromDrawer(item: Int, type: Class<T>): T {
        // The launch and the tour run first, so the dashboard belongs to a signed-up account; the
        // server record is kept for assertions against it.
        follower = run.followerAfterTour()
        val dashboard = run.start(DashboardActivity::class.java)
        // Performs the drawer item's action as a tap would, without opening the drawer; the
        // activity it starts is read back by next.
        dashboard.findViewById<NavigationView>(R.id.navigationDrawerView).menu.performIdentifierAction(item, 0)
        return next(dashboard, type)
    }

    private fun row(activity: Activity, id: Int, text: Int) = activity.findViewById<View>(id).findViewById<TextView>(text)

    @Test
    fun aboutShowsSoftwareAndAccountAndOpensTheTermsOfUse() {
        val about = fromDrawer(R.id.navAboutMenu, AboutActivity::class.java)
        assertEquals("SW10583", row(about, R.id.softwareNumber, R.id.aboutItemSubtitle).text.toString())
        assertEquals(follower.get("AccountName").asString, row(about, R.id.accountId, R.id.aboutItemSubtitle).text.toString())
        about.findViewById<View>(R.id.termsOfUse).performClick()
        val page = next(about, WebViewActivity::class.java)
        // The web view is checked through its shadow's last loaded URL, which must be the app's
        // terms_of_use_url resource.
        assertEquals(about.getString(R.string.terms_of_use_url), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun offlineTheTermsOfUseDoNotOpen() {
        val about = fromDrawer(R.id.navAboutMenu, AboutActivity::class.java)
        // With no active network the tap starts no activity and shows an alert dialog instead.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        about.findViewById<View>(R.id.termsOfUse).performClick()
        assertNull(shadowOf(about).nextStartedActivity)
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun contactDialsTechnicalSupport() {
        // Granted before the contact screen is created, so the permission is already held when the
        // screen starts.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val contact = fromDrawer(R.id.navContactMenu, ContactActivity::class.java)
        contact.findViewById<View>(R.id.callTechSupport).performClick()
        val dial = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI of the support number from resources opens the dialer; it
        // places no call.
        assertEquals("tel:" + contact.getString(R.string.tech_support_phone_number), dial.data.toString())
    }

    @Test
    fun helpListsTheFaqOfTheHelpPortalAndOpensTheTappedItem() {
        val help = fromDrawer(R.id.navHelpMenu, HelpActivity::class.java)
        help.findViewById<View>(R.id.frequentlyAskedQuestions).performClick()
        val faq = next(help, FaqListActivity::class.java)
        val list = faq.findViewById<RecyclerView>(R.id.faqRecyclerView)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter == null) Thread.sleep(25)
        }
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // 1000 by 2000 before row 0 can be fetched.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, faq.findViewById<View>(R.id.progressBar).visibility)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How do I follow a sharer?", first.findViewById<TextView>(R.id.faqTitle).text.toString())
        // Tapping the row opens its article URL in the web view screen.
        first.performClick()
        val page = next(faq, WebViewActivity::class.java)
        assertEquals("https://www.help-portal.example/faq/follow-a-sharer", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
