/*
 * Saves follow-read scoring results in english_follow_read_audio_result_table and loads one back
 * by numeric id. insertResult runs an insert-or-replace adapter inside a transaction, committing
 * only if the insert returns normally. getResultById reads at most the first matching row, fills
 * an entity through its no-arg constructor and setters, and returns null when nothing matches.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.EnglishFollowReadAudioResultDb;

public class EnglishFollowReadAudioResultDao_Impl implements EnglishFollowReadAudioResultDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertResult call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEnglishFollowReadAudioResultDb;

  public EnglishFollowReadAudioResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnglishFollowReadAudioResultDb = new EntityInsertionAdapter<EnglishFollowReadAudioResultDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a clash on a unique or primary key into a replacement of the old row
        // instead of a failure.
        return "INSERT OR REPLACE INTO `english_follow_read_audio_result_table`(`id`,`winRate`,`overall`,`pronunciation`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnglishFollowReadAudioResultDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getWinRate() == null) {
          stmt.bindNull(2);
        } else {
          // winRate is a Float widened to double for binding and read back with getFloat. A float
          // widened to double and narrowed again keeps its value, so 0.75f comes back as 0.75f.
          stmt.bindDouble(2, value.getWinRate());
        }
        if (value.getOverall() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOverall());
        }
        if (value.getPronunciation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPronunciation());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
  }

  @Override
  public void insertResult(final EnglishFollowReadAudioResultDb english) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnglishFollowReadAudioResultDb.insert(english);
      // Marks success only after insert returned; endTransaction in the finally block commits in
      // that case and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EnglishFollowReadAudioResultDb getResultById(long id) {
    final String _sql = "SELECT * FROM english_follow_read_audio_result_table WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long here, so unlike the entity's Long there is no null case to bind.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWinRate = _cursor.getColumnIndexOrThrow("winRate");
      final int _cursorIndexOfOverall = _cursor.getColumnIndexOrThrow("overall");
      final int _cursorIndexOfPronunciation = _cursor.getColumnIndexOrThrow("pronunciation");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final EnglishFollowReadAudioResultDb _result;
      // Only the first row is used. When no row matches, the method returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new EnglishFollowReadAudioResultDb();
        final Long _tmpId;
        // Each numeric column checks isNull first, because getLong, getFloat and getInt return 0
        // for NULL and would hide a missing value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Float _tmpWinRate;
        if (_cursor.isNull(_cursorIndexOfWinRate)) {
          _tmpWinRate = null;
        } else {
          _tmpWinRate = _cursor.getFloat(_cursorIndexOfWinRate);
        }
        _result.setWinRate(_tmpWinRate);
        final Integer _tmpOverall;
        if (_cursor.isNull(_cursorIndexOfOverall)) {
          _tmpOverall = null;
        } else {
          _tmpOverall = _cursor.getInt(_cursorIndexOfOverall);
        }
        _result.setOverall(_tmpOverall);
        final Integer _tmpPronunciation;
        if (_cursor.isNull(_cursorIndexOfPronunciation)) {
          _tmpPronunciation = null;
        } else {
          _tmpPronunciation = _cursor.getInt(_cursorIndexOfPronunciation);
        }
        _result.setPronunciation(_tmpPronunciation);
        final String _tmpType;
        // getString already returns null for a NULL cell, so type needs no isNull check.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, so the cursor is closed and the pooled query is released even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
