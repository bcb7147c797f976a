/*
 * When run, attaches a CancelClassGuideOffsetListener to the fragment's app bar. The fragment's
 * view must exist, or the non-null assertion throws.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.support.design.widget.AppBarLayout
import com.allalix.fudao.lesson.R

class CurriculumFragmentShowCancelClassGuideClosure2(val fragment: CurriculumFragment) : Runnable {
    override fun run() {
        fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout)
                .addOnOffsetChangedListener(CancelClassGuideOffsetListener(this))
    }
}
