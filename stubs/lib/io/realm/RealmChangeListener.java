// Stand-in for Realm's io.realm.RealmChangeListener: for this build; not the real library.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
