/*
 * Stores red-packet goods in red_packet_good_table and reads them back, using the RoomDatabase
 * passed to the constructor. The constructor builds two write helpers once: an insert adapter that
 * binds each entity's six fields in column order, and a reusable delete-all statement. Both write
 * methods run inside a transaction, so a failure rolls back everything that method wrote. The two
 * lookups bind their filters into a pooled query and copy each cursor row into a new
 * RedPacketGoodDb. They close the cursor and return the query to its pool in a finally block.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.RedPacketGoodDb;

import java.util.ArrayList;
import java.util.List;

public class RedPacketGoodDbDao_Impl implements RedPacketGoodDbDao {
  private final RoomDatabase database;

  /**
   * Holds the insert SQL and the per-entity binding below; it is built once and reused by every
   * call to insertGoods.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled DELETE that is shared between calls; each use must acquire it first and release it
   * afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public RedPacketGoodDbDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RedPacketGoodDb>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes with an existing row on a unique or
        // primary key replaces that row instead of failing. Placeholders 1 to 6 follow the column
        // order listed here, and bind must use the same indexes.
        return "INSERT OR REPLACE INTO `red_packet_good_table`(`id`,`couponId`,`limitation`,`goodType`,`goodNo`,`goodName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RedPacketGoodDb value) {
        // Each field is a nullable wrapper, so it is checked first: null binds SQL NULL, otherwise
        // numbers bind as long and text binds as string at that column's index.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCouponId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCouponId());
        }
        if (value.getLimitation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLimitation());
        }
        if (value.getGoodType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGoodType());
        }
        if (value.getGoodNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodNo());
        }
        if (value.getGoodName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoodName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM red_packet_good_table";
        return _query;
      }
    };
  }

  @Override
  public void insertGoods(List<RedPacketGoodDb> goods) {
    // One transaction around the whole list makes the insert all-or-nothing: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(goods);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllGoods() {
    // The statement is acquired before the transaction opens and released in finally after the
    // transaction ends, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<RedPacketGoodDb> getGoodsByLimitationTypeAndNo(int limitation, int type, String no) {
    // A row must match all three filters. In SQL, goodNo=NULL is never true, so a null no binds
    // NULL and always yields an empty list.
    final String _sql = "SELECT * FROM red_packet_good_table WHERE limitation=? AND goodType=? AND goodNo=?";
    // Pooled query sized for three arguments; it goes back to the pool in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    if (no == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, no);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column positions are looked up once per query, not once per row; getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCouponId = _cursor.getColumnIndexOrThrow("couponId");
      final int _cursorIndexOfLimitation = _cursor.getColumnIndexOrThrow("limitation");
      final int _cursorIndexOfGoodType = _cursor.getColumnIndexOrThrow("goodType");
      final int _cursorIndexOfGoodNo = _cursor.getColumnIndexOrThrow("goodNo");
      final int _cursorIndexOfGoodName = _cursor.getColumnIndexOrThrow("goodName");
      // The cursor count presizes the list, so three matching rows allocate room for exactly three
      // items; with no rows an empty list is returned, never null.
      final List<RedPacketGoodDb> _result = new ArrayList<RedPacketGoodDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RedPacketGoodDb _item;
        _item = new RedPacketGoodDb();
        final Integer _tmpId;
        // The isNull check comes first because getInt returns a primitive and cannot express NULL;
        // keeping null lets callers tell a missing value from zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCouponId;
        // Text columns skip the isNull check because getString already gives null for a NULL
        // column.
        _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
        _item.setCouponId(_tmpCouponId);
        final Integer _tmpLimitation;
        if (_cursor.isNull(_cursorIndexOfLimitation)) {
          _tmpLimitation = null;
        } else {
          _tmpLimitation = _cursor.getInt(_cursorIndexOfLimitation);
        }
        _item.setLimitation(_tmpLimitation);
        final Integer _tmpGoodType;
        if (_cursor.isNull(_cursorIndexOfGoodType)) {
          _tmpGoodType = null;
        } else {
          _tmpGoodType = _cursor.getInt(_cursorIndexOfGoodType);
        }
        _item.setGoodType(_tmpGoodType);
        final String _tmpGoodNo;
        _tmpGoodNo = _cursor.getString(_cursorIndexOfGoodNo);
        _item.setGoodNo(_tmpGoodNo);
        final String _tmpGoodName;
        _tmpGoodName = _cursor.getString(_cursorIndexOfGoodName);
        _item.setGoodName(_tmpGoodName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement means the pooled query is not handed out
      // again while its results are still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RedPacketGoodDb> getGoodsByLimitationAndType(int limitation, int type) {
    // The mapping matches the three-filter lookup, but without the goodNo condition, so this
    // returns every good for one limitation and type pair.
    final String _sql = "SELECT * FROM red_packet_good_table WHERE limitation=? AND goodType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCouponId = _cursor.getColumnIndexOrThrow("couponId");
      final int _cursorIndexOfLimitation = _cursor.getColumnIndexOrThrow("limitation");
      final int _cursorIndexOfGoodType = _cursor.getColumnIndexOrThrow("goodType");
      final int _cursorIndexOfGoodNo = _cursor.getColumnIndexOrThrow("goodNo");
      final int _cursorIndexOfGoodName = _cursor.getColumnIndexOrThrow("goodName");
      final List<RedPacketGoodDb> _result = new ArrayList<RedPacketGoodDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RedPacketGoodDb _item;
        _item = new RedPacketGoodDb();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCouponId;
        _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
        _item.setCouponId(_tmpCouponId);
        final Integer _tmpLimitation;
        if (_cursor.isNull(_cursorIndexOfLimitation)) {
          _tmpLimitation = null;
        } else {
          _tmpLimitation = _cursor.getInt(_cursorIndexOfLimitation);
        }
        _item.setLimitation(_tmpLimitation);
        final Integer _tmpGoodType;
        if (_cursor.isNull(_cursorIndexOfGoodType)) {
          _tmpGoodType = null;
        } else {
          _tmpGoodType = _cursor.getInt(_cursorIndexOfGoodType);
        }
        _item.setGoodType(_tmpGoodType);
        final String _tmpGoodNo;
        _tmpGoodNo = _cursor.getString(_cursorIndexOfGoodNo);
        _item.setGoodNo(_tmpGoodNo);
        final String _tmpGoodName;
        _tmpGoodName = _cursor.getString(_cursorIndexOfGoodName);
        _item.setGoodName(_tmpGoodName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
