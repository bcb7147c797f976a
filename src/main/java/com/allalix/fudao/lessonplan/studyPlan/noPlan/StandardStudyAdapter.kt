/*
 * Binds a three-level expandable study list, where each row's view type picks one of three layouts
 * and one of three binders. Level 0 and level 1 rows show their title and expanded state, then
 * attach a click handler built from the holder, the item and this adapter. Level 2 rows turn five
 * action links on or off depending on whether the item holds the data each link needs, and a click
 * opens a screen with that data. The playback link calls getLessons, which shows progress on the
 * host activity and requests lesson records; a non-empty result goes to showLessonList, which
 * opens a bottom dialog. The request and the dialog only run when mContext is a YxBaseActivity or
 * an Activity, and otherwise the click does nothing.
 */
package com.allalix.fudao.lessonplan.studyPlan.noPlan

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.salomonbrys.kodein.instance
import com.umeng.socialize.utils.DeviceConfig
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.prepareandreview.PrepareAndReviewActivity
import com.allalix.fudao.lesson.threecolornote.ThreeColorNoteActivity
import com.allalix.fudao.lessonplan.widget.FixMultiItemQuickAdapter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv0
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv1
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv2
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.startActivity
import timber.log.Timber

/**
 * Adapter for the three-level expandable standard study list.
 */
