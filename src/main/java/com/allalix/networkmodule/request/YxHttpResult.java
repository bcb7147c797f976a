/*
 * Extends the network-layer result with display helpers. Message lookup and toasts go through
 * CodeMessage, keyed by the code and the raw message, and codes 0 and 1 both count as success.
 */
package com.allalix.networkmodule.request;

import android.content.Context;

import com.allalix.networkmodule.utils.CodeMessage;

public class YxHttpResult<T> extends com.allalix.network.YxHttpResult<T> {
    public void setMessage(String msg) {
        super.setMsg(msg);
    }

    public String getMessage() {
        return CodeMessage.getInstance().getMessage(super.getCode(), super.getMsg());
    }
    public void showMessage(Context context) {
        CodeMessage.getInstance().showToast(context,super.getCode(),super.getMsg());
    }
    public boolean isSuccess(){
        return super.getCode() == 0||super.getCode() == 1;
    }
    public boolean haveData() {
        return isSuccess() && null != super.getData();
    }

    /**
     * Code -1 is neither success code, so isSuccess and haveData return false until the code is
     * changed.
     */
    public static <T> YxHttpResult<T> defaultResult() {
        YxHttpResult<T> result = new YxHttpResult<>();
        result.setCode(-1);
        return result;
    }
}
