/*
 * Pairs a UUID with a package string, and the pair cannot be changed after construction. The
 * two-argument constructor rejects null for either argument. The three-argument constructor can
 * swap in a random UUID before delegating to it. equals, hashCode and toString all use the same
 * two fields.
 */
package com.fendaria.bulk.core.repo;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class RepoPackage {
    private UUID uuid;
    private String pkg;

    public RepoPackage(UUID uuid, String pkg) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(pkg, "pkg");
        this.uuid = uuid;
        this.pkg = pkg;
    }

    // When bit 1 of defaults is set, the given uuid is replaced by a random one.
    public RepoPackage(UUID uuid, String pkg, int defaults) {
        // With defaults set to 1 or 3, a random UUID is used; with 0 or 2, the given one is kept.
        // The null checks still run on the chosen uuid and on pkg.
        this((defaults & 1) != 0 ? UUID.randomUUID() : uuid, pkg);
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    /**
     * Returns the pkg string given at construction.
     */
    public final String getPackageName() {
        return this.pkg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RepoPackage) {
                RepoPackage other = (RepoPackage) o;
                return Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual((Object) this.pkg, (Object) other.pkg);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        UUID currentUuid = this.uuid;
        // Multiplies the uuid hash by 31 and adds the package hash, so pairs that are equal under
        // equals hash the same. The null branches cannot be taken, because the constructor rejects
        // null.
        int result = (currentUuid != null ? currentUuid.hashCode() : 0) * 31;
        String currentPkg = this.pkg;
        return result + (currentPkg != null ? currentPkg.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RepoPackage(uuid=" + this.uuid + ", pkg=" + this.pkg + ")";
    }
}
