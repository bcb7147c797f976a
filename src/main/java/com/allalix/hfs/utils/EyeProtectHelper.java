/*
 * Shows and hides a full-screen overlay view inflated from layout_eye_protect, held in a lazily
 * created singleton. init must run before showEyes, because both the view and the WindowManager
 * are set only there. The shown flag makes repeated show or hide calls harmless, since adding an
 * attached view or removing a detached one would throw.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.allalix.hfs.R;
import com.allalix.log.LogUtils;

public class EyeProtectHelper {
    private static final String TAG = "EyeProtectHelper";

    private static EyeProtectHelper instance;
    private View view;
    private boolean shown = false;
    private WindowManager windowManager;

    public static EyeProtectHelper getInstance() {
        if (instance == null) {
            instance = new EyeProtectHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The null root leaves the view without a parent, which addView needs.
        view = LayoutInflater.from(context).inflate(R.layout.layout_eye_protect, null, false);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void showEyes() {
        if (shown) {
            LogUtils.log(TAG, "showEyesWindow return cause already shown");
            return;
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.format = PixelFormat.TRANSPARENT;
        // API 26 and later need TYPE_APPLICATION_OVERLAY, while older versions use the system
        // overlay type; both need the overlay-drawing permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        // Not focusable and not touchable, so every touch and key event reaches the apps beneath
        // the overlay.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                // 当浮窗显示后View不可控制
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                // View铺满全屏
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                // 全屏显示
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.addView(view, windowParams);
        LogUtils.log(TAG, "showEyesWindow addView");
        shown = true;
    }

    public void hideEyes() {
        if (!shown) {
            return;
        }
        // shown is reset only when a view is actually removed.
        if (view != null) {
            windowManager.removeView(view);
            LogUtils.log(TAG, "hidePopupWindow removeView");
            shown = false;
        }
    }
}
