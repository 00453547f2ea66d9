/*
 * Answers app-level questions from two stores: the shared credentials and a string key-value
 * repository. The outer class combines the stored account id with a "validity" entry to decide
 * whether the subscriber is valid, and reads the account name. AppFlags keeps UI flags as
 * "true"/"false" strings in the same kind of repository. ProfileImageSource only forwards to the
 * injected cipher. All three read state fresh from their stores on each call rather than caching
 * it.
 */
package com.fendaria.appsupport;

import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.follow.TokenCipher;
import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single shared instance is expected from the injector, so the lock in isValid is shared by
 * every caller.
 */
@Singleton
public class SubscriberSupport {

    private final Repository<String, KeyValue> keyValueRepository;
    private final ShareServiceRepository shareRepository;

    /**
     * Valid only when an account id is stored and the stored "validity" value is exactly
     * "true"; a missing key or value gives false.
     */
    public boolean isValid() {
        // Holding the lock keeps the credentials read and the flag read together, so one call sees
        // a matching pair under concurrent callers of this method.
        synchronized (this) {
            Credentials credentials = shareRepository.readCredentials();
            KeyValue keyValue = keyValueRepository.get("validity");
            if (keyValue != null) {
                String valid = keyValue.getValue();
                if (valid != null) {
                    if (AlertSettings.hasAccountId(credentials) && valid.equals("true")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public String getAccountName() {
        Credentials credentials = shareRepository.readCredentials();

        // The name comes straight from the stored credentials, with no null check on the
        // credentials object.
        String accountName = credentials.getAccountName();
        return accountName;
    }

    /**
     * Flags are stored under fixed keys, so every AppFlags instance with the same repository sees
     * the same values.
     */
    public static class AppFlags {
        private final Repository<String, KeyValue> repository;
        private final String overviewKey;
        private final String alertKey;

        public boolean isOverviewComplete() {
            boolean b;
            KeyValue keyValue = repository.get(overviewKey);
            if (keyValue != null) {
                String valueString = keyValue.getValue();
                if (valueString != null) {
                    // Boolean.parseBoolean ignores case, so "TRUE" counts as set here, while
                    // isValid above accepts only an exact "true".
                    b = Boolean.parseBoolean(valueString);
                    return b;
                }
            }
            b = false;
            return b;
        }

        public void markOverviewComplete() {
            // The entry is always inserted, even if the key already exists. What happens then is
            // up to the repository.
            repository.insert(new KeyValue(this.overviewKey, "true"));
        }

        public boolean isAlertActive() {
            boolean b;
            KeyValue keyValue = repository.get(this.alertKey);
            if (keyValue != null) {
                String valueString = keyValue.getValue();
                if (valueString != null) {
                    b = Boolean.parseBoolean(valueString);
                    return b;
                }
            }
            b = false;
            return b;
        }

        public void setAlertActive(boolean alertActive) {
            // Inserts on first use and updates afterward, so the key is written whether or not it
            // was there before.
            if (repository.get(this.alertKey) == null) {
                repository.insert(new KeyValue(this.alertKey, String.valueOf(alertActive)));
            } else {
                repository.update(new KeyValue(this.alertKey, String.valueOf(alertActive)));
            }
        }

        @Inject
        public AppFlags(Repository<String, KeyValue> keyValueRepository) {
            repository = keyValueRepository;
            overviewKey = "overviewComplete";
            alertKey = "alertState";
        }
    }

    /**
     * Forwards image requests to the injected cipher: the subscription id goes through encrypt,
     * and raw data goes through toBytes.
     */
    public static class ProfileImageSource {
        private final TokenCipher profileImageManager;

        public String getImageUrl(String subscriptionID) {
            return profileImageManager.encrypt(subscriptionID);
        }

        public byte[] fetchImageBytes(String data) {
            return profileImageManager.toBytes(data);
        }

        @Inject
        public ProfileImageSource(TokenCipher profileImageManager) {
            this.profileImageManager = profileImageManager;
        }
    }

    /**
     * The credentials source and the key-value store are both injected. The key-value store is the
     * same type AppFlags uses.
     */
    @Inject
    public SubscriberSupport(ShareServiceRepository subscriberServiceRepository, Repository<String, KeyValue> keyValueRepository) {
        shareRepository = subscriberServiceRepository;
        this.keyValueRepository = keyValueRepository;
    }
}
