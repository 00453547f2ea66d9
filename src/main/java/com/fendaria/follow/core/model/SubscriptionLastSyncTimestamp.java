/*
 * Tracks, per key, when a subscription was last synced, keeping each time as a local ISO-8601
 * string. Dates supplied through the setter are converted to whole Unix seconds and then formatted
 * with BaseRecord.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fendaria.common.service.core.model.BaseRecord;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class SubscriptionLastSyncTimestamp {

  private UUID SubscriptionId;
  // Created once and never reassigned, so it is never null. The getter hands out this live map.
  @NonNull
  private final Map<String, String> LastSyncTimestamps = new HashMap<>(); // use iso8601 datetime string NOT unixtime sec

  public UUID getSubscriptionId() {
    return SubscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    SubscriptionId = subscriptionId;
  }

  @NonNull
  public Map<String, String> getLastSyncTimestamps() {
    return LastSyncTimestamps;
  }

  // Merges rather than replaces. Keys missing from lastSync keep their old values, and a repeated
  // key is overwritten with the new formatted time.
  public void setLastSyncTimestamps(@NonNull Map<String, Date> lastSync) {
    for (Map.Entry<String, Date> enter : lastSync.entrySet()) {
      // getTime()/1000 truncates, so 1700000000500 ms becomes 1700000000 s before formatting. A
      // null Date value throws NullPointerException part-way through, leaving earlier entries
      // already stored.
      LastSyncTimestamps.put(enter.getKey(),
                             BaseRecord.getLocalISO8601DateFromUnixTime(enter.getValue().getTime() / 1000L));
    }
  }

  @NonNull
  @Override
  public String toString() {
    return "SubscriptionLastSyncTimestamp{" +
           "SubscriptionId=" + SubscriptionId +
           ", LastSyncTimestamps=" + LastSyncTimestamps +
           '}';
  }
}
