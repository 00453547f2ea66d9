// Stand-in for Realm's io.realm.FieldAttribute: for this build; not the real library.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
