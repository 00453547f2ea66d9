/*
 * Checks two invitation presenters against views built as dynamic proxies, which record every call
 * the presenter makes as the method name with its arguments. The first test sends follower counts
 * to InvitationPresenter; the second gives InvitationSettingsPresenter a sharer description and a
 * refused cloud error, then a failed request event, and compares the calls that event alone
 * produced.
 */
package com.fendaria.follow.presentation.invitations

import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.RequestDeniedSubModel
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.follow.either.Either
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.presentation.settings.SharerDefaults
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.ui.picker.NumberPickerDialogs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The invitation screens' rules: the follower limit, and which error a refused acceptance shows. */
@RunWith(RobolectricTestRunner::class)
class InvitationPresentersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resources = NumberPickerDialogs.ResourceFormatter(app)
    /**
     * Every call on any proxy view, in order, as a name with its arguments in parentheses, or the
     * bare name when the method takes none.
     */
    private val calls = mutableListOf<String>()

    /** A view that records each call with its arguments. */
    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
        // Every proxied call returns null.
        null
    } as T

    @Test
    fun tenFollowedSharersRefuseAnotherAndNineDoNot() {
        val presenter = InvitationPresenter(resources, view())
        // Nine followed sharers leave room for one more, so this call records nothing and the
        // single call expected comes from the count of ten.
        presenter.onFollowerCountChanged(9)
        presenter.onFollowerCountChanged(10)
        assertEquals(listOf("showError(Too many followers,This sharer already has the most followers allowed.)"), calls)
    }

    @Test
    fun refusedAcceptanceShowsTheDuplicateErrorOnlyForADuplicatePublisher() {
        val presenter = InvitationSettingsPresenter(app, resources, view())
        // The sharer is named Alex so the duplicate message below can show the name.
        presenter.handleSharerDescription(Either.Right(SharerDefaults.sharerDescription.copy(sharer = Sharer(SharerDefaults.sharerDescription.sharer.id, "Alex"))))
        presenter.handleCloudError(denied(ServerError.InvitationExpired))
        // Clearing after the cloud error leaves only the calls made by the request event itself.
        calls.clear()
        presenter.handleRequestEvent(ConsumableEvent(NetworkResult.ServerError))
        // After an expired invitation, the failed request gives a retry prompt.
        assertEquals(listOf("hideProgress", "showRetryPrompt"), calls)

        presenter.handleCloudError(denied(ServerError.InvitationForDuplicatePublisher))
        calls.clear()
        presenter.handleRequestEvent(ConsumableEvent(NetworkResult.ServerError))
        // After a duplicate-publisher refusal, the same failed request gives the already-following
        // dialog named for Alex instead.
        assertEquals(listOf("hideProgress", "showErrorDialog(Already following Alex,You already follow this sharer.)"), calls)
    }

    /**
     * A RequestDenied error with HTTP status 400 and the given server code.
     */
    private fun denied(code: ServerError) = CloudErrorModel(CloudErrorType.RequestDenied(RequestDeniedSubModel(httpStatusCode = 400, serverCode = code)))
}
