/*
 * Stores and reads homework answers in the homeworkinfo table through Room, with one
 * HomeworkAnswerInfo per row across six columns. A row is identified by homeworkId, homeworkType,
 * position and homeworkQuestionId together. The update and the single lookup match on all four,
 * while the list query selects by homeworkId alone and orders by position. Writes run inside
 * transactions that roll back when the adapter throws, and reads use pooled queries that are
 * released along with their cursor.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.allalix.hfs.fudao.datasource.channel.db.entities.HomeworkAnswerInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerDao_Impl extends HomeworkAnswerDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so saving an answer that collides with a stored row on a unique key
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public HomeworkAnswerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HomeworkAnswerInfo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `homeworkinfo`(`homeworkId`,`homeworkType`,`position`,`homeworkQuestionId`,`homeworkDetail`,`tempAnswer`) VALUES (?,?,?,?,?,?)";
      }

      // Binds in INSERT column order, 1 to 6; null strings bind SQL NULL and the two ints always
      // bind a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, HomeworkAnswerInfo value) {
        if (value.getHomeworkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHomeworkId());
        }
        stmt.bindLong(2, value.getHomeworkType());
        stmt.bindLong(3, value.getPosition());
        if (value.getHomeworkQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHomeworkQuestionId());
        }
        if (value.getHomeworkDetail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHomeworkDetail());
        }
        if (value.getTempAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempAnswer());
        }
      }
    };
    // Ten placeholders: 1 to 6 are the new values, and 7 to 10 are the four identifying columns in
    // WHERE order (homeworkId, position, homeworkQuestionId, homeworkType). Those four columns are
    // set to the values they matched, so only homeworkDetail and tempAnswer can actually change. A
    // null homeworkId or homeworkQuestionId makes the WHERE match nothing.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HomeworkAnswerInfo>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `homeworkinfo` SET `homeworkId` = ?,`homeworkType` = ?,`position` = ?,`homeworkQuestionId` = ?,`homeworkDetail` = ?,`tempAnswer` = ? WHERE `homeworkId` = ? AND `position` = ? AND `homeworkQuestionId` = ? AND `homeworkType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeworkAnswerInfo value) {
        if (value.getHomeworkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHomeworkId());
        }
        stmt.bindLong(2, value.getHomeworkType());
        stmt.bindLong(3, value.getPosition());
        if (value.getHomeworkQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHomeworkQuestionId());
        }
        if (value.getHomeworkDetail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHomeworkDetail());
        }
        if (value.getTempAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempAnswer());
        }
        // Parameters 7 to 10 follow the WHERE clause order, not the entity's field order; position
        // is bound at 8 and homeworkType at 10, so swapping these would match the wrong row or
        // none.
        if (value.getHomeworkId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHomeworkId());
        }
        stmt.bindLong(8, value.getPosition());
        if (value.getHomeworkQuestionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHomeworkQuestionId());
        }
        stmt.bindLong(10, value.getHomeworkType());
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertHomeworkAnswer(HomeworkAnswerInfo homework) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(homework);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The updated row count is discarded, so updating an answer with no matching row does nothing
   * and reports nothing.
   */
  @Override
  public void updateHomeworkAnswer(HomeworkAnswerInfo homework) {
    database.beginTransaction();
    try {
      updateAdapter.handle(homework);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the one answer that matches all four identifying values, or null when none does; a
   * null homeworkId or homeworkQuestionId binds NULL and so never matches.
   */
  @Override
  public HomeworkAnswerInfo findHomeworkAnswer(String homeworkId, int homeworkType, int position,
      String homeworkQuestionId) {
    final String _sql = "SELECT * FROM homeworkinfo WHERE homeworkId=? and homeworkType=? and position=? and homeworkQuestionId=?";
    // Pooled query sized for four arguments, bound in placeholder order: homeworkId, homeworkType,
    // position, homeworkQuestionId. Example: ("h1", 2, 0, "q7") binds 1='h1', 2=2, 3=0, 4='q7'.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (homeworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeworkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, homeworkType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, position);
    _argIndex = 4;
    if (homeworkQuestionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeworkQuestionId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfHomeworkId = _cursor.getColumnIndexOrThrow("homeworkId");
      final int _cursorIndexOfHomeworkType = _cursor.getColumnIndexOrThrow("homeworkType");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfHomeworkQuestionId = _cursor.getColumnIndexOrThrow("homeworkQuestionId");
      final int _cursorIndexOfHomeworkDetail = _cursor.getColumnIndexOrThrow("homeworkDetail");
      final int _cursorIndexOfTempAnswer = _cursor.getColumnIndexOrThrow("tempAnswer");
      final HomeworkAnswerInfo _result;
      // Reads only the first row; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new HomeworkAnswerInfo();
        final String _tmpHomeworkId;
        _tmpHomeworkId = _cursor.getString(_cursorIndexOfHomeworkId);
        _result.setHomeworkId(_tmpHomeworkId);
        final int _tmpHomeworkType;
        _tmpHomeworkType = _cursor.getInt(_cursorIndexOfHomeworkType);
        _result.setHomeworkType(_tmpHomeworkType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpHomeworkQuestionId;
        _tmpHomeworkQuestionId = _cursor.getString(_cursorIndexOfHomeworkQuestionId);
        _result.setHomeworkQuestionId(_tmpHomeworkQuestionId);
        final String _tmpHomeworkDetail;
        _tmpHomeworkDetail = _cursor.getString(_cursorIndexOfHomeworkDetail);
        _result.setHomeworkDetail(_tmpHomeworkDetail);
        final String _tmpTempAnswer;
        _tmpTempAnswer = _cursor.getString(_cursorIndexOfTempAnswer);
        _result.setTempAnswer(_tmpTempAnswer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all answers of one homework sorted by position, ascending: stored positions 2, 0, 1
   * come back as 0, 1, 2. The list is empty, never null, when nothing matches, including for a
   * null homeworkId.
   */
  @Override
  public List<HomeworkAnswerInfo> getHomeworkAnswersByHomeworkId(String homeworkId) {
    final String _sql = "SELECT * FROM homeworkinfo WHERE homeworkId=? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (homeworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeworkId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are looked up once; a missing column throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfHomeworkId = _cursor.getColumnIndexOrThrow("homeworkId");
      final int _cursorIndexOfHomeworkType = _cursor.getColumnIndexOrThrow("homeworkType");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfHomeworkQuestionId = _cursor.getColumnIndexOrThrow("homeworkQuestionId");
      final int _cursorIndexOfHomeworkDetail = _cursor.getColumnIndexOrThrow("homeworkDetail");
      final int _cursorIndexOfTempAnswer = _cursor.getColumnIndexOrThrow("tempAnswer");
      final List<HomeworkAnswerInfo> _result = new ArrayList<HomeworkAnswerInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeworkAnswerInfo _item;
        _item = new HomeworkAnswerInfo();
        final String _tmpHomeworkId;
        _tmpHomeworkId = _cursor.getString(_cursorIndexOfHomeworkId);
        _item.setHomeworkId(_tmpHomeworkId);
        final int _tmpHomeworkType;
        _tmpHomeworkType = _cursor.getInt(_cursorIndexOfHomeworkType);
        _item.setHomeworkType(_tmpHomeworkType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpHomeworkQuestionId;
        _tmpHomeworkQuestionId = _cursor.getString(_cursorIndexOfHomeworkQuestionId);
        _item.setHomeworkQuestionId(_tmpHomeworkQuestionId);
        final String _tmpHomeworkDetail;
        _tmpHomeworkDetail = _cursor.getString(_cursorIndexOfHomeworkDetail);
        _item.setHomeworkDetail(_tmpHomeworkDetail);
        final String _tmpTempAnswer;
        _tmpTempAnswer = _cursor.getString(_cursorIndexOfTempAnswer);
        _item.setTempAnswer(_tmpTempAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the query to the pool even
      // if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
