/*
 * Room database implementation for the single table ACCOUNT_DB, keyed by USER_ID, with the same
 * columns as the V2 database but with upper-case names. The RoomOpenHelper delegate creates, drops
 * and validates that table and relays create and open events to registered callbacks. On open it
 * also records the database and starts invalidation tracking on ACCOUNT_DB. clearAllTables wipes
 * the table from a background thread, and getAccountDao hands out one lazily built
 * AccountDaoV1_Impl.
 */
package com.allalix.hfs.room.common;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.allalix.hfs.room.common.dao.AccountDaoV1;
import com.allalix.hfs.room.common.dao.AccountDaoV1_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class CommonDataBase_Impl extends CommonDataBase {
  /**
   * volatile so that the lock-free read in getAccountDao never sees a partly constructed DAO from
   * another thread.
   */
  private volatile AccountDaoV1 accountDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 for this database. The trailing hash arguments let RoomOpenHelper tell
    // whether the schema already on disk is the one this code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ACCOUNT_DB` (`ACCOUNT` TEXT, `PASSWORD` TEXT, `TIME` INTEGER, `IS_LOGIN` INTEGER, `LOGIN_TYPE` INTEGER, `UNION_ID` TEXT, `USER_ID` TEXT NOT NULL, PRIMARY KEY(`USER_ID`))");
        // The master table keeps the identity hash of this schema, which is checked on every later
        // open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"35cb9cec948e331019a86f70ddb70f17\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ACCOUNT_DB`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (CommonDataBase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = CommonDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
            CommonDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so those
        // callbacks find the database already attached.
        CommonDataBase_Impl.this.mDatabase = db;
        CommonDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (CommonDataBase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = CommonDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
            CommonDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Expected layout: each Column holds the name, type affinity, NOT NULL flag and
        // primary-key position (0 when not part of the key). USER_ID alone is NOT NULL, at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsAccountDb = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountDb.put("ACCOUNT", new TableInfo.Column("ACCOUNT", "TEXT", false, 0));
        _columnsAccountDb.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0));
        _columnsAccountDb.put("TIME", new TableInfo.Column("TIME", "INTEGER", false, 0));
        _columnsAccountDb.put("IS_LOGIN", new TableInfo.Column("IS_LOGIN", "INTEGER", false, 0));
        _columnsAccountDb.put("LOGIN_TYPE", new TableInfo.Column("LOGIN_TYPE", "INTEGER", false, 0));
        _columnsAccountDb.put("UNION_ID", new TableInfo.Column("UNION_ID", "TEXT", false, 0));
        _columnsAccountDb.put("USER_ID", new TableInfo.Column("USER_ID", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountDb = new TableInfo("ACCOUNT_DB", _columnsAccountDb, _foreignKeysAccountDb, _indicesAccountDb);
        final TableInfo _existingAccountDb = TableInfo.read(db, "ACCOUNT_DB");
        // If a migration leaves ACCOUNT_DB different from this layout, opening fails with an
        // IllegalStateException that shows both versions.
        if (! _infoAccountDb.equals(_existingAccountDb)) {
          throw new IllegalStateException("Migration didn't properly handle ACCOUNT_DB(com.allalix.hfs.room.common.entities.AccountDbV1).\n"
                  + " Expected:\n" + _infoAccountDb + "\n"
                  + " Found:\n" + _existingAccountDb);
        }
      }
    }, "35cb9cec948e331019a86f70ddb70f17", "66d0e45dfc6d166929345eb9421ae968");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ACCOUNT_DB");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is wrapped in a transaction; when it fails, endTransaction in the finally block
      // rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ACCOUNT_DB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the database file. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDaoV1 getAccountDao() {
    // The first null check avoids locking once the DAO exists; the second, inside synchronized,
    // keeps two racing threads from each building one.
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new AccountDaoV1_Impl(this);
        }
        return accountDao;
      }
    }
  }
}
