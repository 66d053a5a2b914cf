/*
 * Looks up colleges in the college table whose name contains a search string, mapping each row
 * with a non-null _id to a CollegeEntity; the finally block closes the cursor even when a column
 * is missing.
 */
package com.zenletia.galtabex.common.education

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class CollegeDao(val db: SQLiteDatabase) {
    private val names = ArrayList<String>()
    fun search(name: String): List<CollegeEntity> {
        names.clear()
        val sql = "select * from college where name like ?"
        // The wildcards make this a substring match, so "tech" becomes %tech%; binding it as an
        // argument keeps quotes in name out of the SQL text.
        val cursor: Cursor = db.rawQuery(sql, arrayOf("%" + name + "%"))
        try {
            val rowIdIndex: Int = cursor.getColumnIndexOrThrow("_id")
            val codeIndex: Int = cursor.getColumnIndexOrThrow("code")
            val nameIndex: Int = cursor.getColumnIndexOrThrow("name")

            val items: MutableList<CollegeEntity> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item = CollegeEntity()
                if (!cursor.isNull(rowIdIndex)) {
                    item._id = cursor.getInt(rowIdIndex)
                    item._code = cursor.getString(codeIndex)
                    item._name = cursor.getString(nameIndex)
                    items.add(item)
                    names.add(item._name)
                }
            }

            return items
        } finally {
            cursor.close()
        }
    }
}
