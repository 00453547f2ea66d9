/*
 * Gathers a subscriber account request from a SubscriberAccountInfo, an application id string and
 * four device values, copying each into a final field once in the constructor. The device values
 * are set on the RuntimeInformation that accountInfo returns, and toString lists every field with
 * the password masked. If the body is serialized with Gson, like the Retrofit clients built here,
 * the lowercase field names become the JSON keys, so renaming one changes the request.
 */
package com.fendaria.follow.internal.json;

import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.common.service.core.model.SubscriberAccountInfo;

import java.util.UUID;

public class SubscriberAccountInfoBody {

    private final UUID applicationId;
    private final String password;
    private final String languageCode;
    private final String countryCode;
    private final String serviceType;
    private final RuntimeInformation runtimeInfo;
    private final boolean doSkipCheckForAbandonedDeviceToken;
    private final String deviceToken;

    public SubscriberAccountInfoBody(final String type,
                                     final SubscriberAccountInfo accountInfo,
                                     final String deviceManufacturer,
                                     final String deviceModel,
                                     final String deviceOsName,
                                     final String deviceOsVersion) {
        // UUID.fromString throws IllegalArgumentException unless type is in UUID text form, so a
        // bad type fails before any account field is read.
        applicationId = UUID.fromString(type);
        password = accountInfo.getPassword();
        languageCode = accountInfo.getLanguageCode();
        countryCode = accountInfo.getCountryCode();
        serviceType = accountInfo.getServiceType();
        runtimeInfo = accountInfo.getRuntimeInformation();
        // The setters run on the object runtimeInfo already refers to, so the body carries these
        // four passed values; a null from getRuntimeInformation makes this line throw
        // NullPointerException.
        runtimeInfo.setDeviceManufacturer(deviceManufacturer);
        runtimeInfo.setDeviceModel(deviceModel);
        runtimeInfo.setDeviceOsName(deviceOsName);
        runtimeInfo.setDeviceOsVersion(deviceOsVersion);
        doSkipCheckForAbandonedDeviceToken = accountInfo.isDoSkipCheckForAbandonedDeviceToken();
        deviceToken = accountInfo.getDeviceToken();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubscriberAccountInfoBody{");
        sb.append("applicationId=").append(applicationId);
        // The password is replaced by a fixed mask, so toString output never contains it.
        sb.append(", password='***'");
        sb.append(", languageCode='").append(languageCode).append('\'');
        sb.append(", countryCode='").append(countryCode).append('\'');
        sb.append(", serviceType='").append(serviceType).append('\'');
        sb.append(", runtimeInfo=").append(runtimeInfo.toString());
        sb.append(", doSkipCheckForAbandonedDeviceToken=").append(doSkipCheckForAbandonedDeviceToken);
        sb.append(", deviceToken='").append(deviceToken).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
