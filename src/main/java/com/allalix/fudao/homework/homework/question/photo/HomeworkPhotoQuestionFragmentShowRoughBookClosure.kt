/*
 * Permission callback that, once granted, opens the rough book. A non-empty result is added as a
 * new temporary answer, and the answer is saved.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.text.TextUtils
import com.allalix.fudao.homework.homework.roughbook.RoughBookFragment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer
import com.allalix.permission.callback.OnGrantedListener

internal class HomeworkPhotoQuestionFragmentShowRoughBookClosure(private val fragment: HomeworkPhotoQuestionFragment) : OnGrantedListener {

    override fun onGranted() {
        // The fragment's position is passed along, and the lambda receives the rough book's result
        // string.
        RoughBookFragment.show(fragment.childFragmentManager, true, fragment.position) { result ->
            if (!TextUtils.isEmpty(result)) {
                val list = fragment.homeworkAnswer.tempAnswer as ArrayList<TempAnswer>
                // The new answer is added to the end of the list, after any existing answers.
                list.add(TempAnswer(result))
                fragment.saveAnswer()
            }
        }
    }

}
