/*
 * Shows one lesson's detail screen and routes the student to its playback, download, homework,
 * report, notes, videos and cards. Arguments supply either a whole StudentHistoryLessonNew or only
 * a lesson id; the id path has the presenter fetch the lesson and call back onGetLessonInfo.
 * Presenter callbacks (showLessonDetail, onGetConfig, showDownloadStatus) fill the views, and
 * RxBus download events patch the cached lesson's state before redrawing. Click handlers read
 * lessonNew or lessonDetail, so each one does nothing until its data has arrived.
 */
package com.allalix.fudao.lesson.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.api.homework.HomeworkApi
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.NetEnableActivity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.prepareandreview.KnowledgeCardActivity
import com.allalix.fudao.lesson.prepareandreview.LessonDetailVideoActivity
import com.allalix.fudao.lesson.threecolornote.ThreeColorNoteActivity
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.offlinelesson.DeleteEvent
import com.allalix.fudao.offlinelesson.OfflineLessonActivity
import com.allalix.fudao.util.NetworkUtils
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Grade
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkState
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import kotlinx.android.synthetic.main.fragment_lesson_detail.*
import org.jetbrains.anko.startActivity
import timber.log.Timber
import java.util.Date

class LessonDetailFragment : BaseFragment(), LessonDetailContract.View {

    /**
     * Lesson shown on screen, taken from the arguments or replaced by onGetLessonInfo; its state,
     * progress and homework state are changed in place by this fragment.
     */
    private var lessonNew: StudentHistoryLessonNew? = null

    /**
     * Only set when the fragment was built with newInstance(String); an empty id is ignored.
     */
    private var lessonId: String? = null

    /**
     * Resolved through ARouter when the fragment is constructed and may be null, which is why
     * every call on it uses a safe call.
     */
    private val homeworkApi = ARouter.getInstance().navigation(HomeworkApi::class.java)


    /**
     * Set by showLessonDetail; the note, video and card click handlers do nothing while it is
     * null.
     */
    private var lessonDetail: LessonDetail? = null

    override lateinit var presenter: LessonDetailContract.Presenter

