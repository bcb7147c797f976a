package com.allalix.yxrequest.feed.entity;

import java.util.List;

public class FeedContent {
    private String articleType;
    private boolean charge;
    private String columnId;
    private String cover;
    private String detailUrl;
    private String feedId;
    private String feedType;
    private List<String> feedTypeAlias;
    private int itemPosition;
    private int payStatus;
    private PreviewUrlsBean previewUrls;
    private int readCount;
    private String title;

    public String getArticleType() { return articleType; }
    public boolean isCharge() { return charge; }
    public String getColumnId() { return columnId; }
    public String getCover() { return cover; }
    public String getDetailUrl() { return detailUrl; }
    public String getFeedId() { return feedId; }
    public void setFeedId(String feedId) { this.feedId = feedId; }
    public String getFeedType() { return feedType; }
    public List<String> getFeedTypeAlias() { return feedTypeAlias; }
    public int getItemPosition() { return itemPosition; }
    public void setItemPosition(int itemPosition) { this.itemPosition = itemPosition; }
    public int getPayStatus() { return payStatus; }
    public PreviewUrlsBean getPreviewUrls() { return previewUrls; }
    public int getReadCount() { return readCount; }
    public String getTitle() { return title; }

    public static class PreviewUrlsBean {
    }

}
