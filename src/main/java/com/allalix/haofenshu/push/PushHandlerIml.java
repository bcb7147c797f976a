/*
 * Routes push events into the app. On init it restarts at the splash route in a fresh task. Each
 * non-null message is logged, handed as a string to the JPush intent handler, and handed as JSON
 * to the fudao push handler.
 */
package com.allalix.haofenshu.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoPushApi;
import com.allalix.hfs.push.JPushIntentUtil;
import com.allalix.log.LogUtils;
import com.allalix.push.PushHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class PushHandlerIml implements PushHandler {

    @Override
    public void onInit(Context context) {
        // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK discards any existing activity stack, so the
        // splash screen becomes the task's only activity.
        ARouter.getInstance()
                .build("/app/splash")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void onMessage(@NotNull Context context, @Nullable JSONObject arg) {
        if (arg != null) {
            LogUtils.debug(arg.toString());
            JPushIntentUtil.handlePushIntent(context, arg.toString());
            // The callback opens the main activity with launch_tab_key 2; it returns null because
            // the handler's callback type needs a return value.
            FudaoPushApi.INSTANCE.handleFudaoPush(context, arg, () -> {
                ARouter.getInstance().build("/app/mainActivity").withInt("launch_tab_key", 2).navigation();
                return null;
            });
        }
    }
}
