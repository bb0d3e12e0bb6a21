/*
 * Declares the Room database with six DAOs and keeps one process-wide instance, created through
 * double-checked locking. The first getDatabase call builds the "weight.db" file with a creation
 * callback and two chained migrations. When the file is first created, the callback runs prepare
 * on a background coroutine.
 */
package com.norvelio.weight_loss_calculator.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alarms.AlarmDao
import app.alarms.ClearableDao
import app.alarms.MeasureProfileDao
import app.alarms.WeightProfileDao
import app.alarms.WeightRecordDao
import app.db.migrations.DatabaseMigrations
import app.measure.dao.MeasureRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AppDatabase : RoomDatabase() {

    abstract val settingsDao: WeightRecordDao
    abstract val reminderDao: WeightProfileDao
    abstract val statsDao: MeasureProfileDao
    abstract val profileDao: MeasureRecordDao
    abstract val entryDao: AlarmDao
    abstract val goalDao: ClearableDao

    companion object {
        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, "weight.db"
            )
                .addCallback(PopulateCallback(context))
                .addMigrations(DatabaseMigrations.migration1To2)
                .addMigrations(DatabaseMigrations.migration2To3)
                .build()
        }

        private fun prepare(context: Context) {
        }

        private class PopulateCallback(private val context: Context) : RoomDatabase.Callback() {
            /**
             * Room calls this only when the database file is first created, not on every open.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // GlobalScope on Dispatchers.IO keeps the work off the thread that created the
                // database, and the work is not tied to any lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    prepare(context)
                }
            }
        }


    }
}
