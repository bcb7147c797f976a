/*
 * Maps PracticeStatusDb objects to and from rows of practice_status_table over a RoomDatabase. The
 * constructor prepares an INSERT OR REPLACE adapter for all seven columns and a shared DELETE that
 * empties the table, both bound to the one database handle. insertStatus and deleteAllStatuses
 * each run in a transaction that commits only after the statement succeeds. The reads filter by
 * practiceId, alone or together with questionId, and copy each row into a new entity. The
 * single-row lookup returns null when nothing matches.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PracticeStatusDb;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PracticeStatusDbDao_Impl implements PracticeStatusDbDao {
  /**
   * Shared handle on which the adapter, the delete statement and both queries run.
   */
  private final RoomDatabase __db;

  /**
   * Uses REPLACE conflict resolution, so writing a status whose key clashes with a stored row
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPracticeStatusDb;

  /**
   * One compiled DELETE, kept for reuse across calls to deleteAllStatuses.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatuses;

  public PracticeStatusDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeStatusDb = new EntityInsertionAdapter<PracticeStatusDb>(__db) {
      @Override
      public String createQuery() {
        // The seven column names fix placeholder positions 1 to 7, which bind below must follow.
        return "INSERT OR REPLACE INTO `practice_status_table`(`id`,`practiceId`,`questionId`,`answers`,`startTime`,`duration`,`score`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeStatusDb value) {
        // Each nullable field is checked first because unboxing a null into bindLong, bindString
        // or bindDouble would throw NullPointerException; a null goes in as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPracticeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPracticeId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionId());
        }
        if (value.getAnswers() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswers());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartTime());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getScore() == null) {
          stmt.bindNull(7);
        } else {
          // The Float score is widened to double for binding and read back with getFloat. Every
          // float is exactly representable as a double, so a value such as 87.5f comes back
          // unchanged.
          stmt.bindDouble(7, value.getScore());
        }
      }
    };
    this.__preparedStmtOfDeleteAllStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM practice_status_table";
        return _query;
      }
    };
  }

  @Override
  public void insertStatus(PracticeStatusDb statusDb) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeStatusDb.insert(statusDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStatuses() {
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the compiled statement returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatuses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatuses.release(_stmt);
    }
  }

  @Override
  public PracticeStatusDb getStatusByPracticeAndQuestion(String practiceId, long questionId) {
    final String _sql = "SELECT * FROM practice_status_table WHERE practiceId=? AND questionId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null practiceId binds NULL, which never equals a stored value, so the lookup then returns
    // null.
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once; a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final PracticeStatusDb _result;
      // moveToFirst returns false on an empty cursor, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new PracticeStatusDb();
        final Long _tmpId;
        // Numeric columns are checked with isNull because the primitive getters cannot carry NULL;
        // a stored NULL thus stays a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpPracticeId;
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _result.setPracticeId(_tmpPracticeId);
        final Long _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _result.setQuestionId(_tmpQuestionId);
        final String _tmpAnswers;
        // getString returns null for a NULL answers value, so no check is needed.
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _result.setAnswers(_tmpAnswers);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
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
  public List<PracticeStatusDb> getStatusByPracticeId(String practiceId) {
    final String _sql = "SELECT * FROM practice_status_table WHERE practiceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      // Pre-sized to the row count; for example, five statuses give capacity 5.
      final List<PracticeStatusDb> _result = new ArrayList<PracticeStatusDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeStatusDb _item;
        _item = new PracticeStatusDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPracticeId;
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query in every case, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
