package com.fendaria.follow.presentation.invitations

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import java.util.UUID
import javax.inject.Inject

class InvitationActivity : BaseActivity() {

    @Inject
    lateinit var invitations: FollowInvitationManager

    var title: String = ""

    /** True while a shown screen asked for its options menu. */
    var hasMenu: Boolean = false

    override fun getBaseScreenName(): String {
        return title
    }

    fun setScreenName(name: String) {
        title = name
    }

    /** The fragment shown in the container stands as the current destination. */
    class NavController(val currentDestination: Fragment?)

    fun getNavController() = NavController(supportFragmentManager.findFragmentById(R.id.fragmentContainer))

    fun setHasMenu(destination: Fragment?) {
        hasMenu = destination != null
        invalidateOptionsMenu()
    }

    fun clearHasMenu(destination: Fragment?) {
        hasMenu = false
        invalidateOptionsMenu()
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
            // A link without an "invitation" parameter gives an empty id.
            val invitationId = intent!!.data!!.getQueryParameter("invitation") ?: ""
            invitations.storeInvitationId(invitationId)
            // An empty id clears the fragment's invitation; text that does not parse as a
            // UUID clears it as well.
            InvitationFragment.invitationId = (if (invitationId.isEmpty()) null else runCatching { UUID.fromString(invitationId) }.getOrNull())
        }

        setContentView(R.layout.invitation_activity)

        if (savedInstanceState == null) {
            val invitationFragment = InvitationFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, invitationFragment)
                    .commit()
        }
    }
}
