/*
 * Storage contract for RepoPackage objects keyed by UUID: save one, fetch the latest, list the
 * ids, find one and delete one.
 */
package com.fendaria.bulk.core.repo;

import java.util.List;
import java.util.UUID;

public interface RepoPackageStore {
    void savePackage(RepoPackage repoPackage);

    RepoPackage getLatestPackage();

    List<UUID> listUuids();

    boolean deletePackage(UUID uuid);

    RepoPackage findPackage(UUID uuid);
}
