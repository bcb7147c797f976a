/*
 * Records, for each paper and exam pair, two integer unlock flags in
 * paper_question_analysis_table. A row is first written whole with insertAnalysis; each flag can
 * then be changed on its own with an UPDATE keyed by both paperId and examId, so an update only
 * has an effect after a matching row exists. deleteAnalysisByPaperId removes rows by paperId
 * alone, and getAnalysisByPaperAndExam returns the first row for the pair or null. Every write
 * runs in its own transaction, and the four shared statements are built once in the constructor
 * and reused.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PaperQuestionAnalysisDb;

public class PaperQuestionAnalysisDao_Impl implements PaperQuestionAnalysisDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteByPaperIdStatement;

  /**
   * The two update statements are held separately, so each flag is written without touching the
   * other column.
   */
  private final SharedSQLiteStatement updateXbAnsUnlockedStatement;

  private final SharedSQLiteStatement updateQuestionStatUnlockedStatement;

  public PaperQuestionAnalysisDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PaperQuestionAnalysisDb>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that collides with an existing one on a uniqueness constraint
        // overwrite it, so writing the same pair again replaces the old flags rather than failing.
        return "INSERT OR REPLACE INTO `paper_question_analysis_table`(`paperId`,`examId`,`xbAnsUnlocked`,`questionStatUnlocked`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperQuestionAnalysisDb value) {
        if (value.getPaperId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaperId());
        }
        if (value.getExamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamId());
        }
        // The flags are Integer wrappers; null binds NULL, and it is read back as null by the
        // isNull checks in getAnalysisByPaperAndExam.
        if (value.getXbAnsUnlocked() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getXbAnsUnlocked());
        }
        if (value.getQuestionStatUnlocked() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQuestionStatUnlocked());
        }
      }
    };
    this.deleteByPaperIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only paperId is matched, so rows for every examId under that paper are removed together.
        final String _query = "DELETE FROM paper_question_analysis_table WHERE paperId= ?";
        return _query;
      }
    };
    this.updateXbAnsUnlockedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes rows only where both paperId and examId match; when none match, nothing changes
        // and no row is created.
        final String _query = "UPDATE paper_question_analysis_table SET xbAnsUnlocked=? WHERE paperId=? AND examId=?";
        return _query;
      }
    };
    this.updateQuestionStatUnlockedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE paper_question_analysis_table SET questionStatUnlocked=? WHERE paperId=? AND examId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAnalysis(PaperQuestionAnalysisDb model) {
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(model);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAnalysisByPaperId(String paperId) {
    final SupportSQLiteStatement _stmt = deleteByPaperIdStatement.acquire();
    this.database.beginTransaction();
    try {
      if (paperId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, paperId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByPaperIdStatement.release(_stmt);
    }
  }

  @Override
  public void updateXbAnsUnlocked(int xbAnsUnlocked, String paperId, String examId) {
    final SupportSQLiteStatement _stmt = updateXbAnsUnlockedStatement.acquire();
    this.database.beginTransaction();
    try {
      // The flag is a primitive int here, so it is always bound as a number and a column cannot be
      // set to NULL through this method.
      _stmt.bindLong(1, xbAnsUnlocked);
      // A null paperId or examId binds NULL; `= NULL` never matches in SQL, so such a call updates
      // no rows.
      if (paperId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, paperId);
      }
      if (examId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, examId);
      }
      // The number of updated rows is not checked, so updating a pair that was never inserted
      // fails silently.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateXbAnsUnlockedStatement.release(_stmt);
    }
  }

  @Override
  public void updateQuestionStatUnlocked(int questionStatUnlocked, String paperId, String examId) {
    final SupportSQLiteStatement _stmt = updateQuestionStatUnlockedStatement.acquire();
    this.database.beginTransaction();
    try {
      // Same binding order as the other update: new flag value first, then paperId, then examId.
      _stmt.bindLong(1, questionStatUnlocked);
      if (paperId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, paperId);
      }
      if (examId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, examId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateQuestionStatUnlockedStatement.release(_stmt);
    }
  }

  @Override
  public PaperQuestionAnalysisDb getAnalysisByPaperAndExam(String paperId, String examId) {
    final String _sql = "SELECT * FROM paper_question_analysis_table WHERE paperId = ? AND examId = ?";
    // Two placeholders: paperId at index 1 and examId at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (paperId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, paperId);
    }
    if (examId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, examId);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfXbAnsUnlocked = _cursor.getColumnIndexOrThrow("xbAnsUnlocked");
      final int _cursorIndexOfQuestionStatUnlocked = _cursor.getColumnIndexOrThrow("questionStatUnlocked");
      final PaperQuestionAnalysisDb _result;
      // Only the first row is read; if more than one row matches the pair the rest are ignored,
      // and no match gives a null result.
      if(_cursor.moveToFirst()) {
        final String _tmpPaperId;
        _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final Integer _tmpXbAnsUnlocked;
        if (_cursor.isNull(_cursorIndexOfXbAnsUnlocked)) {
          _tmpXbAnsUnlocked = null;
        } else {
          _tmpXbAnsUnlocked = _cursor.getInt(_cursorIndexOfXbAnsUnlocked);
        }
        final Integer _tmpQuestionStatUnlocked;
        if (_cursor.isNull(_cursorIndexOfQuestionStatUnlocked)) {
          _tmpQuestionStatUnlocked = null;
        } else {
          _tmpQuestionStatUnlocked = _cursor.getInt(_cursorIndexOfQuestionStatUnlocked);
        }
        // The entity is built through its constructor, so the arguments must stay in the order
        // paperId, examId, xbAnsUnlocked, questionStatUnlocked.
        _result = new PaperQuestionAnalysisDb(_tmpPaperId,_tmpExamId,_tmpXbAnsUnlocked,_tmpQuestionStatUnlocked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are released in finally, including when no row matched.
      _cursor.close();
      _statement.release();
    }
  }
}
