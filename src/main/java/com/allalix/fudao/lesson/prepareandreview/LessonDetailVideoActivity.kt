/*
 * Reads a video type and two PrepareAndReviewVideo lists from the launching intent, sets the title
 * bar text, and adds LessonDetailVideoFragment with all three the first time the activity is
 * created. Missing extras become an empty string or empty lists.
 */
package com.allalix.fudao.lesson.prepareandreview

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.ui2.YxTitleBarA1

class LessonDetailVideoActivity : BaseActivity() {

    companion object {
        /**
         * These constants are both the extra keys and the values expected under VIDEO_TYPE.
         */
        const val PREPARE_VIDEO = "prepare_video"
        const val REVIEW_VIDEO = "review_video"
        const val VIDEO_TYPE = "video_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail_viedo)

        val videoType = intent?.getStringExtra(VIDEO_TYPE) ?: ""
        val prepareVideo = intent?.getParcelableArrayListExtra<PrepareAndReviewVideo>(PREPARE_VIDEO) ?: arrayListOf()
        val reviewVideo = intent?.getParcelableArrayListExtra<PrepareAndReviewVideo>(REVIEW_VIDEO) ?: arrayListOf()
        // Only "prepare_video" gets the prepare title. "review_video", a missing type ("") or any
        // other value falls to the review title, which is the opposite default from
        // KnowledgeCardActivity.
        val title = when (videoType) {
            PREPARE_VIDEO -> "预习视频"
            else -> "复习视频"
        }
        findViewById<YxTitleBarA1>(R.id.titleBar).titleView.text = title

        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(LessonDetailVideoFragment.newInstance(prepareVideo, reviewVideo, videoType), R.id.container, "LessonDetailVideoFragment")
        }
    }
}
