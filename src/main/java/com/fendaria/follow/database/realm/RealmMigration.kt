package com.fendaria.follow.database.realm

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmObjectSchema
import java.util.Date

internal class RealmMigration : com.fendaria.follow.database.realm.RealmMigration {

    override fun a(realm: DynamicRealm, oldVersion: Long) {
        val schema = realm.m()

        // Version 1 to 2: CgmReading gains a required syncTimestamp seeded from each row's
        // timestamp, and Sharer's imagePath nulls become empty strings.
        if (oldVersion < 2) {
            val reading = schema.a("CgmReading")
            reading?.let {
                val timestampField = it.a("syncTimestamp", Date::class.java, FieldAttribute.c)
                timestampField?.a(SyncTimestampMigration)
            }

            schema.a("Sharer")?.a(ImagePathMigration)
        }

        // Version 2 to 3 adds BulkDataRealm, skipped when the class already exists so a repeated
        // migration does not fail.
        if (oldVersion < 3 && !schema.c(BulkDataRealm::class.java.simpleName)) {
            val bulkDataRealmSchema = schema.b(BulkDataRealm::class.java.simpleName)
            bulkDataRealmSchema.a("bulkPackage", String::class.java, FieldAttribute.c)
            bulkDataRealmSchema.a("uuid", String::class.java, FieldAttribute.c)
            bulkDataRealmSchema.a("timeStamp", Date::class.java, FieldAttribute.c)
            bulkDataRealmSchema.a("isUploaded", Boolean::class.java)
        }
    }

    /**
     * Every instance compares equal, so configurations built with separate instances still match.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is RealmMigration
    }

    override fun hashCode(): Int {
        return RealmMigration::class.java.hashCode()
    }

    internal object SyncTimestampMigration : RealmObjectSchema.Function {

        override fun a(obj: DynamicRealmObject) {
            val timestamp: Any? = obj.a("timestamp")
            obj.a("syncTimestamp", timestamp)
        }
    }

    internal object ImagePathMigration : RealmObjectSchema.Function {

        override fun a(obj: DynamicRealmObject) {
            var imagePath: Any? = obj.a("imagePath")
            // Null paths become empty strings so each row keeps a non-null value.
            if (imagePath == null) {
                imagePath = ""
            }
            obj.a("imagePath", imagePath)
        }
    }
}
