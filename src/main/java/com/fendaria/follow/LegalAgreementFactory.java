/*
 * Supplies UserAcceptanceManager instances built from the share-service repository, a
 * LegalAgreementPresenter and a key-value store, each taken from its own Provider. Every get()
 * asks all three providers again and builds a new manager; nothing is cached in the factory.
 */
package com.fendaria.follow;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LegalAgreementFactory implements Factory {

    private final Provider<ShareServiceRepository> repository;
    /**
     * Holds the LegalAgreementPresenter provider, passed second to UserAcceptanceManager.
     */
    private final Provider<LegalAgreementPresenter> legalRepository;
    private final Provider<Repository<String, KeyValue>> store;

    private LegalAgreementFactory(Provider<ShareServiceRepository> repository, Provider<LegalAgreementPresenter> legalRepository, Provider<Repository<String, KeyValue>> store) {
        this.repository = repository;
        this.legalRepository = legalRepository;
        this.store = store;
    }

    /**
     * Static entry point, as the constructor is private; the providers are kept without null
     * checks.
     */
    public static LegalAgreementFactory create(Provider<ShareServiceRepository> repository, Provider<LegalAgreementPresenter> legalRepository, Provider<Repository<String, KeyValue>> store) {
        return new LegalAgreementFactory(repository, legalRepository, store);
    }

    @Override
    public final UserAcceptanceManager get() {
        return new UserAcceptanceManager(repository.get(), legalRepository.get(), store.get());
    }
}
