package com.fendaria.follow.mobile.database

import android.content.Context
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.storage.Repository
import javax.inject.Inject
import net.sqlcipher.Cursor
import net.sqlcipher.SQLException
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

/**
 * Moves the account settings from the old SQLite database into the key-value repository
 * when the database is upgraded.
 */
class DatabaseMigrator @Inject constructor(context: Context, private val keyValueRepository: Repository<String, KeyValue>) : SQLiteOpenHelper(context, "followdb", null, 3) {

    /**
     * Assigned only in onCreate and onUpgrade. getSettingValue reads it, so calling that before
     * either callback throws UninitializedPropertyAccessException.
     */
    private lateinit var followDb: SQLiteDatabase

    /**
     * Keeps a reference to the newly created database.
     *
     * @param database A database instance retrieved by {@link SQLiteOpenHelper#getWritableDatabase() getWritableDatabase()}.
     */
    override fun onCreate(database: SQLiteDatabase?) {
        if (database != null) {
            followDb = database
        }
    }

    /**
     * This is where the migration occurs. The account settings are copied into the
     * key-value repository.
     *
     * @param database A database instance retrieved by {@link SQLiteOpenHelper#getWritableDatabase() getWritableDatabase()}.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (database != null) {
            followDb = database
            // A missing row (null) is stored as "", so all three keys are always written. A
            // failing query also gives "", so the two cases look the same in the repository.
            keyValueRepository.update(KeyValue("accountId", getSettingValue("accountId") ?: ""))
            keyValueRepository.update(KeyValue("accountName", getSettingValue("accountName") ?: ""))
            keyValueRepository.update(KeyValue("password", getSettingValue("password") ?: ""))
        }
    }

    /**
     * Get a model setting(s) from the Account table.
     *
     * @return A String representing an account setting if a matching key is found in the
     * database, null if no matching key is found, or an empty String on a database error.
     */
    private fun getSettingValue(key: String): String? {
        var result: String? = null
        var cursor: Cursor? = null

        try {
            val args = arrayOf(key)
            // The key is bound as a selection argument rather than put into the SQL text.
            // "account" maps to the "key_value" table.
            cursor = followDb.query(getTableName("account"), null, "key = ?", args, null, null, null)
            // Only the first matching row is used, and no row yields null.
            result = if (cursor!!.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("value"))
            } else {
                null
            }
        } catch (e: SQLException) {
            // The finally block still closes the cursor on this early return.
            return ""
        } finally {
            cursor?.close()
        }

        return result
    }

    /**
     * The avatar of a subscription, or an empty String when there is none.
     */
    fun lookupSubscription(subscriptionID: String, followDb: SQLiteDatabase): String =
            getBase64Avatar(subscriptionID, followDb) ?: ""

    /**
     * Get a user's avatar image in Base64 from the Avatar table in the database.
     *
     * @param subscriptionID The ID of a subscription.
     * @param FollowDb A database instance retrieved by {@link SQLiteOpenHelper#getWritableDatabase()
     * getWritableDatabase()}
     *
     * @return In the case of an IllegalStateException or success the method will return the Base64
     * Avatar image string. If a database error occurs then an empty String is returned.
     */
    fun getBase64Avatar(subscriptionID: String, FollowDb: SQLiteDatabase): String? {
        var result: String? = null
        var cursor: Cursor? = null

        try {
            val args = arrayOf(subscriptionID)
            // This uses the passed-in database, not followDb, so it does not depend on onCreate or
            // onUpgrade having run.
            cursor = FollowDb.query(getTableName("avatar"), null, "subscription_id = ?", args, null, null, null)

            // If there is no matching row, or reading the column throws IllegalStateException,
            // result stays null.
            if (cursor!!.moveToFirst()) {
                try {
                    result = cursor.getString(cursor.getColumnIndex("base64Avatar"))
                } catch (e: IllegalStateException) {
                    // The logic will fall through and continue.
                }

            }
        } catch (e: SQLException) {
            // Return an empty string on a database error.
            return ""
        } finally {
            cursor?.close()
        }

        return result
    }

    /**
     * Retrieve a valid table name from an argument. If the argument is not matched then the method
     * will return an empty string.
     * @param tableName A table name argument.
     * @return A valid table or a non-null empty table String.
     */
    private fun getTableName(tableName: String): String {
        // Only the two names used in this class are mapped. Any other name gives "".
        return when (tableName) {
            "account" -> "key_value"
            "avatar" -> "avatars"
            else -> ""
        }
    }
}
