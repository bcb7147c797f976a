/*
 * Builds the ProgressPicker for a MyLessons4HfsFragment, anchored in the activity's content view.
 * When an entry is picked, the callback writes its text to studyProgressTv and stores the matching
 * progress id in curProgress. For the bought list only, it then reloads bought packages by subject
 * and progress. On dismiss, the picker puts the tutor_icon_shouqi drawable on the right of that
 * same label.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.widget.TextView
import android.view.ViewGroup
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.fudaoTab.helper.ProgressPicker
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.One2OneListType
import android.support.v4.content.ContextCompat

internal class MyLessons4HfsFragmentProgressPickerClosure2(private val fragment: MyLessons4HfsFragment) : () -> ProgressPicker {
    override fun invoke(): ProgressPicker {
        // Call this only while the fragment is attached, since requireActivity and requireContext
        // throw otherwise. The callbacks below also call requireView, so the fragment's view must
        // exist when they run.
        val activity = fragment.requireActivity()
        val window = activity.window
        val decorView = window.decorView
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
        return ProgressPicker(fragment.requireContext(), contentView, { showStr, progressId ->
            val tv = fragment.requireView().findViewById<TextView>(R.id.studyProgressTv)
            tv.text = showStr
            // The current progress comes from the shown text, not from the picker's progressId.
            fragment.curProgress = fragment.getProgressId(showStr)
            when (fragment.listType) {
                // Only the bought list filters by progress (the history presenter has no progress
                // filter).
                One2OneListType.BOUGHT_LIST -> fragment.teachingPackagePresenter
                        .getTeachingPackageListBought(fragment.curSubject, fragment.curProgress)
                else -> {
                }
            }
        }).apply {
            setDismissListener {
                val progressDrawable = ContextCompat.getDrawable(context, R.drawable.tutor_icon_shouqi)
                if (progressDrawable != null) {
                    // Bounds must be set before setCompoundDrawables, which does not size the
                    // drawable itself; here they are set to its minimum width and height.
                    progressDrawable.setBounds(0, 0, progressDrawable.minimumWidth, progressDrawable.minimumHeight)
                    fragment.requireView().findViewById<TextView>(R.id.studyProgressTv)
                            .setCompoundDrawables(null, null, progressDrawable, null)
                }
            }
        }
    }

}
