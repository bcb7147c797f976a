/*
 * Binds a plan package row and opens the package detail screen for it on tap. Both paths cast the
 * row's typeEntity to PackagePlanContainer and treat its first package as the plan shown. Name,
 * subject, grade, semester, frequency, duration and services come from packages[0], while class
 * hours sum over all packages. The container's discount fields decide between a single price and a
 * struck-through old price beside a reduced one. A tap sends ids and the discount end rather than
 * the container, with the type marked TCP.
 */
package com.allalix.fudao.lessonplan.classpackage.provider

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.detail.PackageDetailActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageType
import com.allalix.hfs.fudao.extensions.domain.formatFen

class PlanPackageProvider(val from: String): BasePackageProvider() {
    override fun viewType(): Int {
        return LessonPackageType.PLAN_PACKAGE.type
    }

    override fun layout(): Int {
        return R.layout.item_plan_package
    }

    override fun convert(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        bindPlanPackage(helper, data, position)
    }

    private fun bindPlanPackage(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        // Returns before binding when there is no first package or it has no periods, since
        // several labels read packages[0]. The holder's labels are cleared first.
        if(packagePlanContainer.packages.isEmpty() || packagePlanContainer.packages[0].periods.isEmpty()) {
            clearPackageRow(helper)
            return
        }
        val planPackage = packagePlanContainer.packages[0]
        helper.setText(R.id.packageNameTv, planPackage.name)
        // Subject, grade and semester are separated by full-width spaces.
        helper.setText(R.id.basicInfoTv, "基础信息：${planPackage.subject}　${planPackage.grade}　${planPackage.semester}")
        if (planPackage.periods.isNotEmpty())
            helper.setText(R.id.gradeTv, planPackage.periods[0].level.levelText())
        // Hours add every period of every package, not only those of packages[0]; periods 4 and 6
        // give 10.
        val classCount = packagePlanContainer.packages.sumBy { it.periods.sumBy { it.period  } }
        helper.setText(R.id.classCountTv, "课时数量：${classCount}课时")
        helper.setText(R.id.studyFrequency, "学习频率：每周${planPackage.frequency}课时/${planPackage.subject}　学习${planPackage.duration}个月")
        // Only the first two service names are shown, joined by 丨: services A, B and C give "A丨B",
        // and a single A gives "A". With no services, a fixed default text is used.
        if (planPackage.services.isNotEmpty()) {
            val servicesList = planPackage.services
            val sb = StringBuilder()
            if(servicesList.size >= 2) {
                sb.append(servicesList[0].name).append("丨").append(servicesList[1].name)
            } else {
                sb.append(servicesList[0].name)
            }
            helper.setText(R.id.descriptionTv, sb.toString())
        } else {
            helper.setText(R.id.descriptionTv, "一对一辅导丨无限次回放")
        }
        // While effectiveTo is later than serviceTime, saleTv and oldPriceTv are shown with the
        // day count from daysBetween, and priceTv gets totalPrice minus discountMoney. Otherwise
        // both are hidden and priceTv shows the full totalPrice.
        val hasDiscount = packagePlanContainer.effectiveTo > packagePlanContainer.serviceTime
        helper.setGone(R.id.saleTv, hasDiscount)
        helper.setGone(R.id.oldPriceTv, hasDiscount)
        if (!hasDiscount) {
            helper.setText(R.id.priceTv, formatPrice(packagePlanContainer.totalPrice))
        } else {
            val oldPriceTv = helper.getView<TextView>(R.id.oldPriceTv)
            oldPriceTv.paint.flags = oldPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTv.text = formatFen(packagePlanContainer.totalPrice)
            helper.setText(R.id.saleTv, "优惠倒计时${daysBetween(packagePlanContainer.serviceTime, packagePlanContainer.effectiveTo)}天")
            helper.setText(R.id.priceTv, formatPrice(packagePlanContainer.totalPrice - packagePlanContainer.discountMoney))
        }
    }

    override fun onClick(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        openPlanDetail(helper, data, position)
    }

    private fun openPlanDetail(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        // With no first package there is no packageId to send, so the tap does nothing.
        if(packagePlanContainer.packages.isEmpty()) return
        val intent: Intent
        intent = Intent(mContext, PackageDetailActivity::class.java)
        intent.putExtra("ClassPackageType", ClassPackageTypeV3.TCP)
        intent.putExtra("planId", packagePlanContainer.planId)
        intent.putExtra("packageId", packagePlanContainer.packages[0].id)
        // effectiveTo goes as "discount_end", the same value the row compared against serviceTime
        // to decide on the discount.
        intent.putExtra("discount_end", packagePlanContainer.effectiveTo)
        intent.putExtra("from", from)
        mContext.startActivity(intent)
    }
}
