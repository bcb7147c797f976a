/*
 * Opens the question-analysis screen for one homework, which hosts a single
 * HomeworkAnalyseFragment. The companion's `start` packs the homework id, starting position, name
 * and expired flag into the intent. `onCreate` reads those extras back and passes them to the
 * fragment.
 */
package com.allalix.fudao.homework.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.analyse.HomeworkAnalyseFragment
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

/**
 * @desc 试题解析
 *
 */
class HomeworkAnalyseActivity : BaseActivity() {

    private var position = 0
    private var expired = false
    private var homeworkId = ""
    private var name = ""

    companion object {

        private const val KEY_POSITION = "position"

        private const val KEY_HOMEWORK_ID = "homeworkId"

        private const val KEY_NAME = "name"

        private const val KEY_IS_EXPIRED = "isExpired"

        /**
         * `position` defaults to 0 and `expired` defaults to false, and the `title` argument is
         * stored under `KEY_NAME`.
         */
        fun start(context: Context, position: Int = 0, homeworkId: String, title: String, expired: Boolean = false) {
            val intent = Intent(context, HomeworkAnalyseActivity::class.java)
            intent.putExtra(KEY_HOMEWORK_ID, homeworkId)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_NAME, title)
            intent.putExtra(KEY_IS_EXPIRED, expired)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_with_no_title_bar)

        intent.apply {
            // Missing int and boolean extras fall back to 0 and false, matching the defaults of
            // `start`.
            position = getIntExtra(KEY_POSITION, 0)
            homeworkId = getStringExtra(KEY_HOMEWORK_ID)
            name = getStringExtra(KEY_NAME)
            expired = getBooleanExtra(KEY_IS_EXPIRED, false)
        }


        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here rather than added a second time.
        var fragment: HomeworkAnalyseFragment? = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeworkAnalyseFragment?
        } else {
            null
        }

        if (fragment == null) {
            fragment = HomeworkAnalyseFragment.newInstance()
            addFragment(fragment, R.id.fragmentContainer)
        }

        // Runs for both a new and a restored fragment, so the fragment gets the target index, id
        // and expired flag on every `onCreate`.
        fragment.apply {
            targetIndex = position
            this.homeworkId = this@HomeworkAnalyseActivity.homeworkId
            title = "试题解析"
            this.isExpired = this@HomeworkAnalyseActivity.expired
        }
    }
}
