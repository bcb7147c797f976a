/*
 * Wraps a book tree of EnglishFollowReadBookChildren nodes with an id and a trace list, which is
 * the only field with a setter.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class EnglishFollowReadBookResource implements Serializable {
    private EnglishFollowReadBook book;
    private long id;
    private List<String> trace;

    public EnglishFollowReadBook getBook() { return book; }
    public long getId() { return id; }
    public List<String> getTrace() { return trace; }
    public void setTrace(List<String> trace) { this.trace = trace; }

    /**
     * Serializable, as are the nodes it holds.
     */
    public static class EnglishFollowReadBook implements Serializable {
        private List<EnglishFollowReadBookChildren> children;

        public List<EnglishFollowReadBookChildren> getChildren() { return children; }
    }
}
