/*
 * Schema step from version 13 to 14 that creates the nps table with a unique index over
 * phoneNumber and lessonId.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13to14 : Migration(13, 14) {
    /**
     * Because of the index, a second insert for the same phone number and lesson fails unless the
     * insert picks a conflict strategy.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 创建 nps 表
        database.execSQL("CREATE TABLE `nps` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT ,`npsId` INTEGER NOT NULL ,`lessonId` INTEGER NOT NULL ,`phoneNumber` TEXT NOT NULL ,`score` INTEGER NOT NULL ,`stime` INTEGER NOT NULL ,`selectedVocTag` TEXT,`status` INTEGER NOT NULL ,`entry` INTEGER NOT NULL )")
        // 根据 lessonId + phoneNumber 建立唯一关系
        database.execSQL("CREATE UNIQUE INDEX nps_uni_key ON nps (`phoneNumber` ASC,`lessonId` ASC)")
    }
}
