package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class EnglishFollowReadBookResource {
    private String book;
    private String id;
    private List<String> trace;

    public String getBook() { return book; }
    public String getId() { return id; }
    public List<String> getTrace() { return trace; }
    public void setTrace(List<String> trace) { this.trace = trace; }

    public static class EnglishFollowReadBook {
    }

}
