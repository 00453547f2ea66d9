/*
 * Marks an empty class as a Realm module for schema configuration.
 */
package com.fendaria.follow.database.realm

import io.realm.annotations.RealmModule

@RealmModule
class RealmTables
