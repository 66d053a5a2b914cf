/*
 * Version 17 to 18 step that only drops the play_progress table, discarding its rows.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17to18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `play_progress`;")
    }
}
