package com.allalix.hfs.fudao.datasource.channel.cache

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayLesson
import io.reactivex.Flowable

interface UserCache {

    /**
     * Wraps the source Flowable; forceRefresh makes it fetch from the source instead of the cache.
     */
    fun applyTodayLessonsCache(flowable: Flowable<List<TodayLesson>>, forceRefresh: Boolean):
            Flowable<List<TodayLesson>>

    fun applyCoursePlanCache(flowable: Flowable<List<CoursePlan>>, forceRefresh: Boolean):
            Flowable<List<CoursePlan>>

    fun clearUserCache()

    fun hasLessons(): Boolean


    fun setHasLessons(hasLessons: Boolean)
}
