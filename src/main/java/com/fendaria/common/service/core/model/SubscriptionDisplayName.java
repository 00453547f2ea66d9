/*
 * Pairs a subscription id with a new display name, with plain accessors and a toString that quotes
 * the name.
 */
package com.fendaria.common.service.core.model;

import java.util.UUID;

public class SubscriptionDisplayName {
    /**
     * Both fields start null, and nothing here checks them.
     */
    private UUID SubscriptionId;
    private String NewValue;

    public UUID getSubscriptionId() {
        return SubscriptionId;
    }

    public void setSubscriptionId(UUID subscriptionId) {
        SubscriptionId = subscriptionId;
    }

    public String getNewValue() {
        return NewValue;
    }

    public void setNewValue(String newValue) {
        NewValue = newValue;
    }

    @Override
    public String toString() {
        return "SubscriptionDisplayName{" +
                "SubscriptionId=" + SubscriptionId +
                ", NewValue='" + NewValue + '\'' +
                '}';
    }
}
