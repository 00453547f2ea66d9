/*
 * Wraps one invitation UUID fixed at construction, with no getter; toString prints the UUID's
 * standard text form, or the word null when the constructor got null.
 */
package com.fendaria.follow.internal.json;

import java.util.UUID;

public class InvitationIdBody {

    private final UUID InvitationId;


    public InvitationIdBody(UUID invitationId) {
        this.InvitationId = invitationId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InvitationIdBody{");
        sb.append("InvitationId=").append(InvitationId);
        sb.append('}');
        return sb.toString();
    }
}
