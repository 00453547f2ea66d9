/*
 * Checks how BulkDataService.upload treats the network's error answer, using an in-memory package
 * store and a network fake that records each body and answers at once. A denied post with
 * DuplicatePostSequence counts as delivered, and its package leaves the store. A 500 with
 * IntegrityCheckFailed leaves the package stored.
 */
package com.fendaria.bulk

import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.bulk.internal.model.PostPatientData2Body
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.RequestDeniedSubModel
import com.fendaria.common.service.core.model.ServerError
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.UUID

class BulkDataServiceTest {
    /**
     * LinkedHashMap keeps first-insertion order, so getLatestPackage returns the package whose
     * uuid was added last, and saving under an existing uuid replaces that package in place.
     * deletePackage reports true even for an unknown uuid.
     */
    private val store = object : RepoPackageStore {
        val rows = LinkedHashMap<UUID, RepoPackage>()
        override fun savePackage(p: RepoPackage) { rows[p.uuid] = p }
        override fun getLatestPackage() = rows.values.lastOrNull()
        override fun listUuids() = rows.keys.toList()
        override fun deletePackage(uuid: UUID): Boolean { rows.remove(uuid); return true }
        override fun findPackage(uuid: UUID) = rows[uuid]
    }
    private val account = UUID.randomUUID()
    private fun network(answer: (Response<UUID>) -> Unit) = object : BulkDataSource {
        val posts = ArrayList<PostPatientData2Body>()
        override fun getPatientId() = account.toString()
        override fun getLastUploadDate() = Date(1_700_000_000_000L)
        // The fake calls the callback before postPatientData returns; the asserts made right after
        // upload rely on that.
        override fun postPatientData(body: PostPatientData2Body, response: Response<UUID>) { posts.add(body); answer(response) }
    }
    private fun screen() = UserActivityRecord().apply { recordedSystemTime = Date(); userActivityType = "Displaying Screen"; data = "Dashboard" }

    @Test
    fun duplicateSequenceCountsAsDone() {
        val net = network { it.onError(CloudErrorModel(CloudErrorType.RequestDenied(RequestDeniedSubModel(httpStatusCode = 400, serverCode = ServerError.DuplicatePostSequence)))) }
        val service = BulkDataService("FollowApp", repo = store, network = net)
        service.addRecords(listOf(screen()))
        service.upload()
        assertEquals(1, net.posts.size)
        // The store is empty because the duplicate-sequence answer removed the package as if the
        // post had succeeded.
        assertEquals(0, store.rows.size)
    }

    @Test
    fun failedPostKeepsPackage() {
        val net = network { it.onError(CloudErrorModel(CloudErrorType.RequestDenied(RequestDeniedSubModel(httpStatusCode = 500, serverCode = ServerError.IntegrityCheckFailed)))) }
        val service = BulkDataService("FollowApp", repo = store, network = net)
        service.addRecords(listOf(screen()))
        service.upload()
        assertEquals(1, store.rows.size)
    }
}
