/*
 * Stores and reads question-detail rows of an exam paper in the SQLite table
 * paper_question_detail_table through Room. The constructor builds one insert adapter and three
 * shared statements. Each write method acquires its statement, binds arguments, runs it inside a
 * database transaction and releases the statement afterwards. The three readers bind arguments
 * into a pooled RoomSQLiteQuery, walk the cursor and rebuild PaperQuestionDetailDb objects column
 * by column, turning nullable SQLite integers and reals back into Integer, Float and Boolean.
 * Booleans are stored as 1 or 0, and the isWrong filter of getWrongDetailsByPaperAndExam relies on
 * that encoding.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PaperQuestionDetailDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaperQuestionDetailDao against a single RoomDatabase. The insert and all three
 * readers handle the same 24 columns, so a column added to the entity must also be added to the
 * insert SQL, to bind, and to each reader's cursor mapping in the matching position.
 */
public class PaperQuestionDetailDao_Impl implements PaperQuestionDetailDao {
  /**
   * Database that opens and ends the transactions and runs the read queries; every statement
   * helper below is also created against it.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE SQL and the binding of one entity; insertDetails uses it for every
   * element of its list.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Shared statements are handed out by acquire and must be given back with release; each write
   * method below does this in its finally block.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByPaperExamStatement;

  private final SharedSQLiteStatement updateNoteStatement;

  /**
   * createQuery in each helper only supplies the SQL text that the helper compiles.
   */
  public PaperQuestionDetailDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PaperQuestionDetailDb>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an insert that collides with an existing row on a unique or
        // primary key removes that row and writes the new one instead of failing. So re-inserting
        // a question overwrites the whole stored row, including any noteText and notePics saved
        // earlier by updateNote.
        return "INSERT OR REPLACE INTO `paper_question_detail_table`(`questionId`,`examId`,`paperId`,`name`,`score`,`manfen`,`notSelect`,`type`,`additionalType`,`pictures`,`myAnswer`,`answer`,`myAnswerPics`,`xbAnswerPics`,`notePics`,`noteText`,`remark`,`remark2`,`classScoreRate`,`gradeScoreRate`,`classAnswerDetails`,`difficulty`,`isWrong`,`hideXbAnswer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperQuestionDetailDb value) {
        if (value.getQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionId());
        }
        if (value.getExamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamId());
        }
        if (value.getPaperId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaperId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // score is bound through bindDouble, so the Float is widened to double. For example, 0.1f
        // is stored as about 0.10000000149, and reading it back with getFloat gives 0.1f again.
        if (value.getScore() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getScore());
        }
        if (value.getManfen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getManfen());
        }
        // SQLite has no boolean type, so notSelect becomes 1 for true and 0 for false through a
        // nullable Integer, which keeps null apart from false.
        final Integer _tmp;
        if (value.getNotSelect() == null) {
          _tmp = null;
        } else {
          _tmp = value.getNotSelect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // type, additionalType and difficulty are Integer values bound as longs; the readers turn
        // them back into Integer with getInt.
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getAdditionalType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAdditionalType());
        }
        if (value.getPictures() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPictures());
        }
        if (value.getMyAnswer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMyAnswer());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswer());
        }
        if (value.getMyAnswerPics() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMyAnswerPics());
        }
        if (value.getXbAnswerPics() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getXbAnswerPics());
        }
        if (value.getNotePics() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNotePics());
        }
        if (value.getNoteText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteText());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemark());
        }
        if (value.getRemark2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemark2());
        }
        if (value.getClassScoreRate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getClassScoreRate());
        }
        if (value.getGradeScoreRate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getGradeScoreRate());
        }
        if (value.getClassAnswerDetails() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClassAnswerDetails());
        }
        if (value.getDifficulty() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDifficulty());
        }
        // isWrong uses the same nullable 1/0 encoding. A row saved here with isWrong true is
        // stored as 1 and so matches the isWrong =1 filter of getWrongDetailsByPaperAndExam; rows
        // with false (0) or null do not.
        final Integer _tmp_1;
        if (value.isWrong() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWrong() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_1);
        }
        // hideXbAnswer follows the same nullable 1/0 encoding.
        final Integer _tmp_2;
        if (value.getHideXbAnswer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHideXbAnswer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_2);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row of the table, whatever its paper or exam.
        final String _query = "DELETE FROM paper_question_detail_table";
        return _query;
      }
    };
    this.deleteByPaperExamStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A null argument binds SQL NULL, and a comparison such as paperId = NULL is never true in
        // SQL, so a null paperId or examId deletes nothing.
        final String _query = "DELETE FROM paper_question_detail_table WHERE paperId = ? AND examId = ?";
        return _query;
      }
    };
    this.updateNoteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The placeholder order is noteText, notePics, questionId, matching the parameter order of
        // updateNote. Only the two note columns of matching rows change.
        final String _query = "UPDATE paper_question_detail_table SET noteText=? ,notePics =? WHERE questionId=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertDetails(List<PaperQuestionDetailDb> list) {
    List<Long> _result;
    this.database.beginTransaction();
    try {
      _result = this.insertionAdapter.insertAndReturnIdsList(list);
      // Marking success before endTransaction is what makes endTransaction commit. If an exception
      // skips this line, the finally block rolls the transaction back.
      this.database.setTransactionSuccessful();
    } finally {
      // endTransaction has to run even on failure; otherwise the transaction would stay open.
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public void deleteAllDetails() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteDetailsByPaperAndExam(String paperId, String examId) {
    final SupportSQLiteStatement _stmt = deleteByPaperExamStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (paperId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, paperId);
      }
      // Bind indexes are 1-based and follow the placeholder order in the SQL: paperId first, then
      // examId.
      _argIndex = 2;
      if (examId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, examId);
      }
      // The deleted-row count is kept here and returned only after success has been marked, so a
      // thrown exception rolls back instead of returning a count.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      deleteByPaperExamStatement.release(_stmt);
    }
  }

  @Override
  public void updateNote(String noteText, String notePics, String questionId) {
    final SupportSQLiteStatement _stmt = updateNoteStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (noteText == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, noteText);
      }
      _argIndex = 2;
      if (notePics == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notePics);
      }
      _argIndex = 3;
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateNoteStatement.release(_stmt);
    }
  }

  @Override
  public List<PaperQuestionDetailDb> getDetailsByPaperAndExam(String paperId, String examId) {
    final String _sql = "SELECT * FROM paper_question_detail_table WHERE paperId = ? AND examId = ?";
    // The 2 is the number of bind arguments. The query object comes from a shared pool and goes
    // back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paperId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperId);
    }
    _argIndex = 2;
    if (examId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examId);
    }
    // Runs outside any transaction. The finally block closes the cursor even if building an entity
    // throws.
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, for example after a schema change
      // that this mapping does not include.
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfManfen = _cursor.getColumnIndexOrThrow("manfen");
      final int _cursorIndexOfNotSelect = _cursor.getColumnIndexOrThrow("notSelect");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAdditionalType = _cursor.getColumnIndexOrThrow("additionalType");
      final int _cursorIndexOfPictures = _cursor.getColumnIndexOrThrow("pictures");
      final int _cursorIndexOfMyAnswer = _cursor.getColumnIndexOrThrow("myAnswer");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfMyAnswerPics = _cursor.getColumnIndexOrThrow("myAnswerPics");
      final int _cursorIndexOfXbAnswerPics = _cursor.getColumnIndexOrThrow("xbAnswerPics");
      final int _cursorIndexOfNotePics = _cursor.getColumnIndexOrThrow("notePics");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfRemark2 = _cursor.getColumnIndexOrThrow("remark2");
      final int _cursorIndexOfClassScoreRate = _cursor.getColumnIndexOrThrow("classScoreRate");
      final int _cursorIndexOfGradeScoreRate = _cursor.getColumnIndexOrThrow("gradeScoreRate");
      final int _cursorIndexOfClassAnswerDetails = _cursor.getColumnIndexOrThrow("classAnswerDetails");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfIsWrong = _cursor.getColumnIndexOrThrow("isWrong");
      final int _cursorIndexOfHideXbAnswer = _cursor.getColumnIndexOrThrow("hideXbAnswer");
      // The list is sized from getCount, so it does not grow while rows are added.
      final List<PaperQuestionDetailDb> _result = new ArrayList<PaperQuestionDetailDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperQuestionDetailDb _item;
        final String _tmpQuestionId;
        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpPaperId;
        _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpScore;
        // getFloat and getInt return 0 for SQL NULL, so each nullable number is checked with
        // isNull first to keep null apart from a real 0.
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Float _tmpManfen;
        if (_cursor.isNull(_cursorIndexOfManfen)) {
          _tmpManfen = null;
        } else {
          _tmpManfen = _cursor.getFloat(_cursorIndexOfManfen);
        }
        final Boolean _tmpNotSelect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotSelect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotSelect);
        }
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL stays
        // null.
        _tmpNotSelect = _tmp == null ? null : _tmp != 0;
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpAdditionalType;
        if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
          _tmpAdditionalType = null;
        } else {
          _tmpAdditionalType = _cursor.getInt(_cursorIndexOfAdditionalType);
        }
        final String _tmpPictures;
        // getString returns null for a NULL column, so the String fields need no isNull check.
        _tmpPictures = _cursor.getString(_cursorIndexOfPictures);
        final String _tmpMyAnswer;
        _tmpMyAnswer = _cursor.getString(_cursorIndexOfMyAnswer);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        final String _tmpMyAnswerPics;
        _tmpMyAnswerPics = _cursor.getString(_cursorIndexOfMyAnswerPics);
        final String _tmpXbAnswerPics;
        _tmpXbAnswerPics = _cursor.getString(_cursorIndexOfXbAnswerPics);
        final String _tmpNotePics;
        _tmpNotePics = _cursor.getString(_cursorIndexOfNotePics);
        final String _tmpNoteText;
        _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpRemark2;
        _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
        final Float _tmpClassScoreRate;
        if (_cursor.isNull(_cursorIndexOfClassScoreRate)) {
          _tmpClassScoreRate = null;
        } else {
          _tmpClassScoreRate = _cursor.getFloat(_cursorIndexOfClassScoreRate);
        }
        final Float _tmpGradeScoreRate;
        if (_cursor.isNull(_cursorIndexOfGradeScoreRate)) {
          _tmpGradeScoreRate = null;
        } else {
          _tmpGradeScoreRate = _cursor.getFloat(_cursorIndexOfGradeScoreRate);
        }
        final String _tmpClassAnswerDetails;
        _tmpClassAnswerDetails = _cursor.getString(_cursorIndexOfClassAnswerDetails);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final Boolean _tmpIsWrong;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWrong)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWrong);
        }
        _tmpIsWrong = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpHideXbAnswer;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHideXbAnswer)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHideXbAnswer);
        }
        _tmpHideXbAnswer = _tmp_2 == null ? null : _tmp_2 != 0;
        // The 24 values are passed in the argument order of PaperQuestionDetailDb's constructor.
        // Two arguments of the same type in swapped positions would still compile but put the
        // values into the wrong fields.
        _item = new PaperQuestionDetailDb(_tmpQuestionId,_tmpExamId,_tmpPaperId,_tmpName,_tmpScore,_tmpManfen,_tmpNotSelect,_tmpType,_tmpAdditionalType,_tmpPictures,_tmpMyAnswer,_tmpAnswer,_tmpMyAnswerPics,_tmpXbAnswerPics,_tmpNotePics,_tmpNoteText,_tmpRemark,_tmpRemark2,_tmpClassScoreRate,_tmpGradeScoreRate,_tmpClassAnswerDetails,_tmpDifficulty,_tmpIsWrong,_tmpHideXbAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both are released even when an
      // exception is thrown inside the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaperQuestionDetailDb> getWrongDetailsByPaperAndExam(String paperId, String examId) {
    final String _sql = "SELECT * FROM paper_question_detail_table WHERE paperId = ? AND examId = ? AND isWrong =1";
    // The argument count is still 2, because the isWrong value is a literal 1 in the SQL rather
    // than a placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paperId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperId);
    }
    _argIndex = 2;
    if (examId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examId);
    }
    // Follows the same path as the unfiltered reader: bind, run outside a transaction, map each
    // row, then close the cursor and release the query in finally.
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfManfen = _cursor.getColumnIndexOrThrow("manfen");
      final int _cursorIndexOfNotSelect = _cursor.getColumnIndexOrThrow("notSelect");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAdditionalType = _cursor.getColumnIndexOrThrow("additionalType");
      final int _cursorIndexOfPictures = _cursor.getColumnIndexOrThrow("pictures");
      final int _cursorIndexOfMyAnswer = _cursor.getColumnIndexOrThrow("myAnswer");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfMyAnswerPics = _cursor.getColumnIndexOrThrow("myAnswerPics");
      final int _cursorIndexOfXbAnswerPics = _cursor.getColumnIndexOrThrow("xbAnswerPics");
      final int _cursorIndexOfNotePics = _cursor.getColumnIndexOrThrow("notePics");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfRemark2 = _cursor.getColumnIndexOrThrow("remark2");
      final int _cursorIndexOfClassScoreRate = _cursor.getColumnIndexOrThrow("classScoreRate");
      final int _cursorIndexOfGradeScoreRate = _cursor.getColumnIndexOrThrow("gradeScoreRate");
      final int _cursorIndexOfClassAnswerDetails = _cursor.getColumnIndexOrThrow("classAnswerDetails");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfIsWrong = _cursor.getColumnIndexOrThrow("isWrong");
      final int _cursorIndexOfHideXbAnswer = _cursor.getColumnIndexOrThrow("hideXbAnswer");
      final List<PaperQuestionDetailDb> _result = new ArrayList<PaperQuestionDetailDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperQuestionDetailDb _item;
        final String _tmpQuestionId;
        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpPaperId;
        _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Float _tmpManfen;
        if (_cursor.isNull(_cursorIndexOfManfen)) {
          _tmpManfen = null;
        } else {
          _tmpManfen = _cursor.getFloat(_cursorIndexOfManfen);
        }
        final Boolean _tmpNotSelect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotSelect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotSelect);
        }
        _tmpNotSelect = _tmp == null ? null : _tmp != 0;
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpAdditionalType;
        if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
          _tmpAdditionalType = null;
        } else {
          _tmpAdditionalType = _cursor.getInt(_cursorIndexOfAdditionalType);
        }
        final String _tmpPictures;
        _tmpPictures = _cursor.getString(_cursorIndexOfPictures);
        final String _tmpMyAnswer;
        _tmpMyAnswer = _cursor.getString(_cursorIndexOfMyAnswer);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        final String _tmpMyAnswerPics;
        _tmpMyAnswerPics = _cursor.getString(_cursorIndexOfMyAnswerPics);
        final String _tmpXbAnswerPics;
        _tmpXbAnswerPics = _cursor.getString(_cursorIndexOfXbAnswerPics);
        final String _tmpNotePics;
        _tmpNotePics = _cursor.getString(_cursorIndexOfNotePics);
        final String _tmpNoteText;
        _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpRemark2;
        _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
        final Float _tmpClassScoreRate;
        if (_cursor.isNull(_cursorIndexOfClassScoreRate)) {
          _tmpClassScoreRate = null;
        } else {
          _tmpClassScoreRate = _cursor.getFloat(_cursorIndexOfClassScoreRate);
        }
        final Float _tmpGradeScoreRate;
        if (_cursor.isNull(_cursorIndexOfGradeScoreRate)) {
          _tmpGradeScoreRate = null;
        } else {
          _tmpGradeScoreRate = _cursor.getFloat(_cursorIndexOfGradeScoreRate);
        }
        final String _tmpClassAnswerDetails;
        _tmpClassAnswerDetails = _cursor.getString(_cursorIndexOfClassAnswerDetails);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final Boolean _tmpIsWrong;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWrong)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWrong);
        }
        // isWrong is decoded again even though the filter already requires 1, so every item
        // returned here has isWrong true.
        _tmpIsWrong = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpHideXbAnswer;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHideXbAnswer)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHideXbAnswer);
        }
        _tmpHideXbAnswer = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new PaperQuestionDetailDb(_tmpQuestionId,_tmpExamId,_tmpPaperId,_tmpName,_tmpScore,_tmpManfen,_tmpNotSelect,_tmpType,_tmpAdditionalType,_tmpPictures,_tmpMyAnswer,_tmpAnswer,_tmpMyAnswerPics,_tmpXbAnswerPics,_tmpNotePics,_tmpNoteText,_tmpRemark,_tmpRemark2,_tmpClassScoreRate,_tmpGradeScoreRate,_tmpClassAnswerDetails,_tmpDifficulty,_tmpIsWrong,_tmpHideXbAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PaperQuestionDetailDb getDetailByQuestionId(String questionId) {
    final String _sql = "SELECT * FROM paper_question_detail_table WHERE questionId = ?";
    // One bind argument: the questionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final int _cursorIndexOfExamId = _cursor.getColumnIndexOrThrow("examId");
      final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfManfen = _cursor.getColumnIndexOrThrow("manfen");
      final int _cursorIndexOfNotSelect = _cursor.getColumnIndexOrThrow("notSelect");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAdditionalType = _cursor.getColumnIndexOrThrow("additionalType");
      final int _cursorIndexOfPictures = _cursor.getColumnIndexOrThrow("pictures");
      final int _cursorIndexOfMyAnswer = _cursor.getColumnIndexOrThrow("myAnswer");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfMyAnswerPics = _cursor.getColumnIndexOrThrow("myAnswerPics");
      final int _cursorIndexOfXbAnswerPics = _cursor.getColumnIndexOrThrow("xbAnswerPics");
      final int _cursorIndexOfNotePics = _cursor.getColumnIndexOrThrow("notePics");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfRemark2 = _cursor.getColumnIndexOrThrow("remark2");
      final int _cursorIndexOfClassScoreRate = _cursor.getColumnIndexOrThrow("classScoreRate");
      final int _cursorIndexOfGradeScoreRate = _cursor.getColumnIndexOrThrow("gradeScoreRate");
      final int _cursorIndexOfClassAnswerDetails = _cursor.getColumnIndexOrThrow("classAnswerDetails");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfIsWrong = _cursor.getColumnIndexOrThrow("isWrong");
      final int _cursorIndexOfHideXbAnswer = _cursor.getColumnIndexOrThrow("hideXbAnswer");
      final PaperQuestionDetailDb _result;
      // Only the first row is read. If several rows share the questionId, the rest are ignored,
      // and which one comes first is not fixed because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpQuestionId;
        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpPaperId;
        _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Float _tmpManfen;
        if (_cursor.isNull(_cursorIndexOfManfen)) {
          _tmpManfen = null;
        } else {
          _tmpManfen = _cursor.getFloat(_cursorIndexOfManfen);
        }
        final Boolean _tmpNotSelect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotSelect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotSelect);
        }
        _tmpNotSelect = _tmp == null ? null : _tmp != 0;
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpAdditionalType;
        if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
          _tmpAdditionalType = null;
        } else {
          _tmpAdditionalType = _cursor.getInt(_cursorIndexOfAdditionalType);
        }
        final String _tmpPictures;
        _tmpPictures = _cursor.getString(_cursorIndexOfPictures);
        final String _tmpMyAnswer;
        _tmpMyAnswer = _cursor.getString(_cursorIndexOfMyAnswer);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        final String _tmpMyAnswerPics;
        _tmpMyAnswerPics = _cursor.getString(_cursorIndexOfMyAnswerPics);
        final String _tmpXbAnswerPics;
        _tmpXbAnswerPics = _cursor.getString(_cursorIndexOfXbAnswerPics);
        final String _tmpNotePics;
        _tmpNotePics = _cursor.getString(_cursorIndexOfNotePics);
        final String _tmpNoteText;
        _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpRemark2;
        _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
        final Float _tmpClassScoreRate;
        if (_cursor.isNull(_cursorIndexOfClassScoreRate)) {
          _tmpClassScoreRate = null;
        } else {
          _tmpClassScoreRate = _cursor.getFloat(_cursorIndexOfClassScoreRate);
        }
        final Float _tmpGradeScoreRate;
        if (_cursor.isNull(_cursorIndexOfGradeScoreRate)) {
          _tmpGradeScoreRate = null;
        } else {
          _tmpGradeScoreRate = _cursor.getFloat(_cursorIndexOfGradeScoreRate);
        }
        final String _tmpClassAnswerDetails;
        _tmpClassAnswerDetails = _cursor.getString(_cursorIndexOfClassAnswerDetails);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final Boolean _tmpIsWrong;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWrong)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWrong);
        }
        _tmpIsWrong = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpHideXbAnswer;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHideXbAnswer)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHideXbAnswer);
        }
        _tmpHideXbAnswer = _tmp_2 == null ? null : _tmp_2 != 0;
        _result = new PaperQuestionDetailDb(_tmpQuestionId,_tmpExamId,_tmpPaperId,_tmpName,_tmpScore,_tmpManfen,_tmpNotSelect,_tmpType,_tmpAdditionalType,_tmpPictures,_tmpMyAnswer,_tmpAnswer,_tmpMyAnswerPics,_tmpXbAnswerPics,_tmpNotePics,_tmpNoteText,_tmpRemark,_tmpRemark2,_tmpClassScoreRate,_tmpGradeScoreRate,_tmpClassAnswerDetails,_tmpDifficulty,_tmpIsWrong,_tmpHideXbAnswer);
      } else {
        // A missing row yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
