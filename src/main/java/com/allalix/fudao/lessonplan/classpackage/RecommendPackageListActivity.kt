package com.allalix.fudao.lessonplan.classpackage

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

@Route(path = "/fd_lesson/recommendPackageListActivity")
class RecommendPackageListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_package_list)
        // The fragment goes into R.id.container under the tag "LessonDetailFragment". Any lookup
        // by tag has to use that same string.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(RecommendPackageListFragment(), R.id.container, "LessonDetailFragment")
        }
    }
}
