/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.allalix.fudao.bussiness.account.payment

import android.content.DialogInterface

internal object GoodsPaymentFragmentShowAddressDialogClosure2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
