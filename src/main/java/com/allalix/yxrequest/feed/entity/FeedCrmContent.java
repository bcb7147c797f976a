package com.allalix.yxrequest.feed.entity;

import java.util.List;

public class FeedCrmContent {
    private List<String> ads;

    public List<String> getAds() { return ads; }

    public static class FunctionDiversion {
    }

}
