/*
 * Joins a chat group through an installed messaging app. When both the group number and key are
 * present and the app's package is installed, it copies the number to the clipboard and opens a
 * deep link built from the key; otherwise it shows a toast or a not-installed dialog.
 */
package com.allalix.hfs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.allalix.hfs.R;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;

/**
 * QQ工具类
 */
public class QQUtil {
    public static void joinQQGroup(String mQQGroupNumber, String mQQGroupKey, Context context) {
        if (TextUtils.isEmpty(mQQGroupNumber) || TextUtils.isEmpty(mQQGroupKey)) {
            ToastUtils.show(context, "加群失败，请手动添加");
            return;
        }
        String qqPackageName = "com.tencent.mobileqq";
        boolean isInstallQQ = CommonUtils.isAppInstalled(context, qqPackageName);
        // The number is copied before the link is tried, so it is on the clipboard for the manual
        // add that the failure toast asks for.
        if (isInstallQQ) {
            //将QQ群号用剪贴板拷贝出来
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //将数据存放在剪贴板中
            ClipData clip = ClipData.newPlainText("simple text", mQQGroupNumber);
            clipboard.setPrimaryClip(clip);
            LogUtils.log("QQUtil", "mQQGroupNumber = " + mQQGroupNumber + ",mQQGroupKey = " + mQQGroupKey);
            // joinQQGroupByKey already shows the dialog on failure, so a failed link shows both
            // that dialog and this toast.
            if (!joinQQGroupByKey(mQQGroupKey, context)) {
                ToastUtils.show(context, "加群失败，请手动添加");
            }
        } else {
            showQQNotInstalledDialog(context);
        }
    }

    public static boolean joinQQGroupByKey(String key, Context context) {
        Intent intent = new Intent();
        // The key is appended without encoding to the end of the fixed link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
                ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.log("joinQQGroup", e.getMessage());
            showQQNotInstalledDialog(context);
            return false;
        }
    }

    public static void showQQNotInstalledDialog(Context context) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        builder.setMessage((CharSequence) "找不到QQ！请更新最新版QQ再试")
                .setPositiveButton(R.string.confirm, null);
        builder.create().show();
    }
}
