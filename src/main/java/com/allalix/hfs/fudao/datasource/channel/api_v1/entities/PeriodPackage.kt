package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 描述： 课时包
 */
data class PeriodPackage (
        // packageId
        val packageId: String = "",
        // 课时数
        val classCount: Int = 0,
        // 所有费用
        val allFee: Int = 0,
        // 最终费用
        val finalFee: Int = 0,
        // 建议每周上课次数
        val suggestStudyFrequency: Int = 0,
        // 建议学习周期 月
        val suggestDurationMonth: Int = 0,
        // 课时包等级
        val packageLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
        // 建议学科数量
        val suggestSubjectCount: Int = 0,
        // 是否是默认薪资包
        val isDefault: Boolean = true,
        // 包中课堂信息
        val classes: List<PeriodCount>? = null,
        // 包中教学班的年级信息
        val fdGrade: FdGrade? = null,
        // 名字
        val name: String? = "",
        // 适用科目列表
        val suitSubjects: List<SubjectEnum>? = null,
        // 服务信息
        val classServices: List<ClassService> = emptyList()
) : Serializable {

    // 测试计划Id
    var planId = ""

    // 正式课兑换标准课时的商品Id
    var goodsNo: Int = 1001

    // 走兑换功能是需要记录走那种兑换标准
    var exchangeGoodsNo: Int = 1201

    /**
     * 转化成商品
     */
    fun toGoodsInfo() = GoodsInfo(
            name = "好分数辅导正式课",
            secondName = "${classCount}课时",
            goodsNo = goodsNo,
            exchangeGoodsNo = exchangeGoodsNo,
            priceOrigin = allFee,
            priceFinal = finalFee,
            planId = planId,
            packageId = packageId,
            goodsType = GoodsType.FEE,
            exchangeGoodsType = if (suitSubjects.isNullOrEmpty()) GoodsType.STANDARD_CLASS_PACKAGE else GoodsType.TEACHING_CLASS_PACKAGE)
}
