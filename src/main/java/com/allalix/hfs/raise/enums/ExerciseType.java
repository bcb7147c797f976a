/*
 * Gives each exercise kind a fixed integer code that does not follow declaration order (the second
 * constant has code 3), and converts both ways: toString yields the code as text and getType maps
 * a code back to its constant.
 */
package com.allalix.hfs.raise.enums;

public enum ExerciseType {
    TYPE_CHOICE_SINGLE(0), TYPE_CHOICE_MULTIPLE(3), TYPE_MULTIPLE_CHOICE(1), TYPE_SUBJECTIVE(2);
    private int value;

    private ExerciseType(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 3, such as 7, falls to default and comes back as null, so callers must
     * handle a null type.
     */
    public static ExerciseType getType(int value) {
        ExerciseType type = null;
        switch (value) {
            case 0:
                type = TYPE_CHOICE_SINGLE;
                break;
            case 1:
                type = TYPE_MULTIPLE_CHOICE;
                break;
            case 2:
                type = TYPE_SUBJECTIVE;
                break;
            case 3:
                type = TYPE_CHOICE_MULTIPLE;
                break;
            default:
                break;
        }
        return type;
    }
}
