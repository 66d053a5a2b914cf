/*
 * Searches the major table by name substring and maps every row to a MajorEntity; unlike the
 * college lookup, rows whose _id or code is null are kept and keep their default values.
 */
package com.zenletia.galtabex.common.education

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class MajorDao(val db: SQLiteDatabase) {
    private val names = ArrayList<String>()
    fun search(name: String): List<MajorEntity> {
        names.clear()
        val sql = "select * from major where name like ?"
        val cursor: Cursor = db.rawQuery(sql, arrayOf("%$name%"))
        try {
            val rowIdIndex: Int = cursor.getColumnIndexOrThrow("_id")
            val codeIndex: Int = cursor.getColumnIndexOrThrow("code")
            val nameIndex: Int = cursor.getColumnIndexOrThrow("name")

            // Every row is added below, so this capacity always matches the final size.
            val items: MutableList<MajorEntity> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item = MajorEntity()
                // A null _id leaves the default 0, so every such row reports id 0.
                if (!cursor.isNull(rowIdIndex)) {
                    item._id = cursor.getInt(rowIdIndex)
                }
                if (!cursor.isNull(codeIndex)) {
                    item._code = cursor.getString(codeIndex)
                }
                item._name = cursor.getString(nameIndex)
                items.add(item)
                names.add(item._name)
            }

            return items
        } finally {
            cursor.close()
        }
    }
}
