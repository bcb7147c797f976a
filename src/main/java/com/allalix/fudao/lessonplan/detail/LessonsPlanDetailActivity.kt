package com.allalix.fudao.lessonplan.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import org.jetbrains.anko.support.v4.withArguments

/**
 * Route path other modules use to open this screen.
 */
@Route(path = "/fd_lesson/lessonPlanDetailActivity")
class LessonsPlanDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_feedback)
        // The cast to GoodsInfo is non-null, so starting this screen without a "goodsInfo" extra
        // throws here instead of opening the fragment.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(LessonsPlanDetailFragment().apply {
                withArguments(
                        "from" to intent.getStringExtra("from"),
                        "lesson_plan_goods_info" to (intent.getSerializableExtra("goodsInfo") as GoodsInfo))
            }, R.id.container, "LessonsPlanDetailFragment")
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from request code 100 closes this screen as well; any other request code or a
        // cancelled result leaves it open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
