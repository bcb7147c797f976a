/*
 * Click handler that opens a single-image preview of one answer's content inside the fragment's
 * child fragment manager.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.view.View
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer
import com.allalix.hfs.fudao.widget.preview.SinglePreviewFragment

internal class HomeworkPhotoQuestionFragmentHomeworkPhotoAdapterConvertInlinedWithLambda2(private val adapter: HomeworkPhotoQuestionFragment.HomeworkPhotoAdapter,
                                                                                         private val item: TempAnswer) : (View) -> Unit {
    override fun invoke(it: View) {
        // The clicked view is ignored. Only item.answer decides what is previewed, and the preview
        // is tied to this fragment's child manager.
        SinglePreviewFragment.showPreview(adapter.fragment.childFragmentManager, item.answer)
    }

}
