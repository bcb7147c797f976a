/*
 * Shows a list of Mode items as two kinds of cards in a multi-type list adapter, and opens
 * study-plan or purchase-record screens when parts of a card are tapped. Type 1 cards draw a
 * standard package from the adapter-wide subject and grade. Type 2 cards draw a planning package
 * from the item's own grade, subject, semester and packages. convert hands every row to bindMode,
 * which fills the layout's views by item type.
 */
package com.allalix.fudao.lessonplan.growth

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.record.PurchaseRecordActivity
import com.allalix.fudao.lessonplan.studyPlan.StudyPlanActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Mode
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener

class PlanAdapter(val context: Context) : BaseMultiItemQuickAdapter<Mode, BaseViewHolder>(emptyList()) {
    init {
        // These numbers must match Mode.itemType: 1 selects the standard-package layout and 2 the
        // planning-package layout.
        addItemType(1, R.layout.item_growth_standard_package)
        addItemType(2, R.layout.item_growth_planning_package)
    }


    /**
     * Shared by every type 1 card; these fields are read at bind time and again inside click
     * handlers when tapped.
     */
    var subject: String = ""
    var grade: String = ""
    /**
     * Only assigns the fields and does not notify the adapter, so visible rows keep their old text
     * until they are bound again.
     */
    fun setSubjectAndGrade(subject: String, grade: String) {
        this.subject = subject
        this.grade = grade
    }

    override fun convert(helper: BaseViewHolder, item: Mode) {
        bindMode(helper, item)
    }

    protected fun bindMode(helper: BaseViewHolder, item: Mode) {
        when (item.itemType) {
            1 -> {
                val subjectTv = helper.getView<TextView>(R.id.subjectTv)
                // The subject badge shows only the first character of the subject
                if (subject.isNotEmpty()) {
                    subjectTv.text = "${subject.first()}"
                }

                val nameTv = helper.getView<TextView>(R.id.nameTv)
                // For example, subject "数学" and grade "初一" give "数学-初一学习记录内容"; the scpName extra
                // below builds the same text without the hyphen.
                nameTv.text = "$subject-${grade}学习记录内容"

                val classCountTv = helper.getView<TextView>(R.id.classCountTv)
                classCountTv.text = "已学课时：${item.biaozhunClassProgress}课时"

                val detailBtn = helper.getView<View>(R.id.detailBtn)
                // detailBtn and standardLayout start StudyPlanActivity with identical SCP extras;
                // subject and grade are read when tapped, not when bound.
                detailBtn.setClickListener {
                    val intent = Intent(context, StudyPlanActivity::class.java)
                    intent.putExtra("type", ClassPackageTypeV3.SCP)
                    intent.putExtra("scpName", "$subject${grade}学习记录内容")
                    intent.putExtra("scpSubject", subject)
                    intent.putExtra("scpCount", item.biaozhunClassProgress)
                    intent.putExtra("scpId", item.biaozhunId)
                    context.startActivity(intent)

                }

                val standardLayout = helper.getView<View>(R.id.standardLayout)
                standardLayout.setClickListener {
                    val intent = Intent(context, StudyPlanActivity::class.java)
                    intent.putExtra("type", ClassPackageTypeV3.SCP)
                    intent.putExtra("scpName", "$subject${grade}学习记录内容")
                    intent.putExtra("scpSubject", subject)
                    intent.putExtra("scpCount", item.biaozhunClassProgress)
                    intent.putExtra("scpId", item.biaozhunId)
                    context.startActivity(intent)

                }
            }
            2 -> {
                val typeIv = helper.getView<ImageView>(R.id.typeIv)
                // Only a mode exactly equal to "同步" gets the tb image; any other value, including
                // an empty one, gets the other label.
                val iv = when (item.mode) {
                    "同步" -> typeIv.getDrawableCompat(R.drawable.progress_img_tb)
                    else -> typeIv.getDrawableCompat(R.drawable.progress_img_label_cc)
                }
                typeIv.setImageDrawable(iv)

                val nameTv = helper.getView<TextView>(R.id.nameTv)
                nameTv.text = "${item.grade}${item.subject}学习规划成长路径"

                val gradeTv = helper.getView<TextView>(R.id.gradeTv)
                gradeTv.text = item.grade

                val semesterTv = helper.getView<TextView>(R.id.semesterTv)
                semesterTv.text = item.semester

                val classCountTv = helper.getView<TextView>(R.id.classCountTv)
                // Counts every package entry, so three packages show 3 even if some have no plan
                // id, unlike the list built by collectStudentPlans.
                classCountTv.text = "共购买规划课时包：${item.packages.size}个"

                val subjectTv = helper.getView<TextView>(R.id.subjectTv)
                // Unlike type 1, the badge comes from the item's own subject rather than the
                // adapter field.
                item.subject.let {
                    if (it.isNotEmpty()) {
                        subjectTv.text = "${it.first()}"
                    }
                }

                val recordBtn = helper.getView<View>(R.id.recordBtn)
                recordBtn.setClickListener {
                    val intent = Intent(context, PurchaseRecordActivity::class.java)
                    intent.putExtra("ids", collectStudentPlans(item))
                    context.startActivity(intent)
                }
                val detailBtn = helper.getView<View>(R.id.detailBtn)
                detailBtn.setClickListener {
                    val intent = Intent(context, StudyPlanActivity::class.java)
                    intent.putExtra("type", ClassPackageTypeV3.TCP)
                    // Puts the whole Mode object into the intent, which putExtra only accepts for
                    // Serializable or Parcelable values.
                    intent.putExtra("tcpMode", item)
                    context.startActivity(intent)
                }
                val teachingLayout = helper.getView<View>(R.id.teachingLayout)
                teachingLayout.setClickListener {
                    val intent = Intent(context, StudyPlanActivity::class.java)
                    intent.putExtra("type", ClassPackageTypeV3.TCP)
                    intent.putExtra("tcpMode", item)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Keeps package order, skips empty plan ids and keeps duplicates: plans "a", "", "a" give
     * ["a", "a"]; no packages give an empty list.
     */
    fun collectStudentPlans(mode: Mode): ArrayList<String> {
        val list = ArrayList<String>()
        mode.packages.forEach {
            if (it.studentPackagePlan.isNotEmpty()) {
                list.add(it.studentPackagePlan)
            }
        }
        return list
    }

}
