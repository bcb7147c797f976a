/*
 * Room database for the tutoring channel: it creates, checks and clears seven tables and hands out
 * four DAOs. createOpenHelper wires a RoomOpenHelper whose delegate creates the schema at version
 * 24 and runs registered callbacks on create and open. After migrations, the delegate compares
 * each table's actual layout with the expected one and fails on any mismatch. The invalidation
 * tracker watches the same seven tables, clearAllTables empties them in one transaction, and each
 * DAO is built lazily, once per database instance, under a lock.
 */
package com.allalix.hfs.fudao.datasource.channel.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao;
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao_Impl;
import com.allalix.hfs.fudao.datasource.channel.db.dao.HistoryLessonDao;
import com.allalix.hfs.fudao.datasource.channel.db.dao.HistoryLessonDao_Impl;
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao;
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao_Impl;
import com.allalix.hfs.fudao.datasource.channel.db.dao.PlaybackDownloadDao;
import com.allalix.hfs.fudao.datasource.channel.db.dao.PlaybackDownloadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database of the tutoring channel (version 24), tables as the DAOs' SQL names them; the
 * course and element tables keep their key in the `id` column.
 */
public class AFDDataBase_Impl extends AFDDataBase {
  /**
   * The DAO fields are volatile so that a DAO published under the lock is seen fully built by
   * threads that read it without locking.
   */
  private volatile FudaoDao _fudaoDao;

  private volatile HomeworkAnswerDao _homeworkAnswerDao;

  private volatile HistoryLessonDao _historyLessonDao;

