package com.fendaria.bulk

import android.app.Activity
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService
import com.fendaria.stubserver.StandInServer
import com.fendaria.stubserver.StartApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Usage records from the app's own screens, uploaded by its hourly job (1995) to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BulkUploadJobTest {
    companion object {
        private const val POST = "/ShareDataPostWebServices/Services/Data/PostFollowerData"
        private const val SCREEN = "Product Overview - Welcome Screen"
        private lateinit var server: StandInServer
        private lateinit var store: StandInServer.Route

        /** Before the app is created from its manifest: its graph takes the setting when it is built. */
        @BeforeClass @JvmStatic
        fun startServer() {
            // No seeded state; accounts and posts are created while the app runs.
            server = StandInServer(0, "{}")
            System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
            // Installed before any test opens the app.
            TestAndroidKeyStore.install()
            // The default POST handler is kept so tests can wrap it and restore it afterwards.
            store = server.routeOf(POST)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Undoes any route a test installed over POST.
     */
    @After
    fun restoreRoute() = server.route(POST, store)

    /** From the launcher (which creates the follower account) to the next screen, opened and left. */
    private fun useApp(): JsonObject {
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch).setup()
        // Waits up to 8000 ms for the launcher to hand over to its next screen.
        val next: Intent = StartApp.settle(app, 8000L)!!
        open(next).setup().pause()
        return server.state.getAsJsonArray("accounts").last().asJsonObject
    }

    private fun open(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    /** Starts the job the app scheduled, as JobScheduler does, and waits until its upload is over. */
    private fun runJob() {
        // The app schedules the job under id 1995; if it were not pending, the test would fail
        // here.
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(1995)!!
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        // True means the job goes on running after onStartJob returns.
        assertTrue(service.onStartJob(null))
        await { shadowOf(service).isJobFinished }
        // The upload runs on the disk queue; a task queued behind it runs once it is over.
        val done = CountDownLatch(1)
        (service as BulkUploaderService).appExecutors.executeOnDiskIo { done.countDown() }
        await { done.await(50, TimeUnit.MILLISECONDS) }
    }

    private fun await(condition: () -> Boolean) {
        // One-minute ceiling, so a condition that never comes true fails the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 60_000L
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end)
            // Lets callbacks posted to the main thread run while the test waits.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * An account that never posted has no Posts object, which gives an empty list.
     */
    private fun screenRecords(account: JsonObject) = (account.getAsJsonObject("Posts") ?: JsonObject()).entrySet()
        .flatMap { it.value.asJsonObject.getAsJsonArray("Records") }.map { it.asJsonObject }
        .filter { it["UserActivitySubType"]?.asString == SCREEN }

    @Test
    fun theJobPostsTheScreenRecordsWithTheirNamesAndTimes() {
        val account = useApp()
        runJob()

        val records = screenRecords(account)
        // Opening and leaving the next screen yield exactly one Entering record followed by one
        // Leaving record.
        assertEquals(listOf("Entering", "Leaving"), records.map { JsonParser().parse(it["Data"].asString).asJsonObject["Transition"].asString })
        assertTrue(records.all { it["UserActivityType"].asString == "Displaying Screen" && it.has("RecordedSystemTime") })
    }

    @Test
    fun aFailedPostIsKeptForTheNextRunWhereTheRepeatedSequenceCountsAsDone() {
        val account = useApp()
        val answers = mutableListOf<String>()
        // The stand-in takes the post, but its answer is lost.
        server.route(POST) { b -> store.handle(b); throw StandInServer.Fault(500, "InternalError") }
        runJob()
        val held = account.getAsJsonObject("Posts").keySet().toSet()
        assertEquals(2, screenRecords(account).size)

        server.route(POST) { b ->
            try { store.handle(b).also { answers.add("ok") } } catch (f: StandInServer.Fault) { answers.add(f.message!!); throw f }
        }
        runJob() // the kept package again, under the sequence the stand-in holds
        assertTrue(answers.contains("DuplicatePostSequence"))
        // The repeat was refused as a duplicate, so no records were added.
        assertEquals(2, screenRecords(account).size)
        assertTrue(account.getAsJsonObject("Posts").keySet().containsAll(held))

        answers.clear()
        runJob() // counted as done: it is not posted again
        // The package was deleted after the duplicate answer, so nothing is refused this time.
        assertFalse(answers.contains("DuplicatePostSequence"))
    }
}
