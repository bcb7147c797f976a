/*
 * Contract for feed items: each one reports a position and a FeedCustomType.
 */
package com.allalix.yxrequest.feed.entity;

import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.io.Serializable;

public interface Feed extends Serializable{
    int getPosition();
    FeedCustomType getFeedType();
}
