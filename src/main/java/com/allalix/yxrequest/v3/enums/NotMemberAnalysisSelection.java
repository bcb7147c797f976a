package com.allalix.yxrequest.v3.enums;

public enum NotMemberAnalysisSelection {
    BEST_SIBJECT_SHINING_POINT, BEST_SUBJECT_EXCELLENT_LEVEL, WROST_SUBJECT_BAD_LEVEL, WROST_SUBJECT_BAD_POINT;

    private String option;
    private String parent;
    private String student;

    public String getOption() { return option; }
    public String getParent() { return parent; }
    public String getStudent() { return student; }

}
