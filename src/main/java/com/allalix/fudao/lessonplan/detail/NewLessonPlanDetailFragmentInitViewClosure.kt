/*
 * A function object taking a View that does nothing when invoked.
 */
package com.allalix.fudao.lessonplan.detail

import android.view.View

internal object NewLessonPlanDetailFragmentInitViewClosure : (View) -> Unit {
    override fun invoke(view: View) {
    }

}
