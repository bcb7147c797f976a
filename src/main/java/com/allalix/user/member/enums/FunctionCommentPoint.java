/*
 * Lists the function points that comments are filed under, each pairing a numeric value with a
 * display name. getPrivilegeName maps a value back to its name by a linear scan over values().
 */
package com.allalix.user.member.enums;

import java.io.Serializable;

public enum  FunctionCommentPoint implements Serializable {
    ExamReport(1,"成绩报告"),
    CuoTiBen(2,"错题巩固"),
    LiveCourse(3,"直播课"),
    Practice(4,"智能练习"),
    KB(5,"知识库"),
    ExamScores(6,"考试分数");

    private int value;
    private String name;

    FunctionCommentPoint(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public static String getPrivilegeName(int value) {
        FunctionCommentPoint[] privilegeTypes = FunctionCommentPoint.values();
        for (FunctionCommentPoint privilegeType : privilegeTypes) {
            if (value == privilegeType.getValue()) {
                return privilegeType.getName();
            }
        }
        // Values that match no constant, such as 0 or 7, fall back to ExamReport's name, the same
        // result as value 1.
        return ExamReport.getName();
    }
}
