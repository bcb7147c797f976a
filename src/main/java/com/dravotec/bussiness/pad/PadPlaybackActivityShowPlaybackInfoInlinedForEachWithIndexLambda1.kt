/*
 * Click handler for one playback entry. It records an analytics event and re-enables the previous
 * selection, then disables and stores the clicked view. Last, it refreshes comments and loads the
 * video for this entry.
 */
package com.dravotec.bussiness.pad

import android.view.View
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import java.util.concurrent.atomic.AtomicReference

internal class PadPlaybackActivityShowPlaybackInfoInlinedForEachWithIndexLambda1(private val item: PlaybackItem,
                                private val activity: PadPlaybackActivity,
                                private val ref: AtomicReference<Int?>) : View.OnClickListener {
    override fun onClick(it: View) {
        EventCollector.recordEvent("course_kcgh_hf_Bks")

        // On the first click no view is selected yet, so the safe call skips the re-enable.
        activity.selectedView?.isEnabled = true
        it.isEnabled = false
        activity.selectedView = it

        activity?.refreshComments(item)
        activity?.loadVideo(item)
    }
}
