package com.fendaria.follow.presentation.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendaria.follow.R
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity
import com.fendaria.stubserver.StandInServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Instant
import java.util.UUID

/**
 * The app started from its splash screen, which creates a follower account on the stand-in
 * server; that follower is then given three sharers (Ann active, Ben disconnected, Cy not
 * sharing), each with readings of the last half hour.
 */
class FollowedSharers(val server: StandInServer) {
    val ann: UUID = UUID.randomUUID()
    val ben: UUID = UUID.randomUUID()
    val cy: UUID = UUID.randomUUID()
    val app = RuntimeEnvironment.getApplication()

    init {
        // The same build fingerprint the start-flow tests use, set before the splash runs.
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The splash is done once it starts its next activity; that intent is consumed here.
        waitFor { shadowOf(app).nextStartedActivity }
        splash.pause().stop().destroy() // finished, so the system destroys it (else a night-mode change recreates it)
        // The newest account is this splash's follower; earlier tests on the shared server left
        // older ones.
        val accounts = server.state.getAsJsonArray("accounts")
        val follower = accounts[accounts.size() - 1].asJsonObject.get("SubscriberId").asString
        val subscriptions = server.state.getAsJsonArray("subscriptions")
        // States 6 and 7 with the monitoring flag give the Active, Disconnected and Not sharing
        // groups the dashboard test expects.
        subscriptions.add(subscription(ann, "Ann", follower, 6, true, 1, 150))
        subscriptions.add(subscription(ben, "Ben", follower, 6, false, 1, 110))
        subscriptions.add(subscription(cy, "Cy", follower, 7, true, 1, 90))
    }

    private fun subscription(id: UUID, name: String, follower: String, state: Int, monitoring: Boolean,
                             permissions: Int, egv: Int) = JsonObject().apply {
        addProperty("SubscriptionId", id.toString())
        addProperty("SubscriberId", follower)
        addProperty("DisplayName", name)
        addProperty("ContactName", name)
        addProperty("IsEnabled", true)
        addProperty("State", state)
        addProperty("IsMonitoringSessionActive", monitoring)
        addProperty("Permissions", permissions)
        add("AlertSettings", alertSettings()) // the seed's: high 200, low 70, urgent low 55
        add("Events", JsonObject().apply {
            // Six readings, 30, 25, 20, 15, 10 and 5 minutes old, so the newest is 5 minutes old.
            add("Glucose", JsonArray().apply { for (m in 30 downTo 5 step 5) add(reading(m * 60L, egv)) })
        })
    }

    /**
     * Read afresh and deep-copied on each call, so no two subscriptions share one settings object;
     * fails with a null pointer if the seed resource is missing.
     */
    private fun alertSettings(): JsonObject = JsonParser().parse(String(FollowedSharers::class.java.getResourceAsStream("/share-seed.json")!!.readBytes()))
        .asJsonObject.getAsJsonArray("subscriptions")[0].asJsonObject.getAsJsonObject("AlertSettings").deepCopy()

    fun reading(secondsAgo: Long, egv: Int) = JsonObject().apply {
        // Timestamp and SYNC carry the same instant.
        val at = Instant.now().minusSeconds(secondsAgo).toString()
        addProperty("Timestamp", at)
        addProperty("Value", egv.toString())
        addProperty("trendArrow", "Flat")
        addProperty("TXId", "8AB1CD")
        addProperty("SYNC", at)
    }

    /**
     * Throws if no subscription has that id, such as after it was removed.
     */
    fun subscription(id: UUID): JsonObject = server.state.getAsJsonArray("subscriptions")
        .map { it.asJsonObject }.first { it.get("SubscriptionId").asString == id.toString() }

    /** The next activity the app starts, built and set up, or fails. */
    fun <T : Activity> next(type: Class<T>): T {
        // Each started intent is taken off the queue, so two calls see two different starts.
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }
        // check throws IllegalStateException naming the component actually started.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (the app's network work runs on its own threads) until [value] gives non-null. */
    fun <T> waitFor(value: () -> T?): T {
        // 15 s overall, polling every 50 ms.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main thread so far; only then can value see the
            // results.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The list's rows once laid out on a phone-wide screen, when [condition] holds for them. */
    fun rows(list: RecyclerView, condition: (List<View>) -> Boolean): List<View> = waitFor {
        // Measured at 1080 px wide and up to 4000 px tall, so every row of this short list is
        // created; takeIf gives null, and so another poll, while condition fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf(condition)
    }

    /**
     * The dashboard's rows once Ann's reading shows: the first refresh stores the new sharers
     * without waiting for them, so their readings come with the next refresh (58 s on, or on resume).
     */
    fun rowsWithReadings(dashboard: ActivityController<DashboardActivity>): List<View> {
        val list = dashboard.get().findViewById<RecyclerView>(R.id.dashboardList)
        // Six rows: three category headers and three sharers.
        rows(list) { it.size == 6 }
        // Resume starts the second refresh, which brings the readings.
        dashboard.pause().resume()
        return rows(list) { rows -> rows.any { it.findViewById<TextView>(R.id.egvText)?.text?.toString() == "150" } }
    }

    companion object {
        /** Before the app is created: its graph takes the server setting when it is built. */
        fun startServer(): StandInServer = StandInServer(0, "{}").also {
            // Set before the app is created, together with the test key store.
            System.setProperty(ShareServiceFactory.SERVER_PROPERTY, it.url())
            TestAndroidKeyStore.install()
        }

        fun stopServer(server: StandInServer) {
            server.stop()
            System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
        }
    }
}
