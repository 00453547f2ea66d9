/*
 * Wraps the one ShareServiceRepository a subscriber service needs. The reference is stored as
 * given, without a null check, and returned unchanged.
 */
package com.fendaria.common.service.core.model;

import com.fendaria.common.service.core.api.ShareServiceRepository;

public class SubscriberServiceConfig {

    private final ShareServiceRepository repo;

    public SubscriberServiceConfig(ShareServiceRepository repository) {
        this.repo = repository;
    }

    public ShareServiceRepository getShareServiceRepository() {
        return repo;
    }


}
