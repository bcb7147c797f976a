/*
 * Click handler for one photo answer in the adapter. It removes that answer from the fragment's
 * temporary answer list, then saves.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.view.View
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer

internal class HomeworkPhotoQuestionFragmentHomeworkPhotoAdapterConvertInlinedWithLambda1(private val adapter: HomeworkPhotoQuestionFragment.HomeworkPhotoAdapter,
                                                                                         private val item: TempAnswer) : (View) -> Unit {
    override fun invoke(it: View) {
        val list = adapter.fragment.homeworkAnswer.tempAnswer as ArrayList<TempAnswer>
        // The list is changed in place. remove drops only the first element equal to item, so a
        // duplicate entry stays until it is clicked again.
        list.remove(item)
        adapter.fragment.saveAnswer()
    }

}
