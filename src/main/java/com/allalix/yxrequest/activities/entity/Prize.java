package com.allalix.yxrequest.activities.entity;

public class Prize {
    private String activityId;
    private String activityPic;
    private String activityUrl;
    private long expireTime;
    private boolean expired;
    private String name;
    private String top;
    private String type;

    public String getActivityId() { return activityId; }
    public String getActivityPic() { return activityPic; }
    public String getActivityUrl() { return activityUrl; }
    public long getExpireTime() { return expireTime; }
    public boolean isExpired() { return expired; }
    public String getName() { return name; }
    public String getTop() { return top; }
    public String getType() { return type; }

}
