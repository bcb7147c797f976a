/*
 * Read-only description of one prize: the activity it links to (id, picture, url), when it
 * expires, a name, a rank value and a PrizeType. It has no setters.
 */
package com.allalix.yxrequest.activities.entity;

import com.allalix.yxrequest.enums.PrizeType;

public class Prize {
    private String activityId;
    private String activityPic;
    private String activityUrl;
    private long expireTime;
    /**
     * Stored separately from expireTime. Nothing here derives one from the other, so the two can
     * disagree.
     */
    private boolean expired;
    private String name;
    private int top;
    private PrizeType type;

    public String getActivityId() { return activityId; }
    public String getActivityPic() { return activityPic; }
    public String getActivityUrl() { return activityUrl; }
    public long getExpireTime() { return expireTime; }
    public boolean isExpired() { return expired; }
    public String getName() { return name; }
    public int getTop() { return top; }
    public PrizeType getType() { return type; }

}
