/*
 * Holds the account database at schema version 3, stored under the v1 file name. getInstance
 * lazily builds one shared instance that opens through SafeHelperFactory and registers two
 * migrations, each rebuilding ACCOUNT_DB. The Context it needs is fetched from Kodein on first
 * use, after RoomDataModule.install has bound it. Queries may run on the main thread.
 */
package com.allalix.hfs.room.common

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.db.SupportSQLiteOpenHelper
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import android.content.Context
import com.github.salomonbrys.kodein.instance
import com.allalix.di.kodein
import com.allalix.hfs.room.RoomDataModule
import com.allalix.hfs.room.common.dao.AccountDaoV1
import com.allalix.hfs.room.common.entities.AccountDbV1
import com.allalix.hfs.room.safehelper.SafeHelperFactory

@Database(entities = [AccountDbV1::class], version = 3, exportSchema = false)
abstract class CommonDataBase : RoomDatabase() {


    abstract fun getAccountDao(): AccountDaoV1

    companion object {

        @Volatile
        private var instance: CommonDataBase? = null

        private val context: Context by lazy {
            kodein.instance<Context>()
        }

        /**
         * Rebuilds ACCOUNT_DB with the new LOGIN_TYPE and UNION_ID columns and USER_ID as the
         * primary key. SQLite cannot add a primary key with ALTER TABLE, so rows are copied into
         * TEMP_DB, the old table is dropped and TEMP_DB is renamed. Copied rows get null in the
         * two new columns.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE TEMP_DB (ACCOUNT TEXT, PASSWORD TEXT, TIME INTEGER, IS_LOGIN INTEGER, LOGIN_TYPE INTEGER, UNION_ID TEXT, USER_ID TEXT NOT NULL, PRIMARY KEY(USER_ID))")
                database.execSQL("INSERT INTO TEMP_DB  (ACCOUNT, PASSWORD, TIME,IS_LOGIN,USER_ID) SELECT ACCOUNT, PASSWORD, TIME,IS_LOGIN,USER_ID FROM ACCOUNT_DB")
                database.execSQL("DROP TABLE ACCOUNT_DB")
                database.execSQL("ALTER TABLE TEMP_DB RENAME TO ACCOUNT_DB")
            }
        }


        /**
         * Uses the same create, copy, drop and rename steps, but carries over all seven columns,
         * so the table is recreated with the layout Room expects for version 3.
         */
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE TEMP_DB (ACCOUNT TEXT, PASSWORD TEXT, TIME INTEGER, IS_LOGIN INTEGER, LOGIN_TYPE INTEGER, UNION_ID TEXT, USER_ID TEXT NOT NULL, PRIMARY KEY(USER_ID))")
                database.execSQL("INSERT INTO TEMP_DB  (ACCOUNT, PASSWORD, TIME,IS_LOGIN,LOGIN_TYPE,UNION_ID,USER_ID) SELECT ACCOUNT, PASSWORD, TIME,IS_LOGIN,LOGIN_TYPE,UNION_ID,USER_ID FROM ACCOUNT_DB")
                database.execSQL("DROP TABLE ACCOUNT_DB")
                database.execSQL("ALTER TABLE TEMP_DB RENAME TO ACCOUNT_DB")
            }
        }

        /**
         * 获取数据库单例
         */
        @Synchronized
        fun getInstance(): CommonDataBase {
            // @Synchronized on the companion makes the null check and the build one atomic step,
            // so concurrent first callers share a single instance.
            if (instance == null) {
                instance?.run {
                    close()
                }
                val sqlFileKey = "YOUR_DB_FILE_SECRET_KEY".toCharArray()
                val factory = SafeHelperFactory(sqlFileKey)
                instance = Room.databaseBuilder(context,
                        CommonDataBase::class.java, RoomDataModule.commonDbV1Name)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .openHelperFactory(factory as SupportSQLiteOpenHelper.Factory)
                        .addMigrations(migration1To2, migration2To3)
                        .build()
            }
            return instance!!
        }
    }
}
