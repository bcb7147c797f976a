/*
 * Hosts the homework list in a single fragment and decides where a tapped homework leads, based on
 * its type. To-do and expired homework open DoHomeworkActivity, while not-yet-corrected homework
 * and homework with a report open HomeworkReportActivity. Each of these cases records one or two
 * events before navigating, and any other type does nothing.
 */
package com.allalix.fudao.homework.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.list.NewHomeworkListFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkType
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

@Route(path = "/fd_homework/homeworkListActivity")
class HomeworkListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_with_no_title_bar)
        // Only a recreated activity looks up an existing fragment. A first launch always builds a
        // new one.
        var fragment: NewHomeworkListFragment? = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NewHomeworkListFragment?
        } else {
            null
        }

        if (fragment == null) {
            fragment = NewHomeworkListFragment()
            // The click handler is assigned inside this branch, so it is set only on a freshly
            // created fragment.
            fragment.onItemClick = {
                when (it.homeworkType) {
                    HomeworkType.TO_DO_HOMEWORK -> {
                        EventCollector.recordEvent("kf_wd_wdzy_Bqzd")
                        EventCollector.recordEvent("kf_wdzy_Bzzy")
                        DoHomeworkActivity.start(this, it.id, it.name)
                    }
                    HomeworkType.NOT_CORRECT -> {
                        EventCollector.recordEvent("kf_wdzy_Bwpg")
                        EventCollector.recordEvent("kf_wdzy_Bckbg")
                        // `HomeworkReportActivity.start` takes the id, then the name, then the
                        // context, which is the reverse of `DoHomeworkActivity.start`'s order.
                        HomeworkReportActivity.start(it.id, it.name,this)
                    }
                    HomeworkType.HAVE_EXPIRED -> {
                        EventCollector.recordEvent("kf_wdzy_Bygq")
                        // Expired homework opens the same screen as to-do homework, but records a
                        // different event.
                        DoHomeworkActivity.start(this, it.id, it.name)
                    }
                    HomeworkType.VIEW_REPORT -> {
                        EventCollector.recordEvent("kf_wdzy_Bckbg")
                        HomeworkReportActivity.start(it.id, it.name,this)
                    }
                    else -> {

                    }
                }

            }

            addFragment(fragment, R.id.fragmentContainer)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        //不保存状态
    }
}
