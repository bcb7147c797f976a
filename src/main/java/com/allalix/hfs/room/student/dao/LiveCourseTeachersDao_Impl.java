/*
 * Keeps the list of teachers attached to each course in live_course_teachers_table. Teachers are
 * written in bulk within one transaction, removed for one course id, and read back for one course
 * id as a list of entities. The insertion adapter and the delete statement are built once in the
 * constructor and reused on every call. A null course id is bound as NULL, and since `courseId =
 * NULL` is never true in SQL, both the delete and the lookup then match no rows.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.LiveCourseTeachersDb;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseTeachersDao_Impl implements LiveCourseTeachersDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Reused for every delete call; acquire and release are paired in deleteTeachersByCourseId.
   */
  private final SharedSQLiteStatement deleteByCourseIdStatement;

  public LiveCourseTeachersDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LiveCourseTeachersDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_course_teachers_table`(`id`,`courseId`,`teacherId`,`liveTeacherName`,`avatar`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveCourseTeachersDb value) {
        // The id is a primitive long, so it needs no null check; an unset value of 0 is turned
        // into NULL by the SQL above.
        stmt.bindLong(1, value.getId());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTeacherId());
        }
        if (value.getLiveTeacherName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLiveTeacherName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
      }
    };
    this.deleteByCourseIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_course_teachers_table WHERE courseId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTeachers(List<LiveCourseTeachersDb> models) {
    this.database.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any item rolls back all of
      // them; the new row ids are not returned.
      insertionAdapter.insert(models);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteTeachersByCourseId(String courseId) {
    final SupportSQLiteStatement _stmt = deleteByCourseIdStatement.acquire();
    this.database.beginTransaction();
    try {
      // Binding NULL for a null courseId makes the WHERE clause match nothing, so the call deletes
      // no rows instead of failing.
      if (courseId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, courseId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByCourseIdStatement.release(_stmt);
    }
  }

  @Override
  public List<LiveCourseTeachersDb> getTeachersByCourseId(String courseId) {
    final String _sql = "SELECT * FROM live_course_teachers_table WHERE courseId =?";
    // One placeholder, for the course id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (courseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column positions are resolved by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfLiveTeacherName = _cursor.getColumnIndexOrThrow("liveTeacherName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // No matching rows give an empty list, never null.
      final List<LiveCourseTeachersDb> _result = new ArrayList<LiveCourseTeachersDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveCourseTeachersDb _item;
        _item = new LiveCourseTeachersDb();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        _item.setCourseId(_tmpCourseId);
        final String _tmpTeacherId;
        _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpLiveTeacherName;
        _tmpLiveTeacherName = _cursor.getString(_cursorIndexOfLiveTeacherName);
        _item.setLiveTeacherName(_tmpLiveTeacherName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are released in finally so they are freed on both normal return
      // and exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
