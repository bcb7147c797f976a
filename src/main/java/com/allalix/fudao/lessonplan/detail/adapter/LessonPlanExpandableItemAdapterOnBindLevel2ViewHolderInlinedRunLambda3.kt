/*
 * Click handler for a level-two lesson plan row that copies each of the plan's color notes into a
 * ThreeColorNote and opens ThreeColorNoteActivity with that list from the clicked view's context.
 */
package com.allalix.fudao.lessonplan.detail.adapter

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.threecolornote.ThreeColorNoteActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv2

internal class LessonPlanExpandableItemAdapterOnBindLevel2ViewHolderInlinedRunLambda3(val lessonPlan: LessonPlanLv2, val adapter: LessonPlanExpandableItemAdapter, val item: MultiItemEntity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Convert the lesson's color notes into the entities shown by the three-color note screen
        val colorNotes = mutableListOf<ThreeColorNote>()
        lessonPlan.colorNotes.forEach {
            colorNotes.add(ThreeColorNote(it.name, it.id, it.url))
        }
        // The screen is started even when the plan has no color notes, in which case it receives
        // an empty list.
        ThreeColorNoteActivity.start(colorNotes, view.context)
    }
}
