/*
 * Stores lesson history in the historylessoninfo table through Room, mapping each
 * HistoryLessonInfo field to one of eleven columns. Writes use adapters and shared statements that
 * the constructor builds once and every call reuses. Each write runs inside a database transaction
 * that commits only if setTransactionSuccessful is reached. Reads bind arguments into pooled
 * queries, look up column indexes once, then copy each row into a new HistoryLessonInfo. Updates
 * and lookups match rows on lessonId, so a null id binds SQL NULL and matches no row.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryLessonDao_Impl extends HistoryLessonDao {
  /**
   * Every method uses this database, the adapters and statements below are all built on it, and
   * every write runs inside its transaction.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole HistoryLessonInfo with INSERT OR REPLACE, so a row that collides with an
   * existing one on a unique key replaces it instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Rewrites every column of the row whose lessonId equals the entity's lessonId.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * One reusable compiled statement for status-only changes; each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement updateStatusStatement;

  /**
   * Same pattern as the status statement, but it writes only currentProgress.
   */
  private final SharedSQLiteStatement updateProgressStatement;

  public HistoryLessonDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HistoryLessonInfo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `historylessoninfo`(`name`,`lessonType`,`subject`,`lessonId`,`startTime`,`teacherFamilyName`,`order`,`status`,`total`,`currentProgress`,`sessionIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 11 in the exact column order of the INSERT list; null strings bind
      // SQL NULL and the numeric getters always bind a value. Changing the order of one list
      // without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryLessonInfo value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getLessonType());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLessonId());
        }
        stmt.bindLong(5, value.getStartTime());
        if (value.getTeacherFamilyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTeacherFamilyName());
        }
        stmt.bindLong(7, value.getOrder());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getTotal());
        stmt.bindLong(10, value.getCurrentProgress());
        if (value.getSessionIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSessionIds());
        }
      }
    };
    // The query has twelve placeholders: 1 to 11 carry the new values and 12 is the lessonId for
    // the WHERE clause. Because lessonId is set to the same value it matches on, this update
    // cannot move a row to another id. With UPDATE OR ABORT, a constraint violation aborts the
    // statement and the exception reaches the caller.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryLessonInfo>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `historylessoninfo` SET `name` = ?,`lessonType` = ?,`subject` = ?,`lessonId` = ?,`startTime` = ?,`teacherFamilyName` = ?,`order` = ?,`status` = ?,`total` = ?,`currentProgress` = ?,`sessionIds` = ? WHERE `lessonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryLessonInfo value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getLessonType());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getLessonId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLessonId());
        }
        stmt.bindLong(5, value.getStartTime());
        if (value.getTeacherFamilyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTeacherFamilyName());
        }
        stmt.bindLong(7, value.getOrder());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getTotal());
        stmt.bindLong(10, value.getCurrentProgress());
        if (value.getSessionIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSessionIds());
        }
        // Parameter 12 repeats the lessonId for the WHERE match; a null lessonId compares as
        // unknown in SQL, so no row is updated.
        if (value.getLessonId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLessonId());
        }
      }
    };
    // A shared statement hands out one reusable compiled statement through acquire and takes it
    // back through release.
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "UPDATE historylessoninfo SET status=? WHERE lessonId=?";
        return _query;
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "UPDATE historylessoninfo SET currentProgress=? WHERE lessonId=?";
        return _query;
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertHistoryLesson(HistoryLessonInfo history) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * handle runs the UPDATE for this entity but its row count is discarded, so updating a lesson
   * that is not stored changes nothing and reports nothing.
   */
  @Override
  public void updateHistoryLesson(HistoryLessonInfo history) {
    database.beginTransaction();
    try {
      updateAdapter.handle(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Changes only the status column of the row with this lessonId and leaves the other ten fields
   * as stored. Example: updateLessonStatus("L1", 2) executes UPDATE historylessoninfo SET status=2
   * WHERE lessonId='L1'.
   */
  @Override
  public void updateLessonStatus(String lessonId, int status) {
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      if (lessonId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lessonId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is returned only after commit or
      // rollback. The finally block also returns it when binding or execution throws.
      database.endTransaction();
      updateStatusStatement.release(_stmt);
    }
  }

  /**
   * Same flow as updateLessonStatus, but progress goes into currentProgress; a null lessonId binds
   * NULL and updates no row.
   */
  @Override
  public void updateLessonProgress(String lessonId, int progress) {
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      if (lessonId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lessonId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateProgressStatement.release(_stmt);
    }
  }

  /**
   * Returns every lesson whose status equals the argument, as a list that is empty rather than
   * null when nothing matches; this read does not run in a transaction.
   */
  @Override
  public List<HistoryLessonInfo> getLessonsByStatus(int status) {
    final String _sql = "SELECT * FROM historylessoninfo WHERE status =?";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a schema mismatch fails here before
      // any row is read.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLessonType = _cursor.getColumnIndexOrThrow("lessonType");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfTeacherFamilyName = _cursor.getColumnIndexOrThrow("teacherFamilyName");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfCurrentProgress = _cursor.getColumnIndexOrThrow("currentProgress");
      final int _cursorIndexOfSessionIds = _cursor.getColumnIndexOrThrow("sessionIds");
      // Sizes the list to the row count up front so adding the rows never makes it grow.
      final List<HistoryLessonInfo> _result = new ArrayList<HistoryLessonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryLessonInfo _item;
        _item = new HistoryLessonInfo();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpLessonType;
        _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
        _item.setLessonType(_tmpLessonType);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        _item.setLessonId(_tmpLessonId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpTeacherFamilyName;
        _tmpTeacherFamilyName = _cursor.getString(_cursorIndexOfTeacherFamilyName);
        _item.setTeacherFamilyName(_tmpTeacherFamilyName);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpTotal;
        _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final int _tmpCurrentProgress;
        _tmpCurrentProgress = _cursor.getInt(_cursorIndexOfCurrentProgress);
        _item.setCurrentProgress(_tmpCurrentProgress);
        final String _tmpSessionIds;
        _tmpSessionIds = _cursor.getString(_cursorIndexOfSessionIds);
        _item.setSessionIds(_tmpSessionIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getLessonsByStatus but with status != ?, so it returns all lessons except those in
   * the given status. For status 3, rows with status 0, 1 or 4 are returned and rows with 3 are
   * not.
   */
  @Override
  public List<HistoryLessonInfo> getLessonsNotInStatus(int status) {
    final String _sql = "SELECT * FROM historylessoninfo WHERE status !=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLessonType = _cursor.getColumnIndexOrThrow("lessonType");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfTeacherFamilyName = _cursor.getColumnIndexOrThrow("teacherFamilyName");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfCurrentProgress = _cursor.getColumnIndexOrThrow("currentProgress");
      final int _cursorIndexOfSessionIds = _cursor.getColumnIndexOrThrow("sessionIds");
      final List<HistoryLessonInfo> _result = new ArrayList<HistoryLessonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryLessonInfo _item;
        _item = new HistoryLessonInfo();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpLessonType;
        _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
        _item.setLessonType(_tmpLessonType);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        _item.setLessonId(_tmpLessonId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpTeacherFamilyName;
        _tmpTeacherFamilyName = _cursor.getString(_cursorIndexOfTeacherFamilyName);
        _item.setTeacherFamilyName(_tmpTeacherFamilyName);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpTotal;
        _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final int _tmpCurrentProgress;
        _tmpCurrentProgress = _cursor.getInt(_cursorIndexOfCurrentProgress);
        _item.setCurrentProgress(_tmpCurrentProgress);
        final String _tmpSessionIds;
        _tmpSessionIds = _cursor.getString(_cursorIndexOfSessionIds);
        _item.setSessionIds(_tmpSessionIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one lesson by lessonId and returns null when no row matches. That includes a null
   * lessonId, since lessonId = NULL is never true in SQL.
   */
  @Override
  public HistoryLessonInfo findHistoryLessonById(String lessonId) {
    final String _sql = "SELECT * FROM historylessoninfo WHERE lessonId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLessonType = _cursor.getColumnIndexOrThrow("lessonType");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfTeacherFamilyName = _cursor.getColumnIndexOrThrow("teacherFamilyName");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfCurrentProgress = _cursor.getColumnIndexOrThrow("currentProgress");
      final int _cursorIndexOfSessionIds = _cursor.getColumnIndexOrThrow("sessionIds");
      final HistoryLessonInfo _result;
      // Reads only the first row; if several rows shared a lessonId, the rest would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new HistoryLessonInfo();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpLessonType;
        _tmpLessonType = _cursor.getInt(_cursorIndexOfLessonType);
        _result.setLessonType(_tmpLessonType);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _result.setSubject(_tmpSubject);
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        _result.setLessonId(_tmpLessonId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpTeacherFamilyName;
        _tmpTeacherFamilyName = _cursor.getString(_cursorIndexOfTeacherFamilyName);
        _result.setTeacherFamilyName(_tmpTeacherFamilyName);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpTotal;
        _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
        final int _tmpCurrentProgress;
        _tmpCurrentProgress = _cursor.getInt(_cursorIndexOfCurrentProgress);
        _result.setCurrentProgress(_tmpCurrentProgress);
        final String _tmpSessionIds;
        _tmpSessionIds = _cursor.getString(_cursorIndexOfSessionIds);
        _result.setSessionIds(_tmpSessionIds);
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
   * Deletes every lesson whose id is in the list, with one statement. ids must not be null,
   * because its size is read first. Example: three ids build DELETE FROM historylessoninfo WHERE
   * lessonId IN (?,?,?) and bind them to parameters 1, 2 and 3.
   */
  @Override
  public void deleteLessonsByIds(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM historylessoninfo WHERE lessonId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so each call compiles a new statement instead of
    // reusing a shared one.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL, which matches no row; the other ids are still deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only execution runs inside the transaction; binding happened earlier and does not touch the
    // stored data.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

}
