package com.allalix.fudao.lessonplan.detail

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import org.jetbrains.anko.support.v4.withArguments

/**
 * Route path used by ARouter navigation; callers must pass "from" and a Serializable "packageInfo"
 * extra.
 */
@Route(path = "/fd_lesson/standardPackageDetailActivity")
class StandardPackageDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_feedback)
        // The cast throws if "packageInfo" is missing or not a PeriodPackage, so the activity
        // needs that extra.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            StandardPackageDetailFragment().withArguments(
                    "from" to intent.getStringExtra("from"), "standard_package_info" to intent.getSerializableExtra("packageInfo") as PeriodPackage)
                    .run {
                        // The fragment goes into R.id.container under this tag.
                        addFragment(this, R.id.container, "StandardPackageDetailFragment")
                    }
        }
    }
}
