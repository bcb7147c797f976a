/*
 * Puts an EmptyErrorPage into its empty state, showing the replay-video image with a fixed
 * message.
 */
package com.dravotec.bussiness.phone.lessonplayback

import com.allalix.fudao.replay.R
import com.allalix.fudao.widget.EmptyErrorPage

internal object ReviewPlaybackFragmentOnActivityCreatedClosure : (EmptyErrorPage) -> Unit {
    override fun invoke(it: EmptyErrorPage) {
        it.showEmpty(R.drawable.review_img_video, "暂无课程回放")
    }
}
