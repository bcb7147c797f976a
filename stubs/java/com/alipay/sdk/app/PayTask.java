// Stand-in for Alipay SDK's PayTask (not served by any registry): keeps the order, pays nothing; the result status is "4000" (payment failed, not paid), or "6001" (the user backed out) once a test asks for it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_NOT_PAID = "4000", RESULT_USER_CANCEL = "6001";
    /** The next payment's result: not paid, unless a test stands for a user who backs out of Alipay. */
    public static String nextResult = RESULT_NOT_PAID;
    public final Activity activity;
    public String orderInfo;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        this.orderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResult);
        nextResult = RESULT_NOT_PAID;
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
