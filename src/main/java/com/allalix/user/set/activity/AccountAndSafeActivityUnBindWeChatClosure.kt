/*
 * A shared click listener whose only action is to dismiss the dialog it is attached to.
 */
package com.allalix.user.set.activity

import android.content.DialogInterface

internal object AccountAndSafeActivityUnBindWeChatClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
