/*
 * Copies a subscription id and a new display name from a SubscriptionDisplayName into final
 * fields; toString quotes the name but not the id.
 */
package com.fendaria.follow.internal.json;

import com.fendaria.common.service.core.model.SubscriptionDisplayName;

import java.util.UUID;

public class SubscriptionDisplayNameBody {

    private final UUID SubscriptionId;
    private final String NewValue;


    /**
     * Values are read once, so the body keeps them even if the source object changes later; a null
     * argument throws NullPointerException.
     */
    public SubscriptionDisplayNameBody(SubscriptionDisplayName setting) {
        this.SubscriptionId = setting.getSubscriptionId();
        this.NewValue       = setting.getNewValue();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionDisplayNameBody{");
        sb.append("SubscriptionId=").append(SubscriptionId);
        sb.append(", NewValue='").append(NewValue).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
