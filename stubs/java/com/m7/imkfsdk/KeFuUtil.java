// Stand-in for the 7moor customer-service SDK's KeFuUtil (not served by any registry; obfuscated names as called): keeps the settings and user; connects nowhere.
package com.m7.imkfsdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class KeFuUtil {
    public static int themeColor;
    public static boolean embedded;
    public static Object layoutCreator;
    public static String accessId;
    public static String userName;
    public static String userId;

    /** Sets the theme colour. */
    public static void a(int color) {
        themeColor = color;
    }

    /** Registers the user and opens the chat; there is no chat service to open. */
    public static void a(String id, String name, String user, Activity activity) {
        accessId = id;
        userName = name;
        userId = user;
    }

    public static void a(boolean value) {
        embedded = value;
    }

    public static void a(Object creator) {
        layoutCreator = creator;
    }

    /** An empty fragment holding the access id and user in its arguments. */
    public static Fragment createWebFragment(String id, String name, String user) {
        Fragment fragment = new Fragment();
        Bundle args = new Bundle();
        args.putString("accessId", id);
        args.putString("userName", name);
        args.putString("userId", user);
        fragment.setArguments(args);
        return fragment;
    }
}