  private volatile PlaybackDownloadDao _playbackDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 24 is the schema version. RoomOpenHelper compares the two identity hashes passed at the end
    // with the one stored in the database to tell whether the stored schema matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The whole courseware is
        // kept as JSON text in courseJsonStr.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseType` INTEGER NOT NULL, `rotateAngle` REAL NOT NULL, `currentIndex` INTEGER NOT NULL, `title` TEXT NOT NULL, `originId` TEXT NOT NULL, `courseJsonStr` TEXT NOT NULL)");
        // rateinfo is keyed by pageIndex alone, so a second row for the same page index conflicts
        // with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rateinfo` (`pageIndex` INTEGER NOT NULL, `picId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`pageIndex`))");
        // questionelement and judgeelement share the id key and the left, top, right and bottom
        // columns. They differ only in the last column: JSON text in one, an image number in the
        // other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionelement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `courseDetailJson` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `judgeelement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `imageNumber` INTEGER NOT NULL)");
        // The four-column composite key lets one homework keep a separate row for each position,
        // question and type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeworkinfo` (`homeworkId` TEXT NOT NULL, `homeworkType` INTEGER NOT NULL, `position` INTEGER NOT NULL, `homeworkQuestionId` TEXT NOT NULL, `homeworkDetail` TEXT NOT NULL, `tempAnswer` TEXT NOT NULL, PRIMARY KEY(`homeworkId`, `position`, `homeworkQuestionId`, `homeworkType`))");
        // Keyed by lessonId. sessionIds keeps the lesson's session ids in a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `historylessoninfo` (`name` TEXT NOT NULL, `lessonType` INTEGER NOT NULL, `subject` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `teacherFamilyName` TEXT NOT NULL, `order` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `currentProgress` INTEGER NOT NULL, `sessionIds` TEXT NOT NULL, PRIMARY KEY(`lessonId`))");
        // Keyed by sessionId alone. lessonId is a plain column that ties a session to its lesson
        // without a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessionplaybackinfo` (`lessonId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `videoSize` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))");
        // room_master_table keeps the schema identity hash in the row with id 42. INSERT OR
        // REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa26b1bb7b89d4afd34835605560f6d0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `rateinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `questionelement`");
        _db.execSQL("DROP TABLE IF EXISTS `judgeelement`");
        _db.execSQL("DROP TABLE IF EXISTS `homeworkinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `historylessoninfo`");
        _db.execSQL("DROP TABLE IF EXISTS `sessionplaybackinfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when no callbacks were registered, hence the check before the
        // loop.
        if (AFDDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AFDDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AFDDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker started before user callbacks run, so
        // those callbacks see an open, tracked database.
        AFDDataBase_Impl.this.mDatabase = _db;
        AFDDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (AFDDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AFDDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AFDDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the layout Room expects and reads the
      // actual one with TableInfo.read. Any difference throws IllegalStateException with both
      // layouts in the message, so a migration that misses or mistypes a column fails when the
      // database opens.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCourseWare = new HashMap<String, TableInfo.Column>(7);
        // The last Column argument is the column's position in the primary key, with 0 for a
        // non-key column. Here id is the only key column.
        _columnsCourseWare.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCourseWare.put("courseType", new TableInfo.Column("courseType", "INTEGER", true, 0));
        _columnsCourseWare.put("rotateAngle", new TableInfo.Column("rotateAngle", "REAL", true, 0));
        _columnsCourseWare.put("currentIndex", new TableInfo.Column("currentIndex", "INTEGER", true, 0));
        _columnsCourseWare.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsCourseWare.put("originId", new TableInfo.Column("originId", "TEXT", true, 0));
        _columnsCourseWare.put("courseJsonStr", new TableInfo.Column("courseJsonStr", "TEXT", true, 0));
        // No foreign keys or indices are expected, so a migration that added an index to course
        // would also fail this check.
        final TableInfo _infoCourseWare = new TableInfo("course", _columnsCourseWare, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCourseWare = TableInfo.read(_db, "course");
        // TableInfo equality compares the table's columns, foreign keys and indices. The message
        // names the entity class mapped to this table.
        if (! _infoCourseWare.equals(_existingCourseWare)) {
          throw new IllegalStateException("Migration didn't properly handle course(com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare).\n"
                  + " Expected:\n" + _infoCourseWare + "\n"
                  + " Found:\n" + _existingCourseWare);
        }
        final HashMap<String, TableInfo.Column> _columnsRateInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsRateInfo.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 1));
        _columnsRateInfo.put("picId", new TableInfo.Column("picId", "TEXT", true, 0));
        _columnsRateInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsRateInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        final TableInfo _infoRateInfo = new TableInfo("rateinfo", _columnsRateInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRateInfo = TableInfo.read(_db, "rateinfo");
        if (! _infoRateInfo.equals(_existingRateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle rateinfo(com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo).\n"
                  + " Expected:\n" + _infoRateInfo + "\n"
                  + " Found:\n" + _existingRateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionElement = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestionElement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuestionElement.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsQuestionElement.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsQuestionElement.put("right", new TableInfo.Column("right", "INTEGER", true, 0));
        _columnsQuestionElement.put("bottom", new TableInfo.Column("bottom", "INTEGER", true, 0));
        _columnsQuestionElement.put("courseDetailJson", new TableInfo.Column("courseDetailJson", "TEXT", true, 0));
        final TableInfo _infoQuestionElement = new TableInfo("questionelement", _columnsQuestionElement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingQuestionElement = TableInfo.read(_db, "questionelement");
        if (! _infoQuestionElement.equals(_existingQuestionElement)) {
          throw new IllegalStateException("Migration didn't properly handle questionelement(com.allalix.hfs.fudao.datasource.channel.db.entities.QuestionElement).\n"
                  + " Expected:\n" + _infoQuestionElement + "\n"
                  + " Found:\n" + _existingQuestionElement);
        }
        final HashMap<String, TableInfo.Column> _columnsJudgeElement = new HashMap<String, TableInfo.Column>(6);
        _columnsJudgeElement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJudgeElement.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsJudgeElement.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsJudgeElement.put("right", new TableInfo.Column("right", "INTEGER", true, 0));
        _columnsJudgeElement.put("bottom", new TableInfo.Column("bottom", "INTEGER", true, 0));
        _columnsJudgeElement.put("imageNumber", new TableInfo.Column("imageNumber", "INTEGER", true, 0));
        final TableInfo _infoJudgeElement = new TableInfo("judgeelement", _columnsJudgeElement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingJudgeElement = TableInfo.read(_db, "judgeelement");
        if (! _infoJudgeElement.equals(_existingJudgeElement)) {
          throw new IllegalStateException("Migration didn't properly handle judgeelement(com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement).\n"
                  + " Expected:\n" + _infoJudgeElement + "\n"
                  + " Found:\n" + _existingJudgeElement);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeworkAnswerInfo = new HashMap<String, TableInfo.Column>(6);
        // Key positions are homeworkId 1, position 2, homeworkQuestionId 3 and homeworkType 4, the
        // order of the PRIMARY KEY clause in createAllTables. A table whose key lists these
        // columns in another order fails validation.
        _columnsHomeworkAnswerInfo.put("homeworkId", new TableInfo.Column("homeworkId", "TEXT", true, 1));
        _columnsHomeworkAnswerInfo.put("homeworkType", new TableInfo.Column("homeworkType", "INTEGER", true, 4));
        _columnsHomeworkAnswerInfo.put("position", new TableInfo.Column("position", "INTEGER", true, 2));
        _columnsHomeworkAnswerInfo.put("homeworkQuestionId", new TableInfo.Column("homeworkQuestionId", "TEXT", true, 3));
        _columnsHomeworkAnswerInfo.put("homeworkDetail", new TableInfo.Column("homeworkDetail", "TEXT", true, 0));
        _columnsHomeworkAnswerInfo.put("tempAnswer", new TableInfo.Column("tempAnswer", "TEXT", true, 0));
        final TableInfo _infoHomeworkAnswerInfo = new TableInfo("homeworkinfo", _columnsHomeworkAnswerInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHomeworkAnswerInfo = TableInfo.read(_db, "homeworkinfo");
        if (! _infoHomeworkAnswerInfo.equals(_existingHomeworkAnswerInfo)) {
          throw new IllegalStateException("Migration didn't properly handle homeworkinfo(com.allalix.hfs.fudao.datasource.channel.db.entities.HomeworkAnswerInfo).\n"
                  + " Expected:\n" + _infoHomeworkAnswerInfo + "\n"
                  + " Found:\n" + _existingHomeworkAnswerInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryLessonInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsHistoryLessonInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsHistoryLessonInfo.put("lessonType", new TableInfo.Column("lessonType", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("subject", new TableInfo.Column("subject", "TEXT", true, 0));
        _columnsHistoryLessonInfo.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1));
        _columnsHistoryLessonInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("teacherFamilyName", new TableInfo.Column("teacherFamilyName", "TEXT", true, 0));
        // `order` is quoted in the CREATE statement because ORDER is an SQL keyword, but the
        // column's name as read back is bare, which is what this map holds.
        _columnsHistoryLessonInfo.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("currentProgress", new TableInfo.Column("currentProgress", "INTEGER", true, 0));
        _columnsHistoryLessonInfo.put("sessionIds", new TableInfo.Column("sessionIds", "TEXT", true, 0));
        final TableInfo _infoHistoryLessonInfo = new TableInfo("historylessoninfo", _columnsHistoryLessonInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistoryLessonInfo = TableInfo.read(_db, "historylessoninfo");
        if (! _infoHistoryLessonInfo.equals(_existingHistoryLessonInfo)) {
          throw new IllegalStateException("Migration didn't properly handle historylessoninfo(com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo).\n"
                  + " Expected:\n" + _infoHistoryLessonInfo + "\n"
                  + " Found:\n" + _existingHistoryLessonInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionPlaybackInfo = new HashMap<String, TableInfo.Column>(6);
        // lessonId has key position 0 here, matching the single-column sessionId key in
        // createAllTables.
        _columnsSessionPlaybackInfo.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 0));
        _columnsSessionPlaybackInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1));
        _columnsSessionPlaybackInfo.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0));
        _columnsSessionPlaybackInfo.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0));
        _columnsSessionPlaybackInfo.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        _columnsSessionPlaybackInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final TableInfo _infoSessionPlaybackInfo = new TableInfo("sessionplaybackinfo", _columnsSessionPlaybackInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSessionPlaybackInfo = TableInfo.read(_db, "sessionplaybackinfo");
        if (! _infoSessionPlaybackInfo.equals(_existingSessionPlaybackInfo)) {
          throw new IllegalStateException("Migration didn't properly handle sessionplaybackinfo(com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo).\n"
                  + " Expected:\n" + _infoSessionPlaybackInfo + "\n"
                  + " Found:\n" + _existingSessionPlaybackInfo);
        }
      }
    }, "fa26b1bb7b89d4afd34835605560f6d0", "8d4db1e86e40f0760dfa62576984a5d6");
    // The helper opens the file under the configured name, so version checks, creation and
    // migration through the callback run when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite open-helper
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the same seven tables, so writes to any of them reach observers. A table added to the
    // schema must be listed here as well.
    return new InvalidationTracker(this, "course","rateinfo","questionelement","judgeelement","homeworkinfo","historylessoninfo","sessionplaybackinfo");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    // The writable handle is taken before the transaction so that the same handle can run the
    // checkpoint and VACUUM afterwards.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so if any of them throws, the transaction ends
      // without being marked successful and none of the deletes are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `rateinfo`");
      _db.execSQL("DELETE FROM `questionelement`");
      _db.execSQL("DELETE FROM `judgeelement`");
      _db.execSQL("DELETE FROM `homeworkinfo`");
      _db.execSQL("DELETE FROM `historylessoninfo`");
      _db.execSQL("DELETE FROM `sessionplaybackinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, even when it failed, a full WAL checkpoint writes the log back
      // into the main file. VACUUM then runs only when no outer transaction is open, because
      // SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FudaoDao getFudaoDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock ensures that two threads racing here build only one DAO.
    if (_fudaoDao != null) {
      return _fudaoDao;
    } else {
      synchronized(this) {
        if(_fudaoDao == null) {
          // The DAO is built on this database instance and kept for the instance's lifetime.
          _fudaoDao = new FudaoDao_Impl(this);
        }
        return _fudaoDao;
      }
    }
  }

  @Override
  public HomeworkAnswerDao getHomeworkAnswerDao() {
    // Same lazy, once-only construction as getFudaoDao, for the homework answer DAO.
    if (_homeworkAnswerDao != null) {
      return _homeworkAnswerDao;
    } else {
      synchronized(this) {
        if(_homeworkAnswerDao == null) {
          _homeworkAnswerDao = new HomeworkAnswerDao_Impl(this);
        }
        return _homeworkAnswerDao;
      }
    }
  }

  @Override
  public HistoryLessonDao getHistoryLessonDao() {
    // Same lazy, once-only construction as getFudaoDao, for the lesson history DAO.
    if (_historyLessonDao != null) {
      return _historyLessonDao;
    } else {
      synchronized(this) {
        if(_historyLessonDao == null) {
          _historyLessonDao = new HistoryLessonDao_Impl(this);
        }
        return _historyLessonDao;
      }
    }
  }

  @Override
  public PlaybackDownloadDao getPlaybackDownloadDao() {
    // Same lazy, once-only construction as getFudaoDao, for the playback download DAO.
    if (_playbackDownloadDao != null) {
      return _playbackDownloadDao;
    } else {
      synchronized(this) {
        if(_playbackDownloadDao == null) {
          _playbackDownloadDao = new PlaybackDownloadDao_Impl(this);
        }
        return _playbackDownloadDao;
      }
    }
  }
}
