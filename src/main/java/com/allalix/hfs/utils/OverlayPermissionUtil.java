/*
 * Checks and requests the permission to draw over other apps, choosing the check by Android
 * version. From Marshmallow on it uses Settings.canDrawOverlays, on KitKat to Lollipop it calls
 * the hidden AppOpsManager.checkOp through reflection, and below KitKat it reports the permission
 * as granted. requestOverlayPermission opens the system settings screen for this package.
 */
package com.allalix.hfs.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import com.allalix.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OverlayPermissionUtil {
    /**
     * App-ops code passed to checkOp for the overlay operation.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private OverlayPermissionUtil() {
    }

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOpAllowed(context, OP_SYSTEM_ALERT_WINDOW);
        } else {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOpAllowed(Context context, int op) {
        // checkOp(int, int, String) is looked up by reflection and called with this app's uid and
        // package, and only MODE_ALLOWED counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = AppOpsManager.class
                        .getDeclaredMethod("checkOp", new Class[]{int.class, int.class, String.class});
                int value = (Integer) method
                        .invoke(manager, new Object[]{op, Process.myUid(),
                                context.getPackageName()});
                LogUtils.log("OverlayPermissionUtil",
                        "MODE_ALLOWED = " + value);
                return ((Integer) method
                        .invoke(manager, new Object[]{op, Process.myUid(),
                                context.getPackageName()})
                        == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException e) {
                LogUtils.log("checkOp", e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtils.log("checkOp", e.getMessage());
            } catch (InvocationTargetException e) {
                LogUtils.log("checkOp", e.getMessage());
            }
        }
        // Reached when reflection fails or below KitKat, so an unknown state is reported as
        // granted.
        return true;
    }

    public static void requestOverlayPermission(Context context) {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the screen only if some activity handles the intent, which avoids
        // ActivityNotFoundException on devices that lack it.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.d("", "");
        }
    }
}
