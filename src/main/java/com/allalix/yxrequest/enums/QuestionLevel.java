/*
 * Question difficulty levels with int codes and Chinese names. The codes are not in difficulty
 * order: 1 is hardest, 3 is easiest, and 4 and 5 fall in between, so sorting by code does not sort
 * by difficulty. Gson maps "1" to "5" by @SerializedName, and getEnum maps an int code.
 */
package com.allalix.yxrequest.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 试题难度
 */
public enum QuestionLevel implements Serializable {

    //难度 1困难,2中等,3容易,4较易,5较难
    @SerializedName("1")
    DIFFICULT(1,"困难"),

    @SerializedName("2")
    MIDDLE(2,"中等"),

    @SerializedName("3")
    EASY(3,"容易"),

    @SerializedName("4")
    RELATIVELYEASY(4,"较易"),

    @SerializedName("5")
    RELATIVELYDIFFICULT(5,"较难");

    private String name;
    private int value;

    QuestionLevel(int value, String name) {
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
     * Any int with no match, such as 0 or 6, returns EASY instead of null, so a missing or bad
     * level reads as easy.
     */
    public static QuestionLevel getEnum(int value) {
        QuestionLevel[] questionLevels = QuestionLevel.values();
        for (QuestionLevel questionLevel : questionLevels) {
            if (value == questionLevel.getValue()) {
                return questionLevel;
            }
        }
        return EASY;
    }
}
