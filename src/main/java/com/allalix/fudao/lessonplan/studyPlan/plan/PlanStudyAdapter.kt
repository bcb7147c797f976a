/*
 * Binds a four-level study plan list to rows using BaseMultiItemQuickAdapter. Each item's type
 * (0–3) selects a layout registered in init and one of the bind methods. Levels 0–2 are header
 * rows: they show a title and their expanded state, levels 1 and 2 also show progress and
 * exam-comment text, and each gets a click handler built from the holder, the item and this
 * adapter. Level-3 rows enable or disable five action links depending on which lists the item
 * carries. Those links open the preview/review, three-color note or recorded-video screens, or
 * fetch lesson records and list them in a bottom dialog.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.salomonbrys.kodein.instance
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.prepareandreview.PrepareAndReviewActivity
import com.allalix.fudao.lesson.threecolornote.ThreeColorNoteActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv2
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv3
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.startActivity

class PlanStudyAdapter(data: MutableList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * These values must match both the keys given to addItemType and each entity's item type,
     * because convertEntity dispatches on helper.itemViewType.
     */
    companion object {
        const val ITEM_TYPE_LV0 = 0
        const val ITEM_TYPE_LV1 = 1
        const val ITEM_TYPE_LV2 = 2
        const val ITEM_TYPE_LV3 = 3
    }

    /**
     * Each level gets its own layout, so the view ids read by a bind method exist only in that
     * level's layout.
     */
    init {
        addItemType(ITEM_TYPE_LV0, R.layout.item_plan_study_lv0)
        addItemType(ITEM_TYPE_LV1, R.layout.item_plan_study_lv1)
        addItemType(ITEM_TYPE_LV2, R.layout.item_plan_study_lv2)
        addItemType(ITEM_TYPE_LV3, R.layout.item_plan_study_lv3)
    }

    // Lazy because mContext is only set once view holders are created
    private val normalBg by lazy { ContextCompat.getColor(mContext, R.color.c01) }
    /**
     * Used only by bindLevel2, which sets one of these two as the row background on every bind.
     */
    private val expandBg by lazy { ContextCompat.getColor(mContext, R.color.c30) }
    /**
     * Text colors for the three progress labels recognised by setProgressTag.
     */
    private val learningColor by lazy { ContextCompat.getColor(mContext, R.color.g05) }
    private val learnedColor by lazy { ContextCompat.getColor(mContext, R.color.c24) }
    private val unStudyColor by lazy { ContextCompat.getColor(mContext, R.color.y15) }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        convertEntity(helper, item)
    }

    /**
     * The when has no else branch, so a view type outside 0–3 leaves the row unbound.
     */
    protected fun convertEntity(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            ITEM_TYPE_LV0 -> bindLevel0(helper, item)
            ITEM_TYPE_LV1 -> bindLevel1(helper, item)
            ITEM_TYPE_LV2 -> bindLevel2(helper, item)
            ITEM_TYPE_LV3 -> bindLevel3(helper, item)
        }
    }

    private fun bindLevel0(holder: BaseViewHolder, entity: MultiItemEntity) {
        // The cast throws if an item reports type 0 but is not a PlanStudyLv0, so each entity's
        // type must agree with its class; the same holds for the other levels.
        val lv = (entity as PlanStudyLv0)

        val titleTV = holder.getView<TextView>(R.id.titleTv)
        // The divider line shows only while the group is collapsed.
        holder.setVisible(R.id.line, !lv.isExpanded)
        titleTV.text = lv.title
        if (lv.isExpanded) {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.details_icon_up, 0)
        } else {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.details_icon_down, 0)
        }
        // The listener is rebuilt on every bind because recycled holders would otherwise keep a
        // handler for an earlier item.
        holder.itemView.setClickListener(PlanStudyAdapterOnBindLevel0ViewHolderInlinedRunLambda1(holder, lv, this, entity))
    }

    private fun bindLevel1(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = (entity as PlanStudyLv1)
        val arrow = holder.getView<ImageView>(R.id.expandIv)
        holder.setText(R.id.lessonNameTv, lv.title)
        // The counts are concatenated directly, so studyCount 3 and classCount 8 produce
        // "（已学3/8课时）".
        holder.setText(R.id.lessonNameTime, "（已学" + lv.studyCount + "/" + lv.classCount + "课时）")
        // An empty comment falls back to a fixed placeholder instead of an empty prefix.
        if (lv.comment.isEmpty()) holder.setText(R.id.assessTv, "该知识点暂无考试点评哦～") else
            holder.setText(R.id.assessTv, "考试点评：${lv.comment}")
        holder.setText(R.id.lessonNumber, lv.index)
        val tagTv = holder.getView<TextView>(R.id.tagTv)
        setProgressTag(tagTv, lv.progress)

        holder.setVisible(R.id.line, !lv.isExpanded)
        // The arrow shows the expanded state through setArrowRotation rather than by swapping
        // drawables as level 0 does.
        setArrowRotation(arrow, lv.isExpanded)

        holder.itemView.setClickListener(PlanStudyAdapterOnBindLevel1ViewHolderInlinedRunLambda1(holder, lv, this, entity))
    }

    private fun bindLevel2(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = (entity as PlanStudyLv2)
        val arrow = holder.getView<ImageView>(R.id.arrowImg)
        holder.setText(R.id.lessonTitle, lv.title)
        holder.setText(R.id.lessonNumber, "（已学" + lv.studyCount + "/" + lv.classCount + "课时）")
        if (lv.comment.isEmpty()) holder.setText(R.id.assessTv, "该知识点暂无考试点评哦～") else
            holder.setText(R.id.assessTv, "考试点评：${lv.comment}")
        val tagTv = holder.getView<TextView>(R.id.tagTv)
        setProgressTag(tagTv, lv.progress)
        setArrowRotation(arrow, lv.isExpanded)
        holder.itemView.apply {
            // Both branches assign a background, so a recycled view never keeps the color from its
            // previous item.
            background = if (lv.isExpanded) {
                ColorDrawable(expandBg)
            } else {
                ColorDrawable(normalBg)
            }
            // Inside apply, this is the item view, so the adapter has to be named with the
            // qualified this.
            setClickListener(PlanStudyAdapterOnBindLevel2ViewHolderInlinedRunLambda1(holder, lv, this@PlanStudyAdapter, entity))
        }
    }

    private fun bindLevel3(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = (entity as PlanStudyLv3)
        val oneToOneTv = holder.getView<TextView>(R.id.one2oneTv)
        val preTv = holder.getView<TextView>(R.id.previewTv)
        val afterTv = holder.getView<TextView>(R.id.reviewTv)
        val threeColorTv = holder.getView<TextView>(R.id.threeColorTv)
        val learningVideoTv = holder.getView<TextView>(R.id.gotoRecordingTv)

        // relLessonId is a list of ids. When it is non-empty, the link becomes a replay that
        // fetches those lessons through getLessons. When it is empty, the link is disabled and
        // shows different text.
        if (lv.relLessonId.isNotEmpty()) {
            oneToOneTv.isEnabled = true
            oneToOneTv.setClickListener {
                getLessons(lv.relLessonId)
            }
            oneToOneTv.text = "【1对1课程回放】"
        } else {
            oneToOneTv.isEnabled = false
            oneToOneTv.text = "【1对1在线辅导】"
        }

        // Preview is enabled when at least one of the card list or the video list is non-empty.
        if (lv.cardPres.isEmpty() && lv.viewPres.isEmpty()) {
            preTv.isEnabled = false
        } else {
            preTv.isEnabled = true
            preTv.setClickListener {
                val videoList = ArrayList<PrepareAndReviewVideo>()
                val cardList = ArrayList<PrepareAndReviewCard>()
                lv.viewPres.forEach {
                    // Each duration is divided by 1000f, so 90500 becomes 90.5f.
                    videoList.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name))
                }
                lv.cardPres.forEach {
                    cardList.add(PrepareAndReviewCard(it.image, it.name))
                }
                // The preview and review handlers differ only in the lists they copy and the
                // param_type value.
                mContext.startActivity<PrepareAndReviewActivity>(
                        "param_video" to videoList,
                        "param_card" to cardList,
                        "param_type" to "preview")
            }
        }

        if (lv.cardAfters.isEmpty() && lv.viewAfters.isEmpty()) {
            afterTv.isEnabled = false
        } else {
            // Review content also requires couldSeeReview or a non-empty relLessonId; having
            // content alone is not enough.
            if (!lv.couldSeeReview && lv.relLessonId.isEmpty()) {
                afterTv.isEnabled = false
            } else {
                afterTv.isEnabled = true
                afterTv.setClickListener {
                    val videoList = ArrayList<PrepareAndReviewVideo>()
                    val cardList = ArrayList<PrepareAndReviewCard>()
                    lv.viewAfters.forEach {
                        videoList.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name))
                    }
                    lv.cardAfters.forEach {
                        cardList.add(PrepareAndReviewCard(it.image, it.name))
                    }
                    mContext.startActivity<PrepareAndReviewActivity>(
                            "param_video" to videoList,
                            "param_card" to cardList,
                            "param_type" to "review")
                }
            }
        }

        if (lv.colorNotes.isNotEmpty()) {
            // The same couldSeeReview-or-relLessonId gate as review applies, and only once notes
            // exist.
            if (!lv.couldSeeReview && lv.relLessonId.isEmpty()) {
                threeColorTv.isEnabled = false
            } else {
                threeColorTv.isEnabled = true
                threeColorTv.setClickListener {
                    val threeColors = ArrayList<ThreeColorNote>()
                    lv.colorNotes.forEach {
                        // The arguments are passed in the order name, id, url.
                        threeColors.add(ThreeColorNote(it.name, it.id, it.url))
                    }
                    ThreeColorNoteActivity.start(threeColors, mContext)
                }
            }
        } else {
            threeColorTv.isEnabled = false
        }

        if (lv.recordVideos.isNotEmpty()) {
            learningVideoTv.isEnabled = true
            learningVideoTv.setClickListener {
                // The LessonApi service is looked up through ARouter on each click. The row's
                // parentTitle and recordVideos are passed along with an empty list and 0.
                ARouter.getInstance().navigation(LessonApi::class.java).startLibVideoListActivity(mContext, emptyList(), 0, lv.parentTitle, "精彩录播", lv.recordVideos)
            }
        } else {
            learningVideoTv.isEnabled = false
        }
    }


    /**
     * A rotationX of 180 flips the arrow vertically, and 0 resets it, so recycled views never keep
     * a stale flip.
     */
    private fun setArrowRotation(view: View, isExpanded: Boolean) {
        if (isExpanded) {
            view.rotationX = 180f
        } else {
            view.rotationX = 0f
        }
    }

    /**
     * Visibility is reset to VISIBLE first because a recycled view may have been hidden by an
     * earlier unknown value.
     */
    private fun setProgressTag(view: TextView, progress: String) {
        view.visibility = View.VISIBLE
        // Matching is an exact string comparison. Any other value, including an empty string,
        // hides the tag.
        when (progress) {
            "无需学" -> {
                view.background = ContextCompat.getDrawable(mContext, R.drawable.lesson_plan_un_study)
                view.text = "无需学"
                view.setTextColor(unStudyColor)
            }
            "已学完" -> {
                view.background = ContextCompat.getDrawable(mContext, R.drawable.lesson_plan_learned)
                view.text = "已学完"
                view.setTextColor(learnedColor)
            }
            "正在学" -> {
                view.background = ContextCompat.getDrawable(mContext, R.drawable.lesson_plan_learning)
                view.text = "正在学"
                view.setTextColor(learningColor)
            }
            else -> view.visibility = View.GONE
        }
    }

    /**
     * The method does nothing unless mContext is a YxBaseActivity, because it needs that
     * activity's progress indicator and disposable container.
     */
    private fun getLessons(map: List<String>) {
        (mContext as? YxBaseActivity)?.let { ctx ->
            ctx.showProgress()
            // The progress indicator is shown before the request. ctx is passed to the finish
            // handler, and the subscription is added to the activity's composite disposable so it
            // is tied to that container.
            kodein
                    .instance<LessonDataSource>()
                    .getLessonsRecord(LessonsParam(map))
                    .observeOn(Schedulers.io())
                    .subscribeUi(
                            onError = PlanStudyAdapterGetLessonsClosure2,
                            onFinish = PlanStudyAdapterGetLessonsClosure(ctx),
                            onFail = PlanStudyAdapterGetLessonsClosure4,
                            onSuccess = { result ->
                                if (result.lessonInfo.isNotEmpty()) {
                                    // A result with no lessons opens no dialog.
                                    showLessonList(result.lessonInfo)
                                }
                            }
                    )
                    .addTo(ctx.compositeDisposable())
        }
    }


    /**
     * The dialog needs an Activity, so any other context shows nothing. It can be dismissed with
     * back or by touching outside, and its content builder receives the application context and
     * the lesson list.
     */
    private fun showLessonList(list: List<StudentHistoryLessonNew>) {
        (mContext as? Activity)?.let { activity ->
            BottomDialog(activity).setContent(
                    R.layout.layout_bottom_dialog_d, PlanStudyAdapterShowLessonListClosure(mContext.applicationContext, list)
            ).setCancelable(true).setCanceledOnTouchOutside(true).show()

        }
    }
}
