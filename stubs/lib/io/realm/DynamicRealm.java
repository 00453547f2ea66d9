// Stand-in for Realm's io.realm.DynamicRealm: in-memory, for this build; not the real library.
package io.realm;

/** Handed to a RealmMigration; works on the rows by class and field name. */
public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
