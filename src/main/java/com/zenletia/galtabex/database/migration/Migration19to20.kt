/*
 * Version 19 to 20 step that adds stage group columns and lessonType to lesson_cache.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19to20 : Migration(19,20){

    override fun migrate(database: SupportSQLiteDatabase) {

            // Existing rows get -1 in the three integer columns and null in stageGroupName, like
            // the group columns from Migration16to17.
            database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `stageGroupId` INTEGER NOT NULL DEFAULT -1;")
            database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `stageGroupName` TEXT;")
            database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `stageGroupIndex` INTEGER NOT NULL DEFAULT -1;")
            database.execSQL("ALTER TABLE `lesson_cache` ADD COLUMN `lessonType` INTEGER NOT NULL DEFAULT -1;")
    }
}
