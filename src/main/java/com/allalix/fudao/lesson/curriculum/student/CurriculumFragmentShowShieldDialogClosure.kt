/*
 * Configures a DialogView1b as a notice whose text comes from the shield_content string resource,
 * with one acknowledge button that has no action attached.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.allalix.fudao.lesson.R
import com.allalix.yxdnaui.DialogView1b

object CurriculumFragmentShowShieldDialogClosure : (DialogView1b) -> Unit {
    override fun invoke(dialogView: DialogView1b) {
        dialogView.apply {
            setDialogTitle("公告")
            setContent(resources.getString(R.string.shield_content))
            setOkButton("我知道了")
        }
    }
}
