/*
 * Subjects with int codes and Chinese display names, plus two course entries at 101 and 102. Three
 * static lookups convert between codes, constants and names. Each falls back to Others, its name,
 * or its code 10 when nothing matches.
 */
package com.allalix.yxrequest.enums;

public enum Subject {

    All(0,"全部"),
    Chinese(1,"语文"),
    Mathematics(2,"数学"),
    English(3,"英语"),
    Physics(4,"物理"),
    Chemistry(5,"化学"),
    Biology(6,"生物"),
    Politics(7,"政治"),
    History(8,"历史"),
    Geography(9,"地理"),
    Others(10, "其它"),

    Recomment(101,"推荐课"),
    Open(102, "公开课");

    Subject(int value, String name) {
        this.name = name;
        this.value = value;
    }

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * An int with no match, such as 11, returns Others.
     */
    public static Subject getEnum(int value) {
        Subject[] subjects = Subject.values();
        for (Subject subject : subjects) {
            if (value == subject.getValue()) {
                return subject;
            }
        }
        return Others;
    }

    /**
     * Runs the same scan as getEnum but returns the name, and an unmatched value gives "其它", which
     * is the same text as Others' name.
     */
    public static String getSubjectName(int value) {
        for (Subject subject : Subject.values()) {
            if (value == subject.getValue()) {
                return subject.getName();
            }
        }
        return "其它";
    }


    /**
     * Matches by substring in declaration order, so the first constant whose name occurs in
     * subjectName wins; "数学二" returns 2. A null subjectName throws NullPointerException, and no
     * match returns 10, the code of Others.
     */
    public static int getSubjectValue(String subjectName) {
        for (Subject subject : Subject.values()) {
            if (subjectName.contains(subject.getName())) {
                return subject.getValue();
            }
        }
        return 10;
    }
}
