/*
 * Version 22 to 23 step that adds an integer needPersonTrainer column to lesson_cache and
 * course_cache.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration22to23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows in both tables read 0 afterwards.
        database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `needPersonTrainer` INTEGER NOT NULL DEFAULT 0;")
        database.execSQL("ALTER TABLE `course_cache` ADD COLUMN `needPersonTrainer` INTEGER NOT NULL DEFAULT 0;")
    }
}
