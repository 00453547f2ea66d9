/*
 * Read-only holder for an invitation's display name, permission flags and alert settings. Only
 * getters are present, so unset fields read as null, or 0 for Permissions.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fendaria.common.service.core.model.SubscriptionAlertSettings;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class SubscriptionInvitationInfo {

  private String DisplayName;
  // A primitive int, so an absent value reads as 0 rather than null.
  private int Permissions;
  private SubscriptionAlertSettings AlertSettings;

  public String getDisplayName() {
    return DisplayName;
  }

  public int getPermissions() {
    return Permissions;
  }

  public SubscriptionAlertSettings getAlertSettings() {
    return AlertSettings;
  }

  @NonNull
  @Override
  public String toString() {
    return "SubscriptionInvitationInfo{" +
           "DisplayName='" + DisplayName + '\'' +
           ", Permissions=" + Permissions +
           ", AlertSettings=" + AlertSettings +
           '}';
  }
}
