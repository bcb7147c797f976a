package com.allalix.yxrequest.knowledgeBase.entity;

public class SubjectBook {
    private PressVersionsBean pressVersions;

    public PressVersionsBean getPressVersions() { return pressVersions; }

    public static class BooksBean {
    }

    public static class PressVersionsBean {
    }

}
