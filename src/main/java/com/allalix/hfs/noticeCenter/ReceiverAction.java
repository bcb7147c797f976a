/*
 * Intent extra keys and broadcast action names for push messages. The actions are prefixed with
 * the application id, which is read from HfsApp when this class loads, so HfsApp must exist by
 * then.
 */
package com.allalix.hfs.noticeCenter;

import com.allalix.hfs.HfsApp;

public class ReceiverAction {

    /**
     * push消息作为Intent Extra传递时使用的key
     */
    public static final String pushMsgDbKey = "push_msg_db_key";
    public static final String pushMsgTypeKey = "push_msg_type_key";
    public static final String applicationId = HfsApp.getInstance().getApplicationId();
    /**
     * 通知广播接收app有push消息未读
     */
    public static final String unreadMsgAction = applicationId + ".add.unreadMsg";

    /**
     * 通知广播接收app有push消息被读完
     */
    public static final String readMsgAction = applicationId + ".add.readMsg";

}
