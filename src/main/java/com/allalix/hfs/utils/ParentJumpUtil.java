/*
 * Opens the app with the hard-coded package name when a launch intent for it exists. Otherwise it
 * shows the downloadParent.html web page in WebViewActivity with an empty title.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.content.Intent;

import com.allalix.hfs.Constants;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.utils.CommonUtils;

public class ParentJumpUtil {

    public static void jumpToParentApp(Context context){
        Intent intend = CommonUtils.getLaunchIntent(context, "com.allalix.hfs4p");
        if (intend != null) {
            context.startActivity(intend);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", Constants.buildWebUrl("downloadParent.html"));
            context.startActivity(intent);
        }
    }
}
