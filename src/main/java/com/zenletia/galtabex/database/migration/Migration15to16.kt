/*
 * Version 15 to 16 step that gives lesson_record a composite primary key by renaming, recreating,
 * copying and dropping, since SQLite cannot change an existing table's primary key.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 *
 * 修改lesson_record 主键
 */
class Migration15to16 : Migration(15, 16) {
    /**
     * A duplicate key triple or a null in any of the four copied columns makes the INSERT fail.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // 修改lesson_record 表名
        database.execSQL("ALTER TABLE `lesson_record` RENAME TO `lesson_record_old`")
        // 创建lesson_record表
        database.execSQL("CREATE TABLE IF NOT EXISTS `lesson_record` (`localUid` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `ctime` INTEGER NOT NULL, PRIMARY KEY(`localUid`, `courseId`, `lessonId`))")
        // 拷贝数据
        database.execSQL("INSERT INTO `lesson_record` SELECT `localUid`, `courseId`, `lessonId`, `ctime` FROM `lesson_record_old`;")
        // 删除数据
        database.execSQL("DROP TABLE `lesson_record_old`")

    }
}
