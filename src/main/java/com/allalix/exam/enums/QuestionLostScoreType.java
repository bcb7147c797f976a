/*
 * Score categories coded 1 to 3, each with a Chinese display label. getEnum scans the values by
 * code and returns null for any other code, so callers must handle a missing match.
 */
package com.allalix.exam.enums;

public enum  QuestionLostScoreType {

    LOST_SCORE(1,"简单丢分"),
    CAN_RAISE(2,"潜力追分"),
    GET_SCORE(3,"优势得分");

    private int type;
    private String name;

    QuestionLostScoreType(int type, String name){
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static QuestionLostScoreType getEnum(int value){
        QuestionLostScoreType[] values = values();
        for(QuestionLostScoreType type: values){
            if(type.getType() == value){
                return type;
            }
        }
        return null;
    }
}
