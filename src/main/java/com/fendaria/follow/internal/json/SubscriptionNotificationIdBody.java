/*
 * Holds a subscription id and a notification id together, both fixed in the constructor and read
 * back through getters.
 */
package com.fendaria.follow.internal.json;

import java.util.UUID;

public class SubscriptionNotificationIdBody {

    private final UUID SubscriptionId;
    private final UUID NotificationId;


    public UUID getNotificationId() {
        return NotificationId;
    }

    public UUID getSubscriptionId() {
        return SubscriptionId;
    }

    /**
     * Both parameters are UUIDs, so swapping them still compiles; the subscription id must come
     * first.
     */
    public SubscriptionNotificationIdBody(UUID subscriptionId, UUID notificationId) {
        SubscriptionId = subscriptionId;
        NotificationId = notificationId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionNotificationIdBody{");
        sb.append("SubscriptionId=").append(SubscriptionId);
        sb.append(", NotificationId=").append(NotificationId);
        sb.append('}');
        return sb.toString();
    }
}
