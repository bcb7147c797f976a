/*
 * Stores and reads wrong-question records in wrong_detail_table through Room. Entities become SQL
 * through bindRow, which binds every field in a fixed column order using bindValue's type switch.
 * Rows come back through readRow, which reads that same order by column index. Insert, delete and
 * update go through Room's adapters, and all queries share acquire, query and count. These bind
 * the arguments, walk the cursor, and free both cursor and statement.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.WrongDetailDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for wrong_detail_table, in the form of the other generated DAOs (this one was not in the
 * tree). Writes run in a transaction; statements and queries are released in finally blocks.
 */
public class WrongDetailDbDao_Impl implements WrongDetailDbDao {
  /**
   * All three adapters and the shared delete statement are built on this database and run against
   * it.
   */
  private final RoomDatabase database;
  private final EntityInsertionAdapter<WrongDetailDb> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<WrongDetailDb> deletionAdapter;
  private final EntityDeletionOrUpdateAdapter<WrongDetailDb> updateAdapter;
  private final SharedSQLiteStatement deleteAllStatement;

  public WrongDetailDbDao_Impl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE: a record whose id already exists overwrites the stored row instead of
    // failing.
    this.insertionAdapter = new EntityInsertionAdapter<WrongDetailDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wrong_detail_table`(`id`,`subject`,`questionId`,`semesterName`,`examName`,`examTime`,`examId`,`examType`,`remark`,`remark2`,`name`,`shortName`,`score`,`realScore`,`type`,`myAnswer`,`answer`,`knowledge`,`knowledges`,`master`,`notePics`,`noteTxt`,`classNum`,`classScore`,`classManFen`,`gradeNum`,`gradeScore`,`gradeManFen`,`pictures`,`myAnswers`,`xbAnswers`,`notSelect`,`questionType`,`paperId`,`paperXbAnsUnlocked`,`hideXbAnswer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongDetailDb value) {
        // Placeholders 1 to 36 receive the 36 columns in the order of the column list above.
        bindRow(stmt, value);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WrongDetailDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wrong_detail_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongDetailDb value) {
        // Only the id is bound. A record with a null id binds NULL, and `id` = NULL matches no row
        // in SQL.
        bindValue(stmt, 1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WrongDetailDb>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values collide with another row on a unique key, that
        // other row is removed.
        return "UPDATE OR REPLACE `wrong_detail_table` SET `id` = ?,`subject` = ?,`questionId` = ?,`semesterName` = ?,`examName` = ?,`examTime` = ?,`examId` = ?,`examType` = ?,`remark` = ?,`remark2` = ?,`name` = ?,`shortName` = ?,`score` = ?,`realScore` = ?,`type` = ?,`myAnswer` = ?,`answer` = ?,`knowledge` = ?,`knowledges` = ?,`master` = ?,`notePics` = ?,`noteTxt` = ?,`classNum` = ?,`classScore` = ?,`classManFen` = ?,`gradeNum` = ?,`gradeScore` = ?,`gradeManFen` = ?,`pictures` = ?,`myAnswers` = ?,`xbAnswers` = ?,`notSelect` = ?,`questionType` = ?,`paperId` = ?,`paperXbAnsUnlocked` = ?,`hideXbAnswer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongDetailDb value) {
        // bindRow fills placeholders 1 to 36 and returns 36, so the id for the WHERE clause goes
        // to placeholder 37.
        bindValue(stmt, bindRow(stmt, value) + 1, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM wrong_detail_table";
      }
    };
  }

  /** Binds the columns in table order from index 1; returns the last index bound. */
  private static int bindRow(SupportSQLiteProgram stmt, WrongDetailDb value) {
    // This order must stay in step with the column lists of both adapter queries and with
    // readRow's indexes. Adding a column means changing all four.
    Object[] row = {value.getId(),
                value.getSubject(),
                value.getQuestionId(),
                value.getSemesterName(),
                value.getExamName(),
                value.getExamTime(),
                value.getExamId(),
                value.getExamType(),
                value.getRemark(),
                value.getRemark2(),
                value.getName(),
                value.getShortName(),
                value.getScore(),
                value.getRealScore(),
                value.getType(),
                value.getMyAnswer(),
                value.getAnswer(),
                value.getKnowledge(),
                value.getKnowledges(),
                value.getMaster(),
                value.getNotePics(),
                value.getNoteTxt(),
                value.getClassNum(),
                value.getClassScore(),
                value.getClassManFen(),
                value.getGradeNum(),
                value.getGradeScore(),
                value.getGradeManFen(),
                value.getPictures(),
                value.getMyAnswers(),
                value.getXbAnswers(),
                value.getNotSelect(),
                value.getQuestionType(),
                value.getPaperId(),
                value.getPaperXbAnsUnlocked(),
                value.getHideXbAnswer()};
    // Element i goes to placeholder i + 1, because SQLite placeholders count from 1.
    for (int i = 0; i < row.length; i++) {
      bindValue(stmt, i + 1, row[i]);
    }
    // Returning the count lets the update adapter place its trailing id right after the last
    // column.
    return row.length;
  }

  /**
   * Picks the bind call by the value's runtime type, so one array of mixed boxed values can be
   * bound in a loop.
   */
  private static void bindValue(SupportSQLiteProgram stmt, int index, Object v) {
    // A null of any field type is stored as SQL NULL.
    if (v == null) {
      stmt.bindNull(index);
    } else if (v instanceof String) {
      stmt.bindString(index, (String) v);
    } else if (v instanceof Boolean) {
      // Booleans are stored as 1 or 0, which readRow reads back with its != 0 test.
      stmt.bindLong(index, (Boolean) v ? 1 : 0);
    } else if (v instanceof Float || v instanceof Double) {
      // Float values widen to double; for example, 2.5f binds as 2.5.
      stmt.bindDouble(index, ((Number) v).doubleValue());
    } else {
      // Integer, Long and other numbers bind as long. Any other non-String type fails the Number
      // cast.
      stmt.bindLong(index, ((Number) v).longValue());
    }
  }

  /**
   * Reads a SELECT * row by position, so it relies on the table's column order matching the insert
   * column list.
   */
  private static WrongDetailDb readRow(Cursor cursor) {
    WrongDetailDb item = new WrongDetailDb();
        // Nullable numeric columns are checked with isNull first, because reading NULL with
        // getLong or getInt could yield 0 instead of null.
        item.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        item.setSubject(cursor.getString(1));
        item.setQuestionId(cursor.getString(2));
        item.setSemesterName(cursor.getString(3));
        item.setExamName(cursor.getString(4));
        item.setExamTime(cursor.isNull(5) ? null : cursor.getLong(5));
        item.setExamId(cursor.getString(6));
        item.setExamType(cursor.isNull(7) ? null : cursor.getInt(7));
        item.setRemark(cursor.getString(8));
        item.setRemark2(cursor.getString(9));
        item.setName(cursor.getString(10));
        item.setShortName(cursor.getString(11));
        item.setScore(cursor.isNull(12) ? null : cursor.getFloat(12));
        item.setRealScore(cursor.isNull(13) ? null : cursor.getFloat(13));
        item.setType(cursor.isNull(14) ? null : cursor.getInt(14));
        item.setMyAnswer(cursor.getString(15));
        item.setAnswer(cursor.getString(16));
        item.setKnowledge(cursor.getString(17));
        item.setKnowledges(cursor.getString(18));
        item.setMaster(cursor.isNull(19) ? null : cursor.getInt(19));
        item.setNotePics(cursor.getString(20));
        item.setNoteTxt(cursor.getString(21));
        item.setClassNum(cursor.isNull(22) ? null : cursor.getInt(22));
        item.setClassScore(cursor.isNull(23) ? null : cursor.getFloat(23));
        item.setClassManFen(cursor.isNull(24) ? null : cursor.getInt(24));
        item.setGradeNum(cursor.isNull(25) ? null : cursor.getInt(25));
        item.setGradeScore(cursor.isNull(26) ? null : cursor.getFloat(26));
        item.setGradeManFen(cursor.isNull(27) ? null : cursor.getInt(27));
        item.setPictures(cursor.getString(28));
        item.setMyAnswers(cursor.getString(29));
        item.setXbAnswers(cursor.getString(30));
        // A stored 1 or 0 reads back as true or false; NULL stays null.
        item.setNotSelect(cursor.isNull(31) ? null : cursor.getInt(31) != 0);
        item.setQuestionType(cursor.isNull(32) ? null : cursor.getInt(32));
        item.setPaperId(cursor.getString(33));
        item.setPaperXbAnsUnlocked(cursor.isNull(34) ? null : cursor.getInt(34));
        item.setHideXbAnswer(cursor.isNull(35) ? null : cursor.getInt(35) != 0);
    return item;
  }

  /**
   * Takes a pooled query sized to the argument count and binds each argument from placeholder 1.
   * The caller must release it.
   */
  private RoomSQLiteQuery acquire(String sql, Object... args) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      bindValue(statement, i + 1, args[i]);
    }
    return statement;
  }

  private List<WrongDetailDb> query(String sql, Object... args) {
    RoomSQLiteQuery statement = acquire(sql, args);
    Cursor cursor = database.query(statement);
    try {
      // Pre-sized to the cursor's row count so the list does not grow while reading.
      List<WrongDetailDb> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readRow(cursor));
      }
      return result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even if readRow throws.
      cursor.close();
      statement.release();
    }
  }

  private Long count(String sql, Object... args) {
    RoomSQLiteQuery statement = acquire(sql, args);
    Cursor cursor = database.query(statement);
    try {
      // Returns null when there is no row or its first column is NULL. For the COUNT(*) queries
      // below, this is the number of matches, and 0 when nothing matches.
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public void insertWrongDetails(List<WrongDetailDb> wrongDetails) {
    // If any insert throws, endTransaction runs without setTransactionSuccessful and rolls back
    // the whole batch.
    database.beginTransaction();
    try {
      insertionAdapter.insert(wrongDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWrongDetails(List<WrongDetailDb> wrongDetails) {
    database.beginTransaction();
    try {
      // Runs the delete once per record. Records whose id has no row change nothing.
      deletionAdapter.handleMultiple(wrongDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateWrongDetails(List<WrongDetailDb> wrongDetails) {
    database.beginTransaction();
    try {
      // Runs the update once per record inside one transaction, so a failure leaves no partial
      // batch.
      updateAdapter.handleMultiple(wrongDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateWrongDetail(WrongDetailDb wrongDetailDb) {
    database.beginTransaction();
    try {
      updateAdapter.handle(wrongDetailDb);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and returned in finally, so it is
    // released even if the delete throws.
    SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public List<WrongDetailDb> findByExamIdSubjectAndMaster(String examId, String subject, int master) {
    // The int master is bound as a long by bindValue.
    return query("SELECT * FROM wrong_detail_table WHERE examId=? AND subject=? AND master=?", examId, subject, master);
  }

  @Override
  public Long countByExamIdSubjectAndMaster(String examId, String subject, int master) {
    return count("SELECT COUNT(*) FROM wrong_detail_table WHERE examId=? AND subject=? AND master=?", examId, subject, master);
  }

  @Override
  public List<WrongDetailDb> findByExamTimeSubjectAndMaster(long examTime, String subject, int master) {
    // examTime must equal the stored value exactly; there is no range match.
    return query("SELECT * FROM wrong_detail_table WHERE examTime=? AND subject=? AND master=?", examTime, subject, master);
  }

  @Override
  public Long countBySemesterNameAndSubjectAndMaster(String semesterName, String subject, int master) {
    return count("SELECT COUNT(*) FROM wrong_detail_table WHERE semesterName=? AND subject=? AND master=?", semesterName, subject, master);
  }

  @Override
  public List<WrongDetailDb> findByPaperId(String paperId) {
    return query("SELECT * FROM wrong_detail_table WHERE paperId=?", paperId);
  }

  @Override
  public List<WrongDetailDb> findBySubjectMasterAndSemester(String subject, int master, String semesterName) {
    // MASTER matches the master column, because SQLite identifiers ignore case.
    return query("SELECT * FROM wrong_detail_table WHERE subject=? AND MASTER=? AND semesterName=?", subject, master, semesterName);
  }

  @Override
  public WrongDetailDb findByQuestionId(String quesId) {
    // Returns null when no row matches. If several rows share the question id, the row SQLite
    // returns first is taken; no ORDER BY fixes which one that is.
    List<WrongDetailDb> rows = query("SELECT * FROM wrong_detail_table WHERE questionId=?", quesId);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public WrongDetailDb findBySubjectAndQuestionId(String subject, String quesId) {
    // Same as findByQuestionId: null when nothing matches, otherwise the first row returned, in no
    // fixed order.
    List<WrongDetailDb> rows = query("SELECT * FROM wrong_detail_table WHERE subject=? AND questionId=?", subject, quesId);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<WrongDetailDb> findBySubject(String subject) {
    return query("SELECT * FROM wrong_detail_table WHERE subject=?", subject);
  }

  @Override
  public List<WrongDetailDb> findBySubjectAndMasterOnly(String subject, int master) {
    return query("SELECT * FROM wrong_detail_table WHERE subject=? AND master=?", subject, master);
  }
}