    /**
     * Hides the empty placeholder and shows a "none" label for each of preview cards, review cards
     * and three-colour notes whose list is null or empty.
     */
    override fun showLessonDetail(lessonDetail: LessonDetail) {
        emptyGroup.visibility = View.GONE
        this.lessonDetail = lessonDetail
        this.lessonDetail?.let {
            noPreviewTv.visibility =
                    if (it.prepareCards.isNullOrEmpty()) View.VISIBLE else View.GONE
            noReviewCardTv.visibility =
                    if (it.reviewCards.isNullOrEmpty()) View.VISIBLE else View.GONE
            noThreeColorNoteTv.visibility =
                    if (it.threeColorNotes.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_detail, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The presenter is created here, so no presenter method may be called before
        // onViewCreated.
        presenter = LessonDetailPresenter(this)
        // Both keys are read with safe casts; each newInstance factory writes only one of them, so
        // one of these stays null.
        lessonNew = arguments?.getSerializable("lessonInfo") as? StudentHistoryLessonNew
        lessonId = arguments?.getSerializable("lessonId") as? String
        // With a full lesson, the download status and the resource config are requested at once,
        // and the header and homework are bound without a network round trip.
        lessonNew?.let {
            presenter.checkDownloadStatus(it)
            presenter.loadConfig(it.lessonId)
            bindLessonInfo(it)
            bindHomeworkState(it)
        }
        lessonId?.let {
            if (it.isNotEmpty()) {
                presenter.loadLessonInfo(it)
            }
        }
        // The empty placeholder stays visible until showLessonDetail hides it.
        emptyGroup.visibility = View.VISIBLE
        // The download button toggles by state: UNDOWNLOAD, PAUSE and ERROR start or resume the
        // download, WAITING and DOWNLOADING pause it, and COMPLETE opens the offline lesson list;
        // any other state does nothing.
        downloadTv.setClickListener {
            lessonNew?.let {
                if (it.isPlaybackReady.not()) {
                    toast("本节课没有回放")
                } else {
                    when (it.state) {
                        LessonDownloadStatus.UNDOWNLOAD -> {
                            EventCollector.recordEvent("")
                            downloadLesson(it)

                        }
                        LessonDownloadStatus.COMPLETE -> {
                            EventCollector.recordEvent("")
                            startActivity(Intent(requireContext(), OfflineLessonActivity::class.java))
                        }
                        LessonDownloadStatus.WAITING -> {
                            presenter.pauseDownload(it.lessonId)
                        }
                        LessonDownloadStatus.PAUSE -> {

                            downloadLesson(it)

                        }
                        LessonDownloadStatus.ERROR -> {
                            downloadLesson(it)
                        }
                        LessonDownloadStatus.DOWNLOADING -> {
                            presenter.pauseDownload(it.lessonId)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        playbackPlayIv.setClickListener {
            lessonNew?.let {
                ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                    .withString("lessonId", it.lessonId)
                    .withSerializable("lessonType", it.lessonType).navigation()
            }
        }
        // Acts on the homeworkState that bindHomeworkState stored on the lesson, so binding must
        // run before this can open anything; a homework with an empty id is ignored.
        homeworkLayout.setClickListener {
            lessonNew?.let {
                it.homework?.let {
                    if (it.id.isNotEmpty()) {
                        when (it.homeworkState) {
                            HomeworkState.NO_HOMEWORK -> {
                                toast("老师尚未布置作业")
                            }
                            HomeworkState.DO_HOMEWORK -> {
                                // The current time is compared with the homework end time only to
                                // choose which event is recorded; the homework detail opens either
                                // way.
                                if (System.currentTimeMillis() > lessonNew!!.homework!!.endTime) {
                                    EventCollector.recordEvent("")
                                } else {
                                    EventCollector.recordEvent("")
                                }
                                homeworkApi?.openHomeworkDetail(
                                    context(),
                                    lessonNew!!.homework!!.id,
                                    lessonNew!!.homework!!.name
                                )
                            }
                            HomeworkState.PER_REVIEW -> {
                                EventCollector.recordEvent("")
                                EventCollector.recordEvent("")
                                homeworkApi?.openHomeworkWithTitle(
                                    lessonNew!!.homework!!.id,
                                    lessonNew!!.homework!!.name,
                                    context()
                                )
                            }
                            HomeworkState.SHOW_REPORT -> {
                                EventCollector.recordEvent("")
                                homeworkApi?.openHomeworkById(lessonNew!!.homework!!.id)
                                homeworkApi?.openHomeworkWithTitle(
                                    lessonNew!!.homework!!.id,
                                    lessonNew!!.homework!!.name,
                                    context()
                                )

                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // When the report is ready, a URL is built from the lesson id, the lesson type's value and
        // mobile=true, and it is opened in a web view against GlobalConfig.baseUrl.
        reportLayout.setClickListener {
            lessonNew?.let {
                if (it.isFdReportReady) {
                    val url =
                        "${it.lessonId}&lessonType=${it.lessonType.value}&mobile=true"
                    WebViewLauncher.createIntent(requireContext(), GlobalConfig.baseUrl, "", url).run {
                        startActivity(this)
                    }
                } else {
                    toast("")
                }
            }
        }
        threeColorNoteLayout.setClickListener {
            lessonDetail?.let {
                if (it.threeColorNotes.isNullOrEmpty()) {
                    toast("暂无三色笔记")
                } else {
                ThreeColorNoteActivity.start(it.threeColorNotes, context())
                }
            }
        }
        // The preview and review handlers below pass their list under a key that matches the type
        // extra, so the target activity can tell which list it received.
        previewVideoLayout.setClickListener {
            lessonDetail?.let {
                if (it.prepareVideos.isNullOrEmpty()) {
                    toast("暂无预习视频")
                } else {
                    requireActivity().startActivity<LessonDetailVideoActivity>(
                        "prepare_video" to it.prepareVideos,
                        "video_type" to "prepare_video"
                    )
                }
            }
        }
        previewCardLayout.setClickListener {
            lessonDetail?.let {
                if (it.prepareCards.isNullOrEmpty()) {
                    toast("暂无课前预习卡片")
                } else {
                    requireActivity().startActivity<KnowledgeCardActivity>(
                        "prepare_card" to it.prepareCards,
                        "card_type" to "prepare_card"
                    )
                }
            }
        }
        reviewVideoLayout.setClickListener {
            lessonDetail?.let {
                if (it.reviewVideos.isNullOrEmpty()) {
                    toast("暂无复习视频")
                } else {
                    requireActivity().startActivity<LessonDetailVideoActivity>(
                        "review_video" to it.reviewVideos,
                        "video_type" to "review_video"
                    )
                }
            }
        }
        reviewCardLayout.setClickListener {
            lessonDetail?.let {
                if (it.reviewCards.isNullOrEmpty()) {
                    toast("暂无课后复习卡片")
                } else {
                    requireActivity().startActivity<KnowledgeCardActivity>(
                        "review_card" to it.reviewCards,
                        "card_type" to "review_card"
                    )
                }
            }
        }
        // Download progress arrives through RxBus for every lesson; update filters by lesson id.
        // Both subscriptions are handed to bindLifecycle together with this fragment.
        val disposable = RxBus.add(DownloadEvent::class.java)
            .subscribe {
                update(it)
            }
        disposable.bindLifecycle(this)
        val deleteDisposable = RxBus.add(DeleteEvent::class.java)
            .subscribe {
                delete(it)
            }
        deleteDisposable.bindLifecycle(this)

    }

    /**
     * Fills the header from the lesson; the report placeholder is INVISIBLE rather than GONE when
     * a report exists, so it keeps its place in the layout.
     */
    private fun bindLessonInfo(it: StudentHistoryLessonNew) {
        lessonNameTv.text = it.name
        teacherNameTv.text = "${it.teacherInfo.familyName}${it.order}"
        timeTv.text = "${Date(it.startTime).formatDate(
            ""
        )}"
        noReportTv.visibility = if (it.isFdReportReady) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Entry point for the id path: the fetched lesson replaces lessonNew, so the download and
     * report click handlers start working from this point on.
     */
    override fun onGetLessonInfo(lessonInfo: StudentHistoryLessonNew) {
        lessonNew = lessonInfo
        bindLessonInfo(lessonInfo)
        bindHomeworkState(lessonInfo)
    }

    /**
     * Returns early when no lesson is known, because the subject used for matching comes from
     * lessonNew.
     */
    override fun onGetConfig(lessonResourceConfig: LessonResourceConfig) {
        if (lessonNew == null) {
            return
        }
        // The cached user grade picks the primary, middle or high school list; a null grade or any
        // other grade gives an empty list, and then no group visibility is changed, so the layout
        // defaults remain.
        val list = kodein.instance<UserInfoCache>().grade?.let {
            when (it) {
                Grade.XIAO_XUE, Grade.SAN_XIA, Grade.XIAO_SI,
                Grade.XIAO_WU, Grade.XIAO_LIU -> {
                    lessonResourceConfig.primarySchool
                }
                Grade.CHU_ZHONG, Grade.CHU_YI, Grade.CHU_ER,
                Grade.CHU_SAN, Grade.CHU_SI -> {
                    lessonResourceConfig.middleSchool
                }
                Grade.GAO_ZHONG, Grade.GAO_YI, Grade.GAO_ER_WEN, Grade.GAO_ER_LI,
                Grade.GAO_SAN_WEN, Grade.GAO_SAN_LI -> {
                    lessonResourceConfig.highSchool
                }
                else -> {
                    listOf<LessonResourceInfo>()
                }
            }
        } ?: emptyList()
        val subject = lessonNew!!.subject
        // Each entry whose subject equals the lesson's subject text applies its flags, and a later
        // match overwrites an earlier one. For example, previewCard false and previewVideo true
        // shows the preview video group, hides the preview card group, and still shows the preview
        // header.
        for (info in list) {
            if (info.subject == subject.text) {
                previewCardGroup.visibility =
                        if (info.previewCard) View.VISIBLE else View.GONE
                previewVideoGroup.visibility =
                        if (info.previewVideo) View.VISIBLE else View.GONE
                reviewCardGroup.visibility =
                        if (info.reviewCard) View.VISIBLE else View.GONE
                reviewVideoGroup.visibility =
                        if (info.reviewVideo) View.VISIBLE else View.GONE
                noteGroup.visibility =
                        if (info.reviewNote) View.VISIBLE else View.GONE
                previewHeadGroup.visibility =
                        if (info.previewCard || info.previewVideo) View.VISIBLE else View.GONE
            }
        }

    }


    /**
     * Derives the homework state from the timestamps: an empty id gives NO_HOMEWORK; judgeTime 0
     * with answerTime 0 gives DO_HOMEWORK; judgeTime 0 with any other answerTime gives PER_REVIEW;
     * any non-zero judgeTime gives SHOW_REPORT. For example, judgeTime 0 and answerTime 5000 leads
     * to PER_REVIEW. The state is written into the lesson's homework object, which the homework
     * click handler reads later.
     */
    private fun bindHomeworkState(it: StudentHistoryLessonNew) {
        if (it.homework.id.isEmpty()) {
            noHomeworkTv.text = ""
            it.homework.homeworkState = HomeworkState.NO_HOMEWORK
        } else {
            // The homework row is enabled only on this branch; with no homework it keeps whatever
            // enabled state the layout gives it.
            homeworkLayout.isEnabled = true

            if (it.homework?.judgeTime == 0L) {
                if (it.homework?.answerTime == 0L) {
                    noHomeworkTv.text = ""
                    it.homework?.homeworkState = HomeworkState.DO_HOMEWORK
                } else {
                    noHomeworkTv.text = ""
                    it.homework?.homeworkState = HomeworkState.PER_REVIEW
                }
            } else {
                noHomeworkTv.text = ""
                it.homework?.homeworkState = HomeworkState.SHOW_REPORT
            }
        }
    }


    /**
     * Redraws the download controls from the lesson's state. Only DOWNLOADING copies
     * currentProgress into the bar; PAUSE shows the bar with the last value it held, and
     * UNDOWNLOAD leaves downloadIv as it was.
     */
    private fun updateDownloadStatus(it: StudentHistoryLessonNew) {
        when (it.state) {
            LessonDownloadStatus.UNDOWNLOAD -> {
                downloadTv.text = ""
                downloadProgress.visibility = View.GONE
            }
            LessonDownloadStatus.DOWNLOADING -> {
                downloadIv.visibility = View.GONE
                downloadTv.text = ""
                downloadProgress.visibility = View.VISIBLE
                downloadProgress.progress = it.currentProgress
            }
            LessonDownloadStatus.COMPLETE -> {
                downloadIv.visibility = View.GONE
                downloadProgress.visibility = View.GONE
                downloadTv.text = ""
            }
            LessonDownloadStatus.ERROR -> {
                downloadIv.visibility = View.GONE
                downloadProgress.visibility = View.GONE
                downloadTv.text = ""
            }
            LessonDownloadStatus.PAUSE -> {
                downloadIv.visibility = View.GONE
                downloadProgress.visibility = View.VISIBLE
                downloadTv.text = ""
            }
            LessonDownloadStatus.WAITING -> {
                downloadIv.visibility = View.GONE
                downloadProgress.visibility = View.GONE
                downloadTv.text = ""

            }
            else -> {
            }
        }
    }


    /**
     * With no network it only shows a toast. On Wi-Fi the presenter downloads right away; on any
     * other connection the download is passed as a callback to NetEnableActivity instead of being
     * started here.
     */
    private fun downloadLesson(it: StudentHistoryLessonNew) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            if (NetworkUtils.isWifiConnected(requireContext())) {
                presenter.downloadLesson(it)
            } else {
                NetEnableActivity.start(requireActivity(), {
                    presenter.downloadLesson(it)
                })

            }
        } else {
            toast("当前网络不可用")
        }
    }

    /**
     * Presenter callback; all download UI goes through updateDownloadStatus, so the presenter and
     * the RxBus events draw the same way.
     */
    override fun showDownloadStatus(lesson: StudentHistoryLessonNew) {
        updateDownloadStatus(lesson)

    }

    /**
     * Events for other lessons are dropped, and so is every event while lessonNew is null and the
     * event's lesson id is not null. State and progress are written on the calling thread, and the
     * view update is posted to the UI thread; requireActivity throws if the fragment is not
     * attached.
     */
    fun update(downloadEvent: DownloadEvent) {
        if (lessonNew?.lessonId != downloadEvent.lessonId) return
        lessonNew?.let {
            it.state = downloadEvent.state
            it.currentProgress = downloadEvent.progress
        }
        requireActivity().runOnUiThread {
            lessonNew?.let {
                updateDownloadStatus(it)
            }
        }
    }

    fun delete(deleteEvent: DeleteEvent) {
        Timber.e("LessonDetailFragment delete")
    }

    companion object {
        /**
         * Builds the fragment from a complete lesson, so it can be shown without loading the
         * lesson first.
         */
        fun newInstance(lessonInfo: StudentHistoryLessonNew): LessonDetailFragment {
            val lessonDetailFragment = LessonDetailFragment()
            lessonDetailFragment.arguments = Bundle().apply {
                putSerializable("lessonInfo", lessonInfo)
            }
            return lessonDetailFragment
        }

        /**
         * Builds the fragment from an id only; the presenter loads the lesson before the header,
         * homework and download controls can be filled.
         */
        fun newInstance(lessonId: String): LessonDetailFragment {
            val lessonDetailFragment = LessonDetailFragment()
            lessonDetailFragment.arguments = Bundle().apply {
                putSerializable("lessonId", lessonId)
            }
            return lessonDetailFragment
        }

    }

}
