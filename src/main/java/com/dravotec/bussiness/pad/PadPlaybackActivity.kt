/*
 * Shows the recorded playbacks of one lesson and plays the chosen one, as a native video player, a
 * web page or an error message, depending on the status attached to the item. onCreate reads the
 * lesson from the intent and asks the presenter for the playback info. The contract callbacks
 * showPlaybackInfo, showPlaybackPage and showNewComment receive the results: the first builds the
 * list, the second picks the content view and the third refreshes the ratings. playbackType
 * records which content view is active, and full-screen toggling and teardown act on that view. A
 * duration task times the viewing from onCreate to onDestroy and is paused in between.
 */
package com.dravotec.bussiness.pad

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.bussiness.globletools.ViewPlaybackTask
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.fudao.util.WebViewHelper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.SimpleDefaultView
import com.allalix.ui2.customDialog
import kotlinx.android.synthetic.main.activity_playback.*
import org.jetbrains.anko.dip
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Registered as an ARouter route, so the screen can be opened by this path as well as through
 * start.
 */
@Route(path = "/fd_replay/padPlaybackActivity")
class PadPlaybackActivity : BaseActivity(), PadPlaybackContract.View {

    companion object {
        private const val keyLessonType = "key_lesson_type"
        private const val keyLessonId = "key_lesson_id"
        private const val keyUrl = "url"

        /**
         * Which content view is active. It decides which view the full-screen toggles resize and
         * what onDestroy releases.
         */
        private const val TYPE_WEB = 1
        private const val TYPE_LOCAL = 2
        private const val TYPE_ERROR = 3

        /**
         * An empty url means no playback is preferred, and the first item is shown. lessonType
         * goes in as a serializable extra and is read back with getSerializableExtra.
         */
        fun start(context: Context, lessonType: LessonType, lessonId: String, url: String = "") {
            val intent = Intent(context, PadPlaybackActivity::class.java)
            intent.putExtra(keyLessonType, lessonType)
            intent.putExtra(keyLessonId, lessonId)
            intent.putExtra(keyUrl, url)
            context.startActivity(intent)
        }

    }

    override lateinit var presenter: PadPlaybackContract.Presenter
    override lateinit var defaultViewDelegate: SimpleDefaultView
    /**
     * Set by enterFullScreen and exitFullScreen and by the web custom-view callbacks.
     * onBackPressed reads it, so a back press first leaves full screen.
     */
    internal var isFullScreen: Boolean = false

    /**
     * The view handed over by onShowCustomView, kept so that onHideCustomView can remove it again.
     */
    private var customView: View? = null
    /**
     * Set by loadVideo. The WebView error callbacks compare request URLs with it, so only failures
     * of the main page blank the view.
     */
    internal var currentUrl: String? = null//视频网址

    private lateinit var lessonType: LessonType

    private lateinit var lessonId: String

    /**
     * A 4:3 box at 70% of screen height. For example, a screen height of 1200 gives a height of
     * 840 and a width of 840 * 4 / 3 = 1120.
     */
    private val smallParams by lazy {
        val smallHeight = (screenHeight * 0.7).toInt()
        val smallWidth = smallHeight * 4 / 3
        ConstraintLayout.LayoutParams(smallWidth, smallHeight)
    }

    /**
     * Shared by enterFullScreen and onShowCustomView, and created on first use.
     */
    private val fullParams: ConstraintLayout.LayoutParams by lazy(PadPlaybackActivityFullClosure2)

    private val userInfoCache: UserInfoCache by lazy(PadPlaybackActivityUserInfoCacheClosure2)

    /**
     * Created in onCreate before any onResume, so the pause, resume and restart calls always have
     * a task.
     */
    private lateinit var durationTask: DurationTask

    /**
     * Kept so that onHideCustomView can tell the WebView the custom view is gone, and is then
     * cleared.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * The playback button that is currently disabled as the selection.
     */
    internal var selectedView: View? = null

    /**
     * The playback URL passed at launch. start always puts this extra, with empty as its default.
     */
    private var url: String = ""

