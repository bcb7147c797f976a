package com.allalix.hfs.ad.wxAd.enums;

/**
 * The user's choice in the follow-our-WeChat-account dialog.
 */
public enum OperationType {
    NOW_FOLLOW,
    NEXT_FOLLOW,
    NO_FOLLOW
}
