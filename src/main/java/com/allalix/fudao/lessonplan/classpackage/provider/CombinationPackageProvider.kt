/*
 * Binds a combination package row in a multi-type lesson package list and opens a list screen for
 * it on tap. Both convert and onClick cast the row's typeEntity to PackagePlanContainer, so a row
 * of this view type must carry one or the cast throws. Binding shows the name, the package count,
 * the first period's level, the summed class hours, and either a plain price or a struck-through
 * original price beside a discounted one. A tap hands the whole container and the from value to
 * CombinationListActivity.
 */
package com.allalix.fudao.lessonplan.classpackage.provider

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.combinationPackage.CombinationListActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageType
import com.allalix.hfs.fudao.extensions.domain.formatFen

/**
 * from is passed unchanged as the "from" extra of every list screen this provider opens.
 */
class CombinationPackageProvider(val from: String): BasePackageProvider() {
    override fun viewType(): Int {
        return LessonPackageType.LESSON_COMBINATION_PACKAGE.type
    }

    override fun layout(): Int {
        return R.layout.item_combination_package
    }

    override fun convert(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        bindCombinationPackage(helper, data, position)
    }

    private fun bindCombinationPackage(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        // The grade label reads packages[0].periods[0], so it is cleared when there is no first
        // package or its first package has no periods; every other field is still bound.
        helper.setText(R.id.packageNameTv, packagePlanContainer.name)
        helper.setText(R.id.packageCountTv, "含课时包：${packagePlanContainer.packages.size}个")
        helper.setText(R.id.gradeTv, if (packagePlanContainer.packages.isEmpty() || packagePlanContainer.packages[0].periods.isEmpty()) "" else packagePlanContainer.packages[0].periods[0].level.levelText())
        // Total class hours add every period of every package: packages with periods 4 and 6 plus
        // one with 10 give 20, and no packages give 0.
        val classCount = packagePlanContainer.packages.sumBy { it.periods.sumBy { it.period } }
        helper.setText(R.id.classCountTv, "课时数量：${classCount}课时")
        // A discount applies only while effectiveTo is later than serviceTime; setGone then shows
        // saleTv and oldPriceTv, and hides them otherwise.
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
            // The shown price subtracts discountMoney from totalPrice, so 10000 and 2000 give
            // formatPrice(8000), while the old price above keeps the full 10000.
            helper.setText(R.id.priceTv, formatPrice(packagePlanContainer.totalPrice - packagePlanContainer.discountMoney))
        }
    }
        override fun onClick(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
            openCombinationList(helper, data, position)
        }

    private fun openCombinationList(helper: BaseViewHolder, data: LessonPackageMultipleEntity, position: Int) {
        val packagePlanContainer = data.typeEntity as PackagePlanContainer
        val intent = Intent(mContext, CombinationListActivity::class.java)
        val bundle = Bundle()
        // The container goes as a Parcelable under "data", so the list screen receives the whole
        // plan and not only its ids.
        bundle.putParcelable("data", packagePlanContainer)
        bundle.putString("from", from)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }
}
