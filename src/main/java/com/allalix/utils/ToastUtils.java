/*
 * Shows short toasts through the application context. Each CharSequence variant funnels into
 * showToast, except showCenterToast, which does its own centred toast; a null context or empty
 * text is skipped silently.
 */
package com.allalix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        // The resource is resolved before any null check, so context must not be null here; an
        // empty string is still skipped by showToast.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            // Using the application context keeps the toast from holding on to an Activity.
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showCenterToast(Context context, CharSequence text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            // Centres the toast with zero x and y offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * This and the remaining variants behave exactly like showToast, with no separate styling.
     */
    public static void showErrorToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showTipToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        showToast(context, text);
    }
}
