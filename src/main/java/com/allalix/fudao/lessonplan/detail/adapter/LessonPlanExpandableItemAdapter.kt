/*
 * Binds a three-level expandable lesson plan list, where each entry's view type picks one of three
 * layouts and one of three bind methods. Level-0 and level-1 rows show counts, comments and an
 * arrow, and toggle their children on click. Only one level-0 row stays expanded, and only one
 * level-1 row stays expanded under it. Level-2 rows enable up to four action buttons from the
 * item's content lists, and two of them open PrepareAndReviewActivity with converted video and
 * card lists.
 */
package com.allalix.fudao.lessonplan.detail.adapter

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.prepareandreview.PrepareAndReviewActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanLv2
import com.allalix.hfs.fudao.extensions.view.setClickListener
import org.jetbrains.anko.startActivity

/**
 * The data list must hold only entries that also implement IExpandable, because the click handlers
 * cast every entry in it to IExpandable.
 */
class LessonPlanExpandableItemAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * These view type codes must match what each entity reports as its item type, since both
     * addItemType and convert key on them.
     */
    companion object {
        const val ITEM_TYPE_LV0 = 0
        const val ITEM_TYPE_LV1 = 1
        const val ITEM_TYPE_LV2 = 2
    }

    init {
        addItemType(ITEM_TYPE_LV0, R.layout.item_plan_lesson_lv0)
        addItemType(ITEM_TYPE_LV1, R.layout.item_plan_lesson_lv1)
        addItemType(ITEM_TYPE_LV2, R.layout.item_plan_lesson_lv2)
    }

    /**
     * Routes each row to the bind method for its view type; a type outside 0 to 2 leaves the row
     * unbound.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        helper.run {
            when (itemViewType) {
                ITEM_TYPE_LV0 -> onBindLevel0ViewHolder(this, item)
                ITEM_TYPE_LV1 -> onBindLevel1ViewHolder(this, item)
                ITEM_TYPE_LV2 -> onBindLevel2ViewHolder(this, item)
                else -> {
                }
            }
        }
    }

    private fun onBindLevel0ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        // The cast assumes type 0 is only ever reported by LessonPlanLv0, otherwise binding
        // throws.
        val item = entity as LessonPlanLv0
        val arrowImg: ImageView = holder.getView(R.id.expandIv)
        holder.run {
            setText(R.id.lessonNumber, item.index)
            setText(R.id.lessonNameTv, item.title)
            setText(R.id.lessonNameTime, "（${item.classCount}课时）")
            // An empty comment shows a fixed placeholder instead of a label with nothing after it.
            if (item.comment.isEmpty()) {
                setText(R.id.assessTv, "该知识点暂无考试点评哦～")
            } else {
                setText(R.id.assessTv, "考试点评：${item.comment}")
            }

            // The divider is shown only while collapsed, so an expanded row flows straight into
            // its children.
            setVisible(R.id.line, !item.isExpanded)
            //箭头状态
            setArrowRotation(arrowImg, item.isExpanded)

            itemView.setClickListener {
                //先记录下当前点击的position
                val currentPos = holder.adapterPosition
                if (currentPos != -1) {
                    if (item.isExpanded) {
                        collapse(currentPos)
                    } else {
                        // 这里需要自己处理折叠,因为必须保证只有唯一的项目是展开的,而且指定层级的项目都要折叠
                        // 获取当前position的item
                        val currentItem = data[currentPos] as MultiItemEntity
                        //所有展开状态的的全部折叠
                        var j = 0
                        // data.size is re-read on every pass because collapse removes children
                        // from data and shrinks it.
                        while (j < data.size) {
                            val item = data[j] as IExpandable<*>
                            if (item.isExpanded) {
                                collapse(j)
                            }
                            j++
                        }
                        //再展开当前点击的项目
                        expand(data.indexOf(currentItem))
                    }
                }
            }
        }
    }

    private fun onBindLevel1ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        // The cast assumes type 1 is only ever reported by LessonPlanLv1.
        val item = entity as LessonPlanLv1
        val arrowImg: ImageView = holder.getView(R.id.arrowImg)

        holder.run {
            setText(R.id.lessonTitleLv1, item.title)
            setText(R.id.lessonNumberLv1, "（${item.classCount}课时）")
            if (item.comment.isEmpty()) {
                setText(R.id.assessTvLv1, "该知识点暂无考试点评哦～")
            } else {
                setText(R.id.assessTvLv1, "考试点评：${item.comment}")
            }
            // The try-look tag is shown only when tryLook is true and is removed from layout
            // otherwise.
            setGone(R.id.tryLookTv, item.tryLook)
            setVisible(R.id.line, !item.isExpanded)
            setArrowRotation(arrowImg, item.isExpanded)
            itemView.run {
                // The background swaps between the two cached colors, so an open level-1 row
                // stands apart from the rows around it.
                background = when (item.isExpanded) {
                    true -> {
                        ColorDrawable(expandBg)
                    }
                    else -> {
                        ColorDrawable(normalBg)
                    }
                }

                setClickListener {
                    //先记录下当前点击的position
                    val currentPos = holder.adapterPosition
                    if (currentPos != -1) {
                        if (item.isExpanded) {
                            collapse(currentPos)
                        } else {
                            // 这里需要自己处理折叠,因为必须保证只有唯一的项目是展开的,而且指定层级的项目都要折叠
                            // 获取当前position的item
                            val currentItem = data[currentPos] as MultiItemEntity
                            //所有展开状态的的全部折叠（第0层除外）
                            var j = 0
                            // Same collapse pass as level 0, except level-0 entries are skipped.
                            // This keeps the parent open while any other open level-1 row closes.
                            while (j < data.size) {
                                val ite = data[j] as IExpandable<*>
                                // Level is read from IExpandable, so an entity's reported level
                                // decides whether it is skipped here.
                                if (ite.level == 0) {
                                    j++
                                    continue
                                }
                                if (ite.isExpanded) {
                                    collapse(j)
                                }
                                j++
                            }
                            //再展开当前点击的项目
                            expand(data.indexOf(currentItem))
                        }
                    }
                }
            }

        }

    }

    private fun onBindLevel2ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        // Each of the four buttons below follows the same rule: disabled when tryLook is false,
        // otherwise enabled only if its content is non-empty.
        val item = entity as LessonPlanLv2
        val previewTv: TextView = holder.getView(R.id.previewTv)
        val reviewTv: TextView = holder.getView(R.id.reviewTv)
        val threeColorTv: TextView = holder.getView(R.id.threeColorTv)
        val recordButton: TextView = holder.getView(R.id.gotoRecordingTv)
        //预习
        if (!item.tryLook) {
            previewTv.isEnabled = false
        } else {
            // Preview stays enabled if either list has entries; the other list is then passed
            // empty.
            if (item.cardPres.isEmpty() && item.viewPres.isEmpty()) {
                previewTv.isEnabled = false
            } else {
                previewTv.isEnabled = true
                previewTv.setClickListener {
                    val videos = mutableListOf<PrepareAndReviewVideo>()
                    val cards = mutableListOf<PrepareAndReviewCard>()
                    item.viewPres.forEach {
                        // Duration is divided by 1000 into a float, so 90500 becomes 90.5.
                        videos.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name))
                    }
                    item.cardPres.forEach {
                        cards.add(PrepareAndReviewCard(it.image, it.name))
                    }
                    // param_type tells the activity whether the lists are preview or review
                    // material; the review branch below uses the same keys.
                    mContext.startActivity<PrepareAndReviewActivity>("param_video" to videos,
                            "param_card" to cards, "param_type" to "preview")
                }
            }
        }
        //回顾
        if (!item.tryLook) {
            reviewTv.isEnabled = false
        } else {
            // Review uses the after lists, checked with the same either-list-non-empty rule as
            // preview.
            if (item.viewAfters.isEmpty() && item.cardAfters.isEmpty()) {
                reviewTv.isEnabled = false
            } else {
                reviewTv.isEnabled = true
                reviewTv.setClickListener {
                    val videos = mutableListOf<PrepareAndReviewVideo>()
                    val cards = mutableListOf<PrepareAndReviewCard>()
                    item.viewAfters.forEach {
                        videos.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name))
                    }
                    item.cardAfters.forEach {
                        cards.add(PrepareAndReviewCard(it.image, it.name))
                    }
                    mContext.startActivity<PrepareAndReviewActivity>("param_video" to videos,
                            "param_card" to cards, "param_type" to "review")
                }
            }
        }

        if (!item.tryLook) {
            threeColorTv.isEnabled = false
        } else {
            // Only the colorNotes list gates this button; its click handler is built from the
            // item, this adapter and the entity.
            if (item.colorNotes.isEmpty()) {
                threeColorTv.isEnabled = false
            } else {
                threeColorTv.isEnabled = true
                threeColorTv.setClickListener(
                        LessonPlanExpandableItemAdapterOnBindLevel2ViewHolderInlinedRunLambda3(item, this, entity))
            }
        }
        if (!item.tryLook) {
            recordButton.isEnabled = false
        } else {
            // Only recordVideos gates the recording button, with a handler built the same way as
            // the color notes one.
            if (item.recordVideos.isEmpty()) {
                recordButton.isEnabled = false
            } else {
                recordButton.isEnabled = true

                recordButton.setClickListener(
                        LessonPlanExpandableItemAdapterOnBindLevel2ViewHolderInlinedRunLambda4(item, this, entity))
            }
        }
    }

    /**
     * A rotationX of 180 flips the arrow vertically for the expanded state, and 0 restores it.
     */
    private fun setArrowRotation(view: View, expanded: Boolean) {
        when (expanded) {
            true -> view.rotationX = 180f
            else -> {
                view.rotationX = 0f
            }
        }
    }

    /**
     * Color values are read from resources on first use and then reused for every later bind.
     */
    private val normalBg by lazy {
        ContextCompat.getColor(mContext, R.color.c01)
    }

    private val expandBg by lazy {
        ContextCompat.getColor(mContext, R.color.c30)
    }
}
