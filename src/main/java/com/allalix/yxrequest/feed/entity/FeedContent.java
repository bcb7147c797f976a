/*
 * One feed article. It implements Feed, so its placement comes from itemPosition and its card type
 * from articleType. The counters for reads, likes, favorites and forwards can be set, so they can
 * be updated on the object after loading. The article type, charge flag, column id, pay status and
 * preview list are read-only.
 */
package com.allalix.yxrequest.feed.entity;

import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class FeedContent implements Feed {
    private int articleType;
    private boolean charge;
    private String columnId;
    private String cover;
    private String detailUrl;
    private String feedId;
    private String feedTypeAlias;
    /**
     * Defaults to 0 until setItemPosition is called. getPosition returns it as is.
     */
    private int itemPosition;
    private int payStatus;
    /**
     * Read-only and may be null, so check before iterating.
     */
    private List<PreviewUrlsBean> previewUrls;
    private long readCount;
    /**
     * Stored as a long like the other counters, so large counts do not overflow an int.
     */
    private long likeCount;
    private long favoriteCount;
    private long forwardCount;
    private String title;

    public int getArticleType() { return articleType; }
    public boolean isCharge() { return charge; }
    public String getColumnId() { return columnId; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getDetailUrl() { return detailUrl; }
    public void setDetailUrl(String detailUrl) { this.detailUrl = detailUrl; }
    public String getFeedId() { return feedId; }
    public void setFeedId(String feedId) { this.feedId = feedId; }
    public String getFeedTypeAlias() { return feedTypeAlias; }
    public void setFeedTypeAlias(String feedTypeAlias) { this.feedTypeAlias = feedTypeAlias; }
    public int getItemPosition() { return itemPosition; }
    public void setItemPosition(int itemPosition) { this.itemPosition = itemPosition; }
    public int getPayStatus() { return payStatus; }
    public List<PreviewUrlsBean> getPreviewUrls() { return previewUrls; }
    public long getReadCount() { return readCount; }
    public void setReadCount(long readCount) { this.readCount = readCount; }
    public long getLikeCount() { return likeCount; }
    public void setLikeCount(long likeCount) { this.likeCount = likeCount; }
    public long getFavoriteCount() { return favoriteCount; }
    public void setFavoriteCount(long favoriteCount) { this.favoriteCount = favoriteCount; }
    public long getForwardCount() { return forwardCount; }
    public void setForwardCount(long forwardCount) { this.forwardCount = forwardCount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /**
     * Returns the stored slot with no adjustment.
     */
    @Override
    public int getPosition() { return itemPosition; }

    /** Article type 2 is audio, 3 video, anything else a read. */
    @Override
    public FeedCustomType getFeedType() {
        // With the default articleType of 0, both checks fail and the result is FEED_CONTENT.
        return articleType == 2 ? FeedCustomType.FEED_VOICE : articleType == 3 ? FeedCustomType.FEED_VIDEO : FeedCustomType.FEED_CONTENT;
    }

    /**
     * Serializable pair of a link url and an image for a preview.
     */
    public static class PreviewUrlsBean implements java.io.Serializable {
        private String url;
        private String img;

        public String getUrl() { return url; }
        public String getImg() { return img; }
    }

}
