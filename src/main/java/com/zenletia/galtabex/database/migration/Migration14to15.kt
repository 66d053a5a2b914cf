/*
 * Version 14 to 15 step that replays a SQL script bundled in the app assets, line by line.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenletia.galtabex.KcApplicationDelegate

class Migration14to15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Needs KcApplicationDelegate.sApp set before Room opens the database, since the assets
        // come from its context.
        val context = KcApplicationDelegate.sApp.applicationContext
        // Runs each non-empty, non-comment line of the bundled script
        context.assets.open("galtabex_14_15.sql")
                .reader(Charsets.UTF_8)
                .forEachLine {
                    // Each statement must fit on one line, because a statement split across lines
                    // would be sent in pieces.
                    if (!it.startsWith("--") && it.isNotEmpty())
                        database.execSQL(it)
                }
    }
}
