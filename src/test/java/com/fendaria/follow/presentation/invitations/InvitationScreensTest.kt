/*
 * Checks the invitation screens against the server's seeded invitations and subscriptions, which
 * tests edit through run.server.state before acting. A typical test takes a follower past the tour
 * and starts InvitationActivity with run.link for an invitation id. It then waits through
 * run.await for a view or dialog and checks the outcome on screen and in the server's JSON. The id
 * constants select seed entries. The server removes an invitation once it is accepted and copies
 * it into subscriptions under the follower's SubscriberId.
 */
package com.fendaria.follow.presentation.invitations

import android.app.AlertDialog
import android.view.View
import com.fendaria.follow.R
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.display.RealmSharerDatabase
import com.fendaria.follow.presentation.FollowerRun
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.UiExecutor
import com.fendaria.stubserver.StartApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executor

/** A follower opens a sharer's invitation link, sees the sharer, accepts and starts following. */
@RunWith(RobolectricTestRunner::class)
class InvitationScreensTest {
    private lateinit var run: FollowerRun

    @Before
    fun setUp() {
        run = FollowerRun()
    }

    companion object {
        @BeforeClass @JvmStatic fun up() = FollowerRun.up()
        @AfterClass @JvmStatic fun down() = FollowerRun.down()
        const val JORDAN = "c4d5e6f7-7777-4a1b-9c2d-000000000010"
        const val SAM_EXPIRED = "c4d5e6f7-7777-4a1b-9c2d-000000000016"
        const val ALEX_AGAIN = "c4d5e6f7-7777-4a1b-9c2d-000000000018"
        const val KIM = "c4d5e6f7-7777-4a1b-9c2d-000000000019"
    }

    @Test
    fun followerSeesTheCardKeepsTheRecommendedSettingsAndFindsTheSharerOnTheDashboard() {
        val follower = run.followerAfterTour()
        // Index 0 must be the invitation JORDAN names, as this reading is expected back as that
        // sharer's; the server returns only events whose Timestamp is after the sync time the app
        // sends, so the reading is moved to five minutes ago.
        val reading = run.server.state.getAsJsonArray("invitations")[0].asJsonObject["Events"].asJsonObject["Glucose"].asJsonArray[0].asJsonObject
        val recent = Instant.now().minusSeconds(300).toString() // the app reads only the last 24 hours
        reading.addProperty("Timestamp", recent)
        reading.addProperty("SYNC", recent)
        val screen = run.start(InvitationActivity::class.java, run.link(JORDAN))
        run.await { screen.findViewById<View>(R.id.invitationParent).visibility == View.VISIBLE }
        assertEquals("Jordan invites you to follow their glucose.", run.text(screen, R.id.sharerInvitationBody))

        // Accepting keeps the same screen and reveals its settings step; each action view is an
        // included layout whose clickable part is R.id.button.
        run.click(screen.findViewById<View>(R.id.acceptButton).findViewById(R.id.button))
        run.await { screen.findViewById<View>(R.id.settingsLayoutParent)?.visibility == View.VISIBLE }
        assertEquals("Below 55 mg/dL", run.text(screen, R.id.urgentSubTitle))
        assertEquals("Off", run.text(screen, R.id.highStatus))
        run.click(screen.findViewById<View>(R.id.startFollowing).findViewById(R.id.button))

        val next = StartApp.settle(run.app, 8000L)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // single fails unless exactly one subscription has that name, the one the accept created
        // for this follower.
        val jordan = run.server.state.getAsJsonArray("subscriptions").map { it.asJsonObject }.single { it["DisplayName"].asString == "Jordan" }
        assertEquals(follower["SubscriberId"], jordan["SubscriberId"])
        // the accept's own sync, before any dashboard refresh, stored the new sharer's reading
        val direct = Executor { it.run() }
        // A second store on the app's Realm, with inline executors, reads back what the app saved.
        val store = RealmSharerDatabase(RealmDb(run.app), ApiClient(direct, direct, object : UiExecutor {
            override fun execute(command: Runnable) = command.run()
        }))
        // Exactly one reading, the one moved into range, must be stored for the new subscription
        // under its SubscriptionId.
        assertEquals(listOf(98), store.getCgmReadings(UUID.fromString(jordan["SubscriptionId"].asString), SharerStore.SortOrder.Ascending, 0)
            .map { it!!.cgmReading.glucose!!.egv })
        val dashboard = run.start(DashboardActivity::class.java, next)
        run.await { run.shows(dashboard, "Jordan") && run.shows(dashboard, "98") }
    }

