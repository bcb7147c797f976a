/*
 * Difficulty levels coded 1 to 5, each with a Chinese label. getEnum does a linear scan by code
 * and returns null for any code outside 1 to 5.
 */
package com.allalix.exam.enums;

public enum QuestionDifficulty {

    EASY(1,"简单"),
    LESS_EASY(2,"较易"),
    MIDDLE(3,"中等"),
    LESS_HARD(4,"较难"),
    HARD(5,"难");

    private int type;
    private String name;

    QuestionDifficulty(int type, String name){
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static QuestionDifficulty getEnum(int type){
        QuestionDifficulty[] values = values();
        for(QuestionDifficulty difficulty: values){
            if(difficulty.getType() == type){
                return difficulty;
            }
        }
        return  null;
    }
}
