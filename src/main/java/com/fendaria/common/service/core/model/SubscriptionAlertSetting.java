/*
 * Holds one alert's settings: a numeric alert type kept next to its ServerAlertType enum, an
 * enabled flag, low and high bounds, an id, a sound file name, and alarm and re-alarm delays.
 * Delays are stored as "HH:MM:SS" text, built from minutes by getTimeSpanDuration and read back as
 * minutes by getDelayInMinutes. Both setAlertType overloads keep the int and the enum in step, and
 * toString re-derives the enum from the int before printing.
 */
package com.fendaria.common.service.core.model;

import java.util.concurrent.TimeUnit;

public class SubscriptionAlertSetting {

    private int AlertType;
    private boolean IsEnabled;
    /**
     * These defaults hold only until setMaxValue or setMinValue is called.
     */
    private int MaxValue = 401;
    private int MinValue = 39;
    private String AlertId;
    /**
     * The int setters fill both delays from minutes, while the String setters store the text as
     * given.
     */
    private String AlarmDelay;
    private String RealarmDelay;
    private String Sound;
    /**
     * Mirrors AlertType and is null on a fresh object until a setAlertType overload or toString
     * sets it.
     */
    private ServerAlertType serverAlertType;

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    /**
     * Picks a bound by type code: FixedLow (3) or Low (2) gives MaxValue, High (1) gives MinValue,
     * and any other code, NoData (4) included, gives 0.
     */
    public int getThreshold() {
        if (AlertType == ServerAlertType.FixedLow.getType() ||
            AlertType == ServerAlertType.Low.getType()) {
            return MaxValue;
        } else if (AlertType == ServerAlertType.High.getType()) {
            return MinValue;
        }

        return 0;
    }

    /**
     * Sums hours, minutes and seconds into seconds, then truncates to whole minutes, so "01:30:00"
     * gives 5400 seconds, which is 90, and "00:01:59" gives 119 seconds, which is 1. A null delay
     * throws NullPointerException, fewer than three parts throws ArrayIndexOutOfBoundsException,
     * and non-numeric parts throw NumberFormatException.
     */
    public int getDelayInMinutes() {
        String [] delays = AlarmDelay.split(":");
        int delayInMinutes = ((Integer.parseInt(delays[0])) * 3600) + ((Integer.parseInt(delays[1])) * 60) + (Integer.parseInt(delays[2]));
        return (int)TimeUnit.SECONDS.toMinutes(delayInMinutes);
    }

    public void setAlertType(ServerAlertType serverAlertEnumType) {
        this.AlertType = serverAlertEnumType.getType();
        this.serverAlertType = serverAlertEnumType;
    }

    public void setMaxValue(int maxValue) {
        this.MaxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.MinValue = minValue;
    }

    /**
     * Takes minutes, so 30 is stored as "00:30:00".
     */
    public void setAlarmDelay(int delay) {
        this.AlarmDelay = getTimeSpanDuration(delay);
    }

    public void setRealarmDelay(int delay) {
        this.RealarmDelay = getTimeSpanDuration(delay);
    }

    public void setSound(ServerAlertSound sound) {
        this.Sound = sound.getSound();
    }

    public int getAlertType() { return this.AlertType; }

    public int getMaxValue() { return this.MaxValue; }

    public int getMinValue() { return this.MinValue; }

    public String getAlertId() { return this.AlertId; }

    public String getAlarmDelay() { return this.AlarmDelay; }

    public String getRealarmDelay() { return this.RealarmDelay; }

    public String getSound() { return this.Sound; }

    /***
     * Converts a delay in minutes to a "HH:MM:SS" time span string
     * @param delay delay in minutes
     * @return the time span string
     */
    static String getTimeSpanDuration(int delay) {
        // Integer division splits the minutes, so 90 gives "01:30:00". A negative delay leaves a
        // negative remainder that formats as "00", so -30 gives "00:00:00". Hours above 99 keep
        // all their digits, so 6000 gives "100:00:00".
        int hours = (int) delay / 60;
        int minutes = delay % 60;

        String res = "";

        // default, always zero
        int seconds = 0;

        res = checkCountOfDigits(hours) + ":" +
                        checkCountOfDigits(minutes) + ":" +
                        checkCountOfDigits(seconds);

        return res;
    }

    /***
     * Formats a number with at least two digits; zero and negative numbers give "00"
     * @param number the number to format
     * @return the formatted number
     */
    private static String checkCountOfDigits(int number) {
        // 7 becomes "07" and 42 stays "42".
        if (number > 0 && number <= 9) {
            return "0" + Integer.toString(number);
        } else if (number > 9) {
            return Integer.toString(number);
        }

        return "00";
    }

    /**
     * Codes 1, 2 and 3 map to High, Low and FixedLow, and every other code maps to NoData while
     * AlertType keeps the raw number, so 0 is stored as 0 but printed as NoData.
     */
    public void setAlertType(int alertType) {
        this.AlertType = alertType;
        if (alertType == ServerAlertType.High.getType()) {
            serverAlertType = ServerAlertType.High;
        } else if (alertType == ServerAlertType.Low.getType()) {
            serverAlertType = ServerAlertType.Low;
        } else if (alertType == ServerAlertType.FixedLow.getType()) {
            serverAlertType = ServerAlertType.FixedLow;
        } else {
            serverAlertType = ServerAlertType.NoData;
        }
    }

    public void setAlertId(String alertId) {
        this.AlertId = alertId;
    }

    public void setAlarmDelay(String alarmDelay) {
        this.AlarmDelay = alarmDelay;
    }

    public void setRealarmDelay(String realarmDelay) {
        this.RealarmDelay = realarmDelay;
    }

    public void setSound(String sound) {
        this.Sound = sound;
    }

    @Override
    public String toString() {
        // Refreshes serverAlertType from the int first, so a fresh object, whose enum is still
        // null, prints NoData instead of throwing NullPointerException; this changes the object's
        // state.
        setAlertType(getAlertType());
        return "SubscriptionAlertSetting{" +
                "AlertType=" + serverAlertType.name() +
                ", IsEnabled=" + IsEnabled +
                ", MaxValue=" + MaxValue +
                ", MinValue=" + MinValue +
                ", AlertId='" + AlertId + '\'' +
                ", AlarmDelay='" + AlarmDelay + '\'' +
                ", RealarmDelay='" + RealarmDelay + '\'' +
                ", Sound='" + Sound + '\'' +
                '}';
    }

    /**
     * getType gives the code that AlertType stores and that getThreshold compares against.
     */
    public enum ServerAlertType {
        FixedLow(3),
        Low(2),
        High(1),
        NoData(4);

    private final int type;

    ServerAlertType(int type) {
            this.type = type;
        }

        public final int getType() {
            return this.type;
        }
    };

    public enum ServerAlertSound {
        FixedLow("FixedLow.wav"),
        Low("Low.wav"),
        High("High.wav"),
        NoData("NoData.wav");

        final String sound;

        ServerAlertSound(String sound) {
            this.sound = sound;
        }

        public final String getSound() {
            return this.sound;
        }
    }
}
