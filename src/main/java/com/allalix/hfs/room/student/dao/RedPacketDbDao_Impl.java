/*
 * Stores and reads red packet records in the SQLite table red_packet_table through Room. The
 * constructor builds three reusable statements: an insert-or-replace, an update-or-replace keyed
 * on couponId, and a delete-all. The write methods run these inside a transaction, while the two
 * read methods build a pooled query, bind their arguments and map the first matching row into a
 * RedPacketDb. A write commits only if its statement completes; a thrown exception skips
 * setTransactionSuccessful, so endTransaction rolls the work back. Nullable entity fields are
 * written as SQL NULL and read back as null.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.RedPacketDb;

import java.util.List;

public class RedPacketDbDao_Impl implements RedPacketDbDao {
  /**
   * Database used to open transactions and run queries; the three statement holders built in the
   * constructor are tied to it as well.
   */
  private final RoomDatabase db;

  /**
   * Raw-typed holder for the RedPacketDb insert statement; insertRedPackets hands it a whole list
   * at once.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used only for updates here; it binds 19 parameters per entity, the last of which selects the
   * row by couponId.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  /**
   * Holds one DELETE statement that deleteAllRedPackets borrows with acquire and hands back with
   * release, so the same statement object is reused across calls.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * Only stores the database and builds the statement holders; no SQL runs here.
   */
  public RedPacketDbDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<RedPacketDb>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary-key
        // constraint makes SQLite delete the old row and insert the new one, so re-inserting a
        // record overwrites it instead of failing. The 18 placeholders follow the listed column
        // order, which bind must match one for one.
        return "INSERT OR REPLACE INTO `red_packet_table`(`couponId`,`type`,`goodType`,`goodNo`,`goodName`,`discountType`,`discountValue`,`expireTill`,`receiveTime`,`roleType`,`useStatus`,`till`,`duration`,`subject`,`goods`,`restrictType`,`restrictValue`,`availableStartTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 18 in column order. Each nullable getter is checked first and a
      // null becomes SQL NULL, because unboxing a null number for bindLong or bindDouble would
      // throw. Whole numbers go through bindLong, decimals through bindDouble and text through
      // bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, RedPacketDb value) {
        // couponId sits at position 1; a null id is stored as NULL rather than rejected here.
        if (value.getCouponId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCouponId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getType());
        }
        if (value.getGoodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGoodType());
        }
        if (value.getGoodNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodNo());
        }
        if (value.getGoodName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodName());
        }
        if (value.getDiscountType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDiscountType());
        }
        if (value.getDiscountValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDiscountValue());
        }
        if (value.getExpireTill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExpireTill());
        }
        if (value.getReceiveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getReceiveTime());
        }
        if (value.getRoleType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRoleType());
        }
        if (value.getUseStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUseStatus());
        }
        if (value.getTill() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTill());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(13);
        } else {
          // duration is stored as text, unlike the neighbouring time columns, which are bound as
          // longs.
          stmt.bindString(13, value.getDuration());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSubject());
        }
        if (value.getGoods() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoods());
        }
        if (value.getRestrictType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRestrictType());
        }
        if (value.getRestrictValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getRestrictValue());
        }
        if (value.getAvailableStartTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAvailableStartTime());
        }
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RedPacketDb>(db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 18 overwrite every column, couponId included, and parameter 19 picks the
        // row. With OR REPLACE, if the new values clash with another row's unique constraint, that
        // other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `red_packet_table` SET `couponId` = ?,`type` = ?,`goodType` = ?,`goodNo` = ?,`goodName` = ?,`discountType` = ?,`discountValue` = ?,`expireTill` = ?,`receiveTime` = ?,`roleType` = ?,`useStatus` = ?,`till` = ?,`duration` = ?,`subject` = ?,`goods` = ?,`restrictType` = ?,`restrictValue` = ?,`availableStartTime` = ? WHERE `couponId` = ?";
      }

      // Positions 1 to 18 are bound exactly as in the insert adapter, then the key at 19. Any
      // change to a column's position in the SQL must be mirrored in both bind blocks.
      @Override
      public void bind(SupportSQLiteStatement stmt, RedPacketDb value) {
        if (value.getCouponId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCouponId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getType());
        }
        if (value.getGoodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGoodType());
        }
        if (value.getGoodNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodNo());
        }
        if (value.getGoodName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodName());
        }
        if (value.getDiscountType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDiscountType());
        }
        if (value.getDiscountValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDiscountValue());
        }
        if (value.getExpireTill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExpireTill());
        }
        if (value.getReceiveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getReceiveTime());
        }
        if (value.getRoleType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRoleType());
        }
        if (value.getUseStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUseStatus());
        }
        if (value.getTill() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTill());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDuration());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSubject());
        }
        if (value.getGoods() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoods());
        }
        if (value.getRestrictType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRestrictType());
        }
        if (value.getRestrictValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getRestrictValue());
        }
        if (value.getAvailableStartTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAvailableStartTime());
        }
        // couponId once more for the WHERE clause
        if (value.getCouponId() == null) {
          // A null id here turns the WHERE into couponId = NULL, which is never true, so no row is
          // updated.
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCouponId());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        String query = "DELETE FROM red_packet_table";
        return query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either all rows land or, if any insert throws,
   * none do. An empty list just commits an empty transaction. The raw Iterable cast passes the
   * list to the adapter as it is.
   */
  @Override
  public void insertRedPackets(List<RedPacketDb> list) {
    db.beginTransaction();
    try {
      insertionAdapter.insert((Iterable)list);
      // Success is marked only after every insert has finished; if an exception skips this line,
      // endTransaction rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Updates each given entity by its couponId inside one transaction. An entity whose couponId
   * matches no row changes nothing and raises no error. With no arguments, the varargs array is
   * empty and nothing is written.
   */
  @Override
  public void updateRedPackets(RedPacketDb ... redPacketDbs) {
    db.beginTransaction();
    try {
      deletionOrUpdateAdapter.handleMultiple(redPacketDbs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllRedPackets() {
    // The statement is borrowed before the transaction starts and given back in the finally block
    // after the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Every acquire needs this release; otherwise the shared statement is not handed back for
      // later calls.
      clearStatement.release(stmt);
    }
  }

  /**
   * Returns the first row that matches couponId and useStatus, has roleType 0 or 2, has expireTill
   * strictly after the expireTill argument and has availableStartTime strictly before time;
   * returns null when none match. Example: with expireTill 1000 and time 500, a row with
   * expireTill 1000 is rejected, a row with 1001 and availableStartTime 499 passes, and one with
   * availableStartTime 500 is rejected.
   */
  @Override
  public RedPacketDb getAvailableRedPacket(String couponId, int useStatus, long expireTill, long time) {
    // Rows with a NULL expireTill or availableStartTime never pass, because a comparison with NULL
    // is never true. There is no ORDER BY, so if several rows qualify, the one returned is
    // whichever SQLite yields first.
    final String _sql = "SELECT * FROM red_packet_table WHERE couponId=? AND roleType IN (0,2) AND useStatus=? AND expireTill>? AND availableStartTime<?";
    // Borrows a pooled query object sized for four arguments; it goes back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null couponId binds NULL, and couponId = NULL matches nothing, so the method then returns
    // null.
    if (couponId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, couponId);
    }
    _argIndex = 2;
    // The int and long arguments are primitives that can never be null, so they bind without
    // checks. Positions 2 to 4 follow the placeholder order in the SQL.
    _statement.bindLong(_argIndex, useStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, expireTill);
    _argIndex = 4;
    _statement.bindLong(_argIndex, time);
    // Column indexes are looked up by name once, before the row is read; getColumnIndexOrThrow
    // throws if the result lacks a named column.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfCouponId = _cursor.getColumnIndexOrThrow("couponId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGoodType = _cursor.getColumnIndexOrThrow("goodType");
      final int _cursorIndexOfGoodNo = _cursor.getColumnIndexOrThrow("goodNo");
      final int _cursorIndexOfGoodName = _cursor.getColumnIndexOrThrow("goodName");
      final int _cursorIndexOfDiscountType = _cursor.getColumnIndexOrThrow("discountType");
      final int _cursorIndexOfDiscountValue = _cursor.getColumnIndexOrThrow("discountValue");
      final int _cursorIndexOfExpireTill = _cursor.getColumnIndexOrThrow("expireTill");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfUseStatus = _cursor.getColumnIndexOrThrow("useStatus");
      final int _cursorIndexOfTill = _cursor.getColumnIndexOrThrow("till");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfGoods = _cursor.getColumnIndexOrThrow("goods");
      final int _cursorIndexOfRestrictType = _cursor.getColumnIndexOrThrow("restrictType");
      final int _cursorIndexOfRestrictValue = _cursor.getColumnIndexOrThrow("restrictValue");
      final int _cursorIndexOfAvailableStartTime = _cursor.getColumnIndexOrThrow("availableStartTime");
      final RedPacketDb _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new RedPacketDb();
        // Text columns are read straight with getString. Numeric columns are checked with isNull
        // first, because getInt, getLong and getFloat return primitives and cannot express NULL.
        _result.setCouponId(_cursor.getString(_cursorIndexOfCouponId));
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.setType(null);
        } else {
          _result.setType(_cursor.getInt(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfGoodType)) {
          _result.setGoodType(null);
        } else {
          _result.setGoodType(_cursor.getInt(_cursorIndexOfGoodType));
        }
        _result.setGoodNo(_cursor.getString(_cursorIndexOfGoodNo));
        _result.setGoodName(_cursor.getString(_cursorIndexOfGoodName));
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _result.setDiscountType(null);
        } else {
          _result.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.setDiscountValue(null);
        } else {
          _result.setDiscountValue(_cursor.getFloat(_cursorIndexOfDiscountValue));
        }
        if (_cursor.isNull(_cursorIndexOfExpireTill)) {
          _result.setExpireTill(null);
        } else {
          _result.setExpireTill(_cursor.getLong(_cursorIndexOfExpireTill));
        }
        if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
          _result.setReceiveTime(null);
        } else {
          _result.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        }
        if (_cursor.isNull(_cursorIndexOfRoleType)) {
          _result.setRoleType(null);
        } else {
          _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        }
        if (_cursor.isNull(_cursorIndexOfUseStatus)) {
          _result.setUseStatus(null);
        } else {
          _result.setUseStatus(_cursor.getInt(_cursorIndexOfUseStatus));
        }
        if (_cursor.isNull(_cursorIndexOfTill)) {
          _result.setTill(null);
        } else {
          _result.setTill(_cursor.getLong(_cursorIndexOfTill));
        }
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.setSubject(null);
        } else {
          _result.setSubject(_cursor.getInt(_cursorIndexOfSubject));
        }
        _result.setGoods(_cursor.getString(_cursorIndexOfGoods));
        if (_cursor.isNull(_cursorIndexOfRestrictType)) {
          _result.setRestrictType(null);
        } else {
          _result.setRestrictType(_cursor.getInt(_cursorIndexOfRestrictType));
        }
        if (_cursor.isNull(_cursorIndexOfRestrictValue)) {
          _result.setRestrictValue(null);
        } else {
          _result.setRestrictValue(_cursor.getFloat(_cursorIndexOfRestrictValue));
        }
        if (_cursor.isNull(_cursorIndexOfAvailableStartTime)) {
          _result.setAvailableStartTime(null);
        } else {
          _result.setAvailableStartTime(_cursor.getLong(_cursorIndexOfAvailableStartTime));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on the found path, the not-found path and on exceptions: the cursor is closed and
      // then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a record by couponId alone, with no status, role or time filter. Returns null if no
   * row has that id or if couponId is null, since couponId = NULL never matches. If several rows
   * shared the id, only the first is returned.
   */
  @Override
  public RedPacketDb getRedPacketByCouponId(String couponId) {
    final String _sql = "SELECT * FROM red_packet_table WHERE couponId=?";
    // Pooled query for one argument, released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (couponId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, couponId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfCouponId = _cursor.getColumnIndexOrThrow("couponId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGoodType = _cursor.getColumnIndexOrThrow("goodType");
      final int _cursorIndexOfGoodNo = _cursor.getColumnIndexOrThrow("goodNo");
      final int _cursorIndexOfGoodName = _cursor.getColumnIndexOrThrow("goodName");
      final int _cursorIndexOfDiscountType = _cursor.getColumnIndexOrThrow("discountType");
      final int _cursorIndexOfDiscountValue = _cursor.getColumnIndexOrThrow("discountValue");
      final int _cursorIndexOfExpireTill = _cursor.getColumnIndexOrThrow("expireTill");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("roleType");
      final int _cursorIndexOfUseStatus = _cursor.getColumnIndexOrThrow("useStatus");
      final int _cursorIndexOfTill = _cursor.getColumnIndexOrThrow("till");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfGoods = _cursor.getColumnIndexOrThrow("goods");
      final int _cursorIndexOfRestrictType = _cursor.getColumnIndexOrThrow("restrictType");
      final int _cursorIndexOfRestrictValue = _cursor.getColumnIndexOrThrow("restrictValue");
      final int _cursorIndexOfAvailableStartTime = _cursor.getColumnIndexOrThrow("availableStartTime");
      final RedPacketDb _result;
      // Same mapping as in getAvailableRedPacket: numeric columns pass through isNull so NULL
      // stays null, and text columns are copied directly with getString.
      if(_cursor.moveToFirst()) {
        _result = new RedPacketDb();
        _result.setCouponId(_cursor.getString(_cursorIndexOfCouponId));
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.setType(null);
        } else {
          _result.setType(_cursor.getInt(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfGoodType)) {
          _result.setGoodType(null);
        } else {
          _result.setGoodType(_cursor.getInt(_cursorIndexOfGoodType));
        }
        _result.setGoodNo(_cursor.getString(_cursorIndexOfGoodNo));
        _result.setGoodName(_cursor.getString(_cursorIndexOfGoodName));
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _result.setDiscountType(null);
        } else {
          _result.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.setDiscountValue(null);
        } else {
          _result.setDiscountValue(_cursor.getFloat(_cursorIndexOfDiscountValue));
        }
        if (_cursor.isNull(_cursorIndexOfExpireTill)) {
          _result.setExpireTill(null);
        } else {
          _result.setExpireTill(_cursor.getLong(_cursorIndexOfExpireTill));
        }
        if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
          _result.setReceiveTime(null);
        } else {
          _result.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        }
        if (_cursor.isNull(_cursorIndexOfRoleType)) {
          _result.setRoleType(null);
        } else {
          _result.setRoleType(_cursor.getInt(_cursorIndexOfRoleType));
        }
        if (_cursor.isNull(_cursorIndexOfUseStatus)) {
          _result.setUseStatus(null);
        } else {
          _result.setUseStatus(_cursor.getInt(_cursorIndexOfUseStatus));
        }
        if (_cursor.isNull(_cursorIndexOfTill)) {
          _result.setTill(null);
        } else {
          _result.setTill(_cursor.getLong(_cursorIndexOfTill));
        }
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.setSubject(null);
        } else {
          _result.setSubject(_cursor.getInt(_cursorIndexOfSubject));
        }
        _result.setGoods(_cursor.getString(_cursorIndexOfGoods));
        if (_cursor.isNull(_cursorIndexOfRestrictType)) {
          _result.setRestrictType(null);
        } else {
          _result.setRestrictType(_cursor.getInt(_cursorIndexOfRestrictType));
        }
        if (_cursor.isNull(_cursorIndexOfRestrictValue)) {
          _result.setRestrictValue(null);
        } else {
          _result.setRestrictValue(_cursor.getFloat(_cursorIndexOfRestrictValue));
        }
        if (_cursor.isNull(_cursorIndexOfAvailableStartTime)) {
          _result.setAvailableStartTime(null);
        } else {
          _result.setAvailableStartTime(_cursor.getLong(_cursorIndexOfAvailableStartTime));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both happen whether the mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
