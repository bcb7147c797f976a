/*
 * Provides a second account database saved under commonDbV2Name, built once on demand through
 * getInstance with Room's default open helper rather than SafeHelperFactory. It registers no
 * migrations, so any version change falls back to dropping and recreating its tables. It also
 * permits main-thread queries.
 */
package com.allalix.hfs.room.common

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.github.salomonbrys.kodein.instance
import com.allalix.di.kodein
import com.allalix.hfs.room.RoomDataModule
import com.allalix.hfs.room.common.dao.AccountDao
import com.allalix.hfs.room.common.entities.AccountDb

@Database(entities = [AccountDb::class], version = 3, exportSchema = false)
abstract class CommonDataBaseV2 : RoomDatabase() {


    abstract fun getAccountDao(): AccountDao

    companion object {

        @Volatile
        private var instance: CommonDataBaseV2? = null

        /**
         * Resolved lazily, so RoomDataModule.install must bind Context before the first
         * getInstance call.
         */
        private val context: Context by lazy {
            kodein.instance<Context>()
        }

        /**
         * 获取数据库单例
         */
        @Synchronized
        fun getInstance(): CommonDataBaseV2 {
            // The check and the assignment run under the companion lock, so concurrent first
            // callers get one shared instance, and @Volatile keeps the stored reference visible to
            // later readers.
            if (instance == null) {
                instance?.run {
                    close()
                }
                instance = Room.databaseBuilder(context,
                        CommonDataBaseV2::class.java, RoomDataModule.commonDbV2Name)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
            }
            return instance!!
        }


    }
}
