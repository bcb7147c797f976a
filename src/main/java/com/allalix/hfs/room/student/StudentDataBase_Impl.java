/*
 * Supplies the concrete StudentDataBase that Room builds. It defines the SQLite schema of
 * twenty-four tables, checks that schema after migrations, and hands out twenty-four lazily
 * created DAO objects that all share this one database instance. Room calls createOpenHelper
 * during setup; the returned helper opens the file on first use and then runs the delegate's
 * createAllTables, validateMigration and onOpen as the file requires, storing the connection in
 * mDatabase and starting the invalidation tracker. Any schema change has to be mirrored in the
 * CREATE and DROP lists, the column checks, the tracker list, clearAllTables and the identity
 * hash.
 */
package com.allalix.hfs.room.student;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.allalix.hfs.room.student.dao.DownloadFileDao;
import com.allalix.hfs.room.student.dao.DownloadFileDao_Impl;
import com.allalix.hfs.room.student.dao.EnglishFollowReadAudioResultDao;
import com.allalix.hfs.room.student.dao.EnglishFollowReadAudioResultDao_Impl;
import com.allalix.hfs.room.student.dao.ErrorExerciseCountDao;
import com.allalix.hfs.room.student.dao.ErrorExerciseCountDao_Impl;
import com.allalix.hfs.room.student.dao.ExerciseResultCountDao;
import com.allalix.hfs.room.student.dao.ExerciseResultCountDao_Impl;
import com.allalix.hfs.room.student.dao.FeedContentDao;
import com.allalix.hfs.room.student.dao.FeedContentDao_Impl;
import com.allalix.hfs.room.student.dao.FeedHotContentDao;
import com.allalix.hfs.room.student.dao.FeedHotContentDao_Impl;
import com.allalix.hfs.room.student.dao.IntelligentExerciseCountDao;
import com.allalix.hfs.room.student.dao.IntelligentExerciseCountDao_Impl;
import com.allalix.hfs.room.student.dao.IntelligentPracticeSubjectOverViewDao;
import com.allalix.hfs.room.student.dao.IntelligentPracticeSubjectOverViewDao_Impl;
import com.allalix.hfs.room.student.dao.LiveCourseTeachersDao;
import com.allalix.hfs.room.student.dao.LiveCourseTeachersDao_Impl;
import com.allalix.hfs.room.student.dao.LiveCoursesDao;
import com.allalix.hfs.room.student.dao.LiveCoursesDao_Impl;
import com.allalix.hfs.room.student.dao.PaperQuestionAnalysisDao;
import com.allalix.hfs.room.student.dao.PaperQuestionAnalysisDao_Impl;
import com.allalix.hfs.room.student.dao.PaperQuestionDetailDao;
import com.allalix.hfs.room.student.dao.PaperQuestionDetailDao_Impl;
import com.allalix.hfs.room.student.dao.PracticeAnswersDbDao;
import com.allalix.hfs.room.student.dao.PracticeAnswersDbDao_Impl;
import com.allalix.hfs.room.student.dao.PracticeQuestionsDbDao;
import com.allalix.hfs.room.student.dao.PracticeQuestionsDbDao_Impl;
import com.allalix.hfs.room.student.dao.PracticeStatusDbDao;
import com.allalix.hfs.room.student.dao.PracticeStatusDbDao_Impl;
import com.allalix.hfs.room.student.dao.PractiseRecordDbDao;
import com.allalix.hfs.room.student.dao.PractiseRecordDbDao_Impl;
import com.allalix.hfs.room.student.dao.PsychologyTestDbDao;
import com.allalix.hfs.room.student.dao.PsychologyTestDbDao_Impl;
import com.allalix.hfs.room.student.dao.RedPacketDbDao;
import com.allalix.hfs.room.student.dao.RedPacketDbDao_Impl;
import com.allalix.hfs.room.student.dao.RedPacketGoodDbDao;
import com.allalix.hfs.room.student.dao.RedPacketGoodDbDao_Impl;
import com.allalix.hfs.room.student.dao.SubscribeColumnDbDao;
import com.allalix.hfs.room.student.dao.SubscribeColumnDbDao_Impl;
import com.allalix.hfs.room.student.dao.WeakKnowledgePointDbDao;
import com.allalix.hfs.room.student.dao.WeakKnowledgePointDbDao_Impl;
import com.allalix.hfs.room.student.dao.WrongDetailDbDao;
import com.allalix.hfs.room.student.dao.WrongDetailDbDao_Impl;
import com.allalix.hfs.room.student.dao.WrongSemesterDbDao;
import com.allalix.hfs.room.student.dao.WrongSemesterDbDao_Impl;
import com.allalix.hfs.room.student.dao.WrongSubjectDbDao;
import com.allalix.hfs.room.student.dao.WrongSubjectDbDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Fills in the abstract hooks of StudentDataBase and RoomDatabase: the open helper, the
 * invalidation tracker, table clearing and one getter per DAO. Per-instance state is the DAO cache
 * fields below, plus mDatabase and mCallbacks inherited from RoomDatabase, which the delegate's
 * callbacks read and write.
 */
public class StudentDataBase_Impl extends StudentDataBase {
  /**
   * Lazily built FeedContentDao returned by getFeedContentDao. It is volatile so the unlocked read
   * in the getter sees either null or a fully constructed object stored by another thread; nothing
   * in this class resets it.
   */
  private volatile FeedContentDao _feedContentDao;
  
  /**
   * Cache for getFeedHotContentDao: null until the first call, then the same instance for the
   * lifetime of this database object.
   */
  private volatile FeedHotContentDao _feedHotContentDao;
  
  /**
   * Cache for getIntelligentPracticeSubjectOverViewDao, written at most once, and only while
   * holding the database object's lock.
   */
  private volatile IntelligentPracticeSubjectOverViewDao _intelligentPracticeSubjectOverViewDao;
  
  /**
   * Backs getIntelligentExerciseCountDao; concurrent first calls still end up sharing one instance
   * because creation happens inside the synchronized block.
   */
  private volatile IntelligentExerciseCountDao _intelligentExerciseCountDao;
  
  /**
   * Backs getPaperQuestionDetailDao. It is read without a lock on the fast path, which is why it
   * must be volatile.
   */
  private volatile PaperQuestionDetailDao _paperQuestionDetailDao;
  
  /**
   * Holds the PaperQuestionAnalysisDao once getPaperQuestionAnalysisDao has run; it stays null if
   * that getter is never called.
   */
  private volatile PaperQuestionAnalysisDao _paperQuestionAnalysisDao;
  
  /**
   * Set by getExerciseResultCountDao on first use; no DAO is built ahead of time, so opening the
   * database does not construct it.
   */
  private volatile ExerciseResultCountDao _exerciseResultCountDao;
  
  /**
   * Filled by getPracticeQuestionsDao, whose name differs from this field's; this field is the one
   * that getter checks and stores into.
   */
  private volatile PracticeQuestionsDbDao _practiceQuestionsDbDao;
  
  /**
   * Filled by getPractiseRecordDao under the lock on this database object.
   */
  private volatile PractiseRecordDbDao _practiseRecordDbDao;
  
  /**
   * Cache for getDownloadFileDao; after the first call every caller on every thread receives this
   * same object.
   */
  private volatile DownloadFileDao _downloadFileDao;
  
  /**
   * Backs getEnglishFollowReadAudioResultDao using the same check, lock and re-check sequence as
   * every other DAO field.
   */
  private volatile EnglishFollowReadAudioResultDao _englishFollowReadAudioResultDao;
  
  /**
   * Cache for getErrorExerciseCountDao, null until that getter first runs.
   */
  private volatile ErrorExerciseCountDao _errorExerciseCountDao;
  
  /**
   * Cache for getLiveCoursesDao; its volatile write inside the lock publishes the new instance to
   * threads that take the unlocked fast path.
   */
  private volatile LiveCoursesDao _liveCoursesDao;
  
  /**
   * Backs getLiveCourseTeachersDao; a single instance per database object.
   */
  private volatile LiveCourseTeachersDao _liveCourseTeachersDao;
  
  /**
   * Filled by getPracticeAnswersDao, whose name drops the Db part that the field and type carry.
   */
  private volatile PracticeAnswersDbDao _practiceAnswersDbDao;
  
  /**
   * Filled by getPracticeStatusDao on first use and then reused.
   */
  private volatile PracticeStatusDbDao _practiceStatusDbDao;
  
  /**
   * Cache for getWrongSubjectDao, created lazily under the shared lock.
   */
  private volatile WrongSubjectDbDao _wrongSubjectDbDao;
  
  /**
   * Cache for getWrongSemesterDao; stays null until that getter is called.
   */
  private volatile WrongSemesterDbDao _wrongSemesterDbDao;
  
  /**
   * Backs getWrongDetailDao; one instance, built on demand.
   */
  private volatile WrongDetailDbDao _wrongDetailDbDao;
  
  /**
   * Backs getWeakKnowledgePointDao, created lazily and kept for later calls.
   */
  private volatile WeakKnowledgePointDbDao _weakKnowledgePointDbDao;
  
  /**
   * Cache for getPsychologyTestDao, written once inside the synchronized block.
   */
  private volatile PsychologyTestDbDao _psychologyTestDbDao;
  
  /**
   * Cache for getSubscribeColumnDao; volatile for the same unlocked fast path as the other DAO
   * fields.
   */
  private volatile SubscribeColumnDbDao _subscribeColumnDbDao;
  
  /**
   * Filled by getRedPacketGoodDao on first use.
   */
  private volatile RedPacketGoodDbDao _redPacketGoodDbDao;
  
  /**
   * Filled by getRedPacketDao on first use; the last of the twenty-four lazily built DAO caches.
   */
  private volatile RedPacketDbDao _redPacketDbDao;
  
