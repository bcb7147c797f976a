/*
 * Four analysis topics, each carrying an option label and the same question in two wordings:
 * parent refers to the child, and student is in the first person. The getters only return these
 * constructor-set strings, which nothing in the enum changes.
 */
package com.allalix.yxrequest.v3.enums;

public enum NotMemberAnalysisSelection {
    BEST_SIBJECT_SHINING_POINT("优势学科亮点在哪", "孩子在哪些题目上比年级平均得分高？", "我在哪些题目上比年级平均得分高？"),
    BEST_SUBJECT_EXCELLENT_LEVEL("优势学科有多优秀", "孩子最好的学科在年级中处于什么水平？", "我最好的学科在年级中处于什么水平？"),
    WROST_SUBJECT_BAD_LEVEL("薄弱学科差距多大", "孩子最弱的学科比平均分差多少？", "我最弱的学科比平均分差多少？"),
    WROST_SUBJECT_BAD_POINT("薄弱学科问题在哪", "孩子在哪些不该丢分的题目上失分了？", "我在哪些不该丢分的题目上失分了？");

    private String option;
    private String parent;
    private String student;

    NotMemberAnalysisSelection(String option, String parent, String student) {
        this.option = option;
        this.parent = parent;
        this.student = student;
    }

    public String getOption() { return option; }
    public String getParent() { return parent; }
    public String getStudent() { return student; }

}
