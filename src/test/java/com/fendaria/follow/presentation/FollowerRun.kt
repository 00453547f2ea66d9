package com.fendaria.follow.presentation

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.R
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity
import com.fendaria.stubserver.StandInServer
import com.fendaria.stubserver.StartApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/**
 * The app from its manifest, against the stand-in server seeded with share-seed.json, driven through its
 * screens. The server comes up before the app is created (its graph takes the setting when built): call
 * [up] and [down] from the test class's @BeforeClass/@AfterClass; each run starts from the seed again.
 */
class FollowerRun {
    /**
     * The companion's server. up() must have run first, or the lateinit read throws.
     */
    val server = Companion.server
    val app: Application

    init {
        // Each top-level key of the seed replaces the state's entry, undoing a previous test's
        // changes. Keys the seed lacks are left as they are.
        for (entry in JsonParser().parse(seed()).asJsonObject.entrySet()) server.state.add(entry.key, entry.value)
        server.state.remove("appId") // the app signs up with its own application id
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys")
        app = RuntimeEnvironment.getApplication()
    }

    companion object {
        private lateinit var server: StandInServer

        /**
         * Read from the test classpath. The !! fails at once when the resource is missing.
         */
        private fun seed() = FollowerRun::class.java.getResourceAsStream("/share-seed.json")!!.readBytes().toString(Charsets.UTF_8)

        fun up() {
            // Port 0 lets the server pick a free port.
            server = StandInServer(0, seed())
            System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
            TestAndroidKeyStore.install()
        }

        fun down() {
            server.stop()
            System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
        }
    }

    /** A new follower from the launcher through the tour's end; returns the follower's server record. */
    fun followerAfterTour(): JsonObject {
        // The !! fails when the manifest declares no launcher activity.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val tourEnd = start(WhatsNewNightModeActivity::class.java)
        // doneButton is a container; the click must go to the button inside it.
        click(tourEnd.findViewById<View>(R.id.doneButton).findViewById(R.id.button))
        StartApp.settle(app, 2000L)
        Thread.sleep(1500L) // the tour's end marks the overview complete a second later
        val accounts = server.state.getAsJsonArray("accounts")
        // The newest account is the one the splash signed up.
        return accounts[accounts.size() - 1].asJsonObject
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // Drains the queue of started activities, so later checks see only what the new activity
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the activity the intent names; returns the intent of the next screen the app opens. */
    fun open(intent: Intent): Intent? {
        start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        return StartApp.settle(app, 8000L)
    }

    fun link(invitation: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://share2.example/invite?invitation=$invitation")).setClass(app, InvitationActivity::class.java)

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000L
        // Each round advances the looper's clock by 50 ms so delayed posts run, and sleeps so
        // replies from other threads can arrive.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L))
            Thread.sleep(50L)
        }
        // Checked once more after the deadline, so a condition met on the last round still passes.
        assertTrue("condition not met in time", condition())
    }

    /** Whether a text view on the activity's window shows the text. */
    fun shows(activity: Activity, text: String): Boolean = texts(activity.window.decorView).contains(text)

    /**
     * Walks the whole view tree, hidden views included. Views that are neither text views nor
     * groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null when no alert dialog has been shown.
     */
    fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** Opens the link, accepts, keeps the recommended settings and starts following; returns the next screen's intent. */
    fun acceptInvitation(invitation: String): Intent? {
        val screen = start(InvitationActivity::class.java, link(invitation))
        // The ?. keeps the wait going while the view is not yet inflated.
        await { screen.findViewById<View>(R.id.invitationParent)?.visibility == View.VISIBLE }
        click(screen.findViewById<View>(R.id.acceptButton).findViewById(R.id.button))
        await { screen.findViewById<View>(R.id.settingsLayoutParent)?.visibility == View.VISIBLE }
        click(screen.findViewById<View>(R.id.startFollowing).findViewById(R.id.button))
        return StartApp.settle(app, 8000L)
    }
}
