/*
 * Keeps per-period counters in error_exercise_count_table: batch inserts, plus deletes and reads
 * filtered by a (dateType, targetType) pair. insertCounts writes the whole list in one transaction
 * and returns the new row ids. deleteCountsByDateTypeAndTargetType reuses one cached DELETE
 * statement, binding the pair and counting removed rows inside its own transaction.
 * getCountsByDateTypeAndTargetType runs a SELECT with the same pair and rebuilds each row through
 * the entity's no-arg constructor and setters.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.ErrorExerciseCountDb;

import java.util.ArrayList;
import java.util.List;

public class ErrorExerciseCountDao_Impl implements ErrorExerciseCountDao {
  private final RoomDatabase __db;

  /**
   * Inserts all nine columns with OR REPLACE; it is used only by insertCounts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfErrorExerciseCountDb;

  /**
   * A compiled DELETE kept for the DAO's lifetime; each call acquires it, binds fresh values and
   * releases it so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCountsByDateTypeAndTargetType;

  public ErrorExerciseCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorExerciseCountDb = new EntityInsertionAdapter<ErrorExerciseCountDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a clash on a unique or primary key replace the old row, so re-inserting
        // an entity with an existing id overwrites it.
        return "INSERT OR REPLACE INTO `error_exercise_count_table`(`id`,`startTime`,`endTime`,`cuotiUsageCount`,`masterCuotiCount`,`addNoteCount`,`time`,`dateType`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorExerciseCountDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Boxed fields are null-checked before binding because passing a null Long or Integer to
          // bindLong would unbox it and throw; null values become SQL NULL.
          stmt.bindLong(1, value.getId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEndTime());
        }
        if (value.getCuotiUsageCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCuotiUsageCount());
        }
        if (value.getMasterCuotiCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMasterCuotiCount());
        }
        if (value.getAddNoteCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAddNoteCount());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          // time is a String column and is bound as text, unlike the numeric startTime and
          // endTime.
          stmt.bindString(7, value.getTime());
        }
        if (value.getDateType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDateType());
        }
        if (value.getTargetType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTargetType());
        }
      }
    };
    this.__preparedStmtOfDeleteCountsByDateTypeAndTargetType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is dateType and placeholder 2 is targetType; the binding order in the
        // delete method must follow this.
        final String _query = "DELETE FROM error_exercise_count_table WHERE  dateType =? AND targetType =?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertCounts(final List<ErrorExerciseCountDb> countDbList) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and none of the rows are committed.
    __db.beginTransaction();
    try {
      // Returns the row ids in the same order as the input, so a list of 3 entities yields 3 ids.
      List<Long> _result = __insertionAdapterOfErrorExerciseCountDb.insertAndReturnIdsList(countDbList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCountsByDateTypeAndTargetType(int dateType, int targetType) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it goes back to the cache even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountsByDateTypeAndTargetType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, dateType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, targetType);
      // Returns how many rows were removed; for example, 4 rows with dateType 1 and targetType 2
      // give 4, and no match gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCountsByDateTypeAndTargetType.release(_stmt);
    }
  }

  @Override
  public List<ErrorExerciseCountDb> getCountsByDateTypeAndTargetType(int dateType,
      int targetType) {
    // Both filters are primitive ints, so they are never null; rows whose dateType or targetType
    // is NULL never match.
    final String _sql = "SELECT * FROM error_exercise_count_table WHERE dateType =? and targetType =?";
    // The argument count 2 matches the two placeholders, which are bound in the same order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, targetType);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name; getColumnIndexOrThrow throws
      // IllegalArgumentException if any column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCuotiUsageCount = _cursor.getColumnIndexOrThrow("cuotiUsageCount");
      final int _cursorIndexOfMasterCuotiCount = _cursor.getColumnIndexOrThrow("masterCuotiCount");
      final int _cursorIndexOfAddNoteCount = _cursor.getColumnIndexOrThrow("addNoteCount");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDateType = _cursor.getColumnIndexOrThrow("dateType");
      final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
      final List<ErrorExerciseCountDb> _result = new ArrayList<ErrorExerciseCountDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ErrorExerciseCountDb _item;
        // Rows are built with the no-arg constructor and then filled column by column through
        // setters, rather than in one constructor call.
        _item = new ErrorExerciseCountDb();
        final Long _tmpId;
        // Numeric cells check isNull first because getLong and getInt return 0 for NULL, which
        // would turn a missing count into a real zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.setEndTime(_tmpEndTime);
        final Integer _tmpCuotiUsageCount;
        if (_cursor.isNull(_cursorIndexOfCuotiUsageCount)) {
          _tmpCuotiUsageCount = null;
        } else {
          _tmpCuotiUsageCount = _cursor.getInt(_cursorIndexOfCuotiUsageCount);
        }
        _item.setCuotiUsageCount(_tmpCuotiUsageCount);
        final Integer _tmpMasterCuotiCount;
        if (_cursor.isNull(_cursorIndexOfMasterCuotiCount)) {
          _tmpMasterCuotiCount = null;
        } else {
          _tmpMasterCuotiCount = _cursor.getInt(_cursorIndexOfMasterCuotiCount);
        }
        _item.setMasterCuotiCount(_tmpMasterCuotiCount);
        final Integer _tmpAddNoteCount;
        if (_cursor.isNull(_cursorIndexOfAddNoteCount)) {
          _tmpAddNoteCount = null;
        } else {
          _tmpAddNoteCount = _cursor.getInt(_cursorIndexOfAddNoteCount);
        }
        _item.setAddNoteCount(_tmpAddNoteCount);
        final String _tmpTime;
        // getString returns null for a NULL cell, so time needs no isNull check.
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final Integer _tmpDateType;
        if (_cursor.isNull(_cursorIndexOfDateType)) {
          _tmpDateType = null;
        } else {
          _tmpDateType = _cursor.getInt(_cursorIndexOfDateType);
        }
        _item.setDateType(_tmpDateType);
        final Integer _tmpTargetType;
        if (_cursor.isNull(_cursorIndexOfTargetType)) {
          _tmpTargetType = null;
        } else {
          _tmpTargetType = _cursor.getInt(_cursorIndexOfTargetType);
        }
        _item.setTargetType(_tmpTargetType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the pooled query, including when mapping throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }
}
