/*
 * Helpers around the WeChat SDK and app. They copy an official-account name and open WeChat,
 * launch a mini program, request a subscribe message, start OAuth login, and report a subscribe
 * response to the backend. copyAndOpenWeChat, subscribeMessage, openMiniProgram and requestAuth
 * first call ShieldUtil.checkKedaShield, which toasts and stops the call when blocked. openWeChat,
 * registerApp and linkOpenId skip that check. Each call builds a fresh IWXAPI with the app id from
 * HfsApp.
 */
package com.allalix.hfs.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allalix.hfs.ClientType;
import com.allalix.hfs.HfsApp;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.messagesPush.MessagesPushService;
import com.allalix.yxrequest.messagesPush.entity.TempLateInfo;

import io.reactivex.Flowable;

public class WXUtil {

    /**
     * Pairs a display label with an integer scene code: 200 for 辅导 and 100 for 好分数. Both fields
     * are public and not final.
     */
    public enum Scene {
        SCENE_FU_DAO("关注辅导公众号", 200),
        SCENE_HFS("关注好分数公众号", 100);

        public String name;
        public int scene;

        Scene(String name, int scene) {
            this.name = name;
            this.scene = scene;
        }
    }

    public static void copyAndOpenWeChat(final Context context, String accountName) {
        if (ShieldUtil.checkKedaShield(context)) {
            return;
        }
        if (!TextUtils.isEmpty(accountName)) {
            // The clipboard is written only for a non-empty name; the dialog below is shown either
            // way.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(accountName);
        }
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        // Explicitly targets WeChat's launcher activity. NEW_TASK lets startActivity work from a
        // non-Activity context.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        // WeChat opens only after the user confirms. A missing WeChat app shows a message dialog
        // instead of crashing.
        DialogUtil.showConfirmDialog(context, "公众号名称已复制到剪切板，请前往微信-添加朋友-添加公众号-粘贴-关注", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DialogUtil.showMessageDialog(context, "请确保手机安装微信客户端后再尝试点击");
                }
            }
        });
    }

    public static void openWeChat(Context context) {
        try {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // Launches at once, with no dialog and no clipboard step.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtil.showMessageDialog(context, "请确保手机安装微信客户端后再尝试点击");
        }
    }

    public static void registerApp(Context context) {
        // Registers the app id with the WeChat SDK so later requests are accepted.
        WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId()).registerApp(HfsApp.getInstance().getWxId());
    }

    /**
     * 订阅消息
     *
     * @param context
     * @param pScene
     */

    public static void subscribeMessage(Context context, int pScene) {
        if (ShieldUtil.checkKedaShield(context)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "请先安装微信");
        }
        api.registerApp(HfsApp.getInstance().getWxId());
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        // pScene is passed through unchanged and comes back in the response that linkOpenId reads.
        req.scene = pScene;
        req.templateID = HfsApp.getInstance().getWxTemplateId();
        req.reserved = "haoFenShu";
        api.sendReq(req);

    }

    /**
     * 微信推送与openId关联
     *
     * @param pResp
     */
    public static Flowable<YxHttpResult> linkOpenId(SubscribeMessage.Resp pResp) {
        // Copies openId, scene and templateID from the response. The scene is turned into a
        // string, so 100 becomes "100". The user type is 1 for the student client and 2 otherwise.
        TempLateInfo p = new TempLateInfo();
        p.setOpendId(pResp.openId);
        p.setScene(pResp.scene + "");
        p.setTemplateId(pResp.templateID);
        p.setUserType(HfsApp.getInstance().getClientType() == ClientType.STUDENT ? 1 : 2);

        // The request stream is returned with the app's schedulers applied; the caller subscribes
        // and handles the result.
        Flowable<YxHttpResult> f = ServiceCreator.create(MessagesPushService.class)
                .postPublicAccountLink(p).compose(YxSchedulers.applySchedulers());
        return f;
    }


    /**
     * 跳转微信小程序
     */
    public static void openMiniProgram(Context context, String pUserName, String pAnalyseInfo) {
        if (ShieldUtil.checkKedaShield(context)) {
            return;
        }
        // An empty mini-program id returns silently, after the shield check has already had its
        // chance to toast.
        if (TextUtils.isEmpty(pUserName)) return;
        if (!WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId()).isWXAppInstalled()) {
            ToastUtils.showToast(context, "请先安装微信");
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = pUserName; // 填小程序原始id
        // Without a path, WeChat opens the mini program's default page.
        if (!TextUtils.isEmpty(pAnalyseInfo)) {
            req.path = pAnalyseInfo;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void requestAuth(Context context, String state) {
        if (ShieldUtil.checkKedaShield(context)) {
            return;
        }
        // An empty state returns silently. The state is sent with the request and WeChat returns
        // it in the auth response, so the caller can match the two.
        if (TextUtils.isEmpty(state)) return;
        if (!WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId()).isWXAppInstalled()) {
            ToastUtils.showToast(context, "请先安装微信");
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, HfsApp.getInstance().getWxId());
        SendAuth.Req request = new SendAuth.Req();
        // snsapi_userinfo asks the user to grant profile access, not just a silent login.
        request.scope = "snsapi_userinfo";
        request.state = state;
        wxapi.sendReq(request);
    }
}
