/*
 * Wraps one subscription UUID, set in the constructor and reachable only through toString or
 * reflection, as there is no getter.
 */
package com.fendaria.follow.internal.json;

import java.util.UUID;

public class SubscriptionIdBody {

    @SuppressWarnings("FieldCanBeLocal")
    private final UUID SubscriptionId;


    public SubscriptionIdBody(UUID subscriptionId) {
        this.SubscriptionId = subscriptionId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionIdBody{");
        sb.append("SubscriptionId=").append(SubscriptionId);
        sb.append('}');
        return sb.toString();
    }
}
