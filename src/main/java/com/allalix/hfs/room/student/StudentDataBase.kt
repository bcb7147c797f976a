/*
 * Defines the Room database that holds one student's data, stored in a file whose name ends with
 * that student's id. The companion keeps one shared instance: getInstance builds it on its first
 * call from the Kodein-provided Context and the id in CommonSPCache, and reset closes it and
 * clears the slot so that the next call reopens by the id stored then. Both are synchronized on
 * the companion, so building and clearing never overlap. DAOs are declared partly as properties
 * and partly as get functions, and Room generates every implementation.
 */
package com.allalix.hfs.room.student

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.github.salomonbrys.kodein.instance
import com.allalix.di.kodein
import com.allalix.hfs.preference.CommonSPCache
import com.allalix.hfs.room.student.dao.DownloadFileDao
import com.allalix.hfs.room.student.dao.EnglishFollowReadAudioResultDao
import com.allalix.hfs.room.student.dao.ErrorExerciseCountDao
import com.allalix.hfs.room.student.dao.ExerciseResultCountDao
import com.allalix.hfs.room.student.dao.FeedContentDao
import com.allalix.hfs.room.student.dao.FeedHotContentDao
import com.allalix.hfs.room.student.dao.IntelligentExerciseCountDao
import com.allalix.hfs.room.student.dao.IntelligentPracticeSubjectOverViewDao
import com.allalix.hfs.room.student.dao.LiveCourseTeachersDao
import com.allalix.hfs.room.student.dao.LiveCoursesDao
import com.allalix.hfs.room.student.dao.PaperQuestionAnalysisDao
import com.allalix.hfs.room.student.dao.PaperQuestionDetailDao
import com.allalix.hfs.room.student.dao.PracticeAnswersDbDao
import com.allalix.hfs.room.student.dao.PracticeQuestionsDbDao
import com.allalix.hfs.room.student.dao.PracticeStatusDbDao
import com.allalix.hfs.room.student.dao.PractiseRecordDbDao
import com.allalix.hfs.room.student.dao.PsychologyTestDbDao
import com.allalix.hfs.room.student.dao.RedPacketDbDao
import com.allalix.hfs.room.student.dao.RedPacketGoodDbDao
import com.allalix.hfs.room.student.dao.SubscribeColumnDbDao
import com.allalix.hfs.room.student.dao.WeakKnowledgePointDbDao
import com.allalix.hfs.room.student.dao.WrongDetailDbDao
import com.allalix.hfs.room.student.dao.WrongSemesterDbDao
import com.allalix.hfs.room.student.dao.WrongSubjectDbDao
import com.allalix.hfs.room.student.entities.DownloadFileDb
import com.allalix.hfs.room.student.entities.EnglishFollowReadAudioResultDb
import com.allalix.hfs.room.student.entities.ErrorExerciseCountDb
import com.allalix.hfs.room.student.entities.ExerciseResultCountDb
import com.allalix.hfs.room.student.entities.FeedContentDb
import com.allalix.hfs.room.student.entities.FeedHotContentDb
import com.allalix.hfs.room.student.entities.IntelligentExerciseCountDb
import com.allalix.hfs.room.student.entities.IntelligentPracticeSubjectOverViewDb
import com.allalix.hfs.room.student.entities.LiveCourseTeachersDb
import com.allalix.hfs.room.student.entities.LiveCoursesDb
import com.allalix.hfs.room.student.entities.PaperQuestionAnalysisDb
import com.allalix.hfs.room.student.entities.PaperQuestionDetailDb
import com.allalix.hfs.room.student.entities.PracticeAnswersDb
import com.allalix.hfs.room.student.entities.PracticeQuestionsDb
import com.allalix.hfs.room.student.entities.PracticeStatusDb
import com.allalix.hfs.room.student.entities.PractiseRecordDb
import com.allalix.hfs.room.student.entities.PsychologyTestDb
import com.allalix.hfs.room.student.entities.RedPacketDb
import com.allalix.hfs.room.student.entities.RedPacketGoodDb
import com.allalix.hfs.room.student.entities.SubscribeColumnDb
import com.allalix.hfs.room.student.entities.WeakKnowledgePointDb
import com.allalix.hfs.room.student.entities.WrongDetailDb
import com.allalix.hfs.room.student.entities.WrongSemesterDb
import com.allalix.hfs.room.student.entities.WrongSubjectDb

/**
 * Every entity listed here gets a table in each student's file. Changing an entity or this list
 * needs a higher version. Since the builder uses fallbackToDestructiveMigration and adds no
 * migrations, opening a file written at version 6 with, say, version 7 drops all tables and their
 * rows. exportSchema = false keeps Room from writing schema files at build time.
 */
