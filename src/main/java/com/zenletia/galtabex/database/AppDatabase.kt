/*
 * Defines the app's main Room database: seven entity tables at schema version 24, exposed through
 * one DAO getter per table area. A single instance is built lazily on first access from the
 * application context held in KcApplicationDelegate.sApp. fetchInstance and instance return that
 * same object. Installs at versions 1 to 12 are wiped and recreated, while installs at 13 or later
 * are carried forward through a chain of one-step migrations.
 */
package com.zenletia.galtabex.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.database.dao.CourseCacheDao
import com.zenletia.galtabex.database.dao.DataPacketDao
import com.zenletia.galtabex.database.dao.DataPartDao
import com.zenletia.galtabex.database.dao.LessonCacheDao
import com.zenletia.galtabex.database.dao.LessonRecordDao
import com.zenletia.galtabex.database.dao.NpsDao
import com.zenletia.galtabex.database.entity.LessonRecord
import com.zenletia.galtabex.database.migration.Migration13to14
import com.zenletia.galtabex.database.migration.Migration14to15
import com.zenletia.galtabex.database.migration.Migration15to16
import com.zenletia.galtabex.database.migration.Migration16to17
import com.zenletia.galtabex.database.migration.Migration17to18
import com.zenletia.galtabex.database.migration.Migration18to19
import com.zenletia.galtabex.database.migration.Migration19to20
import com.zenletia.galtabex.database.migration.Migration20to21
import com.zenletia.galtabex.database.migration.Migration21to22
import com.zenletia.galtabex.database.migration.Migration22to23
import com.zenletia.galtabex.database.migration.Migration23to24
import com.zenletia.galtabex.hole.star.FollowStarDao
import com.zenletia.galtabex.hole.star.FollowStarDb
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.nps.bean.Nps

/**
 * Any change to these entities needs a higher version here and a matching MigrationNtoN+1 added in
 * buildDatabase, or Room cannot open the file for users still on the old version.
 */
@Database(
    entities = [
        CourseDb::class
        , DataPartDb::class
        , DataPacketDb::class
        , LessonDb::class
        , LessonRecord::class
        , Nps::class//nps表
        , FollowStarDb::class
    ]
    , version = 24
)
abstract class AppDatabase(
) : RoomDatabase() {
    abstract fun getDataPartDao(): DataPartDao
    abstract fun getCourseDao(): CourseCacheDao
    abstract fun getDataPacketDao(): DataPacketDao
    abstract fun getLessonCacheDao(): LessonCacheDao
    abstract fun getLessonRecordDao(): LessonRecordDao
    abstract fun getNpsDao(): NpsDao
    abstract fun getFollowStarDao(): FollowStarDao

    companion object {
        const val DATABASE_NAME = "galtabex.db"

        @JvmStatic
        fun fetchInstance(): AppDatabase {
            return instance
        }

        @JvmStatic
        val instance by lazy {
            buildDatabase(KcApplicationDelegate.sApp)
        }

        private fun buildDatabase(context: Context): AppDatabase {
            val instance = Room.databaseBuilder(
                context, AppDatabase::class.java,
                DATABASE_NAME
            )
                .allowMainThreadQueries()
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
                .addMigrations(
                    Migration13to14(),
                    Migration14to15(),
                    Migration15to16(),
                    Migration16to17(),
                    Migration17to18(),
                    Migration18to19(),
                    Migration19to20(),
                    Migration20to21(),
                    Migration21to22(),
                    Migration22to23(),
                    Migration23to24()
                ).build()
            return instance
        }
    }
}
