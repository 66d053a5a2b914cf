/*
 * Version 21 to 22 step that adds a nullable subClassId text column to lesson_cache, filling
 * existing rows with '0'.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21to22 : Migration(21,22){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `subClassId` TEXT DEFAULT '0' ;")
    }
}
