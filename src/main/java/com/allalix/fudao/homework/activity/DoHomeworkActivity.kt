/*
 * Runs the screen where a student answers homework or a stage test. The companion starters put an
 * id, title and task type into the intent, and onCreate reads them back, sets up the title bar and
 * attaches a HomeworkFragment that does the answering. A RxBus subscription made at construction
 * reacts to HomeworkBasisInfo events by toggling the answer-sheet icon and showing the explanation
 * dialog, so it relies on onCreate having built the views and the dialog. A DurationTask created
 * in onCreate is resumed, paused and restarted through StatisticsTimeTool as the activity moves
 * through its lifecycle.
 */
package com.allalix.fudao.homework.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.roughbook.HomeworkFragment
import com.allalix.fudao.homework.widget.CoverDialog
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.ui2.afdDialogA01
import kotlinx.android.synthetic.main.activity_do_homework.*
import kotlinx.android.synthetic.main.dialog_homework_explain.view.*
import java.lang.ref.WeakReference

@Route(path = "/fd_homework/doHomeworkActivity")
class DoHomeworkActivity : BaseActivity() {
    companion object {
        /**
         * Holds only the most recently created instance, weakly so a closed screen is not kept in
         * memory; each onCreate overwrites it.
         */
        private var weakActivity: WeakReference<DoHomeworkActivity>? = null
        fun start(context: Context, homeworkId: String, title: String) {
            var intent = Intent(context, DoHomeworkActivity::class.java)
            intent.putExtra("homeworkId", homeworkId)
            intent.putExtra("homeworkName", title)
            // onCreate casts this extra to AfterClassTask, so every launch must supply it.
            intent.putExtra("homeworkType", AfterClassTask.HOMEWORK)
            context.startActivity(intent)

        }

        /**
         * Stage tests reuse this screen with a fixed title.
         */
        fun startStage(context: Context, id: String) {
            var intent = Intent(context, DoHomeworkActivity::class.java)
            intent.putExtra("homeworkId", id)
            intent.putExtra("homeworkName", "阶段测评")
            intent.putExtra("homeworkType", AfterClassTask.STAGE)
            context.startActivity(intent)
        }

        /**
         * Finishes the last created instance; does nothing if none exists or it has been
         * collected.
         */
        fun finishActivity() {
            weakActivity?.get()?.finish()
        }
    }

    private lateinit var fragment: HomeworkFragment
    private var homeworkType: AfterClassTask = AfterClassTask.HOMEWORK
    private var homeworkId = ""
    private var title = ""
    private var explainDialog: CoverDialog? = null
    /**
     * Registered during construction, before onCreate, and tied to the activity lifecycle by
     * bindLifecycle; the handler touches afdTitleBar and explainDialog, which exist only once
     * onCreate has run.
     */
    init {
        RxBus.add(HomeworkBasisInfo::class.java).uiSubscribeBy {
            // File-type homework has no answer sheet, so its icon is hidden.
            if (it.type == HomeworkCategory.FILE) {
                afdTitleBar.answerImage.visibility = View.GONE
            } else {
                afdTitleBar.answerImage.visibility = View.VISIBLE
            }
            showExplain(it.intro) //显示作业说明
        }.bindLifecycle(this)

    }

    private lateinit var durationTask: DurationTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that finishActivity closes this instance.
        weakActivity = WeakReference(this)
        intent.run {
            setContentView(R.layout.activity_do_homework)
            homeworkId = getStringExtra("homeworkId")
            title = getStringExtra("homeworkName")
            (intent.getSerializableExtra("homeworkType") as AfterClassTask).apply {
                homeworkType = this
                HomeworkStyleHolder.setAfterClassTask(this)
            }
        }
        afdTitleBar.titleView.run {
            text = title
            setSingleLine()//必须是单行
            ellipsize = TextUtils.TruncateAt.END //显示省略号
            // Caps the title width at 8 ems in portrait and 15 in landscape; longer titles are cut
            // with an ellipsis.
            maxEms = if (context.isPortrait()) 8 else 15 //设置最多个字号
        }
        afdTitleBar.leftIconView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                EventCollector.recordEvent("kf_wdzy_zyzd_Bfh")

                // Exit confirmation: the cancel button leaves through finishActivity after noting
                // the answers are saved, while the ok button only logs and keeps the student
                // answering.
                afdDialogA01(this@DoHomeworkActivity) {
                    setDialogTitle("退出作业？")
                    setContent("再坚持一下就可以完成作业啦~")
                    setCancelButton("退出") {
                        toast("本次作答记录已保存")
                        EventCollector.recordEvent("kf_wdzy_tczy_Btc")
                        finishActivity()
                    }
                    setOkButton("继续作答") {
                        EventCollector.recordEvent("kf_wdzy_tczy_Bjxzd")

                    }
                }.display()
            }
        })
        afdTitleBar.answerImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventCollector.recordEvent("kf_wdzy_Bdtk")
                // Opens the answer sheet of the fragment attached in onCreate.
                fragment.showAnswerSheet()
            }
        })
        afdTitleBar.run {
            // Built once and anchored to explainImg; showExplain later fills in the text and shows
            // it.
            explainDialog = CoverDialog(this@DoHomeworkActivity, explainImg, R.layout.dialog_homework_explain) {
                layer.targetView.run {
                    titleTv.text = "作业说明"
                    okBtn.text = "我知道了"
                    okBtn.setClickListener {
                        layer.dismiss()
                    }
                }
            }
            explainImg.setClickListener {
                explainDialog?.show()
            }
        }
        var f: Fragment? = null
        // After recreation the fragment manager restores the fragment, so it is looked up and
        // reused instead of adding a second one to the container.
        if (savedInstanceState != null) {
            f = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeworkFragment?
        }
        if (f == null) {
            f = HomeworkFragment.newInstance().also {
                addFragment(it, R.id.fragmentContainer)
            }
        }
        fragment = f as HomeworkFragment
        // Set on both paths, for a restored fragment as well as a new one.
        fragment.homeworkId = homeworkId
        // After a successful submission, opens the report for this homework and closes this
        // screen.
        fragment.onCommitFinish = {
            HomeworkReportActivity.start(fragment.homeworkId, title,this)
            finish()
        }
        // Study time is counted from the moment the screen is created.
        durationTask = DurationTask(LearnType.ACK_HOMEWORK, System.currentTimeMillis())
        StatisticsTimeTool.startTask(durationTask)
    }

    /**
     * 显示说明
     */
    private fun showExplain(content: String) {
        // An empty intro leaves the icon as it was and shows no dialog.
        if (content.isNotEmpty()) {
            afdTitleBar.explainImg.visibility = View.VISIBLE
            explainDialog?.run {
                layer.targetView.run {
                    contentTv.text = content
                }
                show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatisticsTimeTool.resumeTask(durationTask)
    }

    override fun onPause() {
        super.onPause()
        // Paused here and again in onStop.
        StatisticsTimeTool.pauseTask(durationTask)
    }

    override fun onStop() {
        super.onStop()
        StatisticsTimeTool.pauseTask(durationTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restarted when the screen is destroyed.
        StatisticsTimeTool.restartTask(durationTask)
    }
}
