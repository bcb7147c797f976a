package com.allalix.fudao.historylesson

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class HistoryLessonsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_lessons)
        // The tag lets the fragment be found again by name later.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(HistoryLessonFragment(), R.id.container, "HistoryFragment")
        }
    }
}
