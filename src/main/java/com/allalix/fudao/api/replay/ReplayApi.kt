package com.allalix.fudao.api.replay

import android.support.v4.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType

/**
 * Replay module ARouter interface.
 */
interface ReplayApi : IProvider {
    /**
     * Create the replay fragment.
     */
    fun newReplayFragment(lessonType: LessonType): Fragment

    /**
     * Create the replay list fragment.
     */
    fun newReplayListFragment(showTab: Boolean): Fragment

    /**
     * Check whether this fragment belongs to the replay module.
     */
    fun isReplayFragment(fragment: Fragment): Boolean
}
