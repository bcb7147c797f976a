package com.allalix.yxrequest.column.entity;

import java.util.List;

public class ColumnDetail {
    private List<ArticleListBean> articleList;
    private int articleTotal;
    private String avatar;
    private boolean charge;
    private String description;
    private String id;
    private String name;
    private int payStatus;
    private String price;
    private int subscribeCount;
    private int subscribeStatus;

    public List<ArticleListBean> getArticleList() { return articleList; }
    public int getArticleTotal() { return articleTotal; }
    public void setArticleTotal(int articleTotal) { this.articleTotal = articleTotal; }
    public String getAvatar() { return avatar; }
    public boolean isCharge() { return charge; }
    public String getDescription() { return description; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public int getPayStatus() { return payStatus; }
    public String getPrice() { return price; }
    public int getSubscribeCount() { return subscribeCount; }
    public int getSubscribeStatus() { return subscribeStatus; }
    public void setSubscribeStatus(int subscribeStatus) { this.subscribeStatus = subscribeStatus; }

    public static class ArticleListBean {
    }

}
