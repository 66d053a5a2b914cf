/*
 * Version 23 to 24 step that adds courseId and unread columns, then deletes data_part and
 * lesson_cache rows whose downloadStatus is not 1.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23to24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // These columns are nullable, so existing rows get the default but later rows may store
        // null.
        database.execSQL("ALTER TABLE `data_packet` ADD COLUMN `courseId` TEXT DEFAULT '0';")
        database.execSQL("ALTER TABLE `data_part` ADD COLUMN `courseId` TEXT DEFAULT '0';")
        database.execSQL("ALTER TABLE `data_packet` ADD COLUMN `unread` INTEGER DEFAULT 0;")
        database.execSQL("ALTER TABLE `data_part` ADD COLUMN `unread` INTEGER DEFAULT 0;")
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `unread` INTEGER DEFAULT 0;")

        // Rows with a null downloadStatus survive, since a comparison with null is never true.
        database.execSQL("delete from  `data_part` where `downloadStatus` <> 1")
        database.execSQL("delete from  `lesson_cache` where `downloadStatus` <> 1")

    }
}
