/*
 * Gives an empty body to each callback of the player library's VideoAllCallBack interface, so a
 * subclass overrides only the player events it needs and ignores the rest. Each method takes the
 * interface's string plus vararg arguments and does nothing with them, so an override calling
 * super has no extra effect.
 */
package com.allalix.fudao.lessonvideo

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * Declared open so it can be subclassed; LibVideoPlayActivity extends it anonymously and overrides
 * only onPrepared and onAutoComplete.
 */
open class DefaultVideoCallback : VideoAllCallBack {
    override fun onClickStartError(s: String, vararg objects: Any) {
    }

    override fun onTouchScreenSeekLight(s: String, vararg objects: Any) {
    }

    override fun onClickStopFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickBlankFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickSeekbarFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickStop(s: String, vararg objects: Any) {
    }

    override fun onEnterFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickResumeFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickStartIcon(s: String, vararg objects: Any) {
    }

    override fun onTouchScreenSeekPosition(s: String, vararg objects: Any) {
    }

    override fun onClickResume(s: String, vararg objects: Any) {
    }

    override fun onPlayError(s: String, vararg objects: Any) {
    }

    override fun onQuitSmallWidget(s: String, vararg objects: Any) {
    }

    override fun onClickStartThumb(s: String, vararg objects: Any) {
    }

    override fun onAutoComplete(s: String, vararg objects: Any) {
    }

    override fun onQuitFullscreen(s: String, vararg objects: Any) {
    }

    override fun onClickSeekbar(s: String, vararg objects: Any) {
    }

    override fun onClickBlank(s: String, vararg objects: Any) {
    }

    override fun onEnterSmallWidget(s: String, vararg objects: Any) {
    }

    override fun onTouchScreenSeekVolume(s: String, vararg objects: Any) {
    }

    /**
     * Left empty here; the activity's override of this method dismisses the loading dialog and
     * seeks to the start time.
     */
    override fun onPrepared(s: String, vararg objects: Any) {
    }

    override fun onStartPrepared(s: String, vararg objects: Any) {
    }

}
