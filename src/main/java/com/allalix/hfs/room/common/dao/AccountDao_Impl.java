/*
 * Writes, updates, deletes and reads rows of account_table through Room, matching rows by userId
 * in the update, delete and lookup paths. The constructor builds three statement helpers on the
 * same database: an insert adapter that replaces conflicting rows, an update adapter keyed on
 * userId, and a shared DELETE statement. Each write runs inside its own transaction and only
 * commits after setTransactionSuccessful. Each read acquires a pooled query, maps cursor rows into
 * AccountDb, and releases the cursor and query in finally. The isLogin flag is stored as 1 or 0,
 * and null fields are bound and read back as SQL NULL.
 */
package com.allalix.hfs.room.common.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.common.entities.AccountDb;

import java.util.ArrayList;
import java.util.List;

public class AccountDao_Impl implements AccountDao {
  private final RoomDatabase __db;

  /**
   * Insert helper whose statement is compiled once and reused for single and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountDb;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAccountDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountDb = new EntityInsertionAdapter<AccountDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing row on a unique constraint deletes
        // that row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `account_table`(`account`,`password`,`time`,`isLogin`,`loginType`,`unionId`,`userId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountDb value) {
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassword());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTime());
        }
        final Integer _tmp;
        // Boolean.TRUE binds 1, Boolean.FALSE binds 0, and a null flag becomes null so that
        // placeholder 4 gets SQL NULL.
        _tmp = value.isLogin() == null ? null : (value.isLogin() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLoginType());
        }
        if (value.getUnionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfAccountDb = new EntityDeletionOrUpdateAdapter<AccountDb>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause is the eighth placeholder; OR ABORT cancels the statement and keeps
        // earlier changes in the transaction if a constraint is violated.
        return "UPDATE OR ABORT `account_table` SET `account` = ?,`password` = ?,`time` = ?,`isLogin` = ?,`loginType` = ?,`unionId` = ?,`userId` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountDb value) {
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassword());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTime());
        }
        final Integer _tmp;
        _tmp = value.isLogin() == null ? null : (value.isLogin() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLoginType());
        }
        if (value.getUnionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        // Placeholder 8 binds the same userId as placeholder 7, so an update cannot change a row's
        // userId. If userId is null, the WHERE test compares against NULL, matches no row, and
        // nothing is updated.
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound to the userId on each call before it runs.
        final String _query = "DELETE FROM account_table WHERE userId=?";
        return _query;
      }
    };

  }

  @Override
  public void insert(AccountDb accountDb) {
    // A single-row insert still gets its own transaction, so it either fully commits or leaves the
    // table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountDb.insert(accountDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AccountDb> accountDbs) {
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure on any element rolls back every row
      // in the list; an empty list writes nothing.
      __insertionAdapterOfAccountDb.insert(accountDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AccountDb accountDb) {
    __db.beginTransaction();
    try {
      // The adapter's affected-row count is not passed back to the caller, so an update whose
      // userId matches no row finishes without any sign.
      __updateAdapterOfAccountDb.handle(accountDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrReplace(AccountDb accountDb) {
    __db.beginTransaction();
    try {
      // Uses the same UPDATE OR ABORT adapter as update, so a userId that matches no row leaves
      // the table unchanged and no row is inserted.
      __updateAdapterOfAccountDb.handle(accountDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      // The DELETE has one placeholder, so only index 1 is bound.
      int _argIndex = 1;
      if (userId == null) {
        // A null userId binds NULL, and userId=NULL is never true in SQL, so no rows are deleted.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Removes every row whose userId matches, which can be zero, one or several rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public List<AccountDb> getAllAccounts() {
    // Newest time comes first. SQLite sorts NULL below every number, so rows with no time come
    // last under DESC.
    final String _sql = "SELECT * FROM account_table ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("isLogin");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("unionId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      // The list is sized from the row count; with no rows the method returns an empty list rather
      // than null.
      final List<AccountDb> _result = new ArrayList<AccountDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountDb _item;
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final Long _tmpTime;
        // The isNull check keeps a missing time as null instead of the 0 that getLong would
        // return.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpIsLogin;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
        }
        // The stored integer is turned back into a flag: 0 gives false, any other value gives
        // true, and NULL gives null.
        _tmpIsLogin = _tmp == null ? null : _tmp != 0;
        final Integer _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        }
        final String _tmpUnionId;
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item = new AccountDb(_tmpAccount,_tmpPassword,_tmpTime,_tmpIsLogin,_tmpLoginType,_tmpUnionId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountDb getLatest() {
    // LIMIT 1 keeps only the row with the greatest time, so the result is the most recently timed
    // account.
    final String _sql = "SELECT * FROM account_table ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("isLogin");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("unionId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final AccountDb _result;
      // moveToFirst is false when the table is empty, and the method then returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpIsLogin;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
        }
        _tmpIsLogin = _tmp == null ? null : _tmp != 0;
        final Integer _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        }
        final String _tmpUnionId;
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result = new AccountDb(_tmpAccount,_tmpPassword,_tmpTime,_tmpIsLogin,_tmpLoginType,_tmpUnionId,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountDb getByUserId(String userId) {
    // If several rows share the userId, only the first row the cursor returns is mapped and the
    // rest are ignored.
    final String _sql = "SELECT * FROM account_table where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the comparison match nothing, so a null userId always returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("isLogin");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("unionId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final AccountDb _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Boolean _tmpIsLogin;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
        }
        _tmpIsLogin = _tmp == null ? null : _tmp != 0;
        final Integer _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        }
        final String _tmpUnionId;
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result = new AccountDb(_tmpAccount,_tmpPassword,_tmpTime,_tmpIsLogin,_tmpLoginType,_tmpUnionId,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed in finally, whether a row was found, none was found,
      // or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
