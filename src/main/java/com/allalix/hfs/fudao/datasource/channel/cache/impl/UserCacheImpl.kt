package com.allalix.hfs.fudao.datasource.channel.cache.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayLesson
import com.allalix.hfs.fudao.datasource.channel.cache.UserCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.yxsp.YxSP
import io.reactivex.Flowable

/**
 * Keeps today's lessons and course plans in memory and ties the has-lessons flag to the current
 * nickname.
 */
class UserCacheImpl(private val yxSP: YxSP,
                    private val userInfoCache: UserInfoCache) : UserCache {
    companion object {
        private const val hasLessonsStudentIdKey = "has_lessons_student_id"
    }

    private val todayLessonsCache = SingleCache<List<TodayLesson>>()
    private val coursePlansCache = SingleCache<List<CoursePlan>>()

    override fun applyTodayLessonsCache(flowable: Flowable<List<TodayLesson>>, forceRefresh: Boolean): Flowable<List<TodayLesson>> {
        return todayLessonsCache.cacheOrFetch(flowable, forceRefresh)
    }

    override fun applyCoursePlanCache(flowable: Flowable<List<CoursePlan>>, forceRefresh: Boolean): Flowable<List<CoursePlan>> {
        return coursePlansCache.cacheOrFetch(flowable, forceRefresh)
    }

    override fun hasLessons(): Boolean {
        // Stores the nickname, not an id, so a different user's nickname makes this false; an
        // empty nickname never counts, since it would match the missing key's empty default.
        return !userInfoCache.nickname.isNullOrEmpty() &&
                yxSP.getString(hasLessonsStudentIdKey, "") == userInfoCache.nickname
    }

    override fun setHasLessons(hasLessons: Boolean) {
        // Passing false does nothing; only clearUserCache removes the stored key.
        if (hasLessons) {
            yxSP.putString2(hasLessonsStudentIdKey, userInfoCache.nickname)
        }
    }

    /**
     * The memory caches are cleared along with the flag so that the next fetch goes to the source
     * for the next user.
     */
    override fun clearUserCache() {
        todayLessonsCache.clear()
        coursePlansCache.clear()
        yxSP.remove2(hasLessonsStudentIdKey)
    }
}
