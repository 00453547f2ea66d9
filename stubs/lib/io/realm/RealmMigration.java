// Stand-in for Realm's io.realm.RealmMigration: for this build; not the real library.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
