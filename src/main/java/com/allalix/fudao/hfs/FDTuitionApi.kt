/*
 * Starts navigation through ARouter to the screen registered under a fixed route path, with no
 * extras attached.
 */
package com.allalix.fudao.hfs

import com.alibaba.android.arouter.launcher.ARouter

object FDTuitionApi {
    /**
     * 打开私教课
     */
    fun openTuitionActivity() {
        val intent = ARouter.getInstance().build("/fd_tuition/tuitionActivity")
        intent.navigation()
    }
}
