/*
 * Reports each stage of a social share to the user as a short toast, and writes the same event,
 * tagged with the platform name, to the log. The context passed in is held only to show those
 * toasts.
 */
package com.allalix.hfs.utils.share;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.log.LogUtils;
import com.allalix.utils.ToastUtils;

public class YxShareListener implements UMShareListener {
    private static final String logTag = "YxShareListener";
    private Context context;

    public YxShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtils.show(context, "开始分享");
        LogUtils.info(logTag, "分享开始了 ==== " + share_media.toString());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show(context, "分享成功");
        LogUtils.info(logTag, "分享成功了 ==== " + share_media.toString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // For QQ, QZONE, WEIXIN and WEIXIN_CIRCLE, an error whose message contains the text with
        // code 2008 gets the not-installed toast. Every other error, and any error on another
        // platform, gets the generic share-error toast.
        if (share_media ==SHARE_MEDIA.QQ 
                || share_media ==SHARE_MEDIA.QZONE
                || share_media ==SHARE_MEDIA.WEIXIN
                || share_media ==SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (throwable != null && throwable.getMessage().contains("错误码：2008")) {
                ToastUtils.show(context, "没有安装应用");
            } else {
                ToastUtils.show(context, "分享错误");
            }
        } else {
            ToastUtils.show(context, "分享错误");
        }
        // The null check keeps the log line working when no throwable is passed.
        String errorMessage = (throwable == null) ? null : throwable.getMessage();
        LogUtils.info(logTag, "分享出错了 ==== " + share_media.toString() + "，ErrorMessage == " + errorMessage);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.show(context, "取消分享");
        LogUtils.info(logTag, "分享被取消了 ==== " + share_media.toString());
    }
}
