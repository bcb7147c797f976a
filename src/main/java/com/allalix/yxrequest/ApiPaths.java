/*
 * String constants naming the service domains. As static final String literals they are
 * compile-time constants that Java copies into every class that uses them, so changing a value
 * needs those classes to be recompiled.
 */
package com.allalix.yxrequest;

/** Domain keys of the service bindings in di/modules/ApiModuleKt.kt. */
public class ApiPaths {
    public static final String DOMAIN_APPVM = "appvm";
    public static final String DOMAIN_AUTHENTICATION = "authentication";
    public static final String DOMAIN_COLLEGE = "college";
    public static final String DOMAIN_EXAM = "exam";
    /**
     * A separate key from exam; each names its own domain.
     */
    public static final String DOMAIN_EXAMV2 = "examv2";
    public static final String DOMAIN_FEED = "feed";
    public static final String DOMAIN_HOMEWORK = "homework";
    public static final String DOMAIN_KNOWLEDGE_BASE = "knowledge_base";
    public static final String DOMAIN_LIVE = "live";
    public static final String DOMAIN_LOG = "log";
    public static final String DOMAIN_MESSAGES = "messages";
    public static final String DOMAIN_PAYMENTS = "payments";
    public static final String DOMAIN_PSYCHO_SCALES = "psycho_scales";
    public static final String DOMAIN_RAISE = "raise";
    public static final String DOMAIN_REGION = "region";
    public static final String DOMAIN_TIKU = "tiku";
    public static final String DOMAIN_USERCENTER = "usercenter";
    /**
     * A separate key from usercenter.
     */
    public static final String DOMAIN_USERCENTER_PUBLIC = "usercenter_public";
    public static final String DOMAIN_WEBSITE = "website";
    public static final String DOMAIN_WRONG_ITEMS = "wrong_items";
}
