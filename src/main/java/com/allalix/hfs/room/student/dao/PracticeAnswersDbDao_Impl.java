/*
 * Stores and reads `PracticeAnswersDb` records in `practice_answers_table` through a
 * `RoomDatabase`. The constructor builds three reusable statement helpers: an insert-or-replace
 * adapter that binds all thirteen columns, a delete-by-id adapter, and a shared statement that
 * empties the table. Each write method runs its work inside a transaction that is begun, marked
 * successful and then ended in a `finally` block. Each read method binds its arguments into a
 * pooled `RoomSQLiteQuery` and runs it. It turns every cursor row into a new entity, then closes
 * the cursor and releases the query. Nullable columns stay null in both directions, and the
 * `Boolean` `isCorrect` is stored as the integer 1 or 0.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PracticeAnswersDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAO by hand-mapping each of the thirteen columns in both directions. Any column
 * added to the entity must be added to the insert SQL, to `bind`, and to all four cursor-mapping
 * loops, keeping the same names and positions.
 */
public class PracticeAnswersDbDao_Impl implements PracticeAnswersDbDao {
  /**
   * Database that owns the transactions and runs the read queries. All three helpers below are
   * built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL string is created once
   * and the compiled statement can be reused.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPracticeAnswersDb;

  /**
   * Handles deletes keyed only on `id`; the other fields of the passed entities play no part in
   * which rows go.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPracticeAnswersDb;

  /**
   * Shared statement for the unconditional delete. It must be acquired before use and released
   * afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAnswers;

  public PracticeAnswersDbDao_Impl(RoomDatabase db) {
    this.__db = db;
    // Maps one entity onto the thirteen `?` placeholders. The bind index for each field must match
    // that field's position in the column list of the SQL below.
    this.__insertionAdapterOfPracticeAnswersDb = new EntityInsertionAdapter<PracticeAnswersDb>(db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` means a row that breaks a uniqueness constraint of the table replaces the
        // existing row instead of making the insert fail. The columns are bound as 1 = id, 2 =
        // practiceId, 3 = questionId, up to 13 = questionAnswerObj.
        return "INSERT OR REPLACE INTO `practice_answers_table`(`id`,`practiceId`,`questionId`,`knowledgeId`,`knowledgeName`,`type`,`levelBefore`,`levelAfter`,`difficulty`,`answers`,`score`,`isCorrect`,`questionAnswerObj`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeAnswersDb value) {
        // The getters return boxed values, and passing null to `bindLong` would throw on unboxing.
        // The null check writes SQL NULL instead, and the same pattern repeats for every boxed
        // field below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPracticeId() == null) {
          stmt.bindNull(2);
        } else {
          // Strings bind directly once non-null; an empty string is stored as-is and is not turned
          // into NULL.
          stmt.bindString(2, value.getPracticeId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionId());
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
        if (value.getAnswers() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswers());
        }
        if (value.getScore() == null) {
          stmt.bindNull(11);
        } else {
          // The `Float` score is widened to a double for binding. For example, 0.1f is stored as
          // 0.10000000149011612, and the query methods widen their float argument the same way, so
          // the values stay comparable.
          stmt.bindDouble(11, value.getScore());
        }
        // Converts the three-state `Boolean` into a nullable integer: true becomes 1, false
        // becomes 0, and null stays null. The read loops undo this mapping.
        final Integer _tmp;
        if (value.isCorrect() == null) {
          _tmp = null;
        } else {
          // `isCorrect()` is called a second time here. The result is only correct if that getter
          // returns the same value on both calls.
          _tmp = value.isCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getQuestionAnswerObj() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuestionAnswerObj());
        }
      }
    };
    // Reuses the same adapter for every entity passed to `deleteAnswers`, rebinding only the id
    // each time.
    this.__deletionAdapterOfPracticeAnswersDb = new EntityDeletionOrUpdateAdapter<PracticeAnswersDb>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `practice_answers_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeAnswersDb value) {
        // A null id binds NULL. In SQL, `id = NULL` is never true, so such an entity removes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Holds the table-wide delete. Because it has no parameters, `deleteAllAnswers` only needs to
    // acquire, execute and release it.
    this.__preparedStmtOfDeleteAllAnswers = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed, whatever its
        // `practiceId`.
        final String _query = "DELETE FROM practice_answers_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAnswer(PracticeAnswersDb answer) {
    // The insert runs inside its own transaction. If this is called while a transaction is already
    // open, the insert joins that outer transaction's outcome.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeAnswersDb.insert(answer);
      // Marks the transaction as successful only after the insert returns. If `insert` throws,
      // this line is skipped and `endTransaction` rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAnswers(List<PracticeAnswersDb> answers) {
    __db.beginTransaction();
    try {
      // All entities in the list are inserted inside one transaction. If one row fails, none of
      // the list is kept, and an empty list commits nothing.
      __insertionAdapterOfPracticeAnswersDb.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAnswers(List<PracticeAnswersDb> answers) {
    __db.beginTransaction();
    try {
      // `handleMultiple` binds and runs the delete once for each entity in the list. All of these
      // deletes commit or roll back together.
      __deletionAdapterOfPracticeAnswersDb.handleMultiple(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAnswers() {
    // The shared statement is acquired before the transaction begins. It is released only in the
    // `finally` block, after the transaction ends, so an exception cannot leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnswers.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is discarded, so callers cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement hands it back so a later call can reuse it.
      __preparedStmtOfDeleteAllAnswers.release(_stmt);
    }
  }

  @Override
  public List<PracticeAnswersDb> getAnswersBelowScore(String practiceId, float score) {
    // SQLite matches column names without regard to case, so `SCORE` refers to the `score` column.
    // The test is strictly less than, so with score 60 a row scored 59.5 matches but 60 does not.
    // Rows with a NULL score never match.
    final String _sql = "SELECT * FROM practice_answers_table WHERE practiceId =? AND SCORE <?";
    // Takes a pooled query sized for two arguments. It must be released in the `finally` block
    // below, or it is never given back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null `practiceId` binds NULL. Because `practiceId = NULL` is never true, a null argument
    // always yields an empty list.
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    _argIndex = 2;
    // The float threshold is widened to a double before binding, matching the way scores were
    // stored by the insert adapter.
    _statement.bindDouble(_argIndex, score);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. `getColumnIndexOrThrow`
      // throws if any expected column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final int _cursorIndexOfQuestionAnswerObj = _cursor.getColumnIndexOrThrow("questionAnswerObj");
      // The list is given the cursor's row count as its starting size, so it does not need to grow
      // while rows are added.
      final List<PracticeAnswersDb> _result = new ArrayList<PracticeAnswersDb>(_cursor.getCount());
      // Each row produces a fresh entity that is filled through its setters. When there are no
      // rows, an empty list is returned, never null.
      while(_cursor.moveToNext()) {
        final PracticeAnswersDb _item;
        _item = new PracticeAnswersDb();
        final Long _tmpId;
        // The code checks `isNull` before reading, because reading a NULL column as a long gives
        // 0. Without this check, a missing id would come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPracticeId;
        // String columns need no null check, because `getString` already returns null for SQL
        // NULL.
        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
        _item.setPracticeId(_tmpPracticeId);
        final Long _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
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
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          // The stored double is narrowed back to a float, which restores the value that was
          // originally bound.
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        final Boolean _tmpIsCorrect;
        if (_tmp == null) {
          _tmpIsCorrect = null;
        } else {
          // Any non-zero integer reads back as true, so a stored 2 would also become true. Only 0
          // becomes false.
          _tmpIsCorrect = _tmp != 0;
        }
        _item.setCorrect(_tmpIsCorrect);
        final String _tmpQuestionAnswerObj;
        _tmpQuestionAnswerObj = _cursor.getString(_cursorIndexOfQuestionAnswerObj);
        _item.setQuestionAnswerObj(_tmpQuestionAnswerObj);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeAnswersDb> getAnswersByQuestionId(String practiceId, long questionId) {
    // Filters on both `practiceId` and `questionId` with exact equality. A question answered more
    // than once can return several rows, and no order is given in the SQL.
    final String _sql = "SELECT * FROM practice_answers_table WHERE practiceId =? AND questionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    _argIndex = 2;
    // `questionId` is a primitive `long`, so it is bound directly with no null branch.
    // `practiceId` still needs one.
    _statement.bindLong(_argIndex, questionId);
    // The query runs outside any explicit transaction, so it sees whatever has been committed at
    // that moment.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final int _cursorIndexOfQuestionAnswerObj = _cursor.getColumnIndexOrThrow("questionAnswerObj");
      // Same column-by-column mapping as in `getAnswersBelowScore`. Any change to the mapping must
      // be made in all four query methods.
      final List<PracticeAnswersDb> _result = new ArrayList<PracticeAnswersDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeAnswersDb _item;
        _item = new PracticeAnswersDb();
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
        // A NULL `questionId` stays null here, even though the filter above only matches rows
        // where it equals the argument.
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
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
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        final Boolean _tmpIsCorrect;
        if (_tmp == null) {
          _tmpIsCorrect = null;
        } else {
          // The integer is turned back into a `Boolean` in the same way as in the other read
          // methods.
          _tmpIsCorrect = _tmp != 0;
        }
        _item.setCorrect(_tmpIsCorrect);
        final String _tmpQuestionAnswerObj;
        _tmpQuestionAnswerObj = _cursor.getString(_cursorIndexOfQuestionAnswerObj);
        _item.setQuestionAnswerObj(_tmpQuestionAnswerObj);
        _result.add(_item);
      }
      // The list holds only the rows matching both filters, or is empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeAnswersDb> getAnswersByPracticeId(String practiceId) {
    // Returns every stored answer for one `practiceId`, with no ordering specified in the SQL.
    final String _sql = "SELECT * FROM practice_answers_table WHERE practiceId=?";
    // The pooled query is sized for one argument, to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the other lookups, a null `practiceId` matches no rows.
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
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final int _cursorIndexOfQuestionAnswerObj = _cursor.getColumnIndexOrThrow("questionAnswerObj");
      // The starting size comes from `getCount`, which counts the rows of this query result.
      final List<PracticeAnswersDb> _result = new ArrayList<PracticeAnswersDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeAnswersDb _item;
        _item = new PracticeAnswersDb();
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
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          // Scores read back as nullable floats; a NULL score stays null and does not become 0.
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        final Boolean _tmpIsCorrect;
        if (_tmp == null) {
          _tmpIsCorrect = null;
        } else {
          _tmpIsCorrect = _tmp != 0;
        }
        _item.setCorrect(_tmpIsCorrect);
        final String _tmpQuestionAnswerObj;
        _tmpQuestionAnswerObj = _cursor.getString(_cursorIndexOfQuestionAnswerObj);
        _item.setQuestionAnswerObj(_tmpQuestionAnswerObj);
        _result.add(_item);
      }
      // Every field that was bound on insert is set on each returned entity.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query gives the pooled statement back, whether the method returned normally
      // or threw.
      _statement.release();
    }
  }

  @Override
  public List<PracticeAnswersDb> getAnswersByScore(String practiceId, float score) {
    // Uses exact equality on a floating value. For example, a row inserted with 0.1f matches the
    // argument 0.1f, because both are widened to double in the same way. A score computed a
    // different way, such as 0.1 from double arithmetic cast to float, only matches if it rounds
    // to the same float.
    final String _sql = "SELECT * FROM practice_answers_table WHERE practiceId =? AND SCORE =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (practiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practiceId);
    }
    _argIndex = 2;
    // The score is bound as a double widened from the float argument. This keeps it comparable to
    // values written through `bindDouble` in the insert adapter.
    _statement.bindDouble(_argIndex, score);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPracticeId = _cursor.getColumnIndexOrThrow("practiceId");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfKnowledgeName = _cursor.getColumnIndexOrThrow("knowledgeName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLevelBefore = _cursor.getColumnIndexOrThrow("levelBefore");
      final int _cursorIndexOfLevelAfter = _cursor.getColumnIndexOrThrow("levelAfter");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final int _cursorIndexOfQuestionAnswerObj = _cursor.getColumnIndexOrThrow("questionAnswerObj");
      // The row mapping from here on matches the other three queries.
      final List<PracticeAnswersDb> _result = new ArrayList<PracticeAnswersDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeAnswersDb _item;
        _item = new PracticeAnswersDb();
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
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          // The value is narrowed back to a float. Rows returned here have a score equal to the
          // argument, unless a row was stored by some path other than this DAO.
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        final Boolean _tmpIsCorrect;
        if (_tmp == null) {
          _tmpIsCorrect = null;
        } else {
          // Zero means false, and any other stored integer means true.
          _tmpIsCorrect = _tmp != 0;
        }
        _item.setCorrect(_tmpIsCorrect);
        final String _tmpQuestionAnswerObj;
        _tmpQuestionAnswerObj = _cursor.getString(_cursorIndexOfQuestionAnswerObj);
        _item.setQuestionAnswerObj(_tmpQuestionAnswerObj);
        _result.add(_item);
      }
      // Returns only the rows for this `practiceId` whose score equals the argument, or an empty
      // list.
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released last, on every exit from the
      // method.
      _cursor.close();
      _statement.release();
    }
  }
}
