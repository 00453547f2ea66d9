// Stand-in for Realm's io.realm.Sort: for this build; not the real library.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
