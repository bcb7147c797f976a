/*
 * Codes for virtual goods, each with an int code and a Chinese name, and the constant-name
 * prefixes follow the thousands digit of the code. Gson maps the JSON string code through
 * @SerializedName, and getEnum maps an int code. ExchangeServiceReq carries one of these constants
 * to name the good being exchanged.
 */
package com.allalix.yxrequest.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 虚拟商品Code定义
 */
public enum VirtualGoodCode implements Serializable {

    @SerializedName("1001") EXPERIENCE_MEMBER(1001, "会员体验券"),
    @SerializedName("2001") FUNCTION_EXAM_ANALYSIS(2001, "成绩分析报告"),
    @SerializedName("2002") FUNCTION_EXAM_GOSSIP(2002, "成绩八卦报告"),
    /**
     * The constants are not listed in code order, since 2013 comes before 2003, so ordinal order
     * differs from code order and lookups should go through getCode.
     */
    @SerializedName("2013") FUNCTION_EXAM_LIANKAO(2013, "成绩联考报告"),
    @SerializedName("2003") FUNCTION_EXAM_PK(2003, "成绩PK"),
    @SerializedName("2004") FUNCTION_XUEBA_ANSWER(2004, "学霸答案"),
    @SerializedName("2005") FUNCTION_CROSS(2005, "班级穿越"),
    @SerializedName("2006") FUNCTION_SIMULATION(2006, "模拟成绩"),
    @SerializedName("2007") FUNCTION_SPECIFIC_PRACTICE(2007, "智能练习"),
    @SerializedName("2008") FUNCTION_KNOWLEDGE_PRACTICE(2008, "知识点练习"),
    @SerializedName("2009") FUNCTION_SYNC_PRACTICE(2009, "同步练习"),
    @SerializedName("2010") FUNCTION_CUOTIBEN_UNLOCK(2010, "错题巩固解锁"),
    @SerializedName("2011") FUNCTION_KNOWLEDGE_LIB_ANSWER(2011, "知识库试题答案"),
    @SerializedName("2012") FUNCTION_KNOWLEDGE_LIB_DOWNLOAD(2012, "知识库下载"),
    @SerializedName("2014") FUNCTION_PAPER_STATISTICS_ANALYSIS(2014, "试题统计分析"),
    @SerializedName("3001") PROMOTION_MEMBER_COUPON(3001, "会员红包折扣"),
    @SerializedName("3002") PROMOTION_LIVE_COURSE(3002, "直播课折扣红包"),
    @SerializedName("4001") POINT(4001, "积分");

    private String name;
    private int code;

    VirtualGoodCode(int code, String name) {
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the other lookups in these enums, an unknown code returns null rather than a default,
     * so callers must null-check; for example, getEnum(2015) gives null.
     */
    public static VirtualGoodCode getEnum(int code) {
        VirtualGoodCode[] values = VirtualGoodCode.values();
        for (VirtualGoodCode value : values) {
            if (code == value.getCode()) {
                return value;
            }
        }
        return null;
    }
}
