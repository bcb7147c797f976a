package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class NewStandardClassRecordType(val value: Int) {
    /**
     * 费用交换记录（套餐交换）
     */
    /**
     * 套餐内小班交换 - 换出套餐
     */
    @SerializedName("100") FEE_EXCHANGE_GROUP_OPERATE_SCP(100),
    /**
     * 套餐内小班交换 - 换入套餐
     */
    @SerializedName("101") FEE_EXCHANGE_GROUP_OPERATE_TCP(101),
    /**
     * 升降级 - 换出套餐
     */
    @SerializedName("102") FEE_EXCHANGE_SCP(102),
    /**
     * 升降级 - 换入套餐
     */
    @SerializedName("103") FEE_EXCHANGE_TCP(103),
    /**
     *  换出老师
     */
    @SerializedName("104") FEE_EXCHANGE_BIND_TEACHER(104),
    /**
     * 操作记录（课时操作）
     */
    @SerializedName("200") OPERATION_ADD_BUY(200), // 加课 - 增加课时
    /**
     * Paired entries split one operation into its add side and its deduct side, so a single
     * operation can produce two records.
     */
    @SerializedName("201") OPERATION_ADD_RETURN(201), // 加课 - 退还课时
    @SerializedName("202") OPERATION_DEDUCT_REFUND(202), // 扣课 - 增加课时
    @SerializedName("203") OPERATION_DEDUCT_SUPPLEMENT(203), // 扣课 - 扣除课时

    @SerializedName("204") OPERATION_HX_ADD_BUY(204), // 黑熊证 - 增加课时
    @SerializedName("205") OPERATION_HX_ADD_RETURN(205), // 黑熊证 - 退还课时

    /**
     * A transfer yields two records: 206 for the receiving teacher, 207 for the original one.
     */
    @SerializedName("206") OPERATION_TRANSFER_ADD(206), // 转移 - 接课老师接收的课时
    @SerializedName("207") OPERATION_TRANSFER_DEDUCT(207), // 转移 - 原老师转出的课时

    /**
     * 异常课时记录
     */
    @SerializedName("300") ABNORMAL_REFUND(300), // 扣费记录，退款被冻结的课时
    /**
     * 300 and 301 both cover frozen hours: 300 for a refund, 301 for a settlement.
     */
    @SerializedName("301") ABNORMAL_SETTLEMENT(301), // 课程点评老师扣费记录,结算被冻结的课时

    /**
     * 大课课时记录
     */
    @SerializedName("400") ORDER_SETTLEMENT(400), // 大课课时结算
    /**
     * From 402 on, even codes add hours and odd codes deduct them.
     */
    @SerializedName("401") ORDER_PACKAGE_REFUND(401), // 大课套餐退款
    @SerializedName("402") ORDER_UPGRADE_ADD(402), // 大课升级-增加课时
    @SerializedName("403") ORDER_UPGRADE_DEDUCT(403), // 大课升级-减少课时
    @SerializedName("404") ORDER_DOWNGRADE_ADD(404), // 大课降级-增加课时
    @SerializedName("405") ORDER_DOWNGRADE_DEDUCT(405), // 大课降级-减少课时
    @SerializedName("406") ORDER_EXCHANGE_ADD(406), // 大课交换老师-增加课时
    @SerializedName("407") ORDER_EXCHANGE_DEDUCT(407); // 大课交换老师-减少课时
}
