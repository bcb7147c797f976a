/*
 * Stores and reads one row per subject overview in the
 * intelligent_practice_subject_over_view_table through the RoomDatabase handed to the constructor.
 * The constructor builds two reusable pieces once: an insertion adapter that writes every entity
 * field into nine numbered placeholders, and a shared delete statement. insertSubjectOverViews and
 * deleteAllSubjectOverViews each run inside their own transaction, so a failure rolls back their
 * whole change. getAllSubjectOverViews runs a plain query and maps each cursor row back to an
 * entity, turning SQL NULL into Java null and the stored integer back into a Boolean. The methods
 * share no state beyond the database and these two statement holders.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.IntelligentPracticeSubjectOverViewDb;

import java.util.ArrayList;
import java.util.List;

public class IntelligentPracticeSubjectOverViewDao_Impl implements IntelligentPracticeSubjectOverViewDao {
  /**
   * All three operations go through this database: transactions for writes and the cursor query
   * for reads.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * A shared statement is compiled once and reused; each acquire must be matched by a release,
   * which the delete method does in its finally block.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public IntelligentPracticeSubjectOverViewDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<IntelligentPracticeSubjectOverViewDb>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint on an existing row replaces
        // that row instead of failing. The column order here fixes the placeholder indices 1 to 9
        // used in bind below.
        return "INSERT OR REPLACE INTO `intelligent_practice_subject_over_view_table`(`id`,`subject`,`tryLeft`,`planMemberNum`,`isJoined`,`latestUnfinishedPracticeId`,`latestFinishedPracticeId`,`weakKnowledgeSize`,`weakKnowledgePointScore`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntelligentPracticeSubjectOverViewDb value) {
        // Each nullable wrapper field binds NULL when it is null; passing a null wrapper straight
        // to bindLong would unbox it and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubject());
        }
        if (value.getTryLeft() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTryLeft());
        }
        if (value.getPlanMemberNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPlanMemberNum());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0, and null stays NULL.
        final Integer _tmp;
        if (value.isJoined() == null) {
          _tmp = null;
        } else {
          _tmp = value.isJoined() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLatestUnfinishedPracticeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLatestUnfinishedPracticeId());
        }
        if (value.getLatestFinishedPracticeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLatestFinishedPracticeId());
        }
        if (value.getWeakKnowledgeSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeakKnowledgeSize());
        }
        if (value.getWeakKnowledgePointScore() == null) {
          stmt.bindNull(9);
        } else {
          // The score is bound as a double but read back with getFloat, so values come out of the
          // table at float precision.
          stmt.bindDouble(9, value.getWeakKnowledgePointScore());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM intelligent_practice_subject_over_view_table";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertSubjectOverViews(List<IntelligentPracticeSubjectOverViewDb> models) {
    // One transaction covers the whole list, so either all rows are written or, if any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls everything back.
    this.database.beginTransaction();
    try {
      // Returns one row id per model in list order; an empty list gives an empty result.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(models);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllSubjectOverViews() {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<IntelligentPracticeSubjectOverViewDb> getAllSubjectOverViews() {
    final String _sql = "SELECT * FROM intelligent_practice_subject_over_view_table";
    // The query has no placeholders, hence zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfTryLeft = _cursor.getColumnIndexOrThrow("tryLeft");
      final int _cursorIndexOfPlanMemberNum = _cursor.getColumnIndexOrThrow("planMemberNum");
      final int _cursorIndexOfIsJoined = _cursor.getColumnIndexOrThrow("isJoined");
      final int _cursorIndexOfLatestUnfinishedPracticeId = _cursor.getColumnIndexOrThrow("latestUnfinishedPracticeId");
      final int _cursorIndexOfLatestFinishedPracticeId = _cursor.getColumnIndexOrThrow("latestFinishedPracticeId");
      final int _cursorIndexOfWeakKnowledgeSize = _cursor.getColumnIndexOrThrow("weakKnowledgeSize");
      final int _cursorIndexOfWeakKnowledgePointScore = _cursor.getColumnIndexOrThrow("weakKnowledgePointScore");
      // Capacity is sized from the row count; an empty table yields an empty list, never null.
      final List<IntelligentPracticeSubjectOverViewDb> _result = new ArrayList<IntelligentPracticeSubjectOverViewDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntelligentPracticeSubjectOverViewDb _item;
        _item = new IntelligentPracticeSubjectOverViewDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
        }
        _item.setSubject(_tmpSubject);
        final Integer _tmpTryLeft;
        if (_cursor.isNull(_cursorIndexOfTryLeft)) {
          _tmpTryLeft = null;
        } else {
          _tmpTryLeft = _cursor.getInt(_cursorIndexOfTryLeft);
        }
        _item.setTryLeft(_tmpTryLeft);
        final Integer _tmpPlanMemberNum;
        if (_cursor.isNull(_cursorIndexOfPlanMemberNum)) {
          _tmpPlanMemberNum = null;
        } else {
          _tmpPlanMemberNum = _cursor.getInt(_cursorIndexOfPlanMemberNum);
        }
        _item.setPlanMemberNum(_tmpPlanMemberNum);
        // The stored integer becomes a Boolean by a nonzero test: 1 gives true, 0 gives false, any
        // other nonzero value such as 2 also gives true, and NULL gives null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsJoined)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsJoined);
        }
        final Boolean _tmpIsJoined;
        if (_tmp == null) {
          _tmpIsJoined = null;
        } else {
          _tmpIsJoined = _tmp != 0;
        }
        _item.setJoined(_tmpIsJoined);
        final String _tmpLatestUnfinishedPracticeId;
        // getString already returns null for a NULL column, so the string fields need no isNull
        // check.
        _tmpLatestUnfinishedPracticeId = _cursor.getString(_cursorIndexOfLatestUnfinishedPracticeId);
        _item.setLatestUnfinishedPracticeId(_tmpLatestUnfinishedPracticeId);
        final String _tmpLatestFinishedPracticeId;
        _tmpLatestFinishedPracticeId = _cursor.getString(_cursorIndexOfLatestFinishedPracticeId);
        _item.setLatestFinishedPracticeId(_tmpLatestFinishedPracticeId);
        final Integer _tmpWeakKnowledgeSize;
        if (_cursor.isNull(_cursorIndexOfWeakKnowledgeSize)) {
          _tmpWeakKnowledgeSize = null;
        } else {
          _tmpWeakKnowledgeSize = _cursor.getInt(_cursorIndexOfWeakKnowledgeSize);
        }
        _item.setWeakKnowledgeSize(_tmpWeakKnowledgeSize);
        final Float _tmpWeakKnowledgePointScore;
        if (_cursor.isNull(_cursorIndexOfWeakKnowledgePointScore)) {
          _tmpWeakKnowledgePointScore = null;
        } else {
          _tmpWeakKnowledgePointScore = _cursor.getFloat(_cursorIndexOfWeakKnowledgePointScore);
        }
        _item.setWeakKnowledgePointScore(_tmpWeakKnowledgePointScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees both even when column
      // lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
