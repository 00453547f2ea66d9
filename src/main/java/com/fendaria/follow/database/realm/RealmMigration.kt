/*
 * Upgrades the stored schema step by step from the file's version up to version 3. Each block is
 * gated on oldVersion. A file at version 1 runs both blocks, one at version 2 runs only the
 * second, and one at 3 runs neither. The two Function objects fill in values row by row for
 * existing rows.
 */
package com.fendaria.follow.database.realm

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmObjectSchema
import java.util.Date

internal class RealmMigration : io.realm.RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        if (oldVersion < 2) {
            val reading = schema.get("CgmReading")
            reading?.let {
                // The new field is required, so every existing reading gets syncTimestamp copied
                // from its own timestamp.
                val timestampField = it.addField("syncTimestamp", Date::class.java, FieldAttribute.REQUIRED)
                timestampField?.transform(SyncTimestampMigration)
            }

            schema.get("Sharer")?.transform(ImagePathMigration)
        }

        // The contains check keeps this step from failing when the table already exists.
        if (oldVersion < 3 && !schema.contains(BulkDataRealm::class.java.simpleName)) {
            val bulkDataRealmSchema = schema.create(BulkDataRealm::class.java.simpleName)
            bulkDataRealmSchema.addField("bulkPackage", String::class.java, FieldAttribute.REQUIRED)
            bulkDataRealmSchema.addField("uuid", String::class.java, FieldAttribute.REQUIRED)
            bulkDataRealmSchema.addField("timeStamp", Date::class.java, FieldAttribute.REQUIRED)
            bulkDataRealmSchema.addField("isUploaded", Boolean::class.java)
        }
    }

    override fun equals(other: Any?): Boolean {
        // All instances compare equal, so configurations built with separate RealmMigration
        // objects still match.
        return other != null && other is RealmMigration
    }

    override fun hashCode(): Int {
        return RealmMigration::class.java.hashCode()
    }

    internal object SyncTimestampMigration : RealmObjectSchema.Function {

        override fun apply(obj: DynamicRealmObject) {
            val timestamp: Any? = obj.get("timestamp")
            obj.set("syncTimestamp", timestamp)
        }
    }

    internal object ImagePathMigration : RealmObjectSchema.Function {

        override fun apply(obj: DynamicRealmObject) {
            var imagePath: Any? = obj.get("imagePath")
            // Nulls become an empty string, and non-null paths are written back unchanged.
            if (imagePath == null) {
                imagePath = ""
            }
            obj.set("imagePath", imagePath)
        }
    }
}
