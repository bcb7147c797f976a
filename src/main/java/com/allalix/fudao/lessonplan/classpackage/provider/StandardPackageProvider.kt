/*
 * Binds a standard package row and opens the package detail screen on tap. Binding casts
 * typeEntity to PackagePlanContainer, takes packages[0] for the name, grade, frequency, duration
 * and services, and sums class hours over all packages. For a custom package, the level label
 * lists every period with its hours instead of only the first level. Prices follow the container's
 * discount window. A tap passes planId, the first package id and the discount end rather than the
 * container, with the type marked SCP.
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

class StandardPackageProvider(val from: String): BasePackageProvider() {
    override fun viewType(): Int {
        return LessonPackageType.STANDARD_PACKAGE.type
    }

    override fun layout(): Int {
        return R.layout.item_standard_package
    }

    override fun convert(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        bindStandardPackage(helper, data, position)
    }

    private fun bindStandardPackage(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        // Returns early when packages[0] is missing or has no periods, after clearing the recycled
        // row's labels.
        if (packagePlanContainer.packages.isEmpty() || packagePlanContainer.packages[0].periods.isEmpty()) {
            clearPackageRow(helper)
            return
        }
        val standardPackage = packagePlanContainer.packages[0]
        helper.setText(R.id.packageNameTv, standardPackage.name)
        helper.setText(R.id.basicInfoTv, "基础信息：${standardPackage.grade}")
        if (standardPackage.periods.isNotEmpty()) {
            // A custom package shows every period as its levelText() followed by its hours, joined
            // by "/": levels A and B with 4 and 6 hours give "A4课时/B6课时". Otherwise only the first
            // period's level text appears.
            if (standardPackage.isCustom) {
                val periodsList = standardPackage.periods
                val sb = StringBuilder("${periodsList[0].level.levelText()}${periodsList[0].period}课时")
                // Index 0 seeds the builder, so starting at 1 puts the separator only between
                // entries.
                for (i in 1 until periodsList.size) {
                    sb.append("/${periodsList[i].level.levelText()}${periodsList[i].period}课时")
                }
                helper.setText(R.id.gradeTv, sb.toString())
            } else {
                helper.setText(R.id.gradeTv, standardPackage.periods[0].level.levelText())
            }
        }
        // Class hours count every period of every package, so periods 4 and 6 give 10 whether or
        // not the package is custom.
        val classCount = packagePlanContainer.packages.sumBy { it.periods.sumBy { it.period  } }
        helper.setText(R.id.classCountTv, "课时数量：${classCount}课时")
        helper.setText(R.id.studyFrequency, "学习频率：每周${standardPackage.frequency}课时　学习${standardPackage.duration}个月")
        // At most two service names are joined by 丨: three services show only the first two, and a
        // single service shows alone. An empty list falls back to a fixed default text.
        if (standardPackage.services.isNotEmpty()) {
            val servicesList = standardPackage.services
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
        // The discount is shown only while effectiveTo is after serviceTime. In that case priceTv
        // holds totalPrice minus discountMoney, so 10000 and 2000 pass 8000 to formatPrice.
        val hasDiscount = packagePlanContainer.effectiveTo > packagePlanContainer.serviceTime
        helper.setGone(R.id.saleTv, hasDiscount)
        helper.setGone(R.id.oldPriceTv, hasDiscount)
        if (!hasDiscount) {
            helper.setText(R.id.priceTv, formatPrice(packagePlanContainer.totalPrice))
        } else {
            val oldPriceTv = helper.getView<TextView>(R.id.oldPriceTv)
            // Adds strike-through to the paint's existing flags and keeps the others.
            oldPriceTv.paint.flags = oldPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTv.text = formatFen(packagePlanContainer.totalPrice)
            helper.setText(R.id.saleTv, "优惠倒计时${daysBetween(packagePlanContainer.serviceTime, packagePlanContainer.effectiveTo)}天")
            helper.setText(R.id.priceTv, formatPrice(packagePlanContainer.totalPrice - packagePlanContainer.discountMoney))
        }
    }

    override fun onClick(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        openStandardDetail(helper, data, position)
    }

    private fun openStandardDetail(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        // With no first package there is no packageId to send, so the tap is ignored.
        if (packagePlanContainer.packages.isEmpty()) return
        val intent: Intent
        intent = Intent(mContext, PackageDetailActivity::class.java)
        intent.putExtra("ClassPackageType", ClassPackageTypeV3.SCP)
        intent.putExtra("planId", packagePlanContainer.planId)
        intent.putExtra("packageId", packagePlanContainer.packages[0].id)
        intent.putExtra("discount_end", packagePlanContainer.effectiveTo)
        intent.putExtra("from", from)
        mContext.startActivity(intent)
    }
}
