/*
 * Holds a list of per-subscription last-sync timestamps and hands it back unchanged through the
 * getter.
 */
package com.fendaria.follow.internal.json;

import com.fendaria.follow.core.model.SubscriptionLastSyncTimestamp;

import java.util.List;

public class ReadEventsBody {

    private final List<SubscriptionLastSyncTimestamp> SubscriptionLastSyncTimestamps;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it afterwards show
     * in the getter and in toString.
     */
    public ReadEventsBody(List<SubscriptionLastSyncTimestamp> timestamps) {
        this.SubscriptionLastSyncTimestamps = timestamps;
    }

    public List<SubscriptionLastSyncTimestamp> getSubscriptionLastSyncTimestamps() {
        return SubscriptionLastSyncTimestamps;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReadEventsBody{");
        sb.append("SubscriptionLastSyncTimestamps=").append(SubscriptionLastSyncTimestamps);
        sb.append('}');
        return sb.toString();
    }
}
