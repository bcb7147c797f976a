/*
 * Binds the "load more" row beneath a section. That row's typeEntity is a second
 * PackageDetailMultipleEntity, and its type decides what the button opens. For lesson feedback,
 * the full list is passed as an extra to LessonFeedbackActivity. For curriculum planning, the
 * container is deep-copied through Gson and stored in LessonPlanListDataHelper, and then
 * LessonPlanListActivity is started. Every other type only shows a toast.
 */
package com.allalix.fudao.lessonplan.detail.provider

import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.google.gson.reflect.TypeToken
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.DeepCopyUtils
import com.allalix.fudao.lessonplan.feedback.LessonFeedbackActivity
import com.allalix.fudao.lessonplan.planlist.LessonPlanListActivity
import com.allalix.fudao.lessonplan.planlist.LessonPlanListDataHelper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanLoadMoreContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.extensions.view.setClickListener
import org.jetbrains.anko.startActivity

class LoadMoreItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun viewType(): Int {
        return PackageDetailItemType.LOAD_MORE.type
    }

    override fun layout(): Int {
        return R.layout.item_package_load_more
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderLoadMore(helper, data, position)
    }

    fun renderLoadMore(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        // A row that does not wrap a PackageDetailMultipleEntity returns early, and its button
        // keeps the listener from the last bind.
        val entity = data.typeEntity as? PackageDetailMultipleEntity ?: return
        val loads = helper.getView<TextView>(R.id.loadMoreTv)
        // The wrapped entity's type picks the target, not the type of this row, which is always
        // LOAD_MORE.
        when (entity.type) {
            PackageDetailItemType.LESSON_FEEDBACK -> {
                loads.setClickListener {
                    // The value goes into the extra as is, so a typeEntity that is not a list
                    // arrives as null.
                    val list = entity.typeEntity as? List<*>
                    mContext.startActivity<LessonFeedbackActivity>("lesson_feedback_infos" to list)
                }
            }
            PackageDetailItemType.CURRICULUM_PLANNING -> {
                loads.setClickListener {
                    // Read at click time rather than at bind time, so it uses the entity from the
                    // most recent bind of this row.
                    val container = entity.typeEntity as? PackagePlanLoadMoreContainer
                    //这里做深拷贝
                    val gson = DeepCopyUtils.gson
                    // Serializing to JSON and parsing the result back gives a separate object
                    // graph, so later edits to the copy do not reach the container this row shows.
                    val deepCopy = gson.fromJson<PackagePlanLoadMoreContainer>(gson.toJson(container), object : TypeToken<PackagePlanLoadMoreContainer>() {}.type)
                    // Assigned before the launch, so the helper already holds the copy when
                    // LessonPlanListActivity starts.
                    LessonPlanListDataHelper.container = deepCopy
                    mContext.startActivity<LessonPlanListActivity>()
                }
            }
            else -> {
                // For any other type, the tap shows a short toast saying the type is unknown, and
                // nothing else happens.
                loads.setClickListener {
                    val toast = Toast.makeText(mContext, "未知类型", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }
}
