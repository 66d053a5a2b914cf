/*
 * Opens a read-mostly database of colleges and majors that ships prebuilt in the app's assets. On
 * the first build in a process, if no file exists at the database path, it copies the asset into a
 * temporary file and renames it into place. That way a partly written copy never sits under the
 * real name. A failed copy is logged and Room is opened anyway.
 */
package com.zenletia.galtabex.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.database.dao.CollegeDao
import com.zenletia.galtabex.database.dao.MajorDao
import com.zenletia.galtabex.database.entity.College
import com.zenletia.galtabex.database.entity.Major
import java.io.File
import java.io.IOException
import okio.Source
import okio.buffer
import okio.sink
import okio.source

/**
 * @desc:  学校和专业库
 */
@Database(
    entities = [
        College::class,//学校
        Major::class//专业
    ]
    , version = 1
)
abstract class CollegeAndMajorDatabase : RoomDatabase() {

    companion object {
        private const val DATABASE_NAME = "college&major.db"

        @JvmStatic
        fun getDatabase(): CollegeAndMajorDatabase {
            return instance
        }

        @JvmStatic
        private val instance by lazy {
            buildDatabase(KcApplicationDelegate.sApp)
        }

        private fun buildDatabase(context: Context): CollegeAndMajorDatabase {
            val targetFile = context.getDatabasePath(DATABASE_NAME)
            // 首次使用时从 assets 拷贝预置数据库
            if (!targetFile.exists()) {
                targetFile.parentFile?.mkdirs()
                // Writing to a sibling ".tmp" file first means the target only appears once the
                // whole asset has been written.
                val tempFile = File(targetFile.path + ".tmp")
                try {
                    context.assets.open(DATABASE_NAME).source().use { source: Source ->
                        tempFile.sink().buffer().use { sink -> sink.writeAll(source) }
                    }
                    // renameTo reports failure by returning false rather than throwing, so it is
                    // turned into an IOException to reach the same cleanup.
                    if (!tempFile.renameTo(targetFile)) {
                        throw IOException("rename failed: $tempFile")
                    }
                } catch (e: IOException) {
                    tempFile.delete()
                    TagLogger.error(
                        "CollegeAndMajorDatabase",
                        "初始化[学校/专业]数据库失败", e
                    )
                }
            }
            // Without allowMainThreadQueries, Room rejects queries made on the main thread for
            // this database.
            return Room.databaseBuilder(
                context, CollegeAndMajorDatabase::class.java,
                DATABASE_NAME
            ).build()
        }

    }

    abstract fun getCollegeDao(): CollegeDao
    abstract fun getMajorDao(): MajorDao
}
