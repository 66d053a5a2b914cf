/*
 * Version 20 to 21 step that creates follow_star, keyed by localUid and msgId.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration20to21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched, and the defaults let an insert naming
        // only the key succeed.
        database.execSQL("CREATE TABLE IF NOT EXISTS `follow_star` " +
                "(" +
                "`localUid` INTEGER NOT NULL DEFAULT 0, " +
                "`msgId` INTEGER NOT NULL DEFAULT 0, " +
                "`content` TEXT NOT NULL DEFAULT \"\" ," +
                "`channelId` INTEGER NOT NULL DEFAULT 0, " +
                "`type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localUid`,`msgId`)" +
                ")")
    }
}
