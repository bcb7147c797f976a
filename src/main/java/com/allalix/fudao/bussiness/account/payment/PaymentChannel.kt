/*
 * Two payment channels with integer codes: WEI_XIN_PAY is 0 and ALI_PAY is 1.
 */
package com.allalix.fudao.bussiness.account.payment

enum class PaymentChannel(val value: Int) {
    WEI_XIN_PAY(0),
    ALI_PAY(1)
}
