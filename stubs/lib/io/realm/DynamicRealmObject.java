// Stand-in for Realm's io.realm.DynamicRealmObject: in-memory, for this build; not the real library.
package io.realm;

public class DynamicRealmObject {
    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmStore.get(row, fieldName);
    }

    public void set(String fieldName, Object value) {
        RealmStore.set(row, fieldName, value);
    }
}
