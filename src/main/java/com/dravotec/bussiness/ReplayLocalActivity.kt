/*
 * Plays a lesson replay full-screen with the GSY video player on ExoPlayer, taking the URL and
 * options from the launching Intent. onCreate shows a loading dialog, reads the extras and calls
 * checkUrlAndPlay. That call quits on an empty URL, plays a local file at once, or goes through
 * checkNetwork first. The lifecycle overrides keep the player and the tracking tasks paused,
 * resumed and stopped in step with the activity.
 */
package com.dravotec.bussiness

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.dravotec.bussiness.view.DefaultVideoCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.bussiness.globletools.ViewPlaybackTask
import com.allalix.utils.NetWorkStateUtils
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity

import kotlinx.android.synthetic.main.activity_replay_local.*

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

@Route(path = "/fd_replay/localReplayActivity")
class ReplayLocalActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys must match those read in onCreate. The default empty url makes the
         * activity toast and finish at once, and startTime is a millisecond offset sought once the
         * video is prepared.
         */
        fun start(context: Context, url: String = "", lessonType: LessonType, startTime: Long = 0, needLogin: Boolean = true, isLocal: Boolean = false) {
            val intent = Intent(context, ReplayLocalActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("lessonType", lessonType)
            intent.putExtra("startTime", startTime)
            intent.putExtra("needLogin", needLogin)
            intent.putExtra("isLocal", isLocal)
            context.startActivity(intent)
        }
    }

    private lateinit var url: String
    private lateinit var lessonType: LessonType
    private var startTime: Long = 0
    private var needLogin: Boolean = true
    /**
     * Lateinit, so onCreate assigns it even after checkUrlAndPlay has called finish, because
     * onPause and onDestroy read it.
     */
    private lateinit var durationTask: DurationTask
    private var isLocal: Boolean = false
    var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_replay_local)
        // Shown before the URL and network checks, since each of their paths dismisses it, either
        // directly or once the video is prepared.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this).apply {
                setCancelable(true)
                // touches pass through the loading dialog to the views behind it
                window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                show()
            }
        }
        url = intent.getStringExtra("url") ?: ""
        // Defaults to FORMAL when the extra is missing or not a LessonType.
        lessonType = intent.getSerializableExtra("lessonType") as? LessonType ?: LessonType.FORMAL
        startTime = intent.getLongExtra("startTime", 0)
        needLogin = intent.getBooleanExtra("needLogin", true)
        isLocal = intent.getBooleanExtra("isLocal", false)
        checkUrlAndPlay()
        durationTask = DurationTask(LearnType.VIEW_PLAYBACK, System.currentTimeMillis())
        if (needLogin) {
            StatisticsTimeTool.startTask(durationTask)
        }
        // Only FORMAL and FREE start ViewPlaybackTask; other types return here, while the
        // lifecycle overrides still call pause, resume and stop on it.
        when (lessonType) {
            LessonType.FORMAL, LessonType.FREE -> ViewPlaybackTask.start()
            else -> return
        }
    }

    private fun checkUrlAndPlay() {
        if (url.isEmpty()) {
            toast("找不到有效的视频地址")
            loadingDialog?.dismiss()
            finish()
        } else {
            if (isLocal) {
                playVideo()
            } else {
                // The action also hides the tip panel, which is visible when the action runs from
                // the panel's button.
                checkNetwork {
                    networkTipLayout.visibility = View.GONE
                    playVideo()
                }
            }
        }
    }


    /**
     * Wi-Fi runs action at once. Mobile data shows the tip panel, and its button runs action, so
     * the user opts in. With no connection the button calls checkNetwork again, so a retry
     * re-checks and may land in either of the other branches.
     */
    private fun checkNetwork(action: () -> Unit) {
        if (NetWorkStateUtils.isNetworkConnected(this)) {
            if (NetWorkStateUtils.isWifiConnected(this)) {
                action()
            } else {
                // The loader is dismissed while the panel waits and is not shown again once the
                // user continues.
                loadingDialog?.dismiss()
                networkTipLayout.visibility = View.VISIBLE
                networkTipTv.text = getString(R.string.un_wifi_state_tip)
                networkTipButton.text = "继续播放"
                networkTipButton.setOnClickListener {
                    action()
                }
            }

        } else {
            loadingDialog?.dismiss()
            networkTipLayout.visibility = View.VISIBLE
            networkTipTv.text = getString(R.string.no_net_work_tip)
            networkTipButton.text = "点击重试"
            networkTipButton.setOnClickListener {
                checkNetwork(action)
            }
        }
    }

    private fun playVideo() {
        // Sets the player and cache managers used by the GSY player; they must be in place before
        // setUp and startPlayLogic.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        videoPlayer.apply {
            setUp(this@ReplayLocalActivity.url, false, "")
            setFullScreenMode(true)
            titleTextView.text = "课程回放"
            backButton.visibility = View.VISIBLE
            setIsTouchWiget(true)
            backButton.setClickListener {
                this@ReplayLocalActivity.onBackPressed()
            }
            setVideoAllCallBack(object : DefaultVideoCallback() {
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    loadingDialog?.dismiss()
                    // Zero means start at the beginning; for example, 90000 seeks to 1:30.
                    if (startTime != 0L) {
                        videoPlayer.gsyVideoManager.seekTo(startTime)
                    }
                }

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    // Finishing at the end of playback leads into onDestroy, which releases the
                    // player and stops the tracking tasks.
                    finish()
                }
            })
            startPlayLogic()
        }
    }


    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
        // The statistics task is paused and resumed only when needLogin is true, matching the
        // guard under which onCreate started it.
        if (needLogin) {
            StatisticsTimeTool.pauseTask(durationTask)
        }
        ViewPlaybackTask.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
        if (needLogin) {
            StatisticsTimeTool.resumeTask(durationTask)
        }
        ViewPlaybackTask.resume()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared GSYVideoManager, not only this activity's
        // player.
        GSYVideoManager.releaseAllVideos()
        if (needLogin) {
            StatisticsTimeTool.restartTask(durationTask)
        }
        ViewPlaybackTask.stop()
    }

    override fun onBackPressed() {
        // Removing the callback first keeps onPrepared or onAutoComplete from seeking or calling
        // finish again while the activity is already leaving.
        videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

}