    @Test
    fun expiredInvitationShowsItsError() {
        run.followerAfterTour()
        run.start(InvitationActivity::class.java, run.link(SAM_EXPIRED))
        run.await { run.dialog()?.isShowing == true }
        // The server refuses an invitation whose Expires lies before its clock; the app must show
        // that refusal with this message.
        assertEquals(run.app.getString(R.string.InvitationExpiredErrorMsg), shadowOf(run.dialog()).message.toString())

        run.click(run.dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(DashboardActivity::class.java.name, StartApp.settle(run.app, 8000L)!!.component!!.className)

        // a link whose invitation is no id closes the screen
        assertTrue(run.start(InvitationActivity::class.java, run.link("not-an-invitation")).isFinishing)
    }

    @Test
    fun notNowOnTheCardLeadsToTheDashboard() {
        run.followerAfterTour()
        val screen = run.start(InvitationActivity::class.java, run.link(JORDAN))
        run.await { screen.findViewById<View>(R.id.invitationParent).visibility == View.VISIBLE }

        run.click(screen.findViewById<View>(R.id.declineButton).findViewById(R.id.button))
        assertEquals(DashboardActivity::class.java.name, StartApp.settle(run.app, 8000L)!!.component!!.className)
    }

    @Test
    fun eleventhSharerIsRefused() {
        val follower = run.followerAfterTour()
        val subscriptions = run.server.state.getAsJsonArray("subscriptions")
        val alex = subscriptions[0].asJsonObject
        // The first seeded subscription is handed to this follower and eight copies with fresh ids
        // are added, nine in all before the accept.
        alex.add("SubscriberId", follower["SubscriberId"])
        repeat(8) { subscriptions.add(alex.deepCopy().apply { addProperty("SubscriptionId", UUID.randomUUID().toString()) }) }
        // Copied before the accept below, because accepting removes the invitation from the
        // server's list.
        val kim = run.server.state.getAsJsonArray("invitations")[0].asJsonObject.deepCopy()
        run.acceptInvitation(JORDAN) // the tenth
        kim.addProperty("InvitationId", KIM)
        // A new PublisherId keeps the server's duplicate-publisher check from refusing it, so any
        // refusal must come from the follower count.
        kim.addProperty("PublisherId", UUID.randomUUID().toString())
        run.server.state.getAsJsonArray("invitations").add(kim)

        run.start(InvitationActivity::class.java, run.link(KIM))
        run.await { run.dialog()?.isShowing == true }
        assertEquals(run.app.getString(R.string.InvitationErrorMaxFollowers), shadowOf(run.dialog()).message.toString())
    }

    @Test
    fun invitationFromAnAlreadyFollowedSharerShowsTheDuplicateError() {
        val follower = run.followerAfterTour()
        // The server refuses an invitation whose PublisherId matches one of the account's
        // subscriptions; giving the first seeded subscription to this follower sets that up for
        // ALEX_AGAIN.
        run.server.state.getAsJsonArray("subscriptions")[0].asJsonObject.add("SubscriberId", follower["SubscriberId"])

        assertEquals(null, run.acceptInvitation(ALEX_AGAIN))
        assertEquals("Already following Alex", shadowOf(run.dialog()).title.toString())
        // The refusal adds nothing, so the seeded subscription stays the only one.
        assertEquals(1, run.server.state.getAsJsonArray("subscriptions").size())
    }

    @Test
    fun linkBeforeTheTourLeadsToTheOverviewIntro() {
        run.open(run.app.packageManager.getLaunchIntentForPackage(run.app.packageName)!!)
        // Opening only the launcher creates the account without the tour, so the link is sent to
        // the intro first.
        assertEquals(ProductOverviewIntroActivity::class.java.name, run.open(run.link(JORDAN))!!.component!!.className)
    }
}
