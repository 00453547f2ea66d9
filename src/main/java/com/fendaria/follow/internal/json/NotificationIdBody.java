/*
 * Carries a single notification UUID set once in the constructor; without reflection it is
 * readable only through toString, where a null id appears as the text null.
 */
package com.fendaria.follow.internal.json;

import java.util.UUID;

public class NotificationIdBody {

    private final UUID NotificationId;


    public NotificationIdBody(UUID notificationId) {
        NotificationId = notificationId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NotificationIdBody{");
        sb.append("NotificationId=").append(NotificationId);
        sb.append('}');
        return sb.toString();
    }
}
