/*
 * Shows the report for one finished lesson. onCreate reads the lesson id, type and title from the
 * Intent, creates the presenter and starts one load per report section. The presenter answers
 * through the show* callbacks, each of which fills its own views and hides that section's error
 * text. A failed load comes back through showError, which reveals the section's error TextView;
 * setErrorClick wires those views to repeat the matching load, so a retry goes through the same
 * show* path. Time on the screen is measured by one DurationTask that the lifecycle methods start,
 * resume, pause and restart.
 */
package com.allalix.fudao.lessonreport

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.glide.loadCircleUrlWithPlaceholder
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiagnosisAndSuggestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InteractionStatistics
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KnowledgeProgressInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Says
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherJudge
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdConfirmDialog
import com.allalix.ui2.afdInfoDialog
import com.allalix.utils.GlideApp
import com.allalix.fudao.lesson.R
import kotlinx.android.synthetic.main.activity_lesson_report_new.*
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

@Route(path = "/fd_lesson/newLessonReportActivity")
class NewLessonReportActivity : BaseActivity(), NewLessonReportContract.View {
    companion object {
        /**
         * Builds the Intent by hand with the same three extra keys that onCreate reads back, so a
         * key renamed here must be renamed there too; lessonType travels as a Serializable.
         */
        fun start(context: Context, lessonId: String, lessonType: LessonType, title: String) {
            val intent = Intent(context, NewLessonReportActivity::class.java)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonType", lessonType)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Created in onCreate; every load and every retry below goes through it.
     */
    override lateinit var presenter: NewLessonReportContract.Presenter
    /**
     * Can be filled by ARouter injection when routed by path, but onCreate overwrites it (and
     * lessonId and title) from the Intent extras, so the extras under these keys are what the
     * screen uses.
     */
    @Autowired
    lateinit var lessonType: LessonType

    @JvmField
    @Autowired
    var lessonId = ""
    @JvmField
    @Autowired
    var title = ""

    /**
     * One timing task per screen instance; it is lateinit, so onResume, onPause, onStop and
     * onDestroy depend on onCreate having created it first.
     */
    private lateinit var durationTask: DurationTask

    /**
     * Gates the pause in onStop; showPlaybackInfo clears it and nothing in this class sets it
     * back, so after the replay screen has been opened, every later onStop skips the pause.
     */
    private var trackOnStop = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_report_new)
        lessonId = intent.getStringExtra("lessonId")
        // A non-null cast, so an Intent without this extra fails here with a cast exception
        // instead of leaving lessonType unset.
        lessonType = intent.getSerializableExtra("lessonType") as LessonType
        title = intent.getStringExtra("title")
        afdTitleBar.titleView.text = title
        presenter = NewLessonReportPresenter(this)
        // The task records its start time now; StatisticsTimeTool then tracks it through the
        // resume, pause and restart calls in the lifecycle methods below.
        durationTask = DurationTask(LearnType.VIEW_LESSON_REPORT, System.currentTimeMillis())
        StatisticsTimeTool.startTask(durationTask)
        // Sections differ by lesson type: FORMAL shows knowledge progress and hides the follower
        // block, FREE does the opposite and also loads the diagnosis, and QA finishes the
        // activity.
        when (lessonType) {
            LessonType.FORMAL -> {
                followerLl.visibility = View.GONE
                knowledge_progressCl.visibility = View.VISIBLE
                presenter.loadKnowledgeProgress(lessonId, lessonType)
            }
            LessonType.FREE -> {
                //获取跟进老师信息
                followerLl.visibility = View.VISIBLE
                presenter.loadFollowerInfo()
                // Temporary target for the call button; showFollowerInfo replaces this listener
                // once follower data arrives.
                callTv.setClickListener {
                    call("4000-123-456")
                }
                knowledge_progressCl.visibility = View.GONE
                presenter.loadDiagnosisAndSuggestion(lessonId)
            }
            LessonType.QA -> {
                finish()
            }
        }
        // These loads run for every type that reaches this point; each result arrives through its
        // own show* callback, or through showError for that section.
        presenter.loadSays()
        presenter.loadTeacherJudge(lessonId, lessonType)
        presenter.loadReplayInfo(lessonId, lessonType)
        presenter.loadInteractionStatistics(lessonId, lessonType)
        presenter.loadLessonReportInfo(lessonId, lessonType)
        // The first report load passes true; the retry in setErrorClick passes false.
        presenter.loadLessonReport(lessonId, lessonType, true)
        presenter.loadCreditInfo(lessonId, lessonType)
        // User details come from the Kodein container, not from the presenter.
        val user: UserInfoCache = kodein.instance()
        avatorIv.loadCircleUrlWithPlaceholder(user.avatarUrl, R.drawable.default_avatar)
        studentNameTv.text = "Hi," + user.nickname
        // Both methods only attach click handlers and load nothing themselves.
        setRoundAboutClick()
        setErrorClick()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the task started in onCreate, so returning from another screen keeps adding to
        // the same task.
        StatisticsTimeTool.resumeTask(durationTask)
    }

