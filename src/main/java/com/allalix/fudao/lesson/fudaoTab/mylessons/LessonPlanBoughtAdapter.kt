/*
 * Binds a two-level list in one RecyclerView: teaching units (view type 0, cast to
 * TeachingPackage) and their project steps (view type 1, cast to Project). A unit row shows its
 * name, period count, description and a progress badge, and a tap on it expands or collapses its
 * child rows through the base adapter's expand/collapse, based on the item's isExpanded flag. A
 * step row shows its progress, its connector lines and one action button. The button either opens
 * lesson records or plays videos through the two constructor callbacks. The adapter starts empty,
 * so data must be supplied later.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Project
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpProjectType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpUnitProgress
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpUnitProjectProgress
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackage
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener

/**
 * Both callbacks default to no-ops, so the adapter can be built without handlers, but its buttons
 * then do nothing.
 */
class LessonPlanBoughtAdapter(
        private val showLessonRecord: (List<String>) -> Unit = {},
        private val showVideo: (String, Int?, List<String>) -> Unit = { _, _, _ -> }
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(emptyList()) {

    // Each registered type must match the class that convert casts to: an item reporting type 0
    // that is not a TeachingPackage throws ClassCastException.
    init {
        addItemType(0, R.layout.item_lesson_plan)
        addItemType(1, R.layout.item_plan_step)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                helper.getView<LinearLayout>(R.id.backgroundLl)
                        .setBackgroundResource(R.drawable.details_img_bg)
                val tp = item as TeachingPackage
                helper.setText(R.id.lessonNumber, tp.curPosition)
                        .setText(R.id.lessonNameTv, tp.unitName)
                        .setText(R.id.lessonNameTime, "(${tp.totalPeriod}课时)")
                        .setText(R.id.studyStatusTv, "尚未学")
                        .setText(R.id.lessonDescribeTv, tp.description)
                helper.getView<TextView>(R.id.studyStatusTv).visibility = View.VISIBLE
                // A unit with lessons shows the record button instead of the expand arrow. The
                // check at 54 then hides the arrow when there are no projects. Example: lessons
                // empty and project empty gives no arrow and no record button.
                if (tp.lessons.isNotEmpty()) {
                    helper.getView<ImageView>(R.id.expandIv).visibility = View.GONE
                    helper.getView<TextView>(R.id.recordTv).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.recordTv).setClickListener {
                        showLessonRecord(tp.lessons)
                    }
                } else {
                    helper.getView<ImageView>(R.id.expandIv).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                }

                if (tp.project.isEmpty()) {
                    helper.getView<ImageView>(R.id.expandIv).visibility = View.GONE
                }
                // The arrow icon is set on every bind so that recycled rows reflect the current
                // expanded state.
                if (tp.isExpanded) {
                    helper.getView<ImageView>(R.id.expandIv).setImageResource(R.drawable.details_icon_up)
                } else {
                    helper.getView<ImageView>(R.id.expandIv).setImageResource(R.drawable.details_icon_down)
                }
                // Every branch rewrites the badge text, colour and background, so the placeholder
                // text set above is always replaced. Any progress not listed, including null, is
                // styled like NOT_YET_LEARN.
                when (tp.progress) {
                    TcpUnitProgress.HAVE_LEARNED -> {
                        helper.setText(R.id.studyStatusTv, "已学完")
                                .setTextColor(R.id.studyStatusTv, mContext.getColorCompat(R.color.c07))
                        helper.getView<TextView>(R.id.studyStatusTv).setBackgroundResource(R.drawable.shape_status_done)

                    }
                    TcpUnitProgress.LEARNING -> {
                        helper.setText(R.id.studyStatusTv, "正在学")
                                .setTextColor(R.id.studyStatusTv, mContext.getColorCompat(R.color.y07))
                        helper.getView<TextView>(R.id.studyStatusTv).setBackgroundResource(R.drawable.shape_status_doing)
                    }
                    TcpUnitProgress.WILL_BE_LEARN -> {
                        helper.setText(R.id.studyStatusTv, "即将学")
                                .setTextColor(R.id.studyStatusTv, mContext.getColorCompat(R.color.r01))
                        helper.getView<TextView>(R.id.studyStatusTv).setBackgroundResource(R.drawable.shape_status_coming_soon)
                    }
                    TcpUnitProgress.NOT_YET_LEARN -> {
                        helper.setText(R.id.studyStatusTv, "尚未学")
                                .setTextColor(R.id.studyStatusTv, mContext.getColorCompat(R.color.g01))
                        helper.getView<TextView>(R.id.studyStatusTv).setBackgroundResource(R.drawable.shape_status_todo)
                    }
                    else -> {
                        helper.setText(R.id.studyStatusTv, "尚未学")
                                .setTextColor(R.id.studyStatusTv, mContext.getColorCompat(R.color.g01))
                        helper.getView<TextView>(R.id.studyStatusTv).setBackgroundResource(R.drawable.shape_status_todo)
                    }
                }
                // The listener is reattached on each bind and reads adapterPosition at click time.
                // The position therefore stays right after an expand inserts rows above this unit.
                helper.itemView.setClickListener {
                    val position = helper.adapterPosition
                    if (tp.isExpanded) {
                        collapse(position)
                    } else {
                        expand(position)
                    }
                }
            }
            1 -> {
                val project = item as Project
                helper.setText(R.id.lessonDescribeTv, project.name)
                        .setText(R.id.lessonNameTv, project.type?.text())
                helper.getView<TextView>(R.id.stepStatusTv).visibility = View.VISIBLE
                // Connector lines are hidden on a step flagged isTop or isBottom, so the line does
                // not run past the ends of the chain.
                helper.getView<View>(R.id.upLineView).visibility = if (project.isTop) View.GONE else View.VISIBLE
                helper.getView<View>(R.id.downLineView).visibility = if (project.isBottom) View.GONE else View.VISIBLE
                // This registers recordTv with the adapter's child-click mechanism, and the type
                // block below also sets its own click listener on the same view.
                helper.addOnClickListener(R.id.recordTv)
                // This block sets the status label, the icon and a first recordTv visibility from
                // progress. The type block at 137 may then change recordTv again. For the else
                // branch nothing is reset, so the views keep whatever state the recycled holder
                // had.
                when (project.progress) {
                    TcpUnitProjectProgress.HAVE_LEARNED -> {
                        helper.getView<TextView>(R.id.stepStatusTv).visibility = View.GONE
                        helper.getView<ImageView>(R.id.studyStatusIv).visibility = View.GONE
                        helper.getView<TextView>(R.id.recordTv).visibility = View.VISIBLE
                    }
                    TcpUnitProjectProgress.LEARNING -> {
                        helper.setText(R.id.stepStatusTv, "正在学")
                                .getView<TextView>(R.id.stepStatusTv).setTextColor(mContext.getColorCompat(R.color.y07))
                        // Glide loads the local drawable into the status icon.
                        Glide.with(mContext).load(R.drawable.tutor_icon_zzx).into(helper.getView<ImageView>(R.id.studyStatusIv))
                        helper.getView<TextView>(R.id.stepStatusTv).visibility = View.VISIBLE
                        helper.getView<ImageView>(R.id.studyStatusIv).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                    }
                    TcpUnitProjectProgress.WILL_BE_LEARN -> {
                        helper.setText(R.id.stepStatusTv, "即将学")
                                .getView<TextView>(R.id.stepStatusTv).setTextColor(mContext.getColorCompat(R.color.r01))
                        Glide.with(mContext).load(R.drawable.tutor_icon_time).into(helper.getView<ImageView>(R.id.studyStatusIv))
                        helper.getView<TextView>(R.id.stepStatusTv).visibility = View.VISIBLE
                        helper.getView<ImageView>(R.id.studyStatusIv).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                    }
                    TcpUnitProjectProgress.NOT_YET_LEARN -> {
                        helper.getView<TextView>(R.id.stepStatusTv).visibility = View.GONE
                        helper.getView<ImageView>(R.id.studyStatusIv).visibility = View.GONE
                        helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                    }
                    else -> {
                    }
                }
                // One-on-one steps get a record button tied to their lessons. All other types get
                // a watch button tied to their videos.
                if (project.type == TcpProjectType.ONE_V_ONE) {
                    if (project.lessons.isNotEmpty()) {
                        if (project.progress == TcpUnitProjectProgress.HAVE_LEARNED
                                || project.progress == TcpUnitProjectProgress.LEARNING) {
                            helper.getView<TextView>(R.id.recordTv).visibility = View.VISIBLE
                        }
                    } else {
                        helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                    }
                    helper.getView<TextView>(R.id.recordTv).apply {
                        text = "学习记录"
                        setClickListener {
                            showLessonRecord(project.lessons)
                        }
                    }
                } else {
                    // For non-one-on-one steps, the video list alone decides visibility and
                    // overrides the progress block. Example: NOT_YET_LEARN with videos still shows
                    // the button.
                    if (project.videoInfo.isNotEmpty()) {
                        helper.getView<TextView>(R.id.recordTv).visibility = View.VISIBLE
                    } else {
                        helper.getView<TextView>(R.id.recordTv).visibility = View.GONE
                    }
                    helper.getView<TextView>(R.id.recordTv).apply {
                        text = "立即观看"
                        setClickListener {
                            // The step name, its subject and the id of each videoInfo entry, kept
                            // in order, are passed to the host's showVideo callback.
                            showVideo.invoke(project.name, project.subject, project.videoInfo.map { it.id })
                        }
                    }
                }

            }
            else -> {
            }
        }
    }
}
