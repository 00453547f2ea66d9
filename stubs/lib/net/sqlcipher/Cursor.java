// Stand-in for SQLCipher's net.sqlcipher.Cursor: Android's own cursor, for this build; not the real library.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
