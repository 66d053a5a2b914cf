/*
 * Version 16 to 17 step that drops wrong_word_book and adds group columns to lesson_cache.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16to17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `wrong_word_book`;")
        // SQLite needs a default when adding a NOT NULL column, so existing rows get -1 here and
        // in groupIndex, while groupName stays null.
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `groupId` INTEGER NOT NULL DEFAULT -1;")
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `groupName` TEXT;")
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `groupIndex` INTEGER NOT NULL DEFAULT -1;")
    }
}