  /**
   * RoomDatabase calls this once during initialization with the builder's configuration. It wraps
   * the schema delegate in a RoomOpenHelper, which acts as the SQLite callback, then asks the
   * configured factory for the platform helper and returns it. Nothing is opened here: the helper
   * opens the file on its first readable or writable request, and that is when the delegate's
   * create, migration check and open steps run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string after this delegate must stay equal to the hash written into
    // room_master_table at 144. Change the schema, the CREATE statements and the checks in validateMigration
    // together, or the two will disagree.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Creates every table and stores the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS turns each statement into a no-op for a table already present, so running
        // createAllTables over a partly built file does not fail. feedId is a TEXT primary key
        // declared NOT NULL, so every row needs a non-null id, and a second row with the same id
        // collides with the key; all other columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_content_table` (`feedId` TEXT NOT NULL, `title` TEXT, `feedTypeAlias` TEXT, `readCount` INTEGER, `likeCount` INTEGER, `favoriteCount` INTEGER, `forwardCount` INTEGER, `cover` TEXT, `detailUrl` TEXT, PRIMARY KEY(`feedId`))");
        // Same column list and key as feed_content_table, but a separate table, so a row stored in
        // one is not visible through the other and each has its own check in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_hot_content_table` (`feedId` TEXT NOT NULL, `title` TEXT, `feedTypeAlias` TEXT, `readCount` INTEGER, `likeCount` INTEGER, `favoriteCount` INTEGER, `forwardCount` INTEGER, `cover` TEXT, `detailUrl` TEXT, PRIMARY KEY(`feedId`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id an alias of the rowid: inserting NULL assigns
        // the next id, and AUTOINCREMENT keeps ids rising past the largest ever used, so ids of
        // deleted rows are not reused. The key has no NOT NULL clause, which is why
        // validateMigration expects notNull false for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intelligent_practice_subject_over_view_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject` INTEGER, `tryLeft` INTEGER, `planMemberNum` INTEGER, `isJoined` INTEGER, `latestUnfinishedPracticeId` TEXT, `latestFinishedPracticeId` TEXT, `weakKnowledgeSize` INTEGER, `weakKnowledgePointScore` REAL)");
        // difficultyInfos and time have TEXT affinity while startTime and endTime are INTEGER. The
        // same startTime, endTime, time, dateType and targetType group appears in
        // exercise_result_count_table and error_exercise_count_table, so a change to that group
        // has to be made in all three statements and their checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intelligent_exercise_count_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER, `endTime` INTEGER, `practiceQuestionCount` INTEGER, `practiceRightCount` INTEGER, `practiceWrongCount` INTEGER, `difficultyInfos` TEXT, `time` TEXT, `dateType` INTEGER, `targetType` INTEGER)");
        // At twenty-four columns this is the widest table with a caller-supplied key. score,
        // manfen and the two rate columns are REAL, so fractional values are kept, while the
        // picture, answer and note columns are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paper_question_detail_table` (`questionId` TEXT NOT NULL, `examId` TEXT, `paperId` TEXT, `name` TEXT, `score` REAL, `manfen` REAL, `notSelect` INTEGER, `type` INTEGER, `additionalType` INTEGER, `pictures` TEXT, `myAnswer` TEXT, `answer` TEXT, `myAnswerPics` TEXT, `xbAnswerPics` TEXT, `notePics` TEXT, `noteText` TEXT, `remark` TEXT, `remark2` TEXT, `classScoreRate` REAL, `gradeScoreRate` REAL, `classAnswerDetails` TEXT, `difficulty` INTEGER, `isWrong` INTEGER, `hideXbAnswer` INTEGER, PRIMARY KEY(`questionId`))");
        // Keyed by paperId alone, so it holds at most one row per paperId. paperId also appears,
        // unkeyed, in paper_question_detail_table and wrong_detail_table, but no foreign key ties
        // them, so deleting a row here leaves those rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paper_question_analysis_table` (`paperId` TEXT NOT NULL, `examId` TEXT, `xbAnsUnlocked` INTEGER, `questionStatUnlocked` INTEGER, PRIMARY KEY(`paperId`))");
        // canRaise is the only REAL column in this table; knowledgeInfos and time are stored with
        // TEXT affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_result_count_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER, `endTime` INTEGER, `practiceKnowledgeCount` INTEGER, `canRaise` REAL, `knowledgeInfos` TEXT, `time` TEXT, `dateType` INTEGER, `targetType` INTEGER)");
        // questionId has INTEGER affinity here, unlike the TEXT questionId columns of
        // paper_question_detail_table and wrong_detail_table; under SQLite affinity rules a
        // numeric string written into this column is stored as an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice_questions_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionId` INTEGER, `practiceId` TEXT, `knowledgeId` INTEGER, `knowledgeName` TEXT, `type` TEXT, `levelBefore` INTEGER, `levelAfter` INTEGER, `difficulty` INTEGER, `questionObj` TEXT)");
        // Sixteen columns, none required apart from the rowid-alias key; time, deadline and the
        // status and count columns are INTEGER, so code reading a row must cope with NULL in any
        // of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practise_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `practiseType` INTEGER, `practiceId` TEXT, `time` INTEGER, `subject` INTEGER, `teacherId` TEXT, `teacherName` TEXT, `teacherAvatar` TEXT, `content` TEXT, `deadline` INTEGER, `submitStatus` INTEGER, `correctStatus` INTEGER, `payStatus` INTEGER, `totalCount` INTEGER, `rightCount` INTEGER, `knowledgeName` TEXT)");
        // Keyed by a TEXT id rather than a rowid alias, so the caller must supply the id. size,
        // currentSize and totalSize are INTEGER, which SQLite stores as signed values of up to 64
        // bits.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_file_table` (`id` TEXT NOT NULL, `name` TEXT, `size` INTEGER, `attribute` INTEGER, `url` TEXT, `status` INTEGER, `currentSize` INTEGER, `totalSize` INTEGER, `localPath` TEXT, `lastModifyTime` INTEGER, PRIMARY KEY(`id`))");
        // id is made the key by a table-level PRIMARY KEY clause on an INTEGER column, which still
        // makes it a rowid alias, but without AUTOINCREMENT: a NULL id takes one more than the
        // current largest, so an id freed by deleting the highest row can be handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `english_follow_read_audio_result_table` (`id` INTEGER, `winRate` REAL, `overall` INTEGER, `pronunciation` INTEGER, `type` TEXT, PRIMARY KEY(`id`))");
        // Shares the time-bucket layout of the other two count tables; its three count columns are
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `error_exercise_count_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER, `endTime` INTEGER, `cuotiUsageCount` INTEGER, `masterCuotiCount` INTEGER, `addNoteCount` INTEGER, `time` TEXT, `dateType` INTEGER, `targetType` INTEGER)");
        // courseId is a plain TEXT column, not the key, so the schema does not stop two rows with
        // the same courseId. teacherInfo is TEXT and the price and discount columns are REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_courses_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `courseId` TEXT, `name` TEXT, `startTime` INTEGER, `endTime` INTEGER, `lastModifyTime` INTEGER, `offShelfCountDown` INTEGER, `sessionCount` INTEGER, `grade` TEXT, `subject` TEXT, `teacherInfo` TEXT, `price` REAL, `promotionPrice` REAL, `liveCourseMemberPrice` REAL, `memberDiscount` REAL, `studentNumber` INTEGER, `studentNumberLimit` INTEGER, `isSignedUp` INTEGER, `type` INTEGER, `tabCode` INTEGER, `commonDiscount` REAL)");
        // The only rowid-alias key here declared NOT NULL, so validateMigration expects notNull
        // true for this id. courseId is again unconstrained TEXT with no foreign key to
        // live_courses_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_course_teachers_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT, `teacherId` TEXT, `liveTeacherName` TEXT, `avatar` TEXT)");
        // Repeats the practiceId through difficulty columns of practice_questions_table and adds
        // answers, score, isCorrect and questionAnswerObj.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice_answers_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `practiceId` TEXT, `questionId` INTEGER, `knowledgeId` INTEGER, `knowledgeName` TEXT, `type` TEXT, `levelBefore` INTEGER, `levelAfter` INTEGER, `difficulty` INTEGER, `answers` TEXT, `score` REAL, `isCorrect` INTEGER, `questionAnswerObj` TEXT)");
        // startTime and duration are INTEGER and score is REAL. As with the other tables keyed by
        // an autoincrement id, nothing in the schema prevents several rows for the same practiceId
        // and questionId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice_status_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `practiceId` TEXT, `questionId` INTEGER, `answers` TEXT, `startTime` INTEGER, `duration` INTEGER, `score` REAL)");
        // subject has TEXT affinity here but INTEGER in practise_record_table,
        // intelligent_practice_subject_over_view_table and red_packet_table; rank and examList are
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wrong_subject_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject` TEXT, `noReview` INTEGER, `rank` TEXT, `isNewWrongRead` INTEGER, `examList` TEXT)");
        // Five columns; wrongNum and reviewNum are INTEGER, and rows are told apart only by the
        // autoincrement id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wrong_semester_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject` TEXT, `name` TEXT, `wrongNum` INTEGER, `reviewNum` INTEGER)");
        // The largest table at thirty-six columns: examTime is INTEGER, the score columns are REAL
        // and the ManFen columns INTEGER. Its check in validateMigration lists all thirty-six, so
        // adding a column here means adding it there too and changing the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wrong_detail_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject` TEXT, `questionId` TEXT, `semesterName` TEXT, `examName` TEXT, `examTime` INTEGER, `examId` TEXT, `examType` INTEGER, `remark` TEXT, `remark2` TEXT, `name` TEXT, `shortName` TEXT, `score` REAL, `realScore` REAL, `type` INTEGER, `myAnswer` TEXT, `answer` TEXT, `knowledge` TEXT, `knowledges` TEXT, `master` INTEGER, `notePics` TEXT, `noteTxt` TEXT, `classNum` INTEGER, `classScore` REAL, `classManFen` INTEGER, `gradeNum` INTEGER, `gradeScore` REAL, `gradeManFen` INTEGER, `pictures` TEXT, `myAnswers` TEXT, `xbAnswers` TEXT, `notSelect` INTEGER, `questionType` INTEGER, `paperId` TEXT, `paperXbAnsUnlocked` INTEGER, `hideXbAnswer` INTEGER)");
        // knowledgeId and level are INTEGER, score and chance REAL, subject and name TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weak_knowledge_point_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `knowledgeId` INTEGER, `subject` TEXT, `name` TEXT, `score` REAL, `chance` REAL, `level` INTEGER)");
        // data is a TEXT column; progress and genTime are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `psychology_test_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `no` TEXT, `title` TEXT, `progress` INTEGER, `genTime` INTEGER, `data` TEXT)");
        // Another caller-keyed table: id is TEXT NOT NULL, so each row needs a non-null string id,
        // and a second row with the same id collides with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribe_column_table` (`id` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `isCharge` INTEGER, `price` REAL, `category` INTEGER, `description` TEXT, `articleTotal` INTEGER, PRIMARY KEY(`id`))");
        // Rows point at a coupon only through the couponId TEXT column; there is no foreign key to
        // red_packet_table, so deleting a red_packet_table row leaves matching rows here in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `red_packet_good_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `couponId` TEXT, `limitation` INTEGER, `goodType` INTEGER, `goodNo` TEXT, `goodName` TEXT)");
        // Keyed by couponId, TEXT NOT NULL; goods and duration are TEXT, discountValue and
        // restrictValue REAL, and the time and status columns INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `red_packet_table` (`couponId` TEXT NOT NULL, `type` INTEGER, `goodType` INTEGER, `goodNo` TEXT, `goodName` TEXT, `discountType` INTEGER, `discountValue` REAL, `expireTill` INTEGER, `receiveTime` INTEGER, `roleType` INTEGER, `useStatus` INTEGER, `till` INTEGER, `duration` TEXT, `subject` INTEGER, `goods` TEXT, `restrictType` INTEGER, `restrictValue` REAL, `availableStartTime` INTEGER, PRIMARY KEY(`couponId`))");
        // Room's bookkeeping table: it holds the schema identity hash, which Room reads back on
        // later opens to detect a file built for a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row and overwrites any earlier hash
        // instead of failing on the key, so running createAllTables again after dropAllTables,
        // which leaves this table alone, still succeeds.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"32d67393b2dc83ddb9ea55b23626efc9\")");
      }

      // Drops every table of this schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a partly built database without error. No table references
        // another, so the order of the drops does not matter. room_master_table is not dropped;
        // the INSERT OR REPLACE in createAllTables overwrites its row once the tables are rebuilt.
        // Every row of every listed table is lost.
        _db.execSQL("DROP TABLE IF EXISTS `feed_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_hot_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `intelligent_practice_subject_over_view_table`");
        _db.execSQL("DROP TABLE IF EXISTS `intelligent_exercise_count_table`");
        _db.execSQL("DROP TABLE IF EXISTS `paper_question_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `paper_question_analysis_table`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_result_count_table`");
        _db.execSQL("DROP TABLE IF EXISTS `practice_questions_table`");
        _db.execSQL("DROP TABLE IF EXISTS `practise_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `download_file_table`");
        _db.execSQL("DROP TABLE IF EXISTS `english_follow_read_audio_result_table`");
        _db.execSQL("DROP TABLE IF EXISTS `error_exercise_count_table`");
        _db.execSQL("DROP TABLE IF EXISTS `live_courses_table`");
        _db.execSQL("DROP TABLE IF EXISTS `live_course_teachers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `practice_answers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `practice_status_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wrong_subject_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wrong_semester_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wrong_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `weak_knowledge_point_table`");
        _db.execSQL("DROP TABLE IF EXISTS `psychology_test_table`");
        _db.execSQL("DROP TABLE IF EXISTS `subscribe_column_table`");
        _db.execSQL("DROP TABLE IF EXISTS `red_packet_good_table`");
        _db.execSQL("DROP TABLE IF EXISTS `red_packet_table`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks comes from the builder and is null when no callback was added, hence the
        // check. This runs only for a new file, after createAllTables has built the schema, so a
        // callback can already write into the tables.
        if (StudentDataBase_Impl.this.mCallbacks != null) {
          // The size is read once and the list walked by index, so callbacks run in the order they
          // were added; one that throws stops the ones after it.
          int _size = StudentDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            StudentDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set first: RoomDatabase keeps it as the open connection, and the
        // tracker set up on the next step works on this same connection.
        StudentDataBase_Impl.this.mDatabase = _db;
        // Prepares the invalidation tracker built by createInvalidationTracker on the freshly
        // opened database, before any callback runs, so the tracker is ready by the time a
        // callback first touches the tables.
        StudentDataBase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last and see a database that is fully set up; the null check covers a
        // builder with no callbacks.
        if (StudentDataBase_Impl.this.mCallbacks != null) {
          int _size = StudentDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            StudentDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that every table on disk matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Every table is checked in the same five steps: build a column map keyed by name, where
        // Column takes the name, type, notNull and 1-based position in the primary key (0 for
        // columns outside it); add empty foreign key and index sets; read the live table; compare;
        // throw on a mismatch. The map's capacity argument equals the column count and is only a
        // sizing hint. Tables are checked in order, so the first bad table stops the method and
        // later tables go unchecked.
        final HashMap<String, TableInfo.Column> _columnsFeedContentTable = new HashMap<String, TableInfo.Column>(9);
        // feedId is notNull true because of its NOT NULL clause, with position 1 as the only key
        // column; every other column is nullable and outside the key.
        _columnsFeedContentTable.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 1));
        _columnsFeedContentTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedContentTable.put("feedTypeAlias", new TableInfo.Column("feedTypeAlias", "TEXT", false, 0));
        _columnsFeedContentTable.put("readCount", new TableInfo.Column("readCount", "INTEGER", false, 0));
        _columnsFeedContentTable.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0));
        _columnsFeedContentTable.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", false, 0));
        _columnsFeedContentTable.put("forwardCount", new TableInfo.Column("forwardCount", "INTEGER", false, 0));
        _columnsFeedContentTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsFeedContentTable.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0));
        // Empty sets mean the live table must also have no foreign keys and no indices; an index
        // added to the file outside this schema would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedContentTable = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indices into one value so a single
        // equals call can compare them.
        final TableInfo _infoFeedContentTable = new TableInfo("feed_content_table", _columnsFeedContentTable, _foreignKeysFeedContentTable, _indicesFeedContentTable);
        // TableInfo.read inspects the table as it exists in the file; for a table that does not
        // exist it comes back with no columns, so the comparison below fails instead of crashing
        // here.
        final TableInfo _existingFeedContentTable = TableInfo.read(_db, "feed_content_table");
        // With no foreign keys or indices expected, the live columns must agree with the map in
        // name, type, nullability and key position for the check to pass.
        if (! _infoFeedContentTable.equals(_existingFeedContentTable)) {
          // The message names the table and the entity class it is checked for and prints both
          // descriptions, so the differing column shows up in the log; the exception propagates
          // out of the call that opened the database.
          throw new IllegalStateException("Migration didn't properly handle feed_content_table(com.allalix.hfs.room.student.entities.FeedContentDb).\n"
                  + " Expected:\n" + _infoFeedContentTable + "\n"
                  + " Found:\n" + _existingFeedContentTable);
        }
        // Same nine columns as the feed_content_table check, repeated in full so that each table
        // is compared on its own.
        final HashMap<String, TableInfo.Column> _columnsFeedHotContentTable = new HashMap<String, TableInfo.Column>(9);
        _columnsFeedHotContentTable.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 1));
        _columnsFeedHotContentTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedHotContentTable.put("feedTypeAlias", new TableInfo.Column("feedTypeAlias", "TEXT", false, 0));
        _columnsFeedHotContentTable.put("readCount", new TableInfo.Column("readCount", "INTEGER", false, 0));
        _columnsFeedHotContentTable.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0));
        _columnsFeedHotContentTable.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", false, 0));
        _columnsFeedHotContentTable.put("forwardCount", new TableInfo.Column("forwardCount", "INTEGER", false, 0));
        _columnsFeedHotContentTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsFeedHotContentTable.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedHotContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedHotContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedHotContentTable = new TableInfo("feed_hot_content_table", _columnsFeedHotContentTable, _foreignKeysFeedHotContentTable, _indicesFeedHotContentTable);
        final TableInfo _existingFeedHotContentTable = TableInfo.read(_db, "feed_hot_content_table");
        if (! _infoFeedHotContentTable.equals(_existingFeedHotContentTable)) {
          throw new IllegalStateException("Migration didn't properly handle feed_hot_content_table(com.allalix.hfs.room.student.entities.FeedHotContentDb).\n"
                  + " Expected:\n" + _infoFeedHotContentTable + "\n"
                  + " Found:\n" + _existingFeedHotContentTable);
        }
        // id is notNull false with position 1: the CREATE statement declares it INTEGER PRIMARY
        // KEY AUTOINCREMENT without NOT NULL, and the check must match that declaration even
        // though a rowid is never null in practice.
        final HashMap<String, TableInfo.Column> _columnsIntelligentPracticeSubjectOverViewTable = new HashMap<String, TableInfo.Column>(9);
        _columnsIntelligentPracticeSubjectOverViewTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIntelligentPracticeSubjectOverViewTable.put("subject", new TableInfo.Column("subject", "INTEGER", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("tryLeft", new TableInfo.Column("tryLeft", "INTEGER", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("planMemberNum", new TableInfo.Column("planMemberNum", "INTEGER", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("latestUnfinishedPracticeId", new TableInfo.Column("latestUnfinishedPracticeId", "TEXT", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("latestFinishedPracticeId", new TableInfo.Column("latestFinishedPracticeId", "TEXT", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("weakKnowledgeSize", new TableInfo.Column("weakKnowledgeSize", "INTEGER", false, 0));
        _columnsIntelligentPracticeSubjectOverViewTable.put("weakKnowledgePointScore", new TableInfo.Column("weakKnowledgePointScore", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntelligentPracticeSubjectOverViewTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntelligentPracticeSubjectOverViewTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntelligentPracticeSubjectOverViewTable = new TableInfo("intelligent_practice_subject_over_view_table", _columnsIntelligentPracticeSubjectOverViewTable, _foreignKeysIntelligentPracticeSubjectOverViewTable, _indicesIntelligentPracticeSubjectOverViewTable);
        final TableInfo _existingIntelligentPracticeSubjectOverViewTable = TableInfo.read(_db, "intelligent_practice_subject_over_view_table");
        if (! _infoIntelligentPracticeSubjectOverViewTable.equals(_existingIntelligentPracticeSubjectOverViewTable)) {
          throw new IllegalStateException("Migration didn't properly handle intelligent_practice_subject_over_view_table(com.allalix.hfs.room.student.entities.IntelligentPracticeSubjectOverViewDb).\n"
                  + " Expected:\n" + _infoIntelligentPracticeSubjectOverViewTable + "\n"
                  + " Found:\n" + _existingIntelligentPracticeSubjectOverViewTable);
        }
        // Ten entries, matching the ten columns of the CREATE statement; a column created but left
        // out of this map, or listed here but never created, makes equals fail.
        final HashMap<String, TableInfo.Column> _columnsIntelligentExerciseCountTable = new HashMap<String, TableInfo.Column>(10);
        _columnsIntelligentExerciseCountTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIntelligentExerciseCountTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("practiceQuestionCount", new TableInfo.Column("practiceQuestionCount", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("practiceRightCount", new TableInfo.Column("practiceRightCount", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("practiceWrongCount", new TableInfo.Column("practiceWrongCount", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("difficultyInfos", new TableInfo.Column("difficultyInfos", "TEXT", false, 0));
        _columnsIntelligentExerciseCountTable.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIntelligentExerciseCountTable.put("dateType", new TableInfo.Column("dateType", "INTEGER", false, 0));
        _columnsIntelligentExerciseCountTable.put("targetType", new TableInfo.Column("targetType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntelligentExerciseCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntelligentExerciseCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntelligentExerciseCountTable = new TableInfo("intelligent_exercise_count_table", _columnsIntelligentExerciseCountTable, _foreignKeysIntelligentExerciseCountTable, _indicesIntelligentExerciseCountTable);
        final TableInfo _existingIntelligentExerciseCountTable = TableInfo.read(_db, "intelligent_exercise_count_table");
        if (! _infoIntelligentExerciseCountTable.equals(_existingIntelligentExerciseCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle intelligent_exercise_count_table(com.allalix.hfs.room.student.entities.IntelligentExerciseCountDb).\n"
                  + " Expected:\n" + _infoIntelligentExerciseCountTable + "\n"
                  + " Found:\n" + _existingIntelligentExerciseCountTable);
        }
        // Twenty-four columns with questionId as the only non-null key column; the map is sized 24
        // to hold them all.
        final HashMap<String, TableInfo.Column> _columnsPaperQuestionDetailTable = new HashMap<String, TableInfo.Column>(24);
        _columnsPaperQuestionDetailTable.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1));
        _columnsPaperQuestionDetailTable.put("examId", new TableInfo.Column("examId", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("paperId", new TableInfo.Column("paperId", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("score", new TableInfo.Column("score", "REAL", false, 0));
        _columnsPaperQuestionDetailTable.put("manfen", new TableInfo.Column("manfen", "REAL", false, 0));
        _columnsPaperQuestionDetailTable.put("notSelect", new TableInfo.Column("notSelect", "INTEGER", false, 0));
        _columnsPaperQuestionDetailTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsPaperQuestionDetailTable.put("additionalType", new TableInfo.Column("additionalType", "INTEGER", false, 0));
        _columnsPaperQuestionDetailTable.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("myAnswer", new TableInfo.Column("myAnswer", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("myAnswerPics", new TableInfo.Column("myAnswerPics", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("xbAnswerPics", new TableInfo.Column("xbAnswerPics", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("notePics", new TableInfo.Column("notePics", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("noteText", new TableInfo.Column("noteText", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("remark2", new TableInfo.Column("remark2", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("classScoreRate", new TableInfo.Column("classScoreRate", "REAL", false, 0));
        _columnsPaperQuestionDetailTable.put("gradeScoreRate", new TableInfo.Column("gradeScoreRate", "REAL", false, 0));
        _columnsPaperQuestionDetailTable.put("classAnswerDetails", new TableInfo.Column("classAnswerDetails", "TEXT", false, 0));
        _columnsPaperQuestionDetailTable.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0));
        _columnsPaperQuestionDetailTable.put("isWrong", new TableInfo.Column("isWrong", "INTEGER", false, 0));
        _columnsPaperQuestionDetailTable.put("hideXbAnswer", new TableInfo.Column("hideXbAnswer", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaperQuestionDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaperQuestionDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaperQuestionDetailTable = new TableInfo("paper_question_detail_table", _columnsPaperQuestionDetailTable, _foreignKeysPaperQuestionDetailTable, _indicesPaperQuestionDetailTable);
        final TableInfo _existingPaperQuestionDetailTable = TableInfo.read(_db, "paper_question_detail_table");
        if (! _infoPaperQuestionDetailTable.equals(_existingPaperQuestionDetailTable)) {
          throw new IllegalStateException("Migration didn't properly handle paper_question_detail_table(com.allalix.hfs.room.student.entities.PaperQuestionDetailDb).\n"
                  + " Expected:\n" + _infoPaperQuestionDetailTable + "\n"
                  + " Found:\n" + _existingPaperQuestionDetailTable);
        }
        // Four columns; paperId is the non-null position-1 key here, while the same name is a
        // plain nullable column in the paper_question_detail_table and wrong_detail_table checks.
        final HashMap<String, TableInfo.Column> _columnsPaperQuestionAnalysisTable = new HashMap<String, TableInfo.Column>(4);
        _columnsPaperQuestionAnalysisTable.put("paperId", new TableInfo.Column("paperId", "TEXT", true, 1));
        _columnsPaperQuestionAnalysisTable.put("examId", new TableInfo.Column("examId", "TEXT", false, 0));
        _columnsPaperQuestionAnalysisTable.put("xbAnsUnlocked", new TableInfo.Column("xbAnsUnlocked", "INTEGER", false, 0));
        _columnsPaperQuestionAnalysisTable.put("questionStatUnlocked", new TableInfo.Column("questionStatUnlocked", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaperQuestionAnalysisTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaperQuestionAnalysisTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaperQuestionAnalysisTable = new TableInfo("paper_question_analysis_table", _columnsPaperQuestionAnalysisTable, _foreignKeysPaperQuestionAnalysisTable, _indicesPaperQuestionAnalysisTable);
        final TableInfo _existingPaperQuestionAnalysisTable = TableInfo.read(_db, "paper_question_analysis_table");
        if (! _infoPaperQuestionAnalysisTable.equals(_existingPaperQuestionAnalysisTable)) {
          throw new IllegalStateException("Migration didn't properly handle paper_question_analysis_table(com.allalix.hfs.room.student.entities.PaperQuestionAnalysisDb).\n"
                  + " Expected:\n" + _infoPaperQuestionAnalysisTable + "\n"
                  + " Found:\n" + _existingPaperQuestionAnalysisTable);
        }
        // canRaise is checked as REAL, the only REAL column in this table; a file where it was
        // declared INTEGER would fail here.
        final HashMap<String, TableInfo.Column> _columnsExerciseResultCountTable = new HashMap<String, TableInfo.Column>(9);
        _columnsExerciseResultCountTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsExerciseResultCountTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsExerciseResultCountTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsExerciseResultCountTable.put("practiceKnowledgeCount", new TableInfo.Column("practiceKnowledgeCount", "INTEGER", false, 0));
        _columnsExerciseResultCountTable.put("canRaise", new TableInfo.Column("canRaise", "REAL", false, 0));
        _columnsExerciseResultCountTable.put("knowledgeInfos", new TableInfo.Column("knowledgeInfos", "TEXT", false, 0));
        _columnsExerciseResultCountTable.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsExerciseResultCountTable.put("dateType", new TableInfo.Column("dateType", "INTEGER", false, 0));
        _columnsExerciseResultCountTable.put("targetType", new TableInfo.Column("targetType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseResultCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseResultCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseResultCountTable = new TableInfo("exercise_result_count_table", _columnsExerciseResultCountTable, _foreignKeysExerciseResultCountTable, _indicesExerciseResultCountTable);
        final TableInfo _existingExerciseResultCountTable = TableInfo.read(_db, "exercise_result_count_table");
        if (! _infoExerciseResultCountTable.equals(_existingExerciseResultCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle exercise_result_count_table(com.allalix.hfs.room.student.entities.ExerciseResultCountDb).\n"
                  + " Expected:\n" + _infoExerciseResultCountTable + "\n"
                  + " Found:\n" + _existingExerciseResultCountTable);
        }
        // questionId is expected as INTEGER here; each check follows its own table's declaration,
        // not the TEXT form used for questionId in other tables.
        final HashMap<String, TableInfo.Column> _columnsPracticeQuestionsTable = new HashMap<String, TableInfo.Column>(10);
        _columnsPracticeQuestionsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPracticeQuestionsTable.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0));
        _columnsPracticeQuestionsTable.put("practiceId", new TableInfo.Column("practiceId", "TEXT", false, 0));
        _columnsPracticeQuestionsTable.put("knowledgeId", new TableInfo.Column("knowledgeId", "INTEGER", false, 0));
        _columnsPracticeQuestionsTable.put("knowledgeName", new TableInfo.Column("knowledgeName", "TEXT", false, 0));
        _columnsPracticeQuestionsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPracticeQuestionsTable.put("levelBefore", new TableInfo.Column("levelBefore", "INTEGER", false, 0));
        _columnsPracticeQuestionsTable.put("levelAfter", new TableInfo.Column("levelAfter", "INTEGER", false, 0));
        _columnsPracticeQuestionsTable.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0));
        _columnsPracticeQuestionsTable.put("questionObj", new TableInfo.Column("questionObj", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeQuestionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeQuestionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeQuestionsTable = new TableInfo("practice_questions_table", _columnsPracticeQuestionsTable, _foreignKeysPracticeQuestionsTable, _indicesPracticeQuestionsTable);
        final TableInfo _existingPracticeQuestionsTable = TableInfo.read(_db, "practice_questions_table");
        if (! _infoPracticeQuestionsTable.equals(_existingPracticeQuestionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle practice_questions_table(com.allalix.hfs.room.student.entities.PracticeQuestionsDb).\n"
                  + " Expected:\n" + _infoPracticeQuestionsTable + "\n"
                  + " Found:\n" + _existingPracticeQuestionsTable);
        }
        // Sixteen entries: the rowid-alias key at position 1 and fifteen nullable columns outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsPractiseRecordTable = new HashMap<String, TableInfo.Column>(16);
        _columnsPractiseRecordTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPractiseRecordTable.put("practiseType", new TableInfo.Column("practiseType", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("practiceId", new TableInfo.Column("practiceId", "TEXT", false, 0));
        _columnsPractiseRecordTable.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("subject", new TableInfo.Column("subject", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("teacherId", new TableInfo.Column("teacherId", "TEXT", false, 0));
        _columnsPractiseRecordTable.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0));
        _columnsPractiseRecordTable.put("teacherAvatar", new TableInfo.Column("teacherAvatar", "TEXT", false, 0));
        _columnsPractiseRecordTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPractiseRecordTable.put("deadline", new TableInfo.Column("deadline", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("submitStatus", new TableInfo.Column("submitStatus", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("correctStatus", new TableInfo.Column("correctStatus", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("payStatus", new TableInfo.Column("payStatus", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("rightCount", new TableInfo.Column("rightCount", "INTEGER", false, 0));
        _columnsPractiseRecordTable.put("knowledgeName", new TableInfo.Column("knowledgeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPractiseRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPractiseRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPractiseRecordTable = new TableInfo("practise_record_table", _columnsPractiseRecordTable, _foreignKeysPractiseRecordTable, _indicesPractiseRecordTable);
        final TableInfo _existingPractiseRecordTable = TableInfo.read(_db, "practise_record_table");
        if (! _infoPractiseRecordTable.equals(_existingPractiseRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle practise_record_table(com.allalix.hfs.room.student.entities.PractiseRecordDb).\n"
                  + " Expected:\n" + _infoPractiseRecordTable + "\n"
                  + " Found:\n" + _existingPractiseRecordTable);
        }
        // id is TEXT, notNull true, position 1: unlike the rowid tables, this key is declared NOT
        // NULL explicitly in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadFileTable = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadFileTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDownloadFileTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadFileTable.put("size", new TableInfo.Column("size", "INTEGER", false, 0));
        _columnsDownloadFileTable.put("attribute", new TableInfo.Column("attribute", "INTEGER", false, 0));
        _columnsDownloadFileTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsDownloadFileTable.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsDownloadFileTable.put("currentSize", new TableInfo.Column("currentSize", "INTEGER", false, 0));
        _columnsDownloadFileTable.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", false, 0));
        _columnsDownloadFileTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsDownloadFileTable.put("lastModifyTime", new TableInfo.Column("lastModifyTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadFileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadFileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadFileTable = new TableInfo("download_file_table", _columnsDownloadFileTable, _foreignKeysDownloadFileTable, _indicesDownloadFileTable);
        final TableInfo _existingDownloadFileTable = TableInfo.read(_db, "download_file_table");
        if (! _infoDownloadFileTable.equals(_existingDownloadFileTable)) {
          throw new IllegalStateException("Migration didn't properly handle download_file_table(com.allalix.hfs.room.student.entities.DownloadFileDb).\n"
                  + " Expected:\n" + _infoDownloadFileTable + "\n"
                  + " Found:\n" + _existingDownloadFileTable);
        }
        // id is position 1 and notNull false. AUTOINCREMENT is not part of what TableInfo records,
        // so only the type, nullability and key position of id are compared, and its absence here
        // changes nothing in the check.
        final HashMap<String, TableInfo.Column> _columnsEnglishFollowReadAudioResultTable = new HashMap<String, TableInfo.Column>(5);
        _columnsEnglishFollowReadAudioResultTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsEnglishFollowReadAudioResultTable.put("winRate", new TableInfo.Column("winRate", "REAL", false, 0));
        _columnsEnglishFollowReadAudioResultTable.put("overall", new TableInfo.Column("overall", "INTEGER", false, 0));
        _columnsEnglishFollowReadAudioResultTable.put("pronunciation", new TableInfo.Column("pronunciation", "INTEGER", false, 0));
        _columnsEnglishFollowReadAudioResultTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnglishFollowReadAudioResultTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnglishFollowReadAudioResultTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnglishFollowReadAudioResultTable = new TableInfo("english_follow_read_audio_result_table", _columnsEnglishFollowReadAudioResultTable, _foreignKeysEnglishFollowReadAudioResultTable, _indicesEnglishFollowReadAudioResultTable);
        final TableInfo _existingEnglishFollowReadAudioResultTable = TableInfo.read(_db, "english_follow_read_audio_result_table");
        if (! _infoEnglishFollowReadAudioResultTable.equals(_existingEnglishFollowReadAudioResultTable)) {
          throw new IllegalStateException("Migration didn't properly handle english_follow_read_audio_result_table(com.allalix.hfs.room.student.entities.EnglishFollowReadAudioResultDb).\n"
                  + " Expected:\n" + _infoEnglishFollowReadAudioResultTable + "\n"
                  + " Found:\n" + _existingEnglishFollowReadAudioResultTable);
        }
        // Nine columns sharing the time-bucket layout checked for the other two count tables.
        final HashMap<String, TableInfo.Column> _columnsErrorExerciseCountTable = new HashMap<String, TableInfo.Column>(9);
        _columnsErrorExerciseCountTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsErrorExerciseCountTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("cuotiUsageCount", new TableInfo.Column("cuotiUsageCount", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("masterCuotiCount", new TableInfo.Column("masterCuotiCount", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("addNoteCount", new TableInfo.Column("addNoteCount", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsErrorExerciseCountTable.put("dateType", new TableInfo.Column("dateType", "INTEGER", false, 0));
        _columnsErrorExerciseCountTable.put("targetType", new TableInfo.Column("targetType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrorExerciseCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrorExerciseCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrorExerciseCountTable = new TableInfo("error_exercise_count_table", _columnsErrorExerciseCountTable, _foreignKeysErrorExerciseCountTable, _indicesErrorExerciseCountTable);
        final TableInfo _existingErrorExerciseCountTable = TableInfo.read(_db, "error_exercise_count_table");
        if (! _infoErrorExerciseCountTable.equals(_existingErrorExerciseCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle error_exercise_count_table(com.allalix.hfs.room.student.entities.ErrorExerciseCountDb).\n"
                  + " Expected:\n" + _infoErrorExerciseCountTable + "\n"
                  + " Found:\n" + _existingErrorExerciseCountTable);
        }
        // Twenty-one columns, the second largest map; courseId is expected nullable and outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsLiveCoursesTable = new HashMap<String, TableInfo.Column>(21);
        _columnsLiveCoursesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLiveCoursesTable.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0));
        _columnsLiveCoursesTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLiveCoursesTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("lastModifyTime", new TableInfo.Column("lastModifyTime", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("offShelfCountDown", new TableInfo.Column("offShelfCountDown", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("sessionCount", new TableInfo.Column("sessionCount", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("grade", new TableInfo.Column("grade", "TEXT", false, 0));
        _columnsLiveCoursesTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsLiveCoursesTable.put("teacherInfo", new TableInfo.Column("teacherInfo", "TEXT", false, 0));
        _columnsLiveCoursesTable.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsLiveCoursesTable.put("promotionPrice", new TableInfo.Column("promotionPrice", "REAL", false, 0));
        _columnsLiveCoursesTable.put("liveCourseMemberPrice", new TableInfo.Column("liveCourseMemberPrice", "REAL", false, 0));
        _columnsLiveCoursesTable.put("memberDiscount", new TableInfo.Column("memberDiscount", "REAL", false, 0));
        _columnsLiveCoursesTable.put("studentNumber", new TableInfo.Column("studentNumber", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("studentNumberLimit", new TableInfo.Column("studentNumberLimit", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("isSignedUp", new TableInfo.Column("isSignedUp", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("tabCode", new TableInfo.Column("tabCode", "INTEGER", false, 0));
        _columnsLiveCoursesTable.put("commonDiscount", new TableInfo.Column("commonDiscount", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveCoursesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveCoursesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveCoursesTable = new TableInfo("live_courses_table", _columnsLiveCoursesTable, _foreignKeysLiveCoursesTable, _indicesLiveCoursesTable);
        final TableInfo _existingLiveCoursesTable = TableInfo.read(_db, "live_courses_table");
        if (! _infoLiveCoursesTable.equals(_existingLiveCoursesTable)) {
          throw new IllegalStateException("Migration didn't properly handle live_courses_table(com.allalix.hfs.room.student.entities.LiveCoursesDb).\n"
                  + " Expected:\n" + _infoLiveCoursesTable + "\n"
                  + " Found:\n" + _existingLiveCoursesTable);
        }
        // The one autoincrement id checked with notNull true, matching the NOT NULL in its CREATE
        // statement; changing that clause in the SQL without changing this entry would fail the
        // check.
        final HashMap<String, TableInfo.Column> _columnsLiveCourseTeachersTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLiveCourseTeachersTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLiveCourseTeachersTable.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0));
        _columnsLiveCourseTeachersTable.put("teacherId", new TableInfo.Column("teacherId", "TEXT", false, 0));
        _columnsLiveCourseTeachersTable.put("liveTeacherName", new TableInfo.Column("liveTeacherName", "TEXT", false, 0));
        _columnsLiveCourseTeachersTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveCourseTeachersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveCourseTeachersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveCourseTeachersTable = new TableInfo("live_course_teachers_table", _columnsLiveCourseTeachersTable, _foreignKeysLiveCourseTeachersTable, _indicesLiveCourseTeachersTable);
        final TableInfo _existingLiveCourseTeachersTable = TableInfo.read(_db, "live_course_teachers_table");
        if (! _infoLiveCourseTeachersTable.equals(_existingLiveCourseTeachersTable)) {
          throw new IllegalStateException("Migration didn't properly handle live_course_teachers_table(com.allalix.hfs.room.student.entities.LiveCourseTeachersDb).\n"
                  + " Expected:\n" + _infoLiveCourseTeachersTable + "\n"
                  + " Found:\n" + _existingLiveCourseTeachersTable);
        }
        // Thirteen columns; answers and questionAnswerObj are TEXT, score is REAL and isCorrect
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPracticeAnswersTable = new HashMap<String, TableInfo.Column>(13);
        _columnsPracticeAnswersTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPracticeAnswersTable.put("practiceId", new TableInfo.Column("practiceId", "TEXT", false, 0));
        _columnsPracticeAnswersTable.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("knowledgeId", new TableInfo.Column("knowledgeId", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("knowledgeName", new TableInfo.Column("knowledgeName", "TEXT", false, 0));
        _columnsPracticeAnswersTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPracticeAnswersTable.put("levelBefore", new TableInfo.Column("levelBefore", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("levelAfter", new TableInfo.Column("levelAfter", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("answers", new TableInfo.Column("answers", "TEXT", false, 0));
        _columnsPracticeAnswersTable.put("score", new TableInfo.Column("score", "REAL", false, 0));
        _columnsPracticeAnswersTable.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", false, 0));
        _columnsPracticeAnswersTable.put("questionAnswerObj", new TableInfo.Column("questionAnswerObj", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeAnswersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeAnswersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeAnswersTable = new TableInfo("practice_answers_table", _columnsPracticeAnswersTable, _foreignKeysPracticeAnswersTable, _indicesPracticeAnswersTable);
        final TableInfo _existingPracticeAnswersTable = TableInfo.read(_db, "practice_answers_table");
        if (! _infoPracticeAnswersTable.equals(_existingPracticeAnswersTable)) {
          throw new IllegalStateException("Migration didn't properly handle practice_answers_table(com.allalix.hfs.room.student.entities.PracticeAnswersDb).\n"
                  + " Expected:\n" + _infoPracticeAnswersTable + "\n"
                  + " Found:\n" + _existingPracticeAnswersTable);
        }
        // Seven columns; startTime and duration are expected INTEGER and score REAL.
        final HashMap<String, TableInfo.Column> _columnsPracticeStatusTable = new HashMap<String, TableInfo.Column>(7);
        _columnsPracticeStatusTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPracticeStatusTable.put("practiceId", new TableInfo.Column("practiceId", "TEXT", false, 0));
        _columnsPracticeStatusTable.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0));
        _columnsPracticeStatusTable.put("answers", new TableInfo.Column("answers", "TEXT", false, 0));
        _columnsPracticeStatusTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsPracticeStatusTable.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsPracticeStatusTable.put("score", new TableInfo.Column("score", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeStatusTable = new TableInfo("practice_status_table", _columnsPracticeStatusTable, _foreignKeysPracticeStatusTable, _indicesPracticeStatusTable);
        final TableInfo _existingPracticeStatusTable = TableInfo.read(_db, "practice_status_table");
        if (! _infoPracticeStatusTable.equals(_existingPracticeStatusTable)) {
          throw new IllegalStateException("Migration didn't properly handle practice_status_table(com.allalix.hfs.room.student.entities.PracticeStatusDb).\n"
                  + " Expected:\n" + _infoPracticeStatusTable + "\n"
                  + " Found:\n" + _existingPracticeStatusTable);
        }
        // subject is expected as TEXT in this table, as its CREATE statement declares; six columns
        // in all.
        final HashMap<String, TableInfo.Column> _columnsWrongSubjectTable = new HashMap<String, TableInfo.Column>(6);
        _columnsWrongSubjectTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWrongSubjectTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsWrongSubjectTable.put("noReview", new TableInfo.Column("noReview", "INTEGER", false, 0));
        _columnsWrongSubjectTable.put("rank", new TableInfo.Column("rank", "TEXT", false, 0));
        _columnsWrongSubjectTable.put("isNewWrongRead", new TableInfo.Column("isNewWrongRead", "INTEGER", false, 0));
        _columnsWrongSubjectTable.put("examList", new TableInfo.Column("examList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongSubjectTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWrongSubjectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWrongSubjectTable = new TableInfo("wrong_subject_table", _columnsWrongSubjectTable, _foreignKeysWrongSubjectTable, _indicesWrongSubjectTable);
        final TableInfo _existingWrongSubjectTable = TableInfo.read(_db, "wrong_subject_table");
        if (! _infoWrongSubjectTable.equals(_existingWrongSubjectTable)) {
          throw new IllegalStateException("Migration didn't properly handle wrong_subject_table(com.allalix.hfs.room.student.entities.WrongSubjectDb).\n"
                  + " Expected:\n" + _infoWrongSubjectTable + "\n"
                  + " Found:\n" + _existingWrongSubjectTable);
        }
        // Five columns, with wrongNum and reviewNum expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsWrongSemesterTable = new HashMap<String, TableInfo.Column>(5);
        _columnsWrongSemesterTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWrongSemesterTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsWrongSemesterTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWrongSemesterTable.put("wrongNum", new TableInfo.Column("wrongNum", "INTEGER", false, 0));
        _columnsWrongSemesterTable.put("reviewNum", new TableInfo.Column("reviewNum", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongSemesterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWrongSemesterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWrongSemesterTable = new TableInfo("wrong_semester_table", _columnsWrongSemesterTable, _foreignKeysWrongSemesterTable, _indicesWrongSemesterTable);
        final TableInfo _existingWrongSemesterTable = TableInfo.read(_db, "wrong_semester_table");
        if (! _infoWrongSemesterTable.equals(_existingWrongSemesterTable)) {
          throw new IllegalStateException("Migration didn't properly handle wrong_semester_table(com.allalix.hfs.room.student.entities.WrongSemesterDb).\n"
                  + " Expected:\n" + _infoWrongSemesterTable + "\n"
                  + " Found:\n" + _existingWrongSemesterTable);
        }
        // Thirty-six entries, one per column of the CREATE statement and in the same order; the
        // map ignores order when comparing, but keeping the order aligned makes the two easy to
        // check side by side.
        final HashMap<String, TableInfo.Column> _columnsWrongDetailTable = new HashMap<String, TableInfo.Column>(36);
        _columnsWrongDetailTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWrongDetailTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsWrongDetailTable.put("questionId", new TableInfo.Column("questionId", "TEXT", false, 0));
        _columnsWrongDetailTable.put("semesterName", new TableInfo.Column("semesterName", "TEXT", false, 0));
        _columnsWrongDetailTable.put("examName", new TableInfo.Column("examName", "TEXT", false, 0));
        _columnsWrongDetailTable.put("examTime", new TableInfo.Column("examTime", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("examId", new TableInfo.Column("examId", "TEXT", false, 0));
        _columnsWrongDetailTable.put("examType", new TableInfo.Column("examType", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsWrongDetailTable.put("remark2", new TableInfo.Column("remark2", "TEXT", false, 0));
        _columnsWrongDetailTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWrongDetailTable.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0));
        _columnsWrongDetailTable.put("score", new TableInfo.Column("score", "REAL", false, 0));
        _columnsWrongDetailTable.put("realScore", new TableInfo.Column("realScore", "REAL", false, 0));
        _columnsWrongDetailTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("myAnswer", new TableInfo.Column("myAnswer", "TEXT", false, 0));
        _columnsWrongDetailTable.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsWrongDetailTable.put("knowledge", new TableInfo.Column("knowledge", "TEXT", false, 0));
        _columnsWrongDetailTable.put("knowledges", new TableInfo.Column("knowledges", "TEXT", false, 0));
        _columnsWrongDetailTable.put("master", new TableInfo.Column("master", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("notePics", new TableInfo.Column("notePics", "TEXT", false, 0));
        _columnsWrongDetailTable.put("noteTxt", new TableInfo.Column("noteTxt", "TEXT", false, 0));
        _columnsWrongDetailTable.put("classNum", new TableInfo.Column("classNum", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("classScore", new TableInfo.Column("classScore", "REAL", false, 0));
        _columnsWrongDetailTable.put("classManFen", new TableInfo.Column("classManFen", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("gradeNum", new TableInfo.Column("gradeNum", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("gradeScore", new TableInfo.Column("gradeScore", "REAL", false, 0));
        _columnsWrongDetailTable.put("gradeManFen", new TableInfo.Column("gradeManFen", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0));
        _columnsWrongDetailTable.put("myAnswers", new TableInfo.Column("myAnswers", "TEXT", false, 0));
        _columnsWrongDetailTable.put("xbAnswers", new TableInfo.Column("xbAnswers", "TEXT", false, 0));
        _columnsWrongDetailTable.put("notSelect", new TableInfo.Column("notSelect", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("questionType", new TableInfo.Column("questionType", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("paperId", new TableInfo.Column("paperId", "TEXT", false, 0));
        _columnsWrongDetailTable.put("paperXbAnsUnlocked", new TableInfo.Column("paperXbAnsUnlocked", "INTEGER", false, 0));
        _columnsWrongDetailTable.put("hideXbAnswer", new TableInfo.Column("hideXbAnswer", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWrongDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWrongDetailTable = new TableInfo("wrong_detail_table", _columnsWrongDetailTable, _foreignKeysWrongDetailTable, _indicesWrongDetailTable);
        final TableInfo _existingWrongDetailTable = TableInfo.read(_db, "wrong_detail_table");
        if (! _infoWrongDetailTable.equals(_existingWrongDetailTable)) {
          throw new IllegalStateException("Migration didn't properly handle wrong_detail_table(com.allalix.hfs.room.student.entities.WrongDetailDb).\n"
                  + " Expected:\n" + _infoWrongDetailTable + "\n"
                  + " Found:\n" + _existingWrongDetailTable);
        }
        // Seven columns; knowledgeId and level INTEGER, score and chance REAL, subject and name
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsWeakKnowledgePointTable = new HashMap<String, TableInfo.Column>(7);
        _columnsWeakKnowledgePointTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWeakKnowledgePointTable.put("knowledgeId", new TableInfo.Column("knowledgeId", "INTEGER", false, 0));
        _columnsWeakKnowledgePointTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsWeakKnowledgePointTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWeakKnowledgePointTable.put("score", new TableInfo.Column("score", "REAL", false, 0));
        _columnsWeakKnowledgePointTable.put("chance", new TableInfo.Column("chance", "REAL", false, 0));
        _columnsWeakKnowledgePointTable.put("level", new TableInfo.Column("level", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeakKnowledgePointTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeakKnowledgePointTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeakKnowledgePointTable = new TableInfo("weak_knowledge_point_table", _columnsWeakKnowledgePointTable, _foreignKeysWeakKnowledgePointTable, _indicesWeakKnowledgePointTable);
        final TableInfo _existingWeakKnowledgePointTable = TableInfo.read(_db, "weak_knowledge_point_table");
        if (! _infoWeakKnowledgePointTable.equals(_existingWeakKnowledgePointTable)) {
          throw new IllegalStateException("Migration didn't properly handle weak_knowledge_point_table(com.allalix.hfs.room.student.entities.WeakKnowledgePointDb).\n"
                  + " Expected:\n" + _infoWeakKnowledgePointTable + "\n"
                  + " Found:\n" + _existingWeakKnowledgePointTable);
        }
        // Six columns; data, no and title are TEXT, progress and genTime INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPsychologyTestTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPsychologyTestTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPsychologyTestTable.put("no", new TableInfo.Column("no", "TEXT", false, 0));
        _columnsPsychologyTestTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPsychologyTestTable.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0));
        _columnsPsychologyTestTable.put("genTime", new TableInfo.Column("genTime", "INTEGER", false, 0));
        _columnsPsychologyTestTable.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPsychologyTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPsychologyTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPsychologyTestTable = new TableInfo("psychology_test_table", _columnsPsychologyTestTable, _foreignKeysPsychologyTestTable, _indicesPsychologyTestTable);
        final TableInfo _existingPsychologyTestTable = TableInfo.read(_db, "psychology_test_table");
        if (! _infoPsychologyTestTable.equals(_existingPsychologyTestTable)) {
          throw new IllegalStateException("Migration didn't properly handle psychology_test_table(com.allalix.hfs.room.student.entities.PsychologyTestDb).\n"
                  + " Expected:\n" + _infoPsychologyTestTable + "\n"
                  + " Found:\n" + _existingPsychologyTestTable);
        }
        // id is a TEXT non-null key at position 1; price is REAL and isCharge INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSubscribeColumnTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSubscribeColumnTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSubscribeColumnTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSubscribeColumnTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsSubscribeColumnTable.put("isCharge", new TableInfo.Column("isCharge", "INTEGER", false, 0));
        _columnsSubscribeColumnTable.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsSubscribeColumnTable.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
        _columnsSubscribeColumnTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSubscribeColumnTable.put("articleTotal", new TableInfo.Column("articleTotal", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribeColumnTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscribeColumnTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribeColumnTable = new TableInfo("subscribe_column_table", _columnsSubscribeColumnTable, _foreignKeysSubscribeColumnTable, _indicesSubscribeColumnTable);
        final TableInfo _existingSubscribeColumnTable = TableInfo.read(_db, "subscribe_column_table");
        if (! _infoSubscribeColumnTable.equals(_existingSubscribeColumnTable)) {
          throw new IllegalStateException("Migration didn't properly handle subscribe_column_table(com.allalix.hfs.room.student.entities.SubscribeColumnDb).\n"
                  + " Expected:\n" + _infoSubscribeColumnTable + "\n"
                  + " Found:\n" + _existingSubscribeColumnTable);
        }
        // couponId is a nullable TEXT column here and outside the key, unlike in red_packet_table.
        final HashMap<String, TableInfo.Column> _columnsRedPacketGoodTable = new HashMap<String, TableInfo.Column>(6);
        _columnsRedPacketGoodTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRedPacketGoodTable.put("couponId", new TableInfo.Column("couponId", "TEXT", false, 0));
        _columnsRedPacketGoodTable.put("limitation", new TableInfo.Column("limitation", "INTEGER", false, 0));
        _columnsRedPacketGoodTable.put("goodType", new TableInfo.Column("goodType", "INTEGER", false, 0));
        _columnsRedPacketGoodTable.put("goodNo", new TableInfo.Column("goodNo", "TEXT", false, 0));
        _columnsRedPacketGoodTable.put("goodName", new TableInfo.Column("goodName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedPacketGoodTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedPacketGoodTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedPacketGoodTable = new TableInfo("red_packet_good_table", _columnsRedPacketGoodTable, _foreignKeysRedPacketGoodTable, _indicesRedPacketGoodTable);
        final TableInfo _existingRedPacketGoodTable = TableInfo.read(_db, "red_packet_good_table");
        if (! _infoRedPacketGoodTable.equals(_existingRedPacketGoodTable)) {
          throw new IllegalStateException("Migration didn't properly handle red_packet_good_table(com.allalix.hfs.room.student.entities.RedPacketGoodDb).\n"
                  + " Expected:\n" + _infoRedPacketGoodTable + "\n"
                  + " Found:\n" + _existingRedPacketGoodTable);
        }
        // couponId is the non-null key here, eighteen columns in all. This is the last table
        // checked, so it is only compared once every earlier table has passed.
        final HashMap<String, TableInfo.Column> _columnsRedPacketTable = new HashMap<String, TableInfo.Column>(18);
        _columnsRedPacketTable.put("couponId", new TableInfo.Column("couponId", "TEXT", true, 1));
        _columnsRedPacketTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsRedPacketTable.put("goodType", new TableInfo.Column("goodType", "INTEGER", false, 0));
        _columnsRedPacketTable.put("goodNo", new TableInfo.Column("goodNo", "TEXT", false, 0));
        _columnsRedPacketTable.put("goodName", new TableInfo.Column("goodName", "TEXT", false, 0));
        _columnsRedPacketTable.put("discountType", new TableInfo.Column("discountType", "INTEGER", false, 0));
        _columnsRedPacketTable.put("discountValue", new TableInfo.Column("discountValue", "REAL", false, 0));
        _columnsRedPacketTable.put("expireTill", new TableInfo.Column("expireTill", "INTEGER", false, 0));
        _columnsRedPacketTable.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", false, 0));
        _columnsRedPacketTable.put("roleType", new TableInfo.Column("roleType", "INTEGER", false, 0));
        _columnsRedPacketTable.put("useStatus", new TableInfo.Column("useStatus", "INTEGER", false, 0));
        _columnsRedPacketTable.put("till", new TableInfo.Column("till", "INTEGER", false, 0));
        _columnsRedPacketTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsRedPacketTable.put("subject", new TableInfo.Column("subject", "INTEGER", false, 0));
        _columnsRedPacketTable.put("goods", new TableInfo.Column("goods", "TEXT", false, 0));
        _columnsRedPacketTable.put("restrictType", new TableInfo.Column("restrictType", "INTEGER", false, 0));
        _columnsRedPacketTable.put("restrictValue", new TableInfo.Column("restrictValue", "REAL", false, 0));
        _columnsRedPacketTable.put("availableStartTime", new TableInfo.Column("availableStartTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedPacketTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedPacketTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedPacketTable = new TableInfo("red_packet_table", _columnsRedPacketTable, _foreignKeysRedPacketTable, _indicesRedPacketTable);
        final TableInfo _existingRedPacketTable = TableInfo.read(_db, "red_packet_table");
        if (! _infoRedPacketTable.equals(_existingRedPacketTable)) {
          throw new IllegalStateException("Migration didn't properly handle red_packet_table(com.allalix.hfs.room.student.entities.RedPacketDb).\n"
                  + " Expected:\n" + _infoRedPacketTable + "\n"
                  + " Found:\n" + _existingRedPacketTable);
        }
      }
    }, "32d67393b2dc83ddb9ea55b23626efc9", "63c45d727518e818d2da56daf83a6459");
    // The platform-level configuration takes only the context and file name from Room's
    // configuration, plus the RoomOpenHelper as the callback that receives the create, upgrade and
    // open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the builder, so the concrete helper type is chosen there;
    // RoomDatabase keeps the returned helper and draws every later connection from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker gets the same twenty-four table names that createAllTables creates. Observers and
   * observable queries can only watch tables on this list, so a new table has to be added here as
   * well as in the SQL, the drop list, clearAllTables and validateMigration.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "feed_content_table", "feed_hot_content_table", "intelligent_practice_subject_over_view_table", "intelligent_exercise_count_table", "paper_question_detail_table", "paper_question_analysis_table", "exercise_result_count_table", "practice_questions_table", "practise_record_table", "download_file_table", "english_follow_read_audio_result_table", "error_exercise_count_table", "live_courses_table", "live_course_teachers_table", "practice_answers_table", "practice_status_table", "wrong_subject_table", "wrong_semester_table", "wrong_detail_table", "weak_knowledge_point_table", "psychology_test_table", "subscribe_column_table", "red_packet_good_table", "red_packet_table");
  }

  // Empties every table in one transaction, then checkpoints and vacuums the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting and vacuuming block on disk work,
    // unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may itself open the file and run creation or migration if no
    // connection exists yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than on _db directly so that Room's
      // invalidation tracker takes part in it; all twenty-four deletes then commit together or not
      // at all.
      super.beginTransaction();
      // DELETE with no WHERE removes every row. Autoincrement counters kept in sqlite_sequence are
      // not reset, so new ids in those tables continue above the old ones.
      _db.execSQL("DELETE FROM `feed_content_table`");
      _db.execSQL("DELETE FROM `feed_hot_content_table`");
      _db.execSQL("DELETE FROM `intelligent_practice_subject_over_view_table`");
      _db.execSQL("DELETE FROM `intelligent_exercise_count_table`");
      _db.execSQL("DELETE FROM `paper_question_detail_table`");
      _db.execSQL("DELETE FROM `paper_question_analysis_table`");
      _db.execSQL("DELETE FROM `exercise_result_count_table`");
      _db.execSQL("DELETE FROM `practice_questions_table`");
      _db.execSQL("DELETE FROM `practise_record_table`");
      _db.execSQL("DELETE FROM `download_file_table`");
      _db.execSQL("DELETE FROM `english_follow_read_audio_result_table`");
      _db.execSQL("DELETE FROM `error_exercise_count_table`");
      _db.execSQL("DELETE FROM `live_courses_table`");
      _db.execSQL("DELETE FROM `live_course_teachers_table`");
      _db.execSQL("DELETE FROM `practice_answers_table`");
      _db.execSQL("DELETE FROM `practice_status_table`");
      _db.execSQL("DELETE FROM `wrong_subject_table`");
      _db.execSQL("DELETE FROM `wrong_semester_table`");
      _db.execSQL("DELETE FROM `wrong_detail_table`");
      _db.execSQL("DELETE FROM `weak_knowledge_point_table`");
      _db.execSQL("DELETE FROM `psychology_test_table`");
      _db.execSQL("DELETE FROM `subscribe_column_table`");
      _db.execSQL("DELETE FROM `red_packet_good_table`");
      _db.execSQL("DELETE FROM `red_packet_table`");
      // Reached only when every DELETE succeeded; if one throws, this is skipped and
      // endTransaction rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back according to whether the
      // transaction was marked successful.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main file so the VACUUM that
      // follows can shrink it; the cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables was
      // called from within an outer one. These steps also run after a failed delete, before the
      // exception leaves the method.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation, repeated in every DAO getter below: an unlocked read, then a
   * lock and a second read, so the DAO is built at most once per database object and passed this
   * database in its constructor.
   */
  @Override
  public FeedContentDao getFeedContentDao() {
    // Fast path without locking: the field is volatile, so a non-null value read here is a fully
    // built DAO.
    if (_feedContentDao != null) {
      return _feedContentDao;
    } else {
      // Locking on the database object itself makes first creation one thread at a time; all
      // twenty-four getters share this same lock.
      synchronized(this) {
        // Second check inside the lock: another thread may have created the DAO while this one
        // waited, and building another instance would give callers different objects.
        if(_feedContentDao == null) {
          _feedContentDao = new FeedContentDao_Impl(this);
        }
        // Returned from inside the lock, so the caller gets exactly the instance just stored or
        // found.
        return _feedContentDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation as getFeedContentDao, for the hot-content DAO field.
   */
  @Override
  public FeedHotContentDao getFeedHotContentDao() {
    if (_feedHotContentDao != null) {
      return _feedHotContentDao;
    } else {
      synchronized(this) {
        if(_feedHotContentDao == null) {
          _feedHotContentDao = new FeedHotContentDao_Impl(this);
        }
        return _feedHotContentDao;
      }
    }
  }

  /**
   * Builds IntelligentPracticeSubjectOverViewDao_Impl on the first call and returns that same
   * object afterwards.
   */
  @Override
  public IntelligentPracticeSubjectOverViewDao getIntelligentPracticeSubjectOverViewDao() {
    if (_intelligentPracticeSubjectOverViewDao != null) {
      return _intelligentPracticeSubjectOverViewDao;
    } else {
      synchronized(this) {
        if(_intelligentPracticeSubjectOverViewDao == null) {
          _intelligentPracticeSubjectOverViewDao = new IntelligentPracticeSubjectOverViewDao_Impl(this);
        }
        return _intelligentPracticeSubjectOverViewDao;
      }
    }
  }

  /**
   * Once-only creation of the intelligent exercise count DAO under the database lock.
   */
  @Override
  public IntelligentExerciseCountDao getIntelligentExerciseCountDao() {
    if (_intelligentExerciseCountDao != null) {
      return _intelligentExerciseCountDao;
    } else {
      synchronized(this) {
        if(_intelligentExerciseCountDao == null) {
          _intelligentExerciseCountDao = new IntelligentExerciseCountDao_Impl(this);
        }
        return _intelligentExerciseCountDao;
      }
    }
  }

  /**
   * Returns the cached paper question detail DAO, building it on the first call.
   */
  @Override
  public PaperQuestionDetailDao getPaperQuestionDetailDao() {
    if (_paperQuestionDetailDao != null) {
      return _paperQuestionDetailDao;
    } else {
      synchronized(this) {
        if(_paperQuestionDetailDao == null) {
          _paperQuestionDetailDao = new PaperQuestionDetailDao_Impl(this);
        }
        return _paperQuestionDetailDao;
      }
    }
  }

  /**
   * Same pattern for the paper question analysis DAO; the unlocked check makes calls after the
   * first one cheap.
   */
  @Override
  public PaperQuestionAnalysisDao getPaperQuestionAnalysisDao() {
    if (_paperQuestionAnalysisDao != null) {
      return _paperQuestionAnalysisDao;
    } else {
      synchronized(this) {
        if(_paperQuestionAnalysisDao == null) {
          _paperQuestionAnalysisDao = new PaperQuestionAnalysisDao_Impl(this);
        }
        return _paperQuestionAnalysisDao;
      }
    }
  }

  /**
   * Lazily creates ExerciseResultCountDao_Impl, re-checking under the lock so racing first calls
   * share one instance.
   */
  @Override
  public ExerciseResultCountDao getExerciseResultCountDao() {
    if (_exerciseResultCountDao != null) {
      return _exerciseResultCountDao;
    } else {
      synchronized(this) {
        if(_exerciseResultCountDao == null) {
          _exerciseResultCountDao = new ExerciseResultCountDao_Impl(this);
        }
        return _exerciseResultCountDao;
      }
    }
  }

  /**
   * Fills _practiceQuestionsDbDao; the getter name leaves out the Db part that the field and type
   * carry.
   */
  @Override
  public PracticeQuestionsDbDao getPracticeQuestionsDao() {
    if (_practiceQuestionsDbDao != null) {
      return _practiceQuestionsDbDao;
    } else {
      synchronized(this) {
        if(_practiceQuestionsDbDao == null) {
          _practiceQuestionsDbDao = new PracticeQuestionsDbDao_Impl(this);
        }
        return _practiceQuestionsDbDao;
      }
    }
  }

  /**
   * Lazily creates and caches the practise record DAO.
   */
  @Override
  public PractiseRecordDbDao getPractiseRecordDao() {
    if (_practiseRecordDbDao != null) {
      return _practiseRecordDbDao;
    } else {
      synchronized(this) {
        if(_practiseRecordDbDao == null) {
          _practiseRecordDbDao = new PractiseRecordDbDao_Impl(this);
        }
        return _practiseRecordDbDao;
      }
    }
  }

  /**
   * Returns the single download file DAO for this database, creating it on first use.
   */
  @Override
  public DownloadFileDao getDownloadFileDao() {
    if (_downloadFileDao != null) {
      return _downloadFileDao;
    } else {
      synchronized(this) {
        if(_downloadFileDao == null) {
          _downloadFileDao = new DownloadFileDao_Impl(this);
        }
        return _downloadFileDao;
      }
    }
  }

  /**
   * Same double-checked creation for the English follow-read audio result DAO.
   */
  @Override
  public EnglishFollowReadAudioResultDao getEnglishFollowReadAudioResultDao() {
    if (_englishFollowReadAudioResultDao != null) {
      return _englishFollowReadAudioResultDao;
    } else {
      synchronized(this) {
        if(_englishFollowReadAudioResultDao == null) {
          _englishFollowReadAudioResultDao = new EnglishFollowReadAudioResultDao_Impl(this);
        }
        return _englishFollowReadAudioResultDao;
      }
    }
  }

  /**
   * Lazily creates the error exercise count DAO and caches it in its volatile field.
   */
  @Override
  public ErrorExerciseCountDao getErrorExerciseCountDao() {
    if (_errorExerciseCountDao != null) {
      return _errorExerciseCountDao;
    } else {
      synchronized(this) {
        if(_errorExerciseCountDao == null) {
          _errorExerciseCountDao = new ErrorExerciseCountDao_Impl(this);
        }
        return _errorExerciseCountDao;
      }
    }
  }

  /**
   * Returns the live courses DAO, built once under the shared lock.
   */
  @Override
  public LiveCoursesDao getLiveCoursesDao() {
    if (_liveCoursesDao != null) {
      return _liveCoursesDao;
    } else {
      synchronized(this) {
        if(_liveCoursesDao == null) {
          _liveCoursesDao = new LiveCoursesDao_Impl(this);
        }
        return _liveCoursesDao;
      }
    }
  }

  /**
   * Returns the live course teachers DAO, built once under the shared lock.
   */
  @Override
  public LiveCourseTeachersDao getLiveCourseTeachersDao() {
    if (_liveCourseTeachersDao != null) {
      return _liveCourseTeachersDao;
    } else {
      synchronized(this) {
        if(_liveCourseTeachersDao == null) {
          _liveCourseTeachersDao = new LiveCourseTeachersDao_Impl(this);
        }
        return _liveCourseTeachersDao;
      }
    }
  }

  /**
   * Fills _practiceAnswersDbDao on first call; later calls skip the lock entirely.
   */
  @Override
  public PracticeAnswersDbDao getPracticeAnswersDao() {
    if (_practiceAnswersDbDao != null) {
      return _practiceAnswersDbDao;
    } else {
      synchronized(this) {
        if(_practiceAnswersDbDao == null) {
          _practiceAnswersDbDao = new PracticeAnswersDbDao_Impl(this);
        }
        return _practiceAnswersDbDao;
      }
    }
  }

  /**
   * Lazily creates the practice status DAO, one instance per database object.
   */
  @Override
  public PracticeStatusDbDao getPracticeStatusDao() {
    if (_practiceStatusDbDao != null) {
      return _practiceStatusDbDao;
    } else {
      synchronized(this) {
        if(_practiceStatusDbDao == null) {
          _practiceStatusDbDao = new PracticeStatusDbDao_Impl(this);
        }
        return _practiceStatusDbDao;
      }
    }
  }

  /**
   * Same pattern for the wrong subject DAO.
   */
  @Override
  public WrongSubjectDbDao getWrongSubjectDao() {
    if (_wrongSubjectDbDao != null) {
      return _wrongSubjectDbDao;
    } else {
      synchronized(this) {
        if(_wrongSubjectDbDao == null) {
          _wrongSubjectDbDao = new WrongSubjectDbDao_Impl(this);
        }
        return _wrongSubjectDbDao;
      }
    }
  }

  /**
   * Returns the cached wrong semester DAO, constructing it on first use.
   */
  @Override
  public WrongSemesterDbDao getWrongSemesterDao() {
    if (_wrongSemesterDbDao != null) {
      return _wrongSemesterDbDao;
    } else {
      synchronized(this) {
        if(_wrongSemesterDbDao == null) {
          _wrongSemesterDbDao = new WrongSemesterDbDao_Impl(this);
        }
        return _wrongSemesterDbDao;
      }
    }
  }

  /**
   * Lazily creates the wrong detail DAO and reuses it on every later call.
   */
  @Override
  public WrongDetailDbDao getWrongDetailDao() {
    if (_wrongDetailDbDao != null) {
      return _wrongDetailDbDao;
    } else {
      synchronized(this) {
        if(_wrongDetailDbDao == null) {
          _wrongDetailDbDao = new WrongDetailDbDao_Impl(this);
        }
        return _wrongDetailDbDao;
      }
    }
  }

  /**
   * Once-only creation of the weak knowledge point DAO.
   */
  @Override
  public WeakKnowledgePointDbDao getWeakKnowledgePointDao() {
    if (_weakKnowledgePointDbDao != null) {
      return _weakKnowledgePointDbDao;
    } else {
      synchronized(this) {
        if(_weakKnowledgePointDbDao == null) {
          _weakKnowledgePointDbDao = new WeakKnowledgePointDbDao_Impl(this);
        }
        return _weakKnowledgePointDbDao;
      }
    }
  }

  /**
   * Returns the psychology test DAO, built once under the database lock.
   */
  @Override
  public PsychologyTestDbDao getPsychologyTestDao() {
    if (_psychologyTestDbDao != null) {
      return _psychologyTestDbDao;
    } else {
      synchronized(this) {
        if(_psychologyTestDbDao == null) {
          _psychologyTestDbDao = new PsychologyTestDbDao_Impl(this);
        }
        return _psychologyTestDbDao;
      }
    }
  }

  /**
   * Lazily creates the subscribe column DAO, re-checking inside the lock.
   */
  @Override
  public SubscribeColumnDbDao getSubscribeColumnDao() {
    if (_subscribeColumnDbDao != null) {
      return _subscribeColumnDbDao;
    } else {
      synchronized(this) {
        if(_subscribeColumnDbDao == null) {
          _subscribeColumnDbDao = new SubscribeColumnDbDao_Impl(this);
        }
        return _subscribeColumnDbDao;
      }
    }
  }

  /**
   * Same pattern for the red packet good DAO.
   */
  @Override
  public RedPacketGoodDbDao getRedPacketGoodDao() {
    if (_redPacketGoodDbDao != null) {
      return _redPacketGoodDbDao;
    } else {
      synchronized(this) {
        if(_redPacketGoodDbDao == null) {
          _redPacketGoodDbDao = new RedPacketGoodDbDao_Impl(this);
        }
        return _redPacketGoodDbDao;
      }
    }
  }

  /**
   * Returns the red packet DAO, the last of the twenty-four lazily created DAOs, building it on
   * first use.
   */
  @Override
  public RedPacketDbDao getRedPacketDao() {
    if (_redPacketDbDao != null) {
      return _redPacketDbDao;
    } else {
      synchronized(this) {
        if(_redPacketDbDao == null) {
          _redPacketDbDao = new RedPacketDbDao_Impl(this);
        }
        return _redPacketDbDao;
      }
    }
  }
}
