package com.fendaria.follow.presentation.invitations

import android.os.Bundle
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import java.util.UUID
import javax.inject.Inject

class InvitationActivity : BaseActivity() {

    @Inject
    lateinit var invitations: FollowInvitationManager

    var title: String = ""

    override fun getBaseScreenName(): String? {
        return title
    }

    companion object {
        /**
         * Process-wide flag; it is set here and never reset in this class.
         */
        var hasInvitationLink: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.data != null) {
            hasInvitationLink = true
            // getQueryParameter returns null when the link has no "invitation" parameter.
            val invitationId = intent!!.data!!.getQueryParameter("invitation")
            invitations.storeInvitationId(invitationId)
            // An empty id clears the fragment's invitation; otherwise the text must parse as a
            // UUID or fromString throws.
            InvitationFragment.setInvitationId(if (invitationId.isEmpty()) null else UUID.fromString(invitationId))
        }

        setContentView(R.layout.invitation_activity)

        val invitationFragment = InvitationFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, invitationFragment)
                .commit()
    }
}
