/*
 * Holds one subscription's identifier and its events grouped under string keys. Each listed Event
 * can then be turned into a typed record through its conversion methods.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;
import java.util.UUID;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class SubscriptionEvent {

  private UUID SubscriptionId;
  // The setter stores the given map reference itself, and the getter returns that same reference.
  // Any change a caller makes to it is visible here.
  private Map<String, List<Event>> Events;

  public UUID getSubscriptionId() {
    return SubscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    SubscriptionId = subscriptionId;
  }

  public Map<String, List<Event>> getEvents() {
    return Events;
  }

  public void setEvents(Map<String, List<Event>> events) {
    Events = events;
  }

  @NonNull
  @Override
  public String toString() {
    return "SubscriptionEvent{" +
           "SubscriptionId=" + SubscriptionId +
           ", Events=" + Events +
           '}';
  }
}
