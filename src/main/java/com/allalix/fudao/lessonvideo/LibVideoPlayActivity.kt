/*
 * Full-screen activity that plays one lesson video with the GSY player. The start function packs
 * url, id, subject and title into the intent, and onCreate shows a loading dialog. If an id is
 * present, onCreate fetches the lesson to get its url and title; otherwise it uses the url
 * directly. Both paths meet in checkUrlAndPlay, which checks the network before setupVideoPlayer
 * starts ExoPlayer-backed playback. Lifecycle callbacks pause, resume and release the player.
 */
package com.allalix.fudao.lessonvideo

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.salomonbrys.kodein.instance
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.allalix.utils.NetWorkStateUtils
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_lib_play_video.*
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

@Route(path = "/fd_lesson/libVideoPlayActivity")
class LibVideoPlayActivity : BaseActivity() {

    companion object {
        private const val videoPlayUrlKey = "videoPlayUrl"
        private const val videoPlayIdKey = "video_play_id"
        private const val videoPlaySubjectKey = "video_play_subject"
        private const val videoPlayTitleKey = "videoPlayTitle"
        private const val videoPlayStartTimeKey = "videoPlayStartTime"
        /**
         * The subject default of 1 matches the fallback read in onCreate. No start time is written
         * here, so onCreate's read of videoPlayStartTimeKey falls back to 0 for intents built by
         * this function.
         */
        fun start(context: Context,
                  url: String = "",
                  id: String = "",
                  subject: Int = 1,
                  title: String = "") {
            val intent = Intent(context, LibVideoPlayActivity::class.java)
            intent.putExtra(videoPlayUrlKey, url)
            intent.putExtra(videoPlayIdKey, id)
            intent.putExtra(videoPlaySubjectKey, subject)
            intent.putExtra(videoPlayTitleKey, title)
            context.startActivity(intent)
        }
    }

    private lateinit var url: String
    private lateinit var title: String
    private val lessonDataSource: LessonDataSource = kodein.instance()
    /**
     * Passed to seekTo once the player is prepared; 0 means playback is not moved.
     */
    internal var startTime: Long = 0L
    /**
     * Created once in onCreate and dismissed on each path that stops waiting: an empty url, a
     * failed lesson load, the network tip and onPrepared.
     */
    var loadingDialog: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_lib_play_video)
        title = intent.getStringExtra(videoPlayTitleKey)

        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this).apply {
                setCancelable(true)
                setMessage("加载中...")
                // FLAG_NOT_TOUCHABLE lets touches pass through the dialog window to the activity
                // beneath, such as the network tip button. Being cancelable lets back dismiss it.
                window!!.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                show()
            }
        }
        // A non-empty id takes precedence and the url extra is not read. For example, start(ctx,
        // url = "a.mp4", id = "42") plays the url returned for lesson 42.
        val id = intent.getStringExtra(videoPlayIdKey) ?: ""
        if (id.isEmpty()) {
            url = intent.getStringExtra(videoPlayUrlKey) ?: ""
            startTime = intent.getLongExtra(videoPlayStartTimeKey, 0)
            checkUrlAndPlay()
        } else {
            loadLessonById(id, intent.getIntExtra(videoPlaySubjectKey, 1))
        }
    }


    private fun checkUrlAndPlay() {
        if (url.isEmpty()) {
            toast("找不到有效的视频地址")
            loadingDialog?.dismiss()
            finish()
        } else {
            // The tip layout is hidden inside the lambda, so it also disappears when playback
            // starts from a tip button press.
            checkNetWork {
                networkTipLayout.visibility = View.GONE
                setupVideoPlayer()
            }
        }
    }

    /**
     * There are three outcomes. On wifi, b runs at once. On another connection, a tip appears
     * whose button runs b directly. With no network, the button re-runs this check, so each press
     * re-tests the state. Each branch replaces the button's earlier listener.
     */
    private fun checkNetWork(b: () -> Unit) {
        if (NetWorkStateUtils.isNetworkAvailable(this)) {
            if (NetWorkStateUtils.isWifiConnected(this)) {
                b()
            } else {
                loadingDialog?.dismiss()
                networkTipLayout.visibility = View.VISIBLE
                networkTipTv.text = getString(R.string.un_wifi_state_tip)
                networkTipButton.text = "继续播放"
                networkTipButton.setOnClickListener { b() }
            }

        } else {
            loadingDialog?.dismiss()
            networkTipLayout.visibility = View.VISIBLE
            networkTipTv.text = getString(R.string.no_net_work_tip)
            networkTipButton.text = "点击重试"
            networkTipButton.setOnClickListener { checkNetWork(b) }
        }
    }

    private fun loadLessonById(id: String, subject: Int) {
        // The first callback and onFail both clear the dialogs and show a toast. On success only
        // the first classInfo entry supplies the url and title.
        lessonDataSource.getMiniClass(MiniClassParam(subject, listOf(id))).subscribeUi({
            dismissProgress()
            loadingDialog?.dismiss()
            toast(it.messageOrDefault())
        }, onFail = {
            toast(it.msg)
            dismissProgress()
            loadingDialog?.dismiss()
        }, onSuccess = {
            url = it.classInfo[0].url
            title = it.classInfo[0].name
            checkUrlAndPlay()
        }).addTo(compositeDisposable())
    }

    private fun setupVideoPlayer() {
        // Both factories are set globally, and this happens before setUp so the chosen player and
        // cache managers apply to this video.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        videoPlayer.setUp(url, false, title)
        videoPlayer.titleTextView.visibility = View.VISIBLE
        videoPlayer.backButton.visibility = View.VISIBLE
        videoPlayer.setIsTouchWiget(true)
        videoPlayer.backButton.setClickListener { onBackPressed() }
        videoPlayer.setVideoAllCallBack(object : DefaultVideoCallback() {
            // The seek waits until the player reports it is prepared, and the dialog stays up
            // until then.
            override fun onPrepared(s: String, vararg objects: Any) {
                super.onPrepared(s, *objects)
                loadingDialog?.dismiss()
                if (startTime != 0L) {
                    videoPlayer.gsyVideoManager.seekTo(startTime)
                }
            }

            override fun onAutoComplete(s: String, vararg objects: Any) {
                super.onAutoComplete(s, *objects)
                // The activity closes as soon as playback reaches the end.
                finish()
            }
        })
        videoPlayer.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity lifecycle: it pauses when the activity leaves the
        // foreground and resumes in onResume.
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the videos held by GSYVideoManager once the activity is gone.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Detaches the callback first, so no prepared or completion handling runs on an activity
        // that is closing.
        videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