class StandardStudyAdapter(data: MutableList<MultiItemEntity>) :
        FixMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Row view types, mapped to layouts in init and dispatched on in convert. Each item's type
     * must be one of these, or convert binds nothing for it.
     */
    companion object {
        const val TYPE_LV0 = 0
        const val TYPE_LV1 = 1
        const val TYPE_LV2 = 2
    }

    /**
     * Registers one layout per view type. A type not registered here has no layout to inflate.
     */
    init {
        addItemType(TYPE_LV0, R.layout.item_standard_study_lv0)
        addItemType(TYPE_LV1, R.layout.item_standard_study_lv1)
        addItemType(TYPE_LV2, R.layout.item_standard_study_lv2)
    }

    /**
     * Each binder casts the item to the class for its level. For example, a TYPE_LV1 row that
     * holds anything other than a StandardStudyLv1 throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LV0 -> onBindLevel0ViewHolder(helper, item)
            TYPE_LV1 -> onBindLevel1ViewHolder(helper, item)
            TYPE_LV2 -> onBindLevel2ViewHolder(helper, item)
        }
    }

    private fun onBindLevel0ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = entity as StandardStudyLv0
        val titleView = holder.getView<TextView>(R.id.titleTv)
        // The divider shows only while collapsed. While expanded, the title gets the up arrow at
        // its end; otherwise it gets the down arrow.
        holder.setVisible(R.id.line, !lv.isExpanded)
        titleView.text = lv.title
        if (lv.isExpanded) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.details_icon_up, 0)
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.details_icon_down, 0)
        }
        // The listener is created again on every bind, so it always sees the holder and item bound
        // here.
        holder.itemView.setClickListener(StandardStudyAdapterOnBindLevel0ViewHolderInlinedRunLambda1(holder, lv, this, entity))
    }

    private fun onBindLevel1ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = entity as StandardStudyLv1
        val arrowView = holder.getView<ImageView>(R.id.arrowImg)
        holder.setText(R.id.titleTv, lv.title)
        holder.setText(R.id.indexTv, lv.index)
        // The lesson count is placed inside full-width parentheses in the label.
        holder.setText(R.id.classCountTv, "（已学${lv.classCount}课时）")
        holder.setVisible(R.id.line, !lv.isExpanded)
        if (lv.isExpanded) {
            // A rotationX of 180 flips the arrow upside down while the row is expanded.
            arrowView.rotationX = 180f
        } else {
            arrowView.rotationX = 0f
        }

        holder.itemView.setClickListener(StandardStudyAdapterOnBindLevel1ViewHolderInlinedRunLambda1(holder, lv, this, entity))
    }

    private fun onBindLevel2ViewHolder(holder: BaseViewHolder, entity: MultiItemEntity) {
        val lv = entity as StandardStudyLv2
        val one2oneView = holder.getView<TextView>(R.id.one2oneTv)
        val previewView = holder.getView<TextView>(R.id.previewTv)
        val reviewView = holder.getView<TextView>(R.id.reviewTv)
        val threeColorView = holder.getView<TextView>(R.id.threeColorTv)
        val recordView = holder.getView<TextView>(R.id.gotoRecordingTv)

        // Playback is enabled only when relLessonId has at least one id. Those ids are sent to
        // getLessons on click, and the label text differs between the two cases.
        if (lv.relLessonId.isNotEmpty()) {
            one2oneView.isEnabled = true
            one2oneView.setClickListener {
                getLessons(lv.relLessonId)
            }
            one2oneView.text = "【1对1课程回放】"
        } else {
            one2oneView.isEnabled = false
            one2oneView.text = "【1对1在线辅导】"
        }

        // Preview is enabled if either cards or videos exist. The lists are built when the user
        // clicks, from the item's current data.
        if (lv.cardPres.isEmpty() && lv.viewPres.isEmpty()) {
            previewView.isEnabled = false
        } else {
            previewView.isEnabled = true
            previewView.setClickListener {
                val videos: ArrayList<PrepareAndReviewVideo> = arrayListOf()
                val cards: ArrayList<PrepareAndReviewCard> = arrayListOf()
                // Each duration is divided by 1000 as a float; for example, 90000 becomes 90.0.
                lv.viewPres.forEach { videos.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name)) }
                lv.cardPres.forEach { cards.add(PrepareAndReviewCard(it.image, it.name)) }
                // Anko passes the pairs as intent extras. The same activity serves preview and
                // review, told apart by the param_type value.
                mContext.startActivity<PrepareAndReviewActivity>("param_video" to videos,
                        "param_card" to cards, "param_type" to "preview")
            }
        }

        // Review works the same way as preview, using the after lists and sending a param_type of
        // review.
        if (lv.cardAfters.isEmpty() && lv.viewAfters.isEmpty()) {
            reviewView.isEnabled = false
        } else {
            reviewView.isEnabled = true
            reviewView.setClickListener {
                val videos: ArrayList<PrepareAndReviewVideo> = arrayListOf()
                val cards: ArrayList<PrepareAndReviewCard> = arrayListOf()
                lv.viewAfters.forEach { videos.add(PrepareAndReviewVideo(it.icon, it.duration / 1000f, it.url, it.name)) }
                lv.cardAfters.forEach { cards.add(PrepareAndReviewCard(it.image, it.name)) }
                mContext.startActivity<PrepareAndReviewActivity>("param_video" to videos,
                        "param_card" to cards, "param_type" to "review")
            }
        }

        // The three-color note link is enabled only when there are notes. Each note is copied into
        // a ThreeColorNote with its name, id and url.
        if (lv.colorNotes.isNotEmpty()) {
            threeColorView.isEnabled = true
            threeColorView.setClickListener {
                val notes: ArrayList<ThreeColorNote> = arrayListOf()
                lv.colorNotes.forEach { notes.add(ThreeColorNote(it.name, it.id, it.url)) }
                ThreeColorNoteActivity.start(notes, mContext)
            }
        } else {
            threeColorView.isEnabled = false
        }

        // Recordings are opened through the LessonApi service that ARouter looks up. The item's
        // parentTitle is used as the title, and packageItemId is a fixed string.
        if (lv.recordVideos.isNotEmpty()) {
            recordView.isEnabled = true
            recordView.setClickListener {
                ARouter.getInstance().navigation(LessonApi::class.java).startLibVideoListActivity(
                        mContext,
                        records = lv.recordVideos,
                        title = lv.parentTitle,
                        packageItemId = "精彩录播"
                )
            }
        } else {
            recordView.isEnabled = false
        }
    }

    /**
     * Does nothing unless the context is a YxBaseActivity, since that class supplies the progress
     * display and the subscription container.
     */
    private fun getLessons(list: List<String>) {
        val activity = mContext as? YxBaseActivity
        if (activity != null) {
            activity.showProgress()
            // The data source is taken from the Kodein container each time this runs.
            kodein.instance<LessonDataSource>()
                    //数据请求
                    .getLessonsRecord(LessonsParam(list))
                    .observeOn(Schedulers.io())

                    .subscribeUi({
                        // The first callback logs what it receives at error level through Timber.
                        // onFinish hides the progress shown above, and onFail shows the failure's
                        // msg in a short toast.
                        Timber.e(it)
                    }, onFinish = {
                        activity.dismissProgress()
                    }, onFail = {
                        Toast.makeText(DeviceConfig.context, it.msg, Toast.LENGTH_SHORT).show()
                    }, onSuccess = {
                        if (it.lessonInfo.isNotEmpty()) {
                            // An empty lessonInfo list opens no dialog, so after the progress goes
                            // away nothing seems to happen.
                            showLessonList(it.lessonInfo)
                        }
                    })
                    .addTo(activity.compositeDisposable())
        }
    }

    /**
     * Opens a bottom dialog with the given layout, filled by a closure that gets the application
     * context and the lessons. Back and outside touches both dismiss it, and nothing happens if
     * the context is not an Activity.
     */
    private fun showLessonList(list: List<StudentHistoryLessonNew>) {
        val activity = mContext as? Activity
        if (activity != null) {
            val applicationContext = mContext.applicationContext
            BottomDialog(activity)
                    .setContent(R.layout.layout_bottom_dialog_d, StandardStudyAdapterShowLessonListClosure(applicationContext, list))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
        }
    }
}
