/*
 * Read-only tree of press versions, each naming its version and listing its books. A book has only
 * a long id and a name.
 */
package com.allalix.yxrequest.knowledgeBase.entity;

import java.util.List;

public class SubjectBook {
    private List<PressVersionsBean> pressVersions;

    public List<PressVersionsBean> getPressVersions() { return pressVersions; }

    public static class BooksBean {
        private long id;
        private String name;

        public long getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * A press version name with its books.
     */
    public static class PressVersionsBean {
        private String pressVersionName;
        private List<BooksBean> books;

        public String getPressVersionName() { return pressVersionName; }
        public List<BooksBean> getBooks() { return books; }
    }

}
