// Stand-in for Realm's io.realm.RealmSchema: in-memory, for this build; not the real library.
package io.realm;

import java.util.ArrayList;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(store, className) : null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        store.tables.put(className, new ArrayList<>());
        return new RealmObjectSchema(store, className);
    }

    public boolean contains(String className) {
        return store.tables.containsKey(className);
    }
}
