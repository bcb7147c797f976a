/*
 * Room database for courseware, rating, question, judge, homework-answer, history-lesson and
 * playback entities, kept as one process-wide instance per user. getDatabase reads the phone
 * number from UserInfoCache on every call. If no instance exists or the phone has changed, it
 * closes the old database and builds one for the new file under a lock. DAOs come from the
 * abstract getters that Room generates.
 */
package com.allalix.hfs.fudao.datasource.channel.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.HistoryLessonDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.PlaybackDownloadDao
import com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.HomeworkAnswerInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.QuestionElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo
import com.allalix.hfs.fudao.datasource.di.kodein

@Database(
        entities = [
            CourseWare::class,
            RateInfo::class,
            QuestionElement::class,
            JudgeElement::class,
            HomeworkAnswerInfo::class,
            HistoryLessonInfo::class,
            SessionPlaybackInfo::class],
        version = 24,
        exportSchema = false
)
abstract class AFDDataBase : RoomDatabase() {

    abstract fun getFudaoDao(): FudaoDao

    companion object {
        /**
         * Both dependencies are resolved from Kodein on first use rather than at class load, so
         * the container must be set up before the first getDatabase call.
         */
        private val userInfoCache: UserInfoCache by lazy { kodein.instance<UserInfoCache>() }
        private val context: Context by lazy { kodein.instance<Context>() }
        /**
         * Phone number the current INSTANCE was built for; getDatabase compares the cached phone
         * against it on every call.
         */
        private var userId = ""

        /**
         * Volatile so that the unlocked first check in getDatabase sees an instance published by
         * another thread.
         */
        @Volatile private var INSTANCE: AFDDataBase? = null

        // One database file per user; the open one is closed and replaced when the user changes.
        fun getDatabase(): AFDDataBase {
            val phone = userInfoCache.phone
            if (INSTANCE == null || phone != userId) {
                synchronized(this) {
                    // Checked again under the lock so that two threads that both saw a change
                    // build only one database.
                    if (INSTANCE == null || phone != userId) {
                        // A caller still holding the previous instance now has a closed database,
                        // so callers should fetch it through getDatabase for each use.
                        INSTANCE?.close()
                        userId = phone
                        // Example: phone "123" opens file "dravotec_123.db". An empty phone gives
                        // "dravotec_.db".
                        INSTANCE = buildDatabase(context, userId).apply { INSTANCE = this }
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * The application context keeps the database from holding an Activity. With destructive
         * fallback, a version change that has no migration drops and recreates the tables, so
         * stored rows are lost.
         */
        private fun buildDatabase(context: Context, userId: String) =
                Room.databaseBuilder<AFDDataBase>(
                        context.applicationContext,
                        AFDDataBase::class.java, "dravotec_$userId.db"
                )
                        .fallbackToDestructiveMigration()
                        .build()
    }
    abstract fun getHomeworkAnswerDao(): HomeworkAnswerDao
    abstract fun getHistoryLessonDao(): HistoryLessonDao
    abstract  fun getPlaybackDownloadDao(): PlaybackDownloadDao
}
