/*
 * View callback that does nothing when invoked with a view.
 */
package com.allalix.fudao.lessonreport

import android.view.View

object NewLessonReportActivityShowInteractionStatisticsClosure: (View) -> Unit{
    override fun invoke(view: View) {

    }
}
