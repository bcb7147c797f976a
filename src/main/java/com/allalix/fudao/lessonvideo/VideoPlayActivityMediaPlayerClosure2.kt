/*
 * Builds a MediaPlayer for VideoPlayActivity and wires its listeners to the activity's shared
 * fields (playing, position, lessonId, mediaPlayer, mSurfaceHolder). invoke returns the player
 * unprepared. When preparation finishes, the prepared listener sizes the seek bar, attaches the
 * surface, starts playback and launches a thread that polls the position every 250 ms. Errors and
 * completion clear playing and can finish the activity. Buffering fills the secondary progress,
 * and seek completion dismisses the progress indicator shown on user seeks. The prepared listener
 * uses activity.mediaPlayer, not the local instance, so that property must hold this returned
 * player by then.
 */
package com.allalix.fudao.lessonvideo

import android.media.AudioManager
import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.allalix.fudao.lesson.R
import timber.log.Timber

internal class VideoPlayActivityMediaPlayerClosure2(private val activity: VideoPlayActivity) : () -> MediaPlayer {
    override fun invoke(): MediaPlayer {
        val mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener {
                activity.dismissProgress()
                activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(), 5000)
                activity.playing = true
                // The duration is in milliseconds, so seek bar progress values can be passed
                // straight to seekTo and compared with currentPosition.
                val pos = activity.mediaPlayer.duration
                activity.position = pos.toLong()
                val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
                seekBar.max = pos//设置视频画面播放的进度位置，最大到播放的总时间
                // lessonId is reused to hold the formatted total duration, which the time label
                // shows after the slash.
                activity.lessonId = activity.getShowTime(activity.position.toLong())
                activity.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (progress >= 0) {
                            if (fromUser) {
                                activity.showProgress()
                                // Every progress change while dragging issues a seek; the progress
                                // indicator shown here is dismissed by the seek-complete listener.
                                activity.mediaPlayer.seekTo(progress)
                            }
                            // This runs for programmatic changes too, so the polling thread's
                            // progress updates also refresh the label.
                            activity.findViewById<TextView>(R.id.videoPlayTimeTv).text =
                                "${activity.getShowTime(progress)}/${activity.lessonId}"
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
                activity.mediaPlayer.setDisplay(activity.mSurfaceHolder)
                activity.mediaPlayer.start()
                activity.findViewById<ImageView>(R.id.playBtn).setImageResource(R.drawable.video_icon_pause)
                Thread(Runnable {
                    try {
                        while (!activity.isFinishing) {
                            // The background loop runs until the activity finishes; the playing flag
                            // only pauses updates, and an escaping exception, such as an interrupt
                            // during sleep, also ends it.
                            if (activity.playing && activity.mediaPlayer.isPlaying) {
                                activity.findViewById<SeekBar>(R.id.seekBar).progress = activity.mediaPlayer.currentPosition
                            }
                            Thread.sleep(250)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Timber.e(e)
                    }
                }).start()
                activity.mediaPlayer.setScreenOnWhilePlaying(true)
                activity.mSurfaceHolder.setKeepScreenOn(true)
            }
            setOnErrorListener { _, what, extra ->
                // Shows the message and reports that playback cannot continue
                val showError = { msg: String ->
                    activity.toast(msg)
                    true
                }
                // Only the what codes SERVER_DIED and UNKNOWN make result true and close the
                // activity; extra codes only show a toast.
                var result = false
                when (what) {
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> result = showError("视频服务器链接错误")
                    MediaPlayer.MEDIA_ERROR_UNKNOWN -> result = showError("无法识别的视频文件")
                }
                when (extra) {
                    MediaPlayer.MEDIA_ERROR_IO -> activity.toast("视频IO错误")
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> activity.toast("视频文件损坏")
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> activity.toast("超时错误")
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> activity.toast("当前视频流不支持")
                    200 -> activity.toast("视频文件格式错误")
                }
                if (result) {
                    activity.playing = false
                    activity.finish()//直接播放错误则退出当前activity
                }
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                true
            }
            setOnCompletionListener {
                activity.playing = false
                // position holds the duration, so this moves the bar to its end; a duration of
                // 90000 gives progress 90000.
                activity.findViewById<SeekBar>(R.id.seekBar).progress = Integer.parseInt(activity.position.toString())
                activity.toast("视频播放完毕")
                activity.finish()
            }
            setOnBufferingUpdateListener { _, percent ->
                val bar = activity.findViewById<SeekBar>(R.id.seekBar)
                // Multiplying as Long keeps large values from overflowing Int; with max 120000 and
                // percent 25, secondary progress becomes 30000.
                bar.secondaryProgress = (bar.max.toLong() * percent / 100).toInt()
                Timber.e("onBufferingUpdate-->$percent")
            }
            setOnSeekCompleteListener {
                activity.dismissProgress()
            }
        }
        return mediaPlayer
    }
}
