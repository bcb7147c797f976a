/*
 * Gives dialog-body views shared helpers that forward cancelability and dismiss or cancel
 * listeners to the Dialog they expose. Unless overridden, setContentView only prints a message.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

interface IDialog {
    val dialog: Dialog

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun setContentView(view: View?){
        println("子类没有实现该方法")
    }

    fun setOnDismissListener(listener: (dialog: DialogInterface) -> Unit){
        dialog.setOnDismissListener { listener(it) }
    }

    fun setOnCancelListener(listener: (dialog: DialogInterface)-> Unit){
        this.dialog.setOnCancelListener { listener(it) }
    }

}
