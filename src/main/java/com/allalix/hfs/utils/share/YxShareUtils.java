/*
 * Drives a two-step share flow for one Activity. A showShare* method opens a bottom dialog of
 * platforms; a tap stores the chosen platform in selectedMedia, passes it to the caller's
 * ShareClickCallBack and closes the dialog. The caller then supplies content through shareContent
 * or a capture helper, which stores text, title, thumb and url in fields and calls shareToMedia.
 * There a per-platform method fills a Umeng ShareAction, which is then sent with the current
 * listener. Fields persist between calls, so a later share reuses any userName or listener set
 * earlier.
 */
package com.allalix.hfs.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxShareDialog;
import com.allalix.utils.CaptureUtils;
import com.allalix.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YxShareUtils {

    private Activity activity;
    private String title;//标题
    /**
     * Image source for the share: a Bitmap, File, String, Integer resource id, byte array, or any
     * other object, which buildThumbImage turns into a UMImage through its toString.
     */
    private Object thumb;//图片
    private String text;//框内容
    private String url;//链接
    /**
     * Only shareSina reads it; the capture helpers set it, and it stays set for later shares.
     */
    private String userName;
    private String description;
    private YxShareDialog shareDialog;
    private PostOperationTask postTask;
    /**
     * Attached to every ShareAction. It starts as a YxShareListener on the activity and is
     * replaced only by a non-null custom listener.
     */
    private YxShareListener listener;
    /**
     * Platform tapped in the dialog; shareContent shares to it, so a dialog tap must set it before
     * that call.
     */
    private SHARE_MEDIA selectedMedia;


    public YxShareUtils(Activity activity) {
        this.activity = activity;
        listener = new YxShareListener(activity);
        postTask = new PostOperationTask();
    }

    public void showShareDialog(final ShareClickCallBack callBack) {
        this.showShareDialogForMedia(callBack, getAllShareMedia());
    }

    public void showShareDialogWithListener(ShareClickCallBack callBack, DialogInterface.OnClickListener yxListener) {
        this.showShareDialogFull(callBack, getAllShareMedia(), yxListener);
    }

    /**
     * 显示自定制平台的分享
     *
     * @param callBack    分享回调，选中平台回调
     * @param shareMedias 支持分享的平台
     */
    public void showShareDialogForMedia(final ShareClickCallBack callBack, List<SHARE_MEDIA> shareMedias) {
        this.showShareDialogFull(callBack, shareMedias, null);
    }

    /**
     * Returns at once when ShieldUtil.isShielded reports the activity. A dialog that is still
     * showing is dismissed first, so only one share dialog is open at a time; the new dialog lists
     * the given platforms in list order. The listener goes to the dialog builder and may be null.
     */
    public void showShareDialogFull(final ShareClickCallBack callBack, List<SHARE_MEDIA> shareMedias, DialogInterface.OnClickListener listener) {
        if (ShieldUtil.isShielded(activity)) {
            return;
        }
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        YxShareDialog.Builder builder = new YxShareDialog.Builder(activity);
        LayoutInflater.from(activity).inflate(R.layout.alert_dialog_bottom_share, null);
        final ShareAdapter adapter = new ShareAdapter(activity);
        adapter.setItems(shareMedias);
        builder.setCancelable(true).setOnClickListener(listener).setAdapter(adapter);
        // A tap needs a callback: when it is null, the tap throws IllegalArgumentException before
        // the dismiss is reached. selectedMedia is stored before the callback runs, so the
        // callback can call shareContent straight away.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (callBack != null) {
                    selectedMedia = (SHARE_MEDIA) adapter.getItemAt(position);
                    callBack.onShareClick(selectedMedia);
                } else {
                    throw new IllegalArgumentException("this ShareClickCallBack not be empty");
                }
                // shareDialog is assigned below before show, so it is set by the time any tap
                // arrives.
                shareDialog.dismiss();
            }
        });
        shareDialog = builder.create();
        shareDialog.show();
    }

    /**
     * Full platform list in the order the dialog shows it; each call builds a new list, so callers
     * may change it.
     */
    private ArrayList<SHARE_MEDIA> getAllShareMedia() {
        ArrayList<SHARE_MEDIA> shareMedias = new ArrayList<SHARE_MEDIA>();
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.SINA);
        shareMedias.add(SHARE_MEDIA.QQ);
        shareMedias.add(SHARE_MEDIA.QZONE);
        return shareMedias;
    }

    /**
     * Receives the platform tapped in a share dialog; a following shareContent call shares to that
     * same platform.
     */
    public interface ShareClickCallBack {
        void onShareClick(SHARE_MEDIA target);
    }

    public void showDefaultShareDialog(final ShareClickCallBack callBack) {
        this.showShareDialogForMedia(callBack, getLimitedShareMedia());
    }

    /**
     * Backs showDefaultShareDialog with QQ, QZONE and SINA only, with no WEIXIN entries.
     */
    private ArrayList<SHARE_MEDIA> getLimitedShareMedia() {
        ArrayList<SHARE_MEDIA> shareMedias = new ArrayList<SHARE_MEDIA>();
        shareMedias.add(SHARE_MEDIA.QQ);
        shareMedias.add(SHARE_MEDIA.QZONE);
        shareMedias.add(SHARE_MEDIA.SINA);
        return shareMedias;
    }

    /**
     * 只分享至微信、朋友圈和QQ
     */
    public void showLimitedShareDialog(final ShareClickCallBack callBack) {
        this.showShareDialogForMedia(callBack, getWechatShareMedia());
    }

    /**
     * Backs showLimitedShareDialog with WEIXIN, WEIXIN_CIRCLE and QQ.
     */
    private ArrayList<SHARE_MEDIA> getWechatShareMedia() {
        ArrayList<SHARE_MEDIA> shareMedias = new ArrayList<SHARE_MEDIA>();
        shareMedias.add(SHARE_MEDIA.WEIXIN);
        shareMedias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedias.add(SHARE_MEDIA.QQ);
        return shareMedias;
    }

    /**
     * 分享时，使用自定义目标分享回调监听器，为null 时使用默认回调
     */
    public void shareContentWithListener(String shareContent, String shareTitle, Object shareImg, String shareUrl, YxShareListener customListener) {

        // A null customListener keeps the current listener; a non-null one replaces it for this
        // share and every later share from this instance.
        if (customListener != null) {
            this.listener = customListener;
        }
        shareContent(shareContent, shareTitle, shareImg, shareUrl);
    }

    /**
     * 默认使用YxShareListener回调
     */
    public void shareContent(String shareContent, String shareTitle, Object shareImg, String shareUrl) {
        // All four fields are overwritten on each call, so an empty argument clears what an
        // earlier share set; userName is left untouched.
        this.text = shareContent;
        this.title = shareTitle;
        this.thumb = shareImg;
        this.url = shareUrl;
        // selectedMedia must already be set by a dialog tap; while it is still null, the switch in
        // shareToMedia throws NullPointerException.
        shareToMedia(selectedMedia);
    }

    /**
     * Same as shareContent but with an explicit target, so no dialog tap is needed first.
     */
    public void shareContentToMedia(String shareContent, String shareTitle, Object shareImg, String shareUrl, SHARE_MEDIA shareTarget) {
        this.text = shareContent;
        this.title = shareTitle;
        this.thumb = shareImg;
        this.url = shareUrl;
        shareToMedia(shareTarget);
    }

    public void shareToMedia(SHARE_MEDIA shareTarget) {

        // The shield check also runs here, so calls through shareContentToMedia are stopped as
        // well as dialog ones.
        if (ShieldUtil.isShielded(activity)) {
            return;
        }
        ShareAction action = new ShareAction(activity);
        // Each case sets the platform and lets a platform method add text and media read from the
        // fields; any other value sets neither.
        switch (shareTarget) {
            case QQ:
                action.setPlatform(SHARE_MEDIA.QQ);
                shareQq(action);
                break;
            case QZONE:
                action.setPlatform(SHARE_MEDIA.QZONE);
                shareQzone(action);
                break;
            case WEIXIN:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                shareWechat(action);
                break;
            case WEIXIN_CIRCLE:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareWechatCircle(action);
                break;
            case SINA:
                // Without the com.sina.weibo package, the toast is shown and the method returns
                // before a callback is set, the share is reported or anything is sent.
                if (!isAppInstalled(activity, "com.sina.weibo")) {
                    ToastUtils.show(activity, "请安装微博客户端后再尝试分享");
                    return;
                }
                action.setPlatform(SHARE_MEDIA.SINA);
                shareSina(action);
                break;
            default:
                break;
        }
        if (listener != null) {
            action.setCallback(listener);
        }
        // The share is reported before action.share is called, so it is posted whether or not the
        // user finishes sharing. The cast requires the activity to be a BaseActivity.
        postTask.postShareApp(((BaseActivity) activity).getRxManager());
        action.share();
    }

    /**
     * Makes a link share when url is set, an image share when only thumb is set, and a text-only
     * share otherwise. A link thumbnail falls back to the app icon when thumb is null, and an
     * image share gets the app icon as its own thumbnail.
     */
    private void shareQq(ShareAction action) {
        if (!TextUtils.isEmpty(text)) {
            action.withText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            //连接分享
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);
            }

            if (thumb != null) {
                UMImage umImage = buildThumbImage();
                web.setThumb(umImage);//缩略图
            } else {
                UMImage umImage = new UMImage(activity, R.drawable.share_app_icon);
                web.setThumb(umImage);//缩略图
            }
            if (!TextUtils.isEmpty(text)) {
                web.setDescription(text);//描述
            }
            action.withMedia(web);
        } else if (thumb != null) {
            //图片分享
            UMImage umImage = buildThumbImage();
            umImage.setThumb(new UMImage(activity,R.drawable.share_app_icon));
            action.withMedia(umImage);
        }
    }

    /**
     * Makes the same link, image or text choice as shareQq, but an image share also carries the
     * title when one is set.
     */
    public void shareQzone(ShareAction action) {
        if (!TextUtils.isEmpty(text)) {
            action.withText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);//标题
            }
            if (thumb != null) {
                UMImage umImage = buildThumbImage();
                web.setThumb(umImage);//缩略图
            } else {
                UMImage umImage = new UMImage(activity, R.drawable.share_app_icon);
                web.setThumb(umImage);//缩略图
            }
            if (!TextUtils.isEmpty(text)) {
                web.setDescription(text);//描述
            }
            action.withMedia(web);
        } else if (thumb != null) {
            UMImage umImage = buildThumbImage();
            if (!TextUtils.isEmpty(title)) {
                umImage.setTitle(title);
            }
            umImage.setThumb(new UMImage(activity,R.drawable.share_app_icon));
            action.withMedia(umImage);
        }
    }

    /**
     * Same choice as shareQzone, except that an image share gets a second UMImage built from the
     * same thumb as its thumbnail, not the app icon.
     */
    public void shareWechat(ShareAction action) {
        if (!TextUtils.isEmpty(text)) {
            action.withText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);//标题
            }
            if (thumb != null) {
                UMImage umImage = buildThumbImage();
                web.setThumb(umImage);//缩略图
            } else {
                UMImage umImage = new UMImage(activity, R.drawable.share_app_icon);
                web.setThumb(umImage);//缩略图
            }
            if (!TextUtils.isEmpty(text)) {
                web.setDescription(text);//描述
            }
            action.withMedia(web);
        } else if (thumb != null) {
            UMImage umImage = buildThumbImage();
            if (!TextUtils.isEmpty(title)) {
                umImage.setTitle(title);
            }
            umImage.setThumb(buildThumbImage());
            action.withMedia(umImage);
        }
    }

    /**
     * Same logic as shareWechat, applied to the WEIXIN_CIRCLE action.
     */
    public void shareWechatCircle(ShareAction action) {
        if (!TextUtils.isEmpty(text)) {
            action.withText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);//标题
            }
            if (thumb != null) {
                UMImage umImage = buildThumbImage();
                web.setThumb(umImage);//缩略图
            } else {
                UMImage umImage = new UMImage(activity, R.drawable.share_app_icon);
                web.setThumb(umImage);//缩略图
            }
            if (!TextUtils.isEmpty(text)) {
                web.setDescription(text);//描述
            }
            action.withMedia(web);
        } else if (thumb != null) {
            UMImage umImage = buildThumbImage();
            if (!TextUtils.isEmpty(title)) {
                umImage.setTitle(title);
            }
            umImage.setThumb(buildThumbImage());
            action.withMedia(umImage);
        }
    }

    /**
     * Builds one text from text, then userName, then a fixed suffix, then url; for text "A", no
     * userName and url "u", it is "A" + suffix + "u". Because the suffix is never empty, both
     * isEmpty checks on newShareName always pass.
     */
    public void shareSina(ShareAction action) {
        String newShareName = "";
        if (!TextUtils.isEmpty(text)) {
            newShareName += text;
        }
        if (!TextUtils.isEmpty(userName)) {
            newShareName += userName;
        }
        newShareName += "@好分数。";
        if (!TextUtils.isEmpty(url)) {
            newShareName += url;
        }
        if (!TextUtils.isEmpty(newShareName)) {
            action.withText(newShareName);
        }
        // The link card always uses the app icon as its thumbnail, ignoring thumb, and uses the
        // composed text as its description.
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);//标题
            }
            UMImage umImage = new UMImage(activity, R.drawable.share_app_icon);
            web.setThumb(umImage);//缩略图
            if (!TextUtils.isEmpty(newShareName)) {
                web.setDescription(newShareName);//描述
            }
            action.withMedia(web);
        }
        // This check does not depend on the url branch, so when both url and thumb are set,
        // withMedia is called twice, with the link first and the image second.
        if (thumb != null) {
            UMImage umImage = buildThumbImage();
            if (!TextUtils.isEmpty(title)) {
                umImage.setTitle(title);
            }
            umImage.setThumb(new UMImage(activity, R.drawable.share_app_icon));
            action.withMedia(umImage);
        }

    }

    /**
     * Each capture helper sets userName and description, then shares a screenshot as thumb with
     * empty text, title and url. Each platform method therefore takes its image branch, and Sina
     * adds the user name to its text. All rely on selectedMedia from an earlier dialog tap.
     */
    public void shareWebView(String name, String desc, WebView webView) {
        userName = name;
        description = desc;
        shareContent("", "", CaptureUtils.captureWebView(webView), "");
    }

    public void shareRecyclerView(String name, String desc, RecyclerView recyclerView) {
        userName = name;
        description = desc;
        shareContent("", "", CaptureUtils.captureRecyclerView(recyclerView), "");
    }

    public void shareScrollView(String name, String desc, ScrollView scrollView) {
        userName = name;
        description = desc;
        Bitmap bitmap;
        // A failed capture is logged, passed to CrashReport.postCatchedException and shown as a
        // toast, and the method returns without sharing.
        try {
            bitmap = CaptureUtils.captureScrollView(activity, scrollView);
        } catch (Exception e) {
            LogUtils.error("shareContent", e.getMessage());
            CrashReport.postCatchedException(e);
            Toast.makeText(activity, "图片处理异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        shareContent("", "", bitmap, "");
    }

    public void shareNestedScrollView(String name, String desc, NestedScrollView scrollView) {
        userName = name;
        description = desc;
        Bitmap bitmap;
        // Same failure handling as shareScrollView, for a NestedScrollView.
        try {
            bitmap = CaptureUtils.captureNestedScrollView(activity, scrollView);
        } catch (Exception e) {
            LogUtils.error("shareContent", e.getMessage());
            CrashReport.postCatchedException(e);
            Toast.makeText(activity, "图片处理异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        shareContent("", "", bitmap, "");
    }

    /**
     * Raw image bytes become thumb, which buildThumbImage wraps with the byte[] constructor.
     */
    public void shareImageBytes(String name, String desc, byte[] shareImg) {
        userName = name;
        description = desc;
        shareContent("", "", shareImg, "");
    }

    /**
     * Picks the UMImage constructor by the runtime type of thumb. An Integer is unboxed to the int
     * form used here for drawable ids, and any other type is passed as its toString. Every caller
     * checks thumb for null first; a null thumb would throw at toString.
     */
    public UMImage buildThumbImage() {
        if (thumb instanceof Bitmap) {
            return new UMImage(activity, (Bitmap) thumb);
        } else if (thumb instanceof File) {
            return new UMImage(activity, (File) thumb);
        } else if (thumb instanceof String) {
            return new UMImage(activity, (String) thumb);
        } else if (thumb instanceof Integer) {
            return new UMImage(activity, (int) thumb);
        } else if (thumb instanceof byte[]) {
            return new UMImage(activity, (byte[]) thumb);
        } else {
            return new UMImage(activity, thumb.toString());
        }
    }

    /**
     * 检查某apk是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true：已安装，false：未安装
     */
    public boolean isAppInstalled(Context context, String packageName) {
        // A null or empty package name counts as not installed, without asking the PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a package it cannot find, and
            // that case returns false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
