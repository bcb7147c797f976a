/*
 * Exam categories, each holding an int code and a display name. Gson maps the JSON strings "0"
 * through "11" to the constants through @SerializedName, and getEnum maps an int code back to a
 * constant.
 */
package com.allalix.yxrequest.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 考试类型
 */
public enum ExamType implements Serializable {

    @SerializedName("0")
    OTHER(0,"其他考试"),

    @SerializedName("1")
    QIZHONG(1,"期中考试"),
    @SerializedName("2")
    QIMO(2,"期末考试"),
    @SerializedName("3")
    YUEKAO(3,"月考"),
    @SerializedName("4")
    JINGSAI(4,"竞赛"),
    @SerializedName("5")
    PUTONGKAOSHI(5,"普通考试"),
    @SerializedName("6")
    LIANKAO(6,"联考"),
    @SerializedName("7")
    DANYUANCESHI(7,"单元测试"),
    @SerializedName("8")
    MOKUAIJIANCE(8,"模块检测"),
    @SerializedName("9")
    ZHUANXIANGFUXI(9,"专项复习"),
    @SerializedName("10")
    RUXUEKAO(10,"入学考"),
    @SerializedName("11")
    WENJUQAN(11, "问卷");

    private String name;
    private int value;

    ExamType(int value, String name) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() in order, and any int with no match, such as 12 or -1, falls back to OTHER
     * rather than null.
     */
    public static ExamType getEnum(int value) {
        ExamType[] types = ExamType.values();
        for (ExamType type : types) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return OTHER;
    }
}
