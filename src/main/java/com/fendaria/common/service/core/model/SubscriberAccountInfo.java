/*
 * Carries the values for one subscriber account in a single object. All fields are set once by the
 * constructor and afterwards only read through getters. Nothing here checks the values, so nulls
 * and empty strings pass through to whoever reads them.
 */
package com.fendaria.common.service.core.model;

import java.util.UUID;

/**
 * Class to represent one of the client's subscriber accounts.
 */
public class SubscriberAccountInfo {

    private final UUID applicationId;
    private final String password;
    private final String languageCode;
    private final String countryCode;
    private final String serviceType;
    private final RuntimeInformation runtimeInfo;
    /**
     * A plain boolean, so it is false unless the caller passes true. Its getter is
     * isDoSkipCheckForAbandonedDeviceToken.
     */
    private final boolean doSkipCheckForAbandonedDeviceToken;
    private final String deviceToken;

    /**
     * Arguments are stored in the order given, with no validation. The four consecutive String
     * parameters (password, languageCode, countryCode, serviceType) are easy to swap by mistake,
     * because the compiler cannot tell them apart.
     */
    public SubscriberAccountInfo(UUID applicationId, String password, String languageCode, String countryCode, String serviceType, RuntimeInformation runtimeInfo, boolean doSkipCheckForAbandonedDeviceToken, String deviceToken) {
        this.applicationId = applicationId;
        this.password = password;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.serviceType = serviceType;
        this.runtimeInfo = runtimeInfo;
        this.doSkipCheckForAbandonedDeviceToken = doSkipCheckForAbandonedDeviceToken;
        this.deviceToken = deviceToken;
    }

    public UUID getApplicationId() {
        return applicationId;
    }

    public String getPassword() {
        return password;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * The getter name differs from the field name runtimeInfo. It returns the same reference the
     * constructor was given.
     */
    public RuntimeInformation getRuntimeInformation() {
        return runtimeInfo;
    }

    public boolean isDoSkipCheckForAbandonedDeviceToken() {
        return doSkipCheckForAbandonedDeviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Dereferences runtimeInfo, so that value must be non-null before this is called. The password
     * is masked; the other fields are printed as they are, including null.
     */
    @Override
    public String toString() {
        return "SubscriberAccountInfo{" +
                "applicationId=" + applicationId +
                ", password='***'" +
                ", languageCode='" + languageCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", runtimeInfo=" + runtimeInfo.toString() +
                ", doSkipCheckForAbandonedDeviceToken=" + doSkipCheckForAbandonedDeviceToken +
                ", deviceToken='" + deviceToken + '\'' +
                '}';
    }
}
