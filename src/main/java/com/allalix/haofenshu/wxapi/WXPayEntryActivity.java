/*
 * Inherits all WeChat pay-result handling from BaseWXPayEntryActivity, unchanged.
 */
package com.allalix.haofenshu.wxapi;

import com.allalix.pay.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
