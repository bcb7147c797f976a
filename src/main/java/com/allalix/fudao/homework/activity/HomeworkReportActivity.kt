/*
 * Hosts HomeworkReportFragment for one homework and times how long the report is viewed. onCreate
 * takes the id and title from the Intent, lets non-empty values from the saved state replace them,
 * reuses or adds the fragment, and then hands the fragment the id, the title and click callbacks
 * that open HomeworkAnalyseActivity. A DurationTask made at the end of onCreate is started, paused
 * on onPause and onStop, resumed on onResume, and passed to restartTask on onDestroy.
 * onSaveInstanceState writes the id and title under the same keys that the Intent uses.
 */
package com.allalix.fudao.homework.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.report.HomeworkReportFragment
import com.allalix.fudao.homework.report.HomeworkResultAdapter
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class HomeworkReportActivity:BaseActivity() {

    private var homeworkId:String = ""

    private var title:String = ""

    /**
     * Set at the end of onCreate; every later lifecycle callback uses it.
     */
    private lateinit var durationTask: DurationTask

    companion object {
        fun start(homeworkId:String,title:String,context: Context){
            val intent = Intent(context, HomeworkReportActivity::class.java)
            intent.putExtra(KEY_HOMEWORK_ID,homeworkId)
            intent.putExtra(KEY_TITLE,title)
            context.startActivity(intent)
        }
        private const val KEY_HOMEWORK_ID = "homeworkId"
        private const val KEY_TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_with_no_title_bar)
        homeworkId=intent.getStringExtra(KEY_HOMEWORK_ID)
        title = intent.getStringExtra(KEY_TITLE)
        // A saved value wins only when it is non-empty: a null or "" entry leaves the Intent value
        // in place.
        if (!TextUtils.isEmpty(savedInstanceState?.getString(KEY_HOMEWORK_ID))){
            homeworkId=savedInstanceState?.getString(KEY_HOMEWORK_ID)!!
        }
        if (!TextUtils.isEmpty(savedInstanceState?.getString(KEY_TITLE))){
            title=savedInstanceState?.getString(KEY_TITLE)!!
        }

        val containerId = R.id.fragmentContainer
        var fragment = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentById(containerId)
        } else {
            null
        }
        if (fragment == null) {
            fragment = HomeworkReportFragment.newInstance()
            addFragment(fragment, containerId)
        }
        // The container must hold a HomeworkReportFragment, whether it was restored or just added,
        // or this cast throws.
        var reportFragment = fragment as HomeworkReportFragment
        // These are set on every onCreate, including after recreation, so a restored fragment gets
        // callbacks bound to this activity instance and not to the destroyed one.
        reportFragment.title = title
        reportFragment.homeworkId = homeworkId
        // A click on a result item records the event and then opens the analysis at that item's
        // position.
        reportFragment.adapter = HomeworkResultAdapter { _, position ->
            EventCollector.recordEvent("kf_wdzy_zybg_Bth")
            HomeworkAnalyseActivity.start(this, position,reportFragment.homeworkId,reportFragment.title,false)
        }
        // The analysis entry opens at position 0, the start of the list.
        reportFragment.onAnalusisClick = {
            HomeworkAnalyseActivity.start(this, 0,reportFragment.homeworkId,reportFragment.title,false)
        }
        // The task starts timing from the current moment, which is before the first onResume call
        // resumes it.
        durationTask =DurationTask(LearnType.VIEW_HOMEWORK_REPORT, System.currentTimeMillis())
        StatisticsTimeTool.startTask(durationTask)
    }

    override fun onResume() {
        super.onResume()
        StatisticsTimeTool.resumeTask(durationTask)
    }

    override fun onPause() {
        super.onPause()
        StatisticsTimeTool.pauseTask(durationTask)
    }

    override fun onStop() {
        super.onStop()
        StatisticsTimeTool.pauseTask(durationTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        StatisticsTimeTool.restartTask(durationTask)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as CharSequence but read back with getString in onCreate; this works because the
        // stored values are Strings.
        outState.putCharSequence(KEY_HOMEWORK_ID, homeworkId)
        outState.putCharSequence(KEY_TITLE, title)
    }

    /**
     * This two-argument overload is the persistable variant; the one-argument overload above
     * writes the same values for ordinary recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState?.run {
            putCharSequence(KEY_HOMEWORK_ID, homeworkId)
            putCharSequence(KEY_TITLE, title)
        }
    }
}
