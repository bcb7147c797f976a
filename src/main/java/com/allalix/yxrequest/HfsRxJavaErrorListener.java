package com.allalix.yxrequest;

import com.allalix.network.RxErrorHandledCallAdapterFactory;
import com.allalix.networkmodule.request.YxHttpResult;

/**
 * The "hfs" network's Rx error handler: any error becomes a failed result of the type that its
 * subscribers (YxSubscriber) read.
 */
public class HfsRxJavaErrorListener implements RxErrorHandledCallAdapterFactory.RxJavaErrorHandler {
    @Override
    public com.allalix.network.YxHttpResult onError(String url, Throwable throwable) {
        YxHttpResult<Object> result = YxHttpResult.defaultResult();
        result.setMsg("数据或网络异常,请稍后再试!");
        return result;
    }
}
