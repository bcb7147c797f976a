/*
 * Default payment result callbacks that each show a short toast; subclasses override onSuccess,
 * onFailure or onCancel to react differently.
 */
package com.allalix.pay

import android.content.Context
import android.widget.Toast

open class PayCallback {
    open fun onSuccess(context: Context) {
        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
    }

    open fun onFailure(context: Context, code: Int, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    open fun onCancel(context: Context) {
        Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
    }
}
