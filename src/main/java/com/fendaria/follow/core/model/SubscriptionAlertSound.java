/*
 * Mutable pair linking an alert's UUID to a sound string, with plain accessors that do no checks.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class SubscriptionAlertSound {

  private UUID AlertId;
  private String Sound;

  public UUID getAlertId() {
    return AlertId;
  }

  public void setAlertId(UUID alertId) {
    AlertId = alertId;
  }

  public String getSound() {
    return Sound;
  }

  public void setSound(String sound) {
    Sound = sound;
  }
}
