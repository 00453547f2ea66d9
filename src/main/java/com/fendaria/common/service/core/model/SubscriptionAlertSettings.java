/*
 * Groups four alert settings, one per ServerAlertType, and createWithDefaults fills each one when
 * the object is constructed. Setters can replace any of the four, and toString prints each in
 * turn.
 */
package com.fendaria.common.service.core.model;

/**
 *  Data class for user subscription alert settings
 */
public class SubscriptionAlertSettings {

    private SubscriptionAlertSetting FixedLowAlert;
    private SubscriptionAlertSetting HighAlert;
    private SubscriptionAlertSetting LowAlert;
    private SubscriptionAlertSetting NoDataAlert;

    public SubscriptionAlertSettings() {
        FixedLowAlert = createWithDefaults(SubscriptionAlertSetting.ServerAlertType.FixedLow);
        HighAlert = createWithDefaults(SubscriptionAlertSetting.ServerAlertType.High);
        LowAlert = createWithDefaults(SubscriptionAlertSetting.ServerAlertType.Low);
        NoDataAlert = createWithDefaults(SubscriptionAlertSetting.ServerAlertType.NoData);
    }

    /**
     * Sets up a new setting for the given type: a sound that matches the type, both delays at 30
     * minutes ("00:30:00"), min and max both 50, and enabled.
     */
    private SubscriptionAlertSetting createWithDefaults(SubscriptionAlertSetting.ServerAlertType serverAlertType) {
        SubscriptionAlertSetting alertSettings = new SubscriptionAlertSetting();
        // The int overload maps the code to its enum, then the enum overload sets both fields
        // again to the same type.
        alertSettings.setAlertType(serverAlertType.getType());
        alertSettings.setAlertType(serverAlertType);
        switch (serverAlertType) {
            case High:
                alertSettings.setSound(SubscriptionAlertSetting.ServerAlertSound.High);
                break;
            case Low:
                alertSettings.setSound(SubscriptionAlertSetting.ServerAlertSound.Low);
                break;
            case FixedLow:
                alertSettings.setSound(SubscriptionAlertSetting.ServerAlertSound.FixedLow);
                break;
            // Of the four constants, only NoData reaches this branch.
            default:
                alertSettings.setSound(SubscriptionAlertSetting.ServerAlertSound.NoData);
        }
        alertSettings.setRealarmDelay(30);
        alertSettings.setAlarmDelay(30);
        // These values replace the field defaults 39 and 401, so getThreshold returns 50 for High,
        // Low and FixedLow alike and 0 for NoData.
        alertSettings.setMinValue(50);
        alertSettings.setMaxValue(50);
        alertSettings.setEnabled(true);

        return alertSettings;
    }

    public SubscriptionAlertSetting getFixedLowAlert() {
        return FixedLowAlert;
    }

    public SubscriptionAlertSetting getHighAlert() {
        return HighAlert;
    }

    public SubscriptionAlertSetting getLowAlert() {
        return LowAlert;
    }

    public SubscriptionAlertSetting getNoDataAlert() {
        return NoDataAlert;
    }

    public void setFixedLowAlert(SubscriptionAlertSetting fixedLowAlert) {
        FixedLowAlert = fixedLowAlert;
    }

    public void setHighAlert(SubscriptionAlertSetting highAlert) {
        HighAlert = highAlert;
    }

    public void setLowAlert(SubscriptionAlertSetting lowAlert) {
        LowAlert = lowAlert;
    }

    public void setNoDataAlert(SubscriptionAlertSetting noDataAlert) {
        NoDataAlert = noDataAlert;
    }

    @Override
    public String toString() {
        // A null stored through a setter makes this throw NullPointerException, and each inner
        // toString also refreshes that setting's enum from its int code.
        return "SubscriptionAlertSettings{" +
                "FixedLowAlert=" + FixedLowAlert.toString() +
                ", HighAlert=" + HighAlert.toString() +
                ", LowAlert=" + LowAlert.toString() +
                ", NoDataAlert=" + NoDataAlert.toString() +
                '}';
    }
}
