/*
 * Wraps one SubscriptionAlertSetting under the field name AlertDef, kept by reference as passed;
 * toString relies on the setting's own toString and prints null when none was given.
 */
package com.fendaria.follow.internal.json;

import com.fendaria.common.service.core.model.SubscriptionAlertSetting;

public class SubscriptionAlertSettingBody {

    private final SubscriptionAlertSetting AlertDef;


    public SubscriptionAlertSettingBody(SubscriptionAlertSetting setting) {
        this.AlertDef = setting;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionAlertSettingBody{");
        sb.append("AlertDef=").append(AlertDef);
        sb.append('}');
        return sb.toString();
    }
}
