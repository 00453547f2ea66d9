/*
 * Mutable holder for one subscriber's record, filled by setters and read by getters with no checks
 * or conversions. The int fields State and NotificationService default to 0 until set, while the
 * object fields default to null.
 */
package com.fendaria.common.service.core.model;

import java.util.UUID;

public class SubscriberInfo {

    /**
     * Fields keep capitalised names, while the getters and setters use lower-camel names. Anything
     * that maps by field name sees the capitalised form, and anything that uses JavaBeans
     * accessors sees the other.
     */
    private UUID SubscriberId;
    private DateTimeType DateTimeCreated;
    private DateTimeType DateTimeModified;
    private int State;
    private String AccountName;
    private String DeviceToken;
    private int NotificationService;
    private String LanguageCode;
    private String CountryCode;
    private RuntimeInformation RuntimeInfo;


    public UUID getSubscriberId() {
        return SubscriberId;
    }

    public void setSubscriberId(UUID subscriberId) {
        this.SubscriberId = subscriberId;
    }

    public DateTimeType getDateTimeCreated() {
        return DateTimeCreated;
    }

    public void setDateTimeCreated(DateTimeType dateTimeCreated) {
        this.DateTimeCreated = dateTimeCreated;
    }

    public DateTimeType getDateTimeModified() {
        return DateTimeModified;
    }

    public void setDateTimeModified(DateTimeType dateTimeModified) {
        this.DateTimeModified = dateTimeModified;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        this.State = state;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        this.AccountName = accountName;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    public int getNotificationService() {
        return NotificationService;
    }

    public void setNotificationService(int notificationService) {
        this.NotificationService = notificationService;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.LanguageCode = languageCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.CountryCode = countryCode;
    }

    /**
     * The accessor pair is named RuntimeInformation while the field is RuntimeInfo, so the bean
     * property name differs from the field name.
     */
    public RuntimeInformation getRuntimeInformation() {
        return RuntimeInfo;
    }

    public void setRuntimeInformation(RuntimeInformation runtimeInformation) {
        RuntimeInfo = runtimeInformation;
    }

    /**
     * Calls toString() on both DateTimeType fields and on RuntimeInfo, so it throws
     * NullPointerException unless all three are set. The other object fields print as null when
     * unset, and the ints print as 0.
     */
    @Override
    public String toString() {
        return "SubscriberInfo{" +
                "SubscriberId=" + SubscriberId +
                ", DateTimeCreated=" + DateTimeCreated.toString() +
                ", DateTimeModified=" + DateTimeModified.toString() +
                ", State=" + State +
                ", AccountName='" + AccountName + '\'' +
                ", DeviceToken='" + DeviceToken + '\'' +
                ", NotificationService=" + NotificationService +
                ", LanguageCode='" + LanguageCode + '\'' +
                ", CountryCode='" + CountryCode + '\'' +
                ", runtimeInfo=" + RuntimeInfo.toString() +
                '}';
    }

}
