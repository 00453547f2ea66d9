/*
 * Copies an alert id and a sound name out of a SubscriptionAlertSound into its own fields and,
 * unlike the other bodies here, lets both be read and replaced through getters and setters.
 */
package com.fendaria.follow.internal.json;

import com.fendaria.follow.core.model.SubscriptionAlertSound;

import java.util.UUID;

public class SubscriptionAlertSoundBody {

    private UUID   AlertId;
    private String Sound;


    /**
     * Both values are read once, so later changes to the source object are not seen; a null
     * setting throws NullPointerException here.
     */
    public SubscriptionAlertSoundBody(SubscriptionAlertSound setting) {
        this.AlertId = setting.getAlertId();
        this.Sound   = setting.getSound();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionAlertSoundBody{");
        sb.append("AlertId=").append(AlertId);
        sb.append(", Sound='").append(Sound).append('\'');
        sb.append('}');
        return sb.toString();
    }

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
