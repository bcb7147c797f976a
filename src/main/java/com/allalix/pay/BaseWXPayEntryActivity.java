/*
 * An Activity that receives WeChat's replies. IWXAPI.handleIntent passes the launching intent, or
 * a newer one, to onResp. For a pay result, onResp gives every queued PayCallback the same outcome
 * and then closes the screen. The callback queue and the app id come from YxPay.
 */
package com.allalix.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's pay callback screen: hands the pay result to the callbacks YxPay queued, then closes.
 */
public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, YxPay.INSTANCE.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The queue is copied and cleared before any callback runs, so each callback is
            // invoked once, and a callback that queues a new one does not disturb the loop.
            List<PayCallback> callbacks = new ArrayList<>(YxPay.INSTANCE.getPendingCallbacks());
            YxPay.INSTANCE.getPendingCallbacks().clear();
            for (PayCallback callback : callbacks) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onSuccess(this);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.onCancel(this);
                } else {
                    callback.onFailure(this, resp.errCode, resp.errStr == null ? "" : resp.errStr);
                }
            }
        }
        // Runs for every reply type, not only pay results.
        finish();
    }
}