    override fun onPause() {
        super.onPause()
        StatisticsTimeTool.pauseTask(durationTask)
    }

    /**
     * Each info icon opens an info dialog built from its own closure object; the replay-list link
     * routes by path with the current lesson type and id.
     */
    private fun setRoundAboutClick() {
        question_analysIv.setClickListener {
            afdInfoDialog(this, NewLessonReportActivitySetRoundAboutClickClosure1x1).display()
        }

        knowledge_progressIv.setClickListener {
            afdInfoDialog(this, NewLessonReportActivitySetRoundAboutClickClosure2x1).display()
        }

        interaction_statisticsIv.setClickListener {
            afdInfoDialog(this, NewLessonReportActivitySetRoundAboutClickClosure3x1).display()
        }

        answer_circumstanceIv.setClickListener {
            afdInfoDialog(this, NewLessonReportActivitySetRoundAboutClickClosure4x1).display()
        }

        goto_replay_listTv.setClickListener {
            ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                    .withSerializable("lessonType", lessonType)
                    .withString("lessonId", lessonId)
                    .navigation()
        }
    }

    /**
     * onPause has already paused the task before onStop runs; this second pause is skipped once
     * trackOnStop is false.
     */
    override fun onStop() {
        super.onStop()
        if (trackOnStop) {
            StatisticsTimeTool.pauseTask(durationTask)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // restartTask is reached only here, when the activity is destroyed.
        StatisticsTimeTool.restartTask(durationTask)
    }


    override fun showSays(says: Says) {
        // Joins the quote and its author with a fixed dash run, e.g. say "A" and author "B" give
        // "A------B".
        saysTv.text = "${says.say}------${says.author}"
    }

    //跟进老师信息
    override fun showFollowerInfo(info: FollowInfo?) {
        // A null info falls back to the study-centre text and the default hotline.
        if (info != null) {
            // Type 2 picks the study-planner title; type 1 and every other value share the
            // course-adviser title. Example: type 2 with name X gives "了解更多可以联系你的学习规划师：X老师".
            nameTv.text = "了解更多可以联系你的" + when {
                info.type == 1 -> {
                    "课程顾问"
                }
                info.type == 2 -> {
                    "学习规划师"
                }
                else -> {
                    "课程顾问"
                }
            } + "：" + info.name + "老师"
            phoneTv.text = "电话：${info.phone}"
        } else {
            nameTv.text = "了解更多可以联系你的课程顾问：学习中心"
            phoneTv.text = "电话：4000-123-456"
        }
        // Replaces the listener set in onCreate, so the dial target follows the last info
        // received; with a null info it keeps the default number.
        callTv.setClickListener {
            call(if (info == null) "4000-123-456" else info.phone.toString())
        }
    }

    /**
     * Only shows a confirmation dialog; the closure receives this activity and the number.
     */
    private fun call(phoneNum: String) {
        afdConfirmDialog(this, NewLessonReportActivityCallClosure(this, phoneNum)).display()
    }

    /**
     * The lint warning is suppressed because the CALL_PHONE check happens at runtime through
     * Granter rather than through a direct permission check.
     */
    @SuppressLint("MissingPermission")
    fun dialPhone(phoneNum: String) {
        val granter = Granter.with(this)
        // Only the granted callback is handled here; if the permission is refused, no call is
        // started.
        granter.permissions(Manifest.permission.CALL_PHONE).request(object : OnGrantedListener {
            override fun onGranted() {
                //用intent启动拨打电话
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum))
                startActivity(intent)
            }
        })
    }

    /**
     * A successful result hides the retry text first, so a retry that succeeds clears the earlier
     * error.
     */
    override fun showTeacherJudge(teacherJudge: TeacherJudge) {
        //习惯评价
        teacher_judgement_errorTv.visibility = View.GONE
        // Star ratings exist only for FORMAL lessons; for other types separator 6 is shown in
        // place of the rating row.
        if (LessonType.FORMAL == lessonType) {
            positive_and_comprehensionLl.visibility = View.VISIBLE
            sperator6.visibility = View.GONE
            positiveArb.setStar(teacherJudge.positiveDegree)
            comprehensionArb.setStar(teacherJudge.comprehensionAcceptance)
        } else {
            positive_and_comprehensionLl.visibility = View.GONE
            sperator6.visibility = View.VISIBLE
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
        // suggestion shows the empty-state text.
        if (TextUtils.isEmpty(teacherJudge.suggestion)) {
            judgementTv.visibility = View.GONE
            empty_judgementTv.visibility = View.VISIBLE
        } else {
            judgementTv.visibility = View.VISIBLE
            empty_judgementTv.visibility = View.GONE
            judgementTv.text = teacherJudge.suggestion
        }
    }

    override fun showReplayInfo(duration: Int) {
        //回放
        if (lessonType == LessonType.FREE) {
            replayLl.visibility = View.VISIBLE
            replayTv.visibility = View.VISIBLE
            replayTv.text = formatDuration(duration)
        } else {
            replayLl.visibility = View.GONE
            replayTv.visibility = View.GONE
        }
    }

    /**
     * Turns milliseconds into whole seconds, dropping the remainder, and uses the minute form only
     * when minutes exceed 1. For example, 95000 ms is 95 s and 1 minute, giving "95``". 185000 ms
     * is 3 minutes and 5 s, giving "3`5``". Seconds are not zero-padded.
     */
    private fun formatDuration(ms: Int): String {
        val seconds = ms / 1000
        val minutes = seconds / 60
        val remainSeconds = seconds % 60
        var ret = "$seconds``"
        if (minutes > 1) {
            ret = "$minutes`$remainSeconds``"
        }
        return ret
    }

    override fun showLessonReportInfo(lessonReportInfo: LessonReportInfo) {
        //课堂报告基本信息
        base_info_errorTv.visibility = View.GONE
        //科目
        val subject = if (lessonReportInfo.subject == null) {
            "语文"
        } else {
            // A null subject falls back to the fixed default subject text set just above.
            lessonReportInfo.subject.text
        }
        //课程名称
        lessonNameTv.text = lessonReportInfo.name
        //上课时间
        val date = formatDate(Date(lessonReportInfo.attendDate), "yyyy-MM-dd")
        //节次
        var count = ""
        // count stays empty for any type other than FORMAL and FREE, which leaves an empty slot
        // between the separators in the header line.
        if (lessonType == LessonType.FORMAL) {
            count = "第${lessonReportInfo.lessonOrder}节课"
        } else if (lessonType == LessonType.FREE) {
            count = "测评课"
        }
        // Example: subject S, family name X, a FORMAL lesson with order 3 gives "S  |  X老师  |
        // 第3节课  |  yyyy-MM-dd".
        teacher_nameTv.text = "$subject  |  ${lessonReportInfo.teacherFamilyName}老师  |  $count  |  $date"
        // buildSpans renders the three counts as styled text, each from a closure that holds this
        // activity and the full report info.
        lesson_question_totalTv.text = buildSpans(NewLessonReportActivityShowLessonReportInfoClosure(this, lessonReportInfo))
        teacher_praise_countTv.text = buildSpans(NewLessonReportActivityShowLessonReportInfoClosure2(this, lessonReportInfo))
        student_reward_countTv.text = buildSpans(NewLessonReportActivityShowLessonReportInfoClosure3(this, lessonReportInfo))
    }

    override fun showKnowledgeProgress(list: List<KnowledgeProgressInfo>) {
        //知识点进度
        knowledge_progress_errorTv.visibility = View.GONE
        // An empty list hides the whole knowledge-progress block instead of showing an empty list.
        if (list.isEmpty()) {
            knowledge_progressCl.visibility = View.GONE
        } else {
            // A new adapter and layout manager are attached on every call, so a successful retry
            // replaces whatever list was shown before.
            val adapter = KnowledgeProgressAdapter()
            knowledge_progressRv.adapter = adapter
            knowledge_progressRv.layoutManager = LinearLayoutManager(knowledge_progressRv.context)
            adapter.setNewData(list)
        }
    }

    override fun showCreditInfo(list: List<CreditInfo>) {
        answer_circumstance_errorTv.visibility = View.GONE
        // An empty list hides the credit block; otherwise the credits are summed for the header,
        // e.g. credits 2 and 3 show "+5学分".
        if (list.isEmpty()) {
            creditLl.visibility = View.GONE
        } else {
            var creditCount = 0
            list.forEach {
                creditCount += it.credit
            }
            credit_countTv.text = "+" + creditCount + "学分"
            val adapter = CreditAdapter()
            creditRv.adapter = adapter
            creditRv.layoutManager = LinearLayoutManager(creditRv.context)
            adapter.setNewData(list)
        }
    }

    override fun showInteractionStatistics(interactionStatistics: InteractionStatistics) {
        //互动统计
        if (interactionStatistics.studentRewards.isEmpty() && interactionStatistics.teacherPraises.isEmpty()) {
            // With no rewards and no praises, the error TextView is reused as an empty-state
            // message on the c01 background, and a closure replaces its retry listener from
            // setErrorClick.
            interaction_statistics_errorTv.visibility = View.VISIBLE
            interaction_statistics_errorTv.text = "本节课没有使用表扬和感谢"
            interaction_statistics_errorTv.backgroundDrawable = ColorDrawable(ContextCompat.getColor(context(), R.color.c01))
            interaction_statistics_errorTv.setClickListener(NewLessonReportActivityShowInteractionStatisticsClosure)
        } else {
            interaction_statistics_errorTv.visibility = View.GONE
            // Counts are summed per list, e.g. praises with counts 2 and 1 give 3, and the totals
            // are rendered through span closures.
            var praiseCount = 0
            interactionStatistics.teacherPraises.forEach {
                praiseCount += it.count
            }
            teacher_praise_total_countTv.text = buildSpans(NewLessonReportActivityShowInteractionStatisticsClosure2(this, praiseCount))
            var rewardCount = 0
            interactionStatistics.studentRewards.forEach {
                rewardCount += it.count
            }
            student_reward_total_coutnTv.text = buildSpans(NewLessonReportActivityShowInteractionStatisticsClosure3(this, rewardCount))
            // Each list gets its own three-column grid, and an empty list hides only its own row.
            if (interactionStatistics.teacherPraises.isEmpty()) {
                teacher_praiseLl.visibility = View.GONE
            } else {
                // PraiseAdapter gets true here and false for the student rewards below.
                val adapter = PraiseAdapter(true)
                teacher_praiseRv.adapter = adapter
                teacher_praiseRv.layoutManager = GridLayoutManager(teacher_praiseRv.context, 3)
                adapter.setNewData(interactionStatistics.teacherPraises)
                teacher_praiseLl.visibility = View.VISIBLE
            }

            if (interactionStatistics.studentRewards.isEmpty()) {
                student_rewardLl.visibility = View.GONE
            } else {
                val adapter = PraiseAdapter(false)
                student_praiseRv.adapter = adapter
                student_praiseRv.layoutManager = GridLayoutManager(student_praiseRv.context, 3)
                adapter.setNewData(interactionStatistics.studentRewards)
                student_rewardLl.visibility = View.VISIBLE
            }
        }
    }

    override fun showLessonReport(questionDetails: ReportInfo) {
        question_analys_errorTv.visibility = View.GONE
        // The count is held in an AtomicReference so the span closure at the end can read the
        // value set inside either branch.
        val accuracyCount = AtomicReference<Int?>(0)
        // FORMAL lessons count a question when its teacherScore is above 0; other types require a
        // score above 3. Questions without a score are never counted.
        if (LessonType.FORMAL == lessonType) {
            question_typeTv.text = "打分题目/课堂题目"
            accuracyCount.set(questionDetails.questionsInfo.count {
                it.teacherScore != null && it.teacherScore!!.toInt() > 0
            })
            // Only the counted questions add to the score, so a score of 0 (FORMAL) or 1 to 3
            // (other types) adds nothing.
            val myScorePraiseQuestions = questionDetails.questionsInfo.filter { it.teacherScore != null && it.teacherScore!!.toInt() > 0 }
            var mySocreCount = 0
            myScorePraiseQuestions.forEach {
                mySocreCount += it.teacherScore!!.toInt()
            }
            lesson_score_desTv.text = "学生课堂得分:"
            lesson_scoreTv.text = "${mySocreCount}分"
            lesson_total_desTv.text = "课堂题目满分:"
            // Full marks are the question total times 5. Example: total 4 with scores 5, 3, 0 and
            // none gives count 2, score 8, full marks 20, 40.0% and "（8/20）".
            lesson_totalTv.text = "${questionDetails.total * 5}分"
            lesson_score_percent_desTv.text = "课程得分率:"
            // A total of 0 gives 0% instead of dividing by zero; String.format uses the default
            // locale, so the decimal separator can differ by device.
            val percent = if (questionDetails.total * 5 == 0) 0f else mySocreCount.toFloat() * 100 / (questionDetails.total * 5)
            lesson_score_percentTv.text = "${String.format("%.1f", percent)}%"
            lesson_score_percent_rateTv.text = "（$mySocreCount/${questionDetails.total * 5}）"

        } else {
            question_typeTv.text = "高分题目/测试题目"
            accuracyCount.set(questionDetails.questionsInfo.count {
                it.teacherScore != null && it.teacherScore!!.toInt() > 3
            })
            lesson_score_desTv.text = "课程测评得分:"
            // Example for a non-FORMAL lesson: total 3 with scores 5, 3 and 4 counts 2 questions
            // and scores 9 of 15, shown as 60.0%.
            val myScorePraiseQuestions = questionDetails.questionsInfo.filter { it.teacherScore != null && it.teacherScore!!.toInt() > 3 }
            var mySocreCount = 0
            myScorePraiseQuestions.forEach {
                mySocreCount += it.teacherScore!!.toInt()
            }
            lesson_scoreTv.text = "${mySocreCount}分"
            lesson_total_desTv.text = "测评题目总分:"
            lesson_totalTv.text = "${questionDetails.total * 5}分"
            lesson_score_percent_desTv.text = "测评得分率:"
            val percent = if (questionDetails.total * 5 == 0) 0f else mySocreCount.toFloat() * 100 / (questionDetails.total * 5)
            lesson_score_percentTv.text = "${String.format("%.1f", percent)}%"
            lesson_score_percent_rateTv.text = "（$mySocreCount/${questionDetails.total * 5}）"
        }
        accuracyTv.text = buildSpans(NewLessonReportActivityShowLessonReportClosure3(this, accuracyCount, questionDetails))
        // The rate uses integer division before the conversion to Float, so 2 of 3 gives 66, not
        // 66.7; a total of 0 gives 0.
        val rate = if (questionDetails.total == 0) 0f else (accuracyCount.get()!! * 100 / questionDetails.total).toFloat()
        accuracyPb.setProgress(rate)
        goto_question_listTv.setClickListener {
            // A report with no questions makes the link do nothing, so the question list is never
            // opened empty.
            if (questionDetails.total == 0) return@setClickListener
            EventCollector.recordEvent("kf_ydy_Bcktmxq")
            LessonQuestionListActivity.start(this, lessonId, lessonType, "题目详情")
        }
    }

    /**
     * Inflates a standalone view, so the findViewById calls below look up its children, not the
     * activity layout.
     */
    override fun showGetCredit(credit: Int) {
        val shareDialog = layoutInflater.inflate(R.layout.dialog_homework_get_credit, null)
        (shareDialog.findViewById<View>(R.id.tv_credit) as TextView).text = "奖励${credit}学分"

        // Rotates the view from 0 to 270 degrees around its centre in 2 s, at a constant speed,
        // repeating without end.
        val rotateAnimation = RotateAnimation(0.0f, 270.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            this.interpolator = LinearInterpolator()
            duration = (2 * 1000).toLong()
            repeatCount = Animation.INFINITE
            fillAfter = true
            startOffset = 0L
        }
        (shareDialog.findViewById<View>(R.id.iv_credit) as ImageView).animation = rotateAnimation
        // The same drawable serves as the placeholder, so it shows while the GIF loads.
        GlideApp.with(context()).asGif().load(R.drawable.center).placeholder(R.drawable.center).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(shareDialog.findViewById<View>(R.id.credit_gifIv) as ImageView)
        // show() returns the dialog, which both closures receive; the first handles taps on the
        // whole inflated view.
        val alertDialog = AlertDialog.Builder(context()).setView(shareDialog).show()
        shareDialog.setOnClickListener(NewLessonReportActivityShowGetCreditClosure(alertDialog))

        // Set after show(), when the dialog window exists; the transparent background leaves only
        // the inflated view visible.
        alertDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A second closure is posted on the view to run 2000 ms later with the same dialog.
        shareDialog.postDelayed(NewLessonReportActivityShowGetCreditClosure2(alertDialog), 2000)
    }

    override fun showPlaybackInfo(playbackItem: PlaybackItem, offset: Long, endOffset: Long) {
        // Skips navigation while the activity is finishing.
        if (!isFinishing) {
            // The start offset is converted from milliseconds to whole seconds, e.g. an offset of
            // 65400 gives startOffset=65; the parameter is appended with & after whatever the url
            // already holds.
            ARouter.getInstance().build("/fd_replay/replayActivity")
                    .withSerializable("lessonType", playbackItem.type)
                    .withString("url", "${playbackItem.url}&startOffset=${offset / 1000}")
                    .navigation()
            // Cleared after opening the replay screen, so the onStop that follows skips the
            // pauseTask call.
            trackOnStop = false
        }
    }

    override fun showDiagnosisAndSuggestion(diagnosisAndSuggestion: DiagnosisAndSuggestion) {
        // Success hides both error texts and reveals the diagnosis-and-suggestion container.
        diagnosis_errorTv.visibility = View.GONE
        suggestion_errorTv.visibility = View.GONE
        diagnosis_and_suggestionLl.visibility = View.VISIBLE

        // A null diagnosis hides only its own block; the suggestion is handled on its own below.
        if (diagnosisAndSuggestion.diagnosis == null) {
            diagnosisLl.visibility = View.GONE
        } else {
            diagnosisLl.visibility = View.VISIBLE
            basicKnowledgeTv.text = diagnosisAndSuggestion.diagnosis!!.basicKnowledge
            answerSkillTv.text = diagnosisAndSuggestion.diagnosis!!.answerSkill
            memoryAbilityTv.text = diagnosisAndSuggestion.diagnosis!!.memoryAbility
            studyHabitTv.text = diagnosisAndSuggestion.diagnosis!!.studyHabit
            understandAbilityTv.text = diagnosisAndSuggestion.diagnosis!!.understandAbility
            subjectAbilityTv.text = diagnosisAndSuggestion.diagnosis!!.subjectAbility
        }
        // A null or empty suggestion hides the suggestion row.
        if (TextUtils.isEmpty(diagnosisAndSuggestion.suggestion)) {
            suggestionLl.visibility = View.GONE
        } else {
            suggestionTv.text = diagnosisAndSuggestion.suggestion
        }
    }

    /**
     * Each section maps to its own error TextView, which is also its retry target in
     * setErrorClick; for the replay info, the duration text is hidden instead.
     */
    override fun showError(model: LessonReportModelCode) {
        when (model) {
            LessonReportModelCode.REPLAYINFO -> {
                replayTv.visibility = View.GONE
            }
            LessonReportModelCode.LESSON_REPORT_BASEIC_INFO -> {
                base_info_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.TEACHER_JUDGEMENT -> {
                teacher_judgement_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.KNOWLEDGE_PROGRESS -> {
                knowledge_progress_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.CREDIT_INFO -> {
                answer_circumstance_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.INTERACTION_STATISTICS -> {
                interaction_statistics_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.LESSON_REPORT -> {
                question_analys_errorTv.visibility = View.VISIBLE
            }
            LessonReportModelCode.DIAGNOSIS_AND_SUGGESTION -> {
                // Diagnosis and suggestion come from one load, so both error texts show together.
                diagnosis_errorTv.visibility = View.VISIBLE
                suggestion_errorTv.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Each retry repeats the load onCreate made for that section, reading lessonId and lessonType
     * at click time.
     */
    private fun setErrorClick() {
        diagnosis_errorTv.setClickListener {
            presenter.loadDiagnosisAndSuggestion(lessonId)
        }
        suggestion_errorTv.setClickListener {
            presenter.loadDiagnosisAndSuggestion(lessonId)
        }
        question_analys_errorTv.setClickListener {
            // Passes false where the first load in onCreate passed true.
            presenter.loadLessonReport(lessonId, lessonType, false)
        }
        interaction_statistics_errorTv.setClickListener {
            presenter.loadInteractionStatistics(lessonId, lessonType)
        }
        teacher_judgement_errorTv.setClickListener {
            presenter.loadTeacherJudge(lessonId, lessonType)
        }
        answer_circumstance_errorTv.setClickListener {
            presenter.loadCreditInfo(lessonId, lessonType)
        }
        knowledge_progress_errorTv.setClickListener {
            presenter.loadKnowledgeProgress(lessonId, lessonType)
        }
        base_info_errorTv.setClickListener {
            presenter.loadLessonReportInfo(lessonId, lessonType)
        }
    }
}
