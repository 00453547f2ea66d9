/*
 * Names the loading and failure states of a sharer invitation lookup.
 */
package com.fendaria.follow.presentation.invitations

enum class SharerInvitationState {
    Pending,
    ServerError,
    NoInternet
}
