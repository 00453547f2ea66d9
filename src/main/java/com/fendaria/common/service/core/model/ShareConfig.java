/*
 * Holds the listeners and repositories the share service is set up with, built through the nested
 * ShareConfigBuilder. The builder collects values through chained setters, plus a map of event
 * repositories keyed by type. build() passes the builder itself to the ShareConfig constructor,
 * which copies the field references across and then runs validate(). Validation happens only at
 * that point, so an incomplete builder is caught when build() is called, not when the setters are.
 */
package com.fendaria.common.service.core.model;

import com.fendaria.common.service.core.api.EventRepository;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.api.ShareSyncServiceListener;
import com.fendaria.common.service.core.api.ShareTimestamp;
import com.fendaria.common.service.core.api.UserCredentialsListener;

import java.util.HashMap;
import java.util.Map;

public class ShareConfig {

    private final ShareSyncServiceListener shareSyncServiceListener;

    private final UserCredentialsListener userCredentialsListener;

    private final ShareServiceRepository shareServiceRepository;

    private final Map<String, EventRepository<ShareTimestamp>> eventRepositories;

    public ShareSyncServiceListener getShareSyncServiceListener() {
        return shareSyncServiceListener;
    }

    public ShareServiceRepository getShareServiceRepository() {
        return shareServiceRepository;
    }

    public UserCredentialsListener getUserCredentialsListener() {
        return userCredentialsListener;
    }

    public Map<String, EventRepository<ShareTimestamp>> getEventRepositories() {
        return eventRepositories;
    }

    /**
     * Takes values straight from the builder's fields. The event repository map is the same object
     * the builder holds, not a copy, so later eventRepository calls on that builder also change
     * this config's map.
     */
    public ShareConfig(ShareConfigBuilder shareConfigBuilder) {

        this.userCredentialsListener = shareConfigBuilder.userCredentialsListener;
        this.shareServiceRepository = shareConfigBuilder.shareServiceRepository;
        this.shareSyncServiceListener = shareConfigBuilder.m_shareSyncServiceListener;
        this.eventRepositories = shareConfigBuilder.eventRepositories;

        // Runs after all fields are set. An IllegalArgumentException here leaves no ShareConfig
        // for the caller, so build() throws instead of returning.
        validate();
    }

    /**
     * Builder class that builds the ShareConfig class
     */
    public static class ShareConfigBuilder {

        ShareSyncServiceListener m_shareSyncServiceListener;
        UserCredentialsListener userCredentialsListener;
        ShareServiceRepository shareServiceRepository;

        Map<String, EventRepository<ShareTimestamp>> eventRepositories = new HashMap<>();

        public ShareConfigBuilder() {
        }

        public ShareConfigBuilder shareSyncServiceListener(ShareSyncServiceListener shareSyncServiceListener) {
            m_shareSyncServiceListener = shareSyncServiceListener;
            return this;
        }

        public ShareConfigBuilder userCredentialsListener(UserCredentialsListener userCredentialsListener) {
            this.userCredentialsListener = userCredentialsListener;
            return this;
        }

        public ShareConfigBuilder shareServiceRepository(ShareServiceRepository shareServiceRepository) {
            this.shareServiceRepository = shareServiceRepository;
            return this;
        }

        /**
         * Keys are type strings. Calling again with the same type replaces the earlier repository,
         * because HashMap.put overwrites the existing entry.
         */
        public ShareConfigBuilder eventRepository(String type, EventRepository<ShareTimestamp> eventRepository) {
            if (eventRepositories == null){
                eventRepositories = new HashMap<>();
            }

            eventRepositories.put(type, eventRepository);
            return this;
        }

        public ShareConfig build() {
            return new ShareConfig(this);
        }
    }


    /**
     * Checks userCredentialsListener first, then shareServiceRepository. The sync listener and the
     * event map are not checked, so the sync listener may stay unset and the map may be empty.
     */
    private void validate() {
        if (userCredentialsListener == null) {
            throw new IllegalArgumentException("UserCredentialListener cannot be null!");
        }

        if (shareServiceRepository == null) {
            throw new IllegalArgumentException("ShareServiceRepository cannot be null.");
        }
    }
}
