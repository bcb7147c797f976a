/*
 * Clears and reads the ACCOUNT_DB table through Room. deleteAll runs one reusable DELETE statement
 * inside a transaction. getAllAccounts maps every row, newest TIME first, into an AccountDbV1,
 * keeping SQL NULLs as Java nulls for the numeric and flag columns.
 */
package com.allalix.hfs.room.common.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.common.entities.AccountDbV1;

import java.util.ArrayList;
import java.util.List;

public class AccountDaoV1_Impl implements AccountDaoV1 {
  private final RoomDatabase __db;

  /**
   * Pooled DELETE statement that is built lazily by Room from createQuery; every acquire must be
   * paired with a release so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AccountDaoV1_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ACCOUNT_DB";
        return _query;
      }
    };

  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally, so it goes
    // back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this flag, endTransaction rolls the delete back and the table keeps its rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AccountDbV1> getAllAccounts() {
    final String _sql = "SELECT * FROM ACCOUNT_DB ORDER BY TIME DESC";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("ACCOUNT");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("PASSWORD");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("TIME");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("IS_LOGIN");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("LOGIN_TYPE");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("UNION_ID");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("USER_ID");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<AccountDbV1> _result = new ArrayList<AccountDbV1>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountDbV1 _item;
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final Long _tmpTime;
        // The isNull check is needed because getLong reads NULL as 0, which would hide a missing
        // time.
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
        // Stored 1 gives true, 0 gives false, any other non-zero such as 5 gives true, and NULL
        // stays null.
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
        _item = new AccountDbV1(_tmpAccount,_tmpPassword,_tmpTime,_tmpIsLogin,_tmpLoginType,_tmpUnionId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
