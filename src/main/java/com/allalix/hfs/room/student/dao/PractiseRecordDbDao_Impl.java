/*
 * Stores, deletes and reads practice records in the practise_record_table SQLite table through
 * Room's RoomDatabase. The constructor builds one insertion adapter and three reusable delete
 * statements, all tied to the same database. Each write method runs its statement inside a
 * transaction that is committed only if the statement does not throw. The two read methods bind
 * one argument to a pooled query, copy every cursor row column by column into a new
 * PractiseRecordDb, and return the list. Each acquired statement, query or cursor is released or
 * closed in a finally block, so later calls can reuse it.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PractiseRecordDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PractiseRecordDbDao; every method runs synchronously on the calling thread against
 * __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class PractiseRecordDbDao_Impl implements PractiseRecordDbDao {
  // Database shared by the adapter, the delete statements and the queries; it also owns the
  // transactions each write method opens.
  private final RoomDatabase __db;

  // Turns PractiseRecordDb objects into bound INSERT OR REPLACE executions; see createQuery and
  // bind below.
  private final EntityInsertionAdapter __insertionAdapterOfPractiseRecordDb;

  // Reusable compiled statement that deletes every row; acquire it before use and release it
  // after.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordsByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubjectRecords;

  // All statements are only defined here; their SQL is supplied lazily through createQuery.
  public PractiseRecordDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPractiseRecordDb = new EntityInsertionAdapter<PractiseRecordDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is removed and the new
        // one written, so inserting the same key twice keeps only the second. The 16 column names
        // fix the order of the ? placeholders that bind must follow.
        return "INSERT OR REPLACE INTO `practise_record_table`(`id`,`practiseType`,`practiceId`,`time`,`subject`,`teacherId`,`teacherName`,`teacherAvatar`,`content`,`deadline`,`submitStatus`,`correctStatus`,`payStatus`,`totalCount`,`rightCount`,`knowledgeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to the placeholder whose 1-based index matches the column order in
      // createQuery; reordering columns there without changing these indexes would store values in
      // the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PractiseRecordDb value) {
        // Every field is a boxed type, so each is checked for null and written as SQL NULL instead
        // of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPractiseType() == null) {
          stmt.bindNull(2);
        } else {
          // Integer values are widened to long, since SQLite statements bind every integer through
          // bindLong.
          stmt.bindLong(2, value.getPractiseType());
        }
        if (value.getPracticeId() == null) {
          stmt.bindNull(3);
        } else {
          // Text columns use bindString; a record with practiseType 1 and subject 3 binds 1 at
          // index 2 and 3 at index 5.
          stmt.bindString(3, value.getPracticeId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTime());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSubject());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTeacherId());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeacherName());
        }
        if (value.getTeacherAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTeacherAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getDeadline() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDeadline());
        }
        if (value.getSubmitStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSubmitStatus());
        }
        if (value.getCorrectStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCorrectStatus());
        }
        if (value.getPayStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPayStatus());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTotalCount());
        }
        if (value.getRightCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getRightCount());
        }
        if (value.getKnowledgeName() == null) {
          stmt.bindNull(16);
        } else {
          // Index 16 is the last placeholder, matching the sixteenth column knowledgeName.
          stmt.bindString(16, value.getKnowledgeName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM practise_record_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM practise_record_table WHERE practiseType=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubjectRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so SUBJECT matches the subject column. The
        // fixed practiseType=1 limits deletion to that one type: deleteSubjectRecords(3) removes
        // subject-3 rows of type 1 but keeps subject-3 rows of type 2.
        final String _query = "DELETE FROM practise_record_table WHERE SUBJECT=? AND practiseType=1";
        return _query;
      }
    };
  }

  // Inserts all given records in one transaction, so if any insert throws, none of them are kept.
  // An empty array opens and commits a transaction that changes nothing.
  @Override
  public void insertRecords(PractiseRecordDb... records) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPractiseRecordDb.insert(records);
      // Marks the transaction for commit only after every insert has returned; endTransaction in
      // the finally block rolls back if this line was not reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecords() {
    // Takes the shared statement; it must be handed back through release after use, which the
    // finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows that executeUpdateDelete returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is only returned for reuse once the
      // transaction is closed.
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public void deleteRecordsByType(int practiseType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordsByType.acquire();
    __db.beginTransaction();
    try {
      // SQLite placeholder indexes start at 1, so the single ? in the query is index 1.
      int _argIndex = 1;
      // Rebinding on each call overwrites the value left from the previous use of the shared
      // statement.
      _stmt.bindLong(_argIndex, practiseType);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordsByType.release(_stmt);
    }
  }

  @Override
  public void deleteSubjectRecords(int subject) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubjectRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, subject);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubjectRecords.release(_stmt);
    }
  }

  @Override
  public List<PractiseRecordDb> getRecordsByType(int practiseType) {
    final String _sql = "SELECT * FROM practise_record_table WHERE practiseType=?";
    // Takes a pooled query with room for one argument; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, practiseType);
    // Runs outside any transaction opened here; the cursor has to be closed, and the finally block
    // closes it even if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop instead of once per row;
      // getColumnIndexOrThrow throws if the table has no such column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPractiseType = _cursor.getColumnIndexOrThrow("practiseType");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
      final int _cursorIndexOfTeacherAvatar = _cursor.getColumnIndexOrThrow("teacherAvatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
      final int _cursorIndexOfSubmitStatus = _cursor.getColumnIndexOrThrow("submitStatus");
      final int _cursorIndexOfCorrectStatus = _cursor.getColumnIndexOrThrow("correctStatus");
      final int _cursorIndexOfPayStatus = _cursor.getColumnIndexOrThrow("payStatus");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("totalCount");
      final int _cursorIndexOfRightCount = _cursor.getColumnIndexOrThrow("rightCount");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      // Presized to the row count, so adding the rows does not grow the list.
      final List<PractiseRecordDb> _result = new ArrayList<PractiseRecordDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PractiseRecordDb _item;
        _item = new PractiseRecordDb();
        final Long _tmpId;
        // getLong returns 0 for a NULL column, so isNull is checked first to keep a missing id as
        // null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpPractiseType;
        if (_cursor.isNull(_cursorIndexOfPractiseType)) {
          _tmpPractiseType = null;
        } else {
          _tmpPractiseType = _cursor.getInt(_cursorIndexOfPractiseType);
        }
        _item.setPractiseType(_tmpPractiseType);
        final String _tmpPracticeId;
        // String columns need no isNull check because getString already returns null for a NULL
        // value.
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        _item.setSubject(_tmpSubject);
        final String _tmpTeacherId;
        _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpTeacherName;
        _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _item.setTeacherName(_tmpTeacherName);
        final String _tmpTeacherAvatar;
        _tmpTeacherAvatar = _cursor.getString(_cursorIndexOfTeacherAvatar);
        _item.setTeacherAvatar(_tmpTeacherAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final Long _tmpDeadline;
        // A NULL deadline stays null rather than becoming 0, so callers can tell an unset deadline
        // from a zero one.
        if (_cursor.isNull(_cursorIndexOfDeadline)) {
          _tmpDeadline = null;
        } else {
          _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        }
        _item.setDeadline(_tmpDeadline);
        final Integer _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getInt(_cursorIndexOfSubmitStatus);
        }
        _item.setSubmitStatus(_tmpSubmitStatus);
        final Integer _tmpCorrectStatus;
        if (_cursor.isNull(_cursorIndexOfCorrectStatus)) {
          _tmpCorrectStatus = null;
        } else {
          _tmpCorrectStatus = _cursor.getInt(_cursorIndexOfCorrectStatus);
        }
        _item.setCorrectStatus(_tmpCorrectStatus);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _item.setTotalCount(_tmpTotalCount);
        final Integer _tmpRightCount;
        if (_cursor.isNull(_cursorIndexOfRightCount)) {
          _tmpRightCount = null;
        } else {
          _tmpRightCount = _cursor.getInt(_cursorIndexOfRightCount);
        }
        _item.setRightCount(_tmpRightCount);
        final String _tmpKnowledgeName;
        _tmpKnowledgeName = _cursor.getString(_cursorIndexOfKnowledgeName);
        _item.setKnowledgeName(_tmpKnowledgeName);
        // Each row becomes a new object, so changing a returned item does not affect the other
        // items or the database.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to the pool only after the cursor is closed, since the cursor was read
      // from this statement.
      _statement.release();
    }
  }

  @Override
  public List<PractiseRecordDb> getRecordsByPracticeId(String practiceId) {
    final String _sql = "SELECT * FROM practise_record_table WHERE practiceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, but practiceId=NULL is never true in SQL, so a null
    // practiceId always yields an empty list rather than rows whose practiceId is null.
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    // If the query throws here, the pooled statement is not released, because the try block starts
    // after this line.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPractiseType = _cursor.getColumnIndexOrThrow("practiseType");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
      final int _cursorIndexOfTeacherAvatar = _cursor.getColumnIndexOrThrow("teacherAvatar");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
      final int _cursorIndexOfSubmitStatus = _cursor.getColumnIndexOrThrow("submitStatus");
      final int _cursorIndexOfCorrectStatus = _cursor.getColumnIndexOrThrow("correctStatus");
      final int _cursorIndexOfPayStatus = _cursor.getColumnIndexOrThrow("payStatus");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("totalCount");
      final int _cursorIndexOfRightCount = _cursor.getColumnIndexOrThrow("rightCount");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      // Starts empty and is returned as is when no row matches.
      final List<PractiseRecordDb> _result = new ArrayList<PractiseRecordDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PractiseRecordDb _item;
        _item = new PractiseRecordDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpPractiseType;
        if (_cursor.isNull(_cursorIndexOfPractiseType)) {
          _tmpPractiseType = null;
        } else {
          _tmpPractiseType = _cursor.getInt(_cursorIndexOfPractiseType);
        }
        _item.setPractiseType(_tmpPractiseType);
        final String _tmpPracticeId;
        // practiceId is copied back even though it equals the argument on every returned row.
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        _item.setSubject(_tmpSubject);
        final String _tmpTeacherId;
        _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpTeacherName;
        _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        _item.setTeacherName(_tmpTeacherName);
        final String _tmpTeacherAvatar;
        _tmpTeacherAvatar = _cursor.getString(_cursorIndexOfTeacherAvatar);
        _item.setTeacherAvatar(_tmpTeacherAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final Long _tmpDeadline;
        if (_cursor.isNull(_cursorIndexOfDeadline)) {
          _tmpDeadline = null;
        } else {
          _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        }
        // As with the other nullable numbers, a NULL deadline is kept as null.
        _item.setDeadline(_tmpDeadline);
        final Integer _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getInt(_cursorIndexOfSubmitStatus);
        }
        _item.setSubmitStatus(_tmpSubmitStatus);
        final Integer _tmpCorrectStatus;
        if (_cursor.isNull(_cursorIndexOfCorrectStatus)) {
          _tmpCorrectStatus = null;
        } else {
          _tmpCorrectStatus = _cursor.getInt(_cursorIndexOfCorrectStatus);
        }
        _item.setCorrectStatus(_tmpCorrectStatus);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _item.setTotalCount(_tmpTotalCount);
        final Integer _tmpRightCount;
        if (_cursor.isNull(_cursorIndexOfRightCount)) {
          _tmpRightCount = null;
        } else {
          // rightCount and totalCount are read independently; nothing here checks that rightCount
          // is at most totalCount.
          _tmpRightCount = _cursor.getInt(_cursorIndexOfRightCount);
        }
        _item.setRightCount(_tmpRightCount);
        final String _tmpKnowledgeName;
        _tmpKnowledgeName = _cursor.getString(_cursorIndexOfKnowledgeName);
        _item.setKnowledgeName(_tmpKnowledgeName);
        // Rows are added in cursor order; the query has no ORDER BY, so that order is not
        // guaranteed.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement mirrors getRecordsByType, so both
      // reads return their resources in the same order.
      _cursor.close();
      _statement.release();
    }
  }
}
