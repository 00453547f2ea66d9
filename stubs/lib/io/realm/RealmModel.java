// Stand-in for Realm's io.realm.RealmModel: for this build; not the real library.
package io.realm;

public interface RealmModel {
}
