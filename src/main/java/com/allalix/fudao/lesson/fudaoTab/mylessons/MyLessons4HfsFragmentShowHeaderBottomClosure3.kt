/*
 * Click handler that records an analytics event and then navigates to the tuition route with
 * "from" set to 1.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.log.EventCollector

internal object MyLessons4HfsFragmentShowHeaderBottomClosure3 : (View) -> Unit {
    override fun invoke(view: View) {
        EventCollector.recordEvent("kf_ydy_Bfdks")
        ARouter.getInstance().build("/fd_tuition/tuitionActivity").withInt("from",1).navigation()
    }
}
