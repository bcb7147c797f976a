/*
 * Describes a column (id, name, avatar, price, subscription and payment state) together with its
 * list of articles. Each article is an ArticleListBean that implements Feed. That lets column
 * articles sit in the same feed lists as other Feed types, where getPosition and getFeedType
 * decide placement and card type. Most column fields can be changed after loading, but the article
 * list, payStatus and subscribeCount are read-only.
 */
package com.allalix.yxrequest.column.entity;

import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class ColumnDetail {
    /**
     * Read-only and possibly null. It is separate from articleTotal, which can be set on its own,
     * so the total need not equal the list size.
     */
    private List<ArticleListBean> articleList;
    private int articleTotal;
    private String avatar;
    private boolean charge;
    private String description;
    private String id;
    private String name;
    /**
     * Has no setter, unlike subscribeStatus, so a local change in payment state cannot be recorded
     * on this object.
     */
    private int payStatus;
    private float price;
    private int category;
    private int subscribeCount;
    /**
     * Settable so subscribe state can be flipped in place. subscribeCount has no setter and is not
     * adjusted to match.
     */
    private int subscribeStatus;

    public List<ArticleListBean> getArticleList() { return articleList; }
    public int getArticleTotal() { return articleTotal; }
    public void setArticleTotal(int articleTotal) { this.articleTotal = articleTotal; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public boolean isCharge() { return charge; }
    public void setCharge(boolean charge) { this.charge = charge; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getPayStatus() { return payStatus; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public int getSubscribeCount() { return subscribeCount; }
    public int getSubscribeStatus() { return subscribeStatus; }
    public void setSubscribeStatus(int subscribeStatus) { this.subscribeStatus = subscribeStatus; }

    /**
     * One article inside a column, exposed as a Feed item.
     */
    public static class ArticleListBean implements Feed {
        private String feedId;
        private String title;
        private String cover;
        private String detailUrl;
        private int articleType;
        private boolean charge;
        private long readCount;
        /**
         * Defaults to 0 until setItemPosition is called, and getPosition reports exactly this
         * value.
         */
        private int itemPosition;

        public String getFeedId() { return feedId; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public String getDetailUrl() { return detailUrl; }
        public int getArticleType() { return articleType; }
        public boolean isCharge() { return charge; }
        public long getReadCount() { return readCount; }
        public int getItemPosition() { return itemPosition; }
        public void setItemPosition(int itemPosition) { this.itemPosition = itemPosition; }

        /**
         * Returns itemPosition unchanged, so an item whose position was never set reports 0.
         */
        @Override
        public int getPosition() { return itemPosition; }

        /**
         * Always FEED_COLUMN_HOME whatever articleType holds. FeedContent, by contrast, maps
         * article types to separate feed types.
         */
        @Override
        public FeedCustomType getFeedType() { return FeedCustomType.FEED_COLUMN_HOME; }
    }

}
