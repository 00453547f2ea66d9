// Stand-in for Realm's io.realm.RealmObjectSchema: in-memory, for this build; not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    /** A required String or Date field gets its empty value in the rows that hold none. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // Unlike Realm, which throws for a field that already exists, this only fills nulls.
        Object empty = fieldType == String.class ? "" : fieldType == Date.class ? new Date(0) : null;
        if (empty != null && Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) {
            for (Object row : store.tables.get(className)) {
                if (RealmStore.get(row, fieldName) == null) RealmStore.set(row, fieldName, empty);
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : new ArrayList<>(store.tables.get(className))) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
