/*
 * Holds tracker records in their own Room database, kept separate from the main app database.
 * initialize must store the Application before the first getDatabase call. That call builds the
 * single shared instance, which allows main-thread queries.
 */
package com.zenletia.galtabex.database

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenletia.galtabex.database.dao.TrackerDao
import com.zenletia.galtabex.database.entity.TrackerDb

@Database(entities = [TrackerDb::class], version = 1)
abstract class TrackerDatabase : RoomDatabase() {
    abstract fun getTrackerDao(): TrackerDao

    companion object {
        private const val DATABASE_NAME = "tracker.db"

        /**
         * Reading this before initialize runs throws UninitializedPropertyAccessException.
         */
        private lateinit var application: Application

        @JvmStatic
        fun initialize(application: Application) {
            TrackerDatabase.application = application
        }

        @JvmStatic
        fun getDatabase(): TrackerDatabase {
            return instance
        }

        @JvmStatic
        private val instance by lazy {
            // Captures the Application at first access. Calling initialize again afterwards does
            // not change the database that was already built.
            buildDatabase(application)
        }

        private fun buildDatabase(context: Context): TrackerDatabase {
            return Room.databaseBuilder(
                context, TrackerDatabase::class.java,
                DATABASE_NAME
            ).allowMainThreadQueries().build()
        }
    }
}
