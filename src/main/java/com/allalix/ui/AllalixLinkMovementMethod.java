package com.allalix.ui;

import android.text.method.LinkMovementMethod;

/**
 * Link movement method for text views with clickable links; one shared instance.
 */
public class AllalixLinkMovementMethod extends LinkMovementMethod {
    private static AllalixLinkMovementMethod instance;

    public static AllalixLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new AllalixLinkMovementMethod();
        }
        return instance;
    }
}