    /**
     * Stays TYPE_ERROR until a page has been shown, so a full-screen toggle before then resizes
     * errorView.
     */
    private var playbackType = TYPE_ERROR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)
        url = intent.getStringExtra(keyUrl)
        // The default view replaces contentGroup. Its retry fetches the whole playback info again.
        defaultViewDelegate = defaultView.apply {
            replaceView = contentGroup
            setOnRetryListener { fetchPlaybackInfo() }
        }
        backTv.setOnClickListener {
            onBackPressed()
        }
        scaleCb.setOnClickListener {
            toggleFullScreen()
        }
        // Every content view starts at the small size before any content arrives.
        resetLayoutParams()
        presenter = PadPlaybackPresenter(this, userInfoCache.isTeacher())
        // lessonType and lessonId are lateinit and must be read before fetchPlaybackInfo on the
        // next lines uses them.
        lessonType = intent.getSerializableExtra(keyLessonType) as LessonType
        lessonId = intent.getStringExtra(keyLessonId)
        fetchPlaybackInfo()
        // Times this screen as VIEW_PLAYBACK from now on. onPause and onResume pause and resume
        // the timing, and onDestroy hands it to restartTask.
        durationTask = DurationTask(LearnType.VIEW_PLAYBACK, System.currentTimeMillis())
        StatisticsTimeTool.startTask(durationTask)
        // Only FORMAL and FREE lessons start ViewPlaybackTask. The lifecycle methods call resume,
        // pause and stop on it for every lesson type.
        when (lessonType) {
            LessonType.FORMAL, LessonType.FREE -> ViewPlaybackTask.start()
            else -> {

            }
        }
    }

    /**
     * Unlike exitFullScreen, this sets all four views to the small size whatever the playbackType.
     */
    private fun resetLayoutParams() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoArea.layoutParams = smallParams
        localVideo.layoutParams = smallParams
        webView.layoutParams = smallParams
        errorView.layoutParams = smallParams
        isFullScreen = false
    }

    private fun fetchPlaybackInfo() {
        presenter.getPlaybackInfo(lessonType, lessonId)
    }

    override fun onResume() {
        super.onResume()
        StatisticsTimeTool.resumeTask(durationTask)
        ViewPlaybackTask.resume()
        // The native player is only paused or resumed while it is the active content.
        if (playbackType == TYPE_LOCAL) {
            localVideo.onVideoResume()
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticsTimeTool.pauseTask(durationTask)
        ViewPlaybackTask.pause()
        if (playbackType == TYPE_LOCAL) {
            localVideo.onVideoPause()
        }
    }

    /**
     * Adds one button per playback and loads the preferred one. An empty list shows a
     * non-retryable empty view and loads nothing.
     */
    override fun showPlaybackInfo(playbackInfo: PlaybackInfo) {
        studentNameTv.text = "学生:${playbackInfo.studentName}"
        teacherNameTv.text = "老师:${playbackInfo.teacherFamilyName}老师"
        val playbacks = playbackInfo.playbacks
        if (playbacks.isEmpty()) {
            loadingPb.visibility = View.GONE
            errorView.setCanRetry(false)
            errorView.showEmptyView()
            return
        }
        // 当前选中的回放下标，与点击监听共享
        val index = AtomicReference<Int?>(0)
        // When several items match the launch url, the last matching index is kept. When none
        // match, index stays 0.
        if (!TextUtils.isEmpty(url))
            playbacks.forEachIndexed { i, playbackItem -> if (playbackItem.url == url) index.set(i) }
        playbacks.forEachIndexed { i, playbackItem ->
            val itemView = layoutInflater.inflate(R.layout.item_playback, playbacksFbl, false) as TextView
            // The selected button is disabled so that it cannot be clicked again.
            if (i == index.get()) {
                itemView.isEnabled = false
                selectedView = itemView
            }
            // Labels count from 1, so index 0 reads "回放(1)".
            itemView.text = "回放(${i + 1})"
            playbacksFbl.addView(itemView)
            // The listener object gets the item, this activity and the shared index holder.
            itemView.setOnClickListener(PadPlaybackActivityShowPlaybackInfoInlinedForEachWithIndexLambda1(playbackItem, this, index))
        }
        // The ratings are filled before the video request starts.
        val playbackItem = findPlaybackItem(playbacks)
        refreshComments(playbackItem)
        loadVideo(playbackItem)

    }

    /**
     * With no launch url this takes the first item. Otherwise it takes the first item whose url
     * matches, and falls back to the first item if none matches.
     */
    private fun findPlaybackItem(playbacks: List<PlaybackItem>) =
        if (TextUtils.isEmpty(url)) playbacks[0] else playbacks.firstOrNull { it.url == url } ?: playbacks[0]

    /**
     * Hides any error, records currentUrl for the web path and shows the progress bar. It then
     * hands the item to presenter.addStatus, and showPlaybackPage later chooses the view from the
     * item's status.
     */
    internal fun loadVideo(playbackItem: PlaybackItem) {
        errorView.hideDefaultView()
        currentUrl = playbackItem.url
        loadingPb.visibility = View.VISIBLE
        presenter.addStatus(playbackItem)
    }

    /**
     * A status not listed here changes nothing, so the progress bar stays visible.
     */
    override fun showPlaybackPage(playbackItem: PlaybackItem) {
        when (playbackItem.status) {
            CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED -> showLocalVideo(playbackItem)
            CPlaybackStatus.LESSON_NOT_EXIST -> showErrorMessage("课程不存在")
            CPlaybackStatus.LESSON_NOT_FINISH -> showErrorMessage("课程未结束")
            CPlaybackStatus.PLAYBACK_NOT_GENERATED -> showErrorMessage("回放还未生成")
            CPlaybackStatus.PLAYBACK_FAILED_GENERATED -> showErrorMessage("回放生成失败")
            CPlaybackStatus.PLAYBACK_NOT_VIDEO -> showWebPage()
            else -> {

            }
        }
    }

    /**
     * Loads about:blank into the WebView and clears it before hiding it, so a page shown earlier
     * stops running behind the native player.
     */
    private fun showLocalVideo(playbackItem: PlaybackItem) {
        errorView.visibility = View.GONE
        webView.apply {
            loadUrl("about:blank")
            freeMemory()
            clearCache(false)
            clearView()
            visibility = View.GONE
        }
        localVideo.visibility = View.VISIBLE
        loadingPb.visibility = View.GONE
        // Set before playLocalVideo, whose exitFullScreen then shrinks localVideo rather than the
        // previous view.
        playbackType = TYPE_LOCAL
        playLocalVideo(playbackItem.playbackUrl)
    }

    /**
     * exitFullScreen runs while playbackType still holds the previous type, so the view that was
     * full screen is shrunk before the type becomes TYPE_ERROR.
     */
    private fun showErrorMessage(errorMsg: String) {
        exitFullScreen()
        errorView.visibility = View.VISIBLE
        webView.apply {
            loadUrl("about:blank")
            freeMemory()
            clearCache(false)
            clearView()
            visibility = View.GONE
        }
        localVideo.visibility = View.GONE
        loadingPb.visibility = View.GONE
        playbackType = TYPE_ERROR
        errorView.showEmptyView()
        errorView.setEmptyTv(errorMsg)
    }

    private fun showWebPage() {
        errorView.visibility = View.GONE
        webView.visibility = View.VISIBLE
        localVideo.visibility = View.GONE
        // Set before loadWebUrl, so its exitFullScreen resizes the WebView.
        playbackType = TYPE_WEB
        loadWebUrl()
    }

    private fun loadWebUrl() {
        exitFullScreen()
        // 每次窗口布局变化时都交给 WebViewHelper 处理
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                WebViewHelper.hideShareViews(window.decorView)
            }
        })
        webView.let {
            setupWebView(it)
            // Replaces errorView's retry so that it reloads currentUrl instead of fetching the
            // playback info.
            errorView.setOnRetryListener {
                errorView.hideDefaultView()
                loadingPb.visibility = View.VISIBLE
                currentUrl?.let {
                    webView.loadUrl(it)
                }
            }
            // When currentUrl is null, nothing is loaded and the progress bar stays up.
            currentUrl?.let {
                webView.loadUrl(it)
            }
        }
    }

    private fun playLocalVideo(url: String) {
        exitFullScreen()
        // Selects the Exo player and Exo cache manager on the shared factories before the player
        // is set up.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java);
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java);
        localVideo.apply {
            // No play-while-caching, and an empty title. The player's own back button is hidden
            // and its touch gestures are enabled.
            setUp(url, false, "")
            backButton.visibility = View.GONE
            setIsTouchWiget(true)
            startPlayLogic()
        }
    }

    /**
     * Shows the time range and both ratings for the item, and binds the add-comment action to this
     * item.
     */
    internal fun refreshComments(playbackItem: PlaybackItem) {
        val startDate = Date(playbackItem.startTime)
        val endDate = Date(playbackItem.endTime)
        // The end shows only the time of day. A lesson from 09:00 to 10:30 reads "<start date>
        // 09:00~10:30", and a lesson that runs past midnight shows no end date.
        timeTv.text = "${startDate.formatDate("yyyy/MM/dd HH:mm")}~${endDate.formatDate("HH:mm")}"
        // When isTeacher() is true, "my" rating uses the teacher fields and "other" uses
        // the student fields. Otherwise the two sets of fields swap roles.
        if (userInfoCache.isTeacher()) {
            // A rating counts as present when the comment is non-empty or the score is above 0. An
            // empty comment with score 0 shows the add-comment entry and a zero bar.
            if (!(playbackItem.teacherJudgementComment.isNotEmpty() || playbackItem.teacherJudgementScore > 0)) {
                myCommentTv.visibility = View.GONE
                myRtb.rating = 0f
                myAddCommentTv.visibility = View.VISIBLE
            } else {
                myAddCommentTv.visibility = View.GONE
                myCommentTv.visibility = View.VISIBLE
                myCommentTv.text = playbackItem.teacherJudgementComment
                myRtb.rating = playbackItem.teacherJudgementScore
            }
            otherTitleTv.text = "学生评语"
            // An empty student comment shows the placeholder text, while the bar shows the stored
            // score.
            otherCommentTv.text = if (playbackItem.studentJudgementComment.isEmpty()) "学生还未评论" else playbackItem.studentJudgementComment
            otherRtb.rating = playbackItem.studentJudgementScore
        } else {
            if (!(playbackItem.studentJudgementComment.isNotEmpty() || playbackItem.studentJudgementScore > 0)) {
                myCommentTv.visibility = View.GONE
                myRtb.rating = 0f
                myAddCommentTv.visibility = View.VISIBLE
            } else {
                myAddCommentTv.visibility = View.GONE
                myCommentTv.visibility = View.VISIBLE
                myCommentTv.text = playbackItem.studentJudgementComment
                myRtb.rating = playbackItem.studentJudgementScore
            }
            otherTitleTv.text = "老师评语"
            otherCommentTv.text = if (playbackItem.teacherJudgementComment.isEmpty()) "老师还未评论" else playbackItem.teacherJudgementComment
            otherRtb.rating = playbackItem.teacherJudgementScore
        }
        // The listener is set again on each refresh, so the dialog always works on the latest item
        // passed in.
        myAddCommentTv.setOnClickListener {
            EventCollector.recordEvent("course_kcgh_hf_Bljpj")
            showEvaluateDialog(playbackItem)
        }
    }

    /**
     * Teachers get the dialog at its default width and students at 380dp. Both closures get the
     * same inflated views and the item.
     */
    private fun showEvaluateDialog(playbackItem: PlaybackItem) {
        val stuCommentView = layoutInflater.inflate(R.layout.playback_student_evaluate, null)
        val ratingBarStu = stuCommentView.findViewById<RatingBar>(R.id.ratingbarStu)
        val endEt = stuCommentView.findViewById<EditText>(R.id.endStuEt)
        val endJudgementTv = stuCommentView.findViewById<View>(R.id.lableGroup)
        if (userInfoCache.isTeacher()) {
            customDialog(PadPlaybackActivityShowJudgementDialogClosure(this, endJudgementTv, stuCommentView, ratingBarStu, endEt, playbackItem))
                    .show()
        } else {
            customDialog(PadPlaybackActivityShowJudgementDialogClosure2(this, stuCommentView, endJudgementTv, ratingBarStu, endEt, playbackItem))
                    .showWithWidth(dip(380))
        }

    }

    /**
     * Writes the score and text into the fields for the user's role, changing the item in place,
     * and then hands that same item to presenter.commitJudgement.
     */
    internal fun submitJudgement(playbackItem: PlaybackItem, score: Float, text: String) {
        if (userInfoCache.isTeacher()) {
            playbackItem.teacherJudgementScore = score
            playbackItem.teacherJudgementComment = text
        } else {
            playbackItem.studentJudgementScore = score
            playbackItem.studentJudgementComment = text
        }
        presenter.commitJudgement(playbackItem)
    }

    /**
     * Redraws the ratings from the item, which holds the new score and comment.
     */
    override fun showNewComment(playbackItem: PlaybackItem) {
        toast("评论成功")
        refreshComments(playbackItem)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        val webViewClient = object : WebViewClient() {
            // 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return false
            }

            // Hides the progress bar for any finished page, including about:blank.
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingPb.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                // This overload exists from Lollipop on. Only a failure of currentUrl blanks the
                // page, while failed sub-resources are ignored, and no error view is shown here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString() == currentUrl) {
                        view.loadUrl("about:blank")
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest, errorResponse: WebResourceResponse?
            ) {
                // A null response counts as 0 and is ignored. A 404 on currentUrl blanks the page
                // and shows the network error view.
                val statusCode = errorResponse?.statusCode ?: 0
                if (request.getUrl().toString() == currentUrl && statusCode >= 400) {
                    view.loadUrl("about:blank")
                    errorView.showNetErrorView()
                }
            }
        }
        webView.webViewClient = webViewClient

        val webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // onReceivedHttpError is only delivered from API 23 on, so older versions detect
                // errors by matching text in the page title.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法")) {
                        view.loadUrl("about:blank")
                        errorView.showNetErrorView()
                    }
                }
            }

            @SuppressLint("ResourceType")
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                isFullScreen = true
                playbackRoot.removeView(this@PadPlaybackActivity.webView)
                customView = view
                playbackRoot.addView(view, fullParams)
                customViewCallback = callback
            }

            // Reverses onShowCustomView. The callback is notified and cleared, and the WebView is
            // re-added at the small size.
            override fun onHideCustomView() {
                super.onHideCustomView()
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                isFullScreen = false
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                playbackRoot.removeView(customView)
                playbackRoot.addView(this@PadPlaybackActivity.webView, smallParams)
                // backTv is removed and added again, so it becomes the last child and draws above
                // the re-added WebView.
                playbackRoot.removeView(this@PadPlaybackActivity.backTv)
                playbackRoot.addView(this@PadPlaybackActivity.backTv)
            }
        }
        webView.webChromeClient = webChromeClient
        webView.settings.run {
            textSize = WebSettings.TextSize.NORMAL
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "UTF-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets http resources load inside https pages. By default, Lollipop and later
                // block them.
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
    }

    private fun toggleFullScreen() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
    }

    /**
     * Only the container and the view matching playbackType are resized, so the inactive views
     * keep their size.
     */
    private fun enterFullScreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoArea.layoutParams = fullParams
        when {
            playbackType == TYPE_WEB -> webView.layoutParams = fullParams
            playbackType == TYPE_LOCAL -> localVideo.layoutParams = fullParams
            playbackType == TYPE_ERROR -> errorView.layoutParams = fullParams
        }
        isFullScreen = true
    }

    private fun exitFullScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoArea.layoutParams = smallParams
        when {
            playbackType == TYPE_WEB -> webView.layoutParams = smallParams
            playbackType == TYPE_LOCAL -> localVideo.layoutParams = smallParams
            playbackType == TYPE_ERROR -> errorView.layoutParams = smallParams
        }
        isFullScreen = false
    }

    /**
     * While in full screen, a back press only leaves full screen. The next press closes the
     * screen.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A web page is blanked, cleared and destroyed. A native player releases every GSY player, and
     * an error page needs no release. The timing tasks are closed before super.onDestroy.
     */
    override fun onDestroy() {
        when {
            playbackType == TYPE_WEB -> {
                webView.apply {
                    loadUrl("about:blank")
                    freeMemory()
                    clearCache(false)
                    clearView()
                    destroy()
                }
            }
            playbackType == TYPE_LOCAL -> {
                GSYVideoManager.releaseAllVideos()
            }
        }
        StatisticsTimeTool.restartTask(durationTask)
        ViewPlaybackTask.stop()
        super.onDestroy()
    }


}
