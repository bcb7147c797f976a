/*
 * Maps PracticeQuestionsDb objects to and from rows of practice_questions_table over a
 * RoomDatabase. The constructor builds three reusable write statements on the shared database
 * handle: an INSERT OR REPLACE adapter that binds all ten columns, a delete-by-id adapter, and a
 * parameterless delete of the whole table. Each write method wraps its statement in a transaction
 * that commits only when the statement finishes without throwing. The two read methods bind their
 * filter values, walk the cursor row by row and copy every column into a fresh entity through its
 * setters. They close the cursor and release the pooled query in every case.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PracticeQuestionsDb;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PracticeQuestionsDbDao_Impl implements PracticeQuestionsDbDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions and queries in
   * this class run on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities. Its REPLACE conflict clause means a row that clashes with an existing
   * key is deleted and the new one inserted in its place, instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPracticeQuestionsDb;

  /**
   * Deletes by the id column only; no other field of the passed entity affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPracticeQuestionsDb;

  /**
   * Holds one compiled DELETE for the whole table, so repeated calls reuse it instead of compiling
   * the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuestions;

  public PracticeQuestionsDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeQuestionsDb = new EntityInsertionAdapter<PracticeQuestionsDb>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 10, which bind below must follow;
        // adding a column means changing both together.
        return "INSERT OR REPLACE INTO `practice_questions_table`(`id`,`questionId`,`practiceId`,`knowledgeId`,`knowledgeName`,`type`,`levelBefore`,`levelAfter`,`difficulty`,`questionObj`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeQuestionsDb value) {
        // Every nullable field is checked before binding because unboxing a null into bindLong
        // would throw NullPointerException; a null goes in as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionId());
        }
        if (value.getPracticeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPracticeId());
        }
        if (value.getKnowledgeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getKnowledgeId());
        }
        if (value.getKnowledgeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKnowledgeName());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // Integer levels and difficulty are widened to long for binding; the read methods bring
        // them back with getInt.
        if (value.getLevelBefore() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLevelBefore());
        }
        if (value.getLevelAfter() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLevelAfter());
        }
        if (value.getDifficulty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDifficulty());
        }
        if (value.getQuestionObj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuestionObj());
        }
      }
    };
    this.__deletionAdapterOfPracticeQuestionsDb = new EntityDeletionOrUpdateAdapter<PracticeQuestionsDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `practice_questions_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeQuestionsDb value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so an entity without an id
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed whatever its practiceId.
        final String _query = "DELETE FROM practice_questions_table";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the new row ids in input order. If any
   * insert throws, endTransaction runs without the success mark and every row from this call is
   * rolled back.
   */
  @Override
  public List<Long> insertQuestions(List<PracticeQuestionsDb> practiceQuestionsDbs) {
    __db.beginTransaction();
    try {
      // Each element is bound through the adapter's bind and executed. With REPLACE, an element
      // whose key already exists overwrites the stored row.
      List<Long> _result = __insertionAdapterOfPracticeQuestionsDb.insertAndReturnIdsList(practiceQuestionsDbs);
      // Must run before endTransaction; without it the finally block would roll the work back even
      // after a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteQuestions(List<PracticeQuestionsDb> practiceQuestionsDbs) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPracticeQuestionsDb.handleMultiple(practiceQuestionsDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllQuestions() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so the same compiled statement can be handed to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuestions.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; an empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllQuestions.release(_stmt);
    }
  }

  @Override
  public List<PracticeQuestionsDb> getQuestionsByPracticeId(String practiceId) {
    final String _sql = "SELECT * FROM practice_questions_table WHERE practiceId=?";
    // Takes a pooled query object sized for one argument; the release in the finally block hands
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null practiceId binds NULL, and practiceId = NULL matches no row, so a null argument
    // yields an empty list rather than the rows whose practiceId is null.
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. A column missing from the result
      // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfQuestionObj = _cursor.getColumnIndexOrThrow("questionObj");
      // Pre-sized to the row count; for example, three matching rows give capacity 3 and no growth
      // while adding.
      final List<PracticeQuestionsDb> _result = new ArrayList<PracticeQuestionsDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeQuestionsDb _item;
        _item = new PracticeQuestionsDb();
        final Long _tmpId;
        // Numeric columns are tested with isNull first because getLong and getInt return a
        // primitive that cannot carry NULL. Checking first keeps a stored NULL as a null field
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpPracticeId;
        // String columns need no null check, since getString returns null for a NULL value.
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpKnowledgeId;
        if (_cursor.isNull(_cursorIndexOfKnowledgeId)) {
          _tmpKnowledgeId = null;
        } else {
          _tmpKnowledgeId = _cursor.getLong(_cursorIndexOfKnowledgeId);
        }
        _item.setKnowledgeId(_tmpKnowledgeId);
        final String _tmpKnowledgeName;
        _tmpKnowledgeName = _cursor.getString(_cursorIndexOfKnowledgeName);
        _item.setKnowledgeName(_tmpKnowledgeName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpLevelBefore;
        if (_cursor.isNull(_cursorIndexOfLevelBefore)) {
          _tmpLevelBefore = null;
        } else {
          _tmpLevelBefore = _cursor.getInt(_cursorIndexOfLevelBefore);
        }
        _item.setLevelBefore(_tmpLevelBefore);
        final Integer _tmpLevelAfter;
        if (_cursor.isNull(_cursorIndexOfLevelAfter)) {
          _tmpLevelAfter = null;
        } else {
          _tmpLevelAfter = _cursor.getInt(_cursorIndexOfLevelAfter);
        }
        _item.setLevelAfter(_tmpLevelAfter);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        _item.setDifficulty(_tmpDifficulty);
        final String _tmpQuestionObj;
        _tmpQuestionObj = _cursor.getString(_cursorIndexOfQuestionObj);
        _item.setQuestionObj(_tmpQuestionObj);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a column lookup or setter throws,
      // so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeQuestionsDb> getQuestionsByPracticeIdAndQuestionId(String practiceId,
      long questionId) {
    final String _sql = "SELECT * FROM practice_questions_table WHERE practiceId=? And questionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    // questionId is a primitive long, so it is always bound as a number and has no null case,
    // unlike practiceId.
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfQuestionObj = _cursor.getColumnIndexOrThrow("questionObj");
      final List<PracticeQuestionsDb> _result = new ArrayList<PracticeQuestionsDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeQuestionsDb _item;
        _item = new PracticeQuestionsDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpPracticeId;
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpKnowledgeId;
        if (_cursor.isNull(_cursorIndexOfKnowledgeId)) {
          _tmpKnowledgeId = null;
        } else {
          _tmpKnowledgeId = _cursor.getLong(_cursorIndexOfKnowledgeId);
        }
        _item.setKnowledgeId(_tmpKnowledgeId);
        final String _tmpKnowledgeName;
        _tmpKnowledgeName = _cursor.getString(_cursorIndexOfKnowledgeName);
        _item.setKnowledgeName(_tmpKnowledgeName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpLevelBefore;
        if (_cursor.isNull(_cursorIndexOfLevelBefore)) {
          _tmpLevelBefore = null;
        } else {
          _tmpLevelBefore = _cursor.getInt(_cursorIndexOfLevelBefore);
        }
        _item.setLevelBefore(_tmpLevelBefore);
        final Integer _tmpLevelAfter;
        if (_cursor.isNull(_cursorIndexOfLevelAfter)) {
          _tmpLevelAfter = null;
        } else {
          _tmpLevelAfter = _cursor.getInt(_cursorIndexOfLevelAfter);
        }
        _item.setLevelAfter(_tmpLevelAfter);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        _item.setDifficulty(_tmpDifficulty);
        final String _tmpQuestionObj;
        _tmpQuestionObj = _cursor.getString(_cursorIndexOfQuestionObj);
        _item.setQuestionObj(_tmpQuestionObj);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
