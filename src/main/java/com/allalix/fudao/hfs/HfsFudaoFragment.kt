/*
 * Hosts a lesson screen inside this tab. The layout is inflated first, and once the activity
 * exists, a fragment obtained by router path is attached as a child.
 */
package com.allalix.fudao.hfs

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.mvp.BaseFragment

class HfsFudaoFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hfs_fudao_tab, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The router result is cast directly, so the route must resolve to a support Fragment. The
        // isForHfs flag reaches it as an argument.
        val fragment: Fragment =  ARouter.getInstance().build("/fd_lesson/myLessonTestFragment")
                .withBoolean("isForHfs", true)
                .navigation() as Fragment
        // The child goes into the container view of the inflated layout, tagged MyLessonFragment.
        addChildFragment(fragment , R.id.container , "MyLessonFragment")
    }
    /**
     * Only calls through to the superclass, so nothing extra is torn down here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
