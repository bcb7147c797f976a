/*
 * Hosts the lesson feedback list. It takes the parcelable array list extra stored under
 * LESSON_FEEDBACK_INFOS in the launching intent, places it in the fragment's arguments under the
 * fragment's own key, and attaches the fragment to R.id.container.
 */
package com.allalix.fudao.lessonplan.feedback

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class LessonFeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_feedback)

        val fragment = LessonFeedbackListFragment()
        fragment.arguments = Bundle().apply {
            putParcelableArrayList(LessonFeedbackListFragment.LESSON_FEEDBACK_INFO, intent.getParcelableArrayListExtra(LESSON_FEEDBACK_INFOS))
        }
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(fragment, R.id.container, "LessonFeedbackListFragment")
        }
    }

    companion object {
        /**
         * Callers put the feedback list into the launching intent under this key, and it is
         * forwarded unchanged to the list fragment.
         */
        const val LESSON_FEEDBACK_INFOS = "lesson_feedback_infos"
    }
}
