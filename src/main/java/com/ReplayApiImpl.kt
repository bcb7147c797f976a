/*
 * Implements ReplayApi and registers it with ARouter under a route path. newReplayListFragment
 * returns a TeacherAskListFragment whatever withList is, and isReplayFragment checks for that same
 * type. newReplayFragment delegates to PadPlaybackListFragment.newInstance with the lesson type,
 * and init does nothing.
 */
package com

import android.content.Context
import android.support.v4.app.Fragment

import com.dravotec.bussiness.pad.fragment.PadPlaybackListFragment
import com.dravotec.bussiness.phone.myask.TeacherAskListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.api.replay.ReplayApi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType

@Route(path = "/fd_replay/default")
class ReplayApiImpl : ReplayApi {
    override fun newReplayListFragment(withList: Boolean): Fragment {
        return TeacherAskListFragment()
    }

    override fun isReplayFragment(f: Fragment): Boolean {
        return f is TeacherAskListFragment
    }

    override fun newReplayFragment(type: LessonType): Fragment {
        return PadPlaybackListFragment.newInstance(type)
    }

    override fun init(context: Context?) {

    }
}
