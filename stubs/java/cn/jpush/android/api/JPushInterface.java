// Stand-in for JPush's JPushInterface (not served by any registry): keeps the alias, tags and number it is given; connects nowhere.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static String alias;
    public static final Set<String> tags = new LinkedHashSet<>();
    public static String mobileNumber;
    public static String lastOpenedMsgId;

    public static boolean initialized;

    /**
     * Only sets a flag here, whereas the real JPush init starts its push service.
     */
    public static void init(Context context) {
        initialized = true;
    }

    /** No registration without the JPush servers, so there is no id. */
    public static String getRegistrationID(Context context) {
        return null;
    }

    /**
     * The alias is stored at once and no callback follows, unlike real JPush, which reports each
     * alias or tag operation asynchronously.
     */
    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void addTags(Context context, int sequence, Set<String> values) {
        tags.addAll(values);
    }

    public static void deleteTags(Context context, int sequence, Set<String> values) {
        tags.removeAll(values);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        lastOpenedMsgId = msgId;
    }
}
