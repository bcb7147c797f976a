/*
 * Room database implementation for one table, account_table, keyed by userId. createOpenHelper
 * supplies a RoomOpenHelper delegate that creates, drops and checks the schema and forwards create
 * and open events to registered callbacks. On open it also stores the database and starts
 * invalidation tracking on account_table. clearAllTables empties the table off the main thread,
 * and getAccountDao lazily creates one shared AccountDao_Impl bound to this database.
 */
package com.allalix.hfs.room.common;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.allalix.hfs.room.common.dao.AccountDao;
import com.allalix.hfs.room.common.dao.AccountDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class CommonDataBaseV2_Impl extends CommonDataBaseV2 {
  /**
   * volatile so that the unlocked read in getAccountDao sees a fully built instance published by
   * another thread.
   */
  private volatile AccountDao accountDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. RoomOpenHelper compares the hash strings passed after the delegate with
    // the one stored in room_master_table to decide whether the on-disk schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`account` TEXT, `password` TEXT, `time` INTEGER, `isLogin` INTEGER, `loginType` INTEGER, `unionId` TEXT, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // The master table records this schema's identity hash so that later opens can verify the
        // schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2ad559e921b2f1e011920fb42b61c4cc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `account_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (CommonDataBaseV2_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = CommonDataBaseV2_Impl.this.mCallbacks.size(); i < _size; i++) {
            CommonDataBaseV2_Impl.this.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is set up before any registered
        // callback's onOpen runs.
        CommonDataBaseV2_Impl.this.mDatabase = db;
        CommonDataBaseV2_Impl.this.internalInitInvalidationTracker(db);
        if (CommonDataBaseV2_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = CommonDataBaseV2_Impl.this.mCallbacks.size(); i < _size; i++) {
            CommonDataBaseV2_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Expected schema: each Column gives the name, type affinity, whether it is NOT NULL, and
        // its primary-key position (0 for none). Only userId is NOT NULL, and it is the first
        // primary-key column.
        final HashMap<String, TableInfo.Column> _columnsAccountTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountTable.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsAccountTable.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsAccountTable.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
        _columnsAccountTable.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", false, 0));
        _columnsAccountTable.put("loginType", new TableInfo.Column("loginType", "INTEGER", false, 0));
        _columnsAccountTable.put("unionId", new TableInfo.Column("unionId", "TEXT", false, 0));
        _columnsAccountTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTable = new TableInfo("account_table", _columnsAccountTable, _foreignKeysAccountTable, _indicesAccountTable);
        final TableInfo _existingAccountTable = TableInfo.read(db, "account_table");
        // Any difference after a migration, such as a missing column or a changed type, stops the
        // open with an IllegalStateException that lists both the expected and the found schema.
        if (! _infoAccountTable.equals(_existingAccountTable)) {
          throw new IllegalStateException("Migration didn't properly handle account_table(com.allalix.hfs.room.common.entities.AccountDb).\n"
                  + " Expected:\n" + _infoAccountTable + "\n"
                  + " Found:\n" + _existingAccountTable);
        }
      }
    }, "2ad559e921b2f1e011920fb42b61c4cc", "a2a39aa34728fcc472064559cf69c147");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "account_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction; if it throws, endTransaction in finally rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes into the main
      // file. VACUUM, which SQLite does not allow inside a transaction, runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDao getAccountDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new AccountDao_Impl(this);
        }
        return accountDao;
      }
    }
  }
}
