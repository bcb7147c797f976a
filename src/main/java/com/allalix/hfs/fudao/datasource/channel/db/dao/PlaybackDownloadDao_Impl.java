/*
 * Stores and reads SessionPlaybackInfo rows in the sessionplaybackinfo table through a
 * RoomDatabase. Writes go through two statement adapters built once in the constructor. One issues
 * INSERT OR REPLACE and the other an UPDATE matched on sessionId, and each public write wraps its
 * adapter call in its own transaction. The two read methods bind lesson ids into a pooled
 * RoomSQLiteQuery and map each cursor row back to a SessionPlaybackInfo by column name. They close
 * the cursor and release the query afterwards. The isDownloaded flag is stored as an integer 1 or
 * 0 and read back as true when nonzero.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PlaybackDownloadDao_Impl extends PlaybackDownloadDao {
  /**
   * Shared by both adapters and both queries; every transaction and cursor in this class comes
   * from it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement, so a row that conflicts on a unique or primary key
   * replaces the stored row rather than making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSessionPlaybackInfo;

  /**
   * Holds the UPDATE statement used by updateSessionPlayback; it changes existing rows and deletes
   * none.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionPlaybackInfo;

  public PlaybackDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionPlaybackInfo = new EntityInsertionAdapter<SessionPlaybackInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sessionplaybackinfo`(`lessonId`,`sessionId`,`videoUrl`,`videoSize`,`isDownloaded`,`status`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six columns by position, in the same order as the column list in createQuery;
      // null strings become SQL NULL, while videoSize and status are primitives and are bound as
      // they are.
      @Override
      public void bind(SupportSQLiteStatement stmt, SessionPlaybackInfo value) {
        if (value.getLessonId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLessonId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindLong(4, value.getVideoSize());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods
        // reverse this with a nonzero test.
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStatus());
      }
    };
    this.__deletionAdapterOfSessionPlaybackInfo = new EntityDeletionOrUpdateAdapter<SessionPlaybackInfo>(__db) {
      @Override
      public String createQuery() {
        // If no stored sessionId matches, the statement changes zero rows and raises no error.
        return "UPDATE OR ABORT `sessionplaybackinfo` SET `lessonId` = ?,`sessionId` = ?,`videoUrl` = ?,`videoSize` = ?,`isDownloaded` = ?,`status` = ? WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionPlaybackInfo value) {
        if (value.getLessonId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLessonId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindLong(4, value.getVideoSize());
        final int _tmp;
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStatus());
        // Parameter 7 repeats sessionId for the WHERE clause; when it is null, sessionId = NULL is
        // never true in SQL, so no row is updated.
        if (value.getSessionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSessionId());
        }
      }
    };
  }

  @Override
  public void insertSessionPlayback(final SessionPlaybackInfo sessionPlaybackInfo) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // a failed insert leaves nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionPlaybackInfo.insert(sessionPlaybackInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSessionPlaybacks(final List<SessionPlaybackInfo> sessionPlaybackInfos) {
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so if any insert throws, none of the list
      // is kept.
      __insertionAdapterOfSessionPlaybackInfo.insert(sessionPlaybackInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSessionPlayback(final SessionPlaybackInfo sessionPlaybackInfo) {
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE for this one object; the affected-row count it returns is
      // not used.
      __deletionAdapterOfSessionPlaybackInfo.handle(sessionPlaybackInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionPlaybackInfo> getPlaybackSessionsByLessonIds(List<String> lessonId) {
    // Builds the IN list at run time with one placeholder per id; for example three ids give
    // "lessonId IN (?,?,?)", with the ids bound at indexes 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sessionplaybackinfo WHERE lessonId IN (");
    final int _inputSize = lessonId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : lessonId) {
      // A null id is bound as NULL, which never matches a lessonId in an IN test, so it adds no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("videoSize");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // Sized to the row count so the list does not grow during the loop.
      final List<SessionPlaybackInfo> _result = new ArrayList<SessionPlaybackInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionPlaybackInfo _item_1;
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final long _tmpVideoSize;
        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _tmpIsDownloaded = _tmp != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1 = new SessionPlaybackInfo(_tmpLessonId,_tmpSessionId,_tmpVideoUrl,_tmpVideoSize,_tmpIsDownloaded,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionPlaybackInfo> getPlaybackSessionsByLessonId(String lessonId) {
    // Uses = rather than IN; a null lessonId is bound as NULL, and lessonId = NULL matches
    // nothing, so the result is then an empty list.
    final String _sql = "SELECT * FROM sessionplaybackinfo WHERE lessonId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("videoSize");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // Rows are mapped the same way as in getPlaybackSessionsByLessonIds; no matches give an
      // empty list, never null.
      final List<SessionPlaybackInfo> _result = new ArrayList<SessionPlaybackInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionPlaybackInfo _item;
        final String _tmpLessonId;
        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final long _tmpVideoSize;
        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new SessionPlaybackInfo(_tmpLessonId,_tmpSessionId,_tmpVideoUrl,_tmpVideoSize,_tmpIsDownloaded,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
