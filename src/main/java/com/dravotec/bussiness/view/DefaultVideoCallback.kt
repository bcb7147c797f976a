/*
 * Implements every VideoAllCallBack method with an empty body. A subclass of this open class can
 * then override only the player events it needs.
 */
package com.dravotec.bussiness.view

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

open class DefaultVideoCallback : VideoAllCallBack {
    /**
     * Each hook gets the event's string plus extra player values as varargs, and none of them are
     * read here.
     */
    override fun onAutoComplete(s: String, vararg objects: Any?) {}

    override fun onClickStartError(s: String, vararg objects: Any?) {}

    override fun onEnterFullscreen(s: String, vararg objects: Any?) {}

    override fun onQuitSmallWidget(s: String, vararg objects: Any?) {}

    override fun onTouchScreenSeekVolume(s: String, vararg objects: Any?) {}

    override fun onClickStartIcon(s: String, vararg objects: Any?) {}

    override fun onPrepared(s: String, vararg objects: Any?) {}

    override fun onQuitFullscreen(s: String, vararg objects: Any?) {}

    override fun onClickStopFullscreen(s: String, vararg objects: Any?) {}

    override fun onTouchScreenSeekLight(s: String, vararg objects: Any?) {}

    override fun onClickSeekbar(s: String, vararg objects: Any?) {}

    override fun onClickStop(s: String, vararg objects: Any?) {}

    override fun onClickResume(s: String, vararg objects: Any?) {}

    override fun onClickBlankFullscreen(s: String, vararg objects: Any?) {}

    /**
     * Left empty, so playback errors are ignored unless a subclass overrides this.
     */
    override fun onPlayError(s: String, vararg objects: Any?) {}

    override fun onEnterSmallWidget(s: String, vararg objects: Any?) {}

    override fun onClickStartThumb(s: String, vararg objects: Any?) {}

    override fun onStartPrepared(s: String, vararg objects: Any?) {}

    override fun onClickBlank(s: String, vararg objects: Any?) {}

    override fun onTouchScreenSeekPosition(s: String, vararg objects: Any?) {}

    override fun onClickResumeFullscreen(s: String, vararg objects: Any?) {}

    override fun onClickSeekbarFullscreen(s: String, vararg objects: Any?) {}
}
