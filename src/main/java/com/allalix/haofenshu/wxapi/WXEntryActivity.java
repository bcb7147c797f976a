/*
 * Receives WeChat SDK responses. Auth responses are dispatched by their state string to a login,
 * bind or fd-login EventBus event carrying the auth code, and then the activity finishes.
 * Responses of type 18 are cast to SubscribeMessage.Resp and posted only when the user confirmed.
 * Other responses go to the parent callback activity.
 */
package com.allalix.haofenshu.wxapi;

import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.hfs.event.BindEvent;
import com.allalix.hfs.event.FdLoginEvent;
import com.allalix.hfs.event.LoginEvent;
import com.allalix.log.LogUtils;
import com.allalix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            // The toast only reports the failure; the state dispatch below still runs, so
            // subscribers receive whatever code the response carries.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(getApplicationContext(), "授权失败");
            }

            // A response without a state matches no event type, so nothing is posted and the
            // activity just finishes.
            if (sendResp != null && !TextUtils.isEmpty(sendResp.state)) {
                LogUtils.print("=======" + sendResp.state + "=======");
                String from = sendResp.state;
                // The state echoes the FromType value set when auth was requested, which decides
                // the receiver; an unknown state posts nothing.
                if (TextUtils.equals(from, FromType.WECHATE_LOGIN.getValue())) {
                    //这里是微信登录返回
                    LoginEvent event = new LoginEvent();
                    event.setCode(sendResp.code);
                    EventBus.getDefault().post(event);
                } else if (TextUtils.equals(from, FromType.WECHATE_BIND.getValue())) {
                    //这里是微信绑定返回
                    BindEvent event = new BindEvent();
                    event.setCode(sendResp.code);
                    EventBus.getDefault().post(event);
                } else if (TextUtils.equals(from, FromType.WECHATE_FD_LOGIN.getValue())) {
                    //这里是fd微信登录
                    FdLoginEvent event = new FdLoginEvent();
                    event.setCode(sendResp.code);
                    EventBus.getDefault().post(event);
                }
            }
            // The auth branch finishes here without calling super.onResp.
            finish();

        } else if (resp.getType() == 18) {
            //消息订阅回调
            SubscribeMessage.Resp subscribeMessageResp = (SubscribeMessage.Resp) resp;
            // The posted object is the SDK response itself, so subscribers register for
            // SubscribeMessage.Resp; actions other than "confirm" are not posted.
            if (subscribeMessageResp.action.equals("confirm")) {
                EventBus.getDefault().post(subscribeMessageResp);
            }
            super.onResp(resp);
        } else {
            super.onResp(resp);
        }
    }
}
