/*
 * Carries a book id, resource type, grade and chapter id list, all fixed by the one constructor;
 * the list is stored as passed, and no getter exposes any field.
 */
package com.allalix.yxrequest.tikuApi.request;

import java.util.List;

public class BookChapterReq {
    private long bookId;
    private String resourceType;
    private String grade;
    private List<String> chapterIds;

    public BookChapterReq(long bookId, String resourceType, String grade, List<String> chapterIds) {
        this.bookId = bookId;
        this.resourceType = resourceType;
        this.grade = grade;
        this.chapterIds = chapterIds;
    }

}
