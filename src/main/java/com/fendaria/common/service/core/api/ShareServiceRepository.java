/*
 * Store contract for share-service settings and session state: app id, host name, public key
 * index, credentials, access token, account id, device key, expiry time and request id. Settings
 * use get/set pairs and stored session values use read/update pairs, except expiry and request id,
 * which pair a getter with an update method. The expiry is a long, and close takes no arguments
 * and returns nothing.
 */
package com.fendaria.common.service.core.api;

import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.PublicKeyIndex;

public interface ShareServiceRepository {
    String getAppId();

    void setAppId(String appId);

    String getHostName();

    void setHostName(String hostName);

    PublicKeyIndex getPublicKeyIndex();

    void setPublicKeyIndex(PublicKeyIndex publicKeyIndex);

    void close();

    long getExpireAt();

    String getRequestId();

    Credentials readCredentials();

    String readUamAccessToken();

    String readUamAccountId();

    String readDeviceKey();

    void updateCredentials(Credentials credentials);

    void updateUamAccountId(String accountId);

    void updateUamAccessToken(String accessToken);

    void updateDeviceKey(String deviceKey);

    void updateExpireAt(long expireAt);

    void updateRequestId(String requestId);
}