@Database(entities = [
    FeedContentDb::class,
    FeedHotContentDb::class,
    IntelligentPracticeSubjectOverViewDb::class,
    IntelligentExerciseCountDb::class,
    PaperQuestionDetailDb::class,
    PaperQuestionAnalysisDb::class,
    ExerciseResultCountDb::class,
    PracticeQuestionsDb::class,
    PractiseRecordDb::class,
    DownloadFileDb::class,
    EnglishFollowReadAudioResultDb::class,
    ErrorExerciseCountDb::class,
    LiveCoursesDb::class,
    LiveCourseTeachersDb::class,
    PracticeAnswersDb::class,
    PracticeStatusDb::class,
    WrongSubjectDb::class,
    WrongSemesterDb::class,
    WrongDetailDb::class,
    WeakKnowledgePointDb::class,
    PsychologyTestDb::class,
    SubscribeColumnDb::class,
    RedPacketGoodDb::class,
    RedPacketDb::class
], version = 6, exportSchema = false)
abstract class StudentDataBase : RoomDatabase() {

    abstract val practiceAnswersDao: PracticeAnswersDbDao

    abstract val practiceStatusDao: PracticeStatusDbDao

    abstract val wrongSubjectDao: WrongSubjectDbDao

    abstract val wrongSemesterDao: WrongSemesterDbDao

    abstract val wrongDetailDao: WrongDetailDbDao

    /**
     * Some DAOs are abstract functions instead of properties. Room implements both forms, so
     * callers must use the form that is declared.
     */
    abstract fun getWeakKnowledgePointDao(): WeakKnowledgePointDbDao

    abstract val psychologyTestDao: PsychologyTestDbDao

    abstract fun getSubscribeColumnDao(): SubscribeColumnDbDao

    abstract fun getRedPacketGoodDao(): RedPacketGoodDbDao

    abstract fun getRedPacketDao(): RedPacketDbDao


    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once, though every read
         * and write shown here already happens under the companion's lock.
         */
        @Volatile
        private var instance: StudentDataBase? = null

        /**
         * Resolved from Kodein on the first getInstance call, so the Kodein container must be
         * bound before then.
         */
        private val context: Context by lazy { kodein.instance<Context>() }

        @Synchronized
        @JvmStatic
        fun getInstance(): StudentDataBase {
            // The cached instance is returned as-is even if the stored student id has changed
            // since it was built. Only reset clears it, so a switch of student must call
            // reset first for the next call to open that student's file.
            if (instance == null) {
                val appContext = context
                val studentId = CommonSPCache.getStudentId()
                // The id is appended with no separator, so student id 42 opens
                // hfs_student_db_v342. allowMainThreadQueries lets DAO calls run on the UI thread
                // without Room's main-thread check throwing.
                instance = Room.databaseBuilder(appContext, StudentDataBase::class.java, "hfs_student_db_v3$studentId")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
            }
            // Non-null here because the branch above assigned it under the same lock.
            return instance!!
        }

        /**
         * Resetting to null makes the next getInstance call build a fresh instance from the
         * student id stored at that moment.
         */
        @Synchronized
        @JvmStatic
        fun reset() {
            // Closing releases the open file. DAOs taken from the old instance stay bound to it,
            // so callers need fresh ones from the next getInstance.
            instance?.close()
            instance = null
        }
    }

    /**
     * The DAO properties go on after the companion; their position in the class has no effect on
     * what Room generates.
     */
    abstract val downloadFileDao: DownloadFileDao

    abstract val englishFollowReadAudioResultDao: EnglishFollowReadAudioResultDao

    abstract val errorExerciseCountDao: ErrorExerciseCountDao

    abstract val exerciseResultCountDao: ExerciseResultCountDao

    abstract val feedContentDao: FeedContentDao

    abstract val feedHotContentDao: FeedHotContentDao

    abstract val intelligentExerciseCountDao: IntelligentExerciseCountDao

    abstract val intelligentPracticeSubjectOverViewDao: IntelligentPracticeSubjectOverViewDao

    abstract val paperQuestionAnalysisDao: PaperQuestionAnalysisDao

    abstract val paperQuestionDetailDao: PaperQuestionDetailDao

    abstract val liveCoursesDao: LiveCoursesDao

    abstract val liveCourseTeachersDao: LiveCourseTeachersDao

    abstract val practiseRecordDao: PractiseRecordDbDao

    abstract val practiceQuestionsDao: PracticeQuestionsDbDao
}
