/*
 * Wraps a Dialog and routes showing, dismissing, cancelling, sizing, positioning and animation
 * calls to matching extension functions on it. The combined helpers call show() first and then
 * apply the window size.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

open class NewDialog {
    val dialog: Dialog

    constructor(dialog: Dialog){
        this.dialog = dialog
    }


    fun show(){
        dialog.showDialog()
    }

    fun display() = show()

    /** Shows the dialog with its window stretched over the whole screen. */
    fun showFullScreen() {
        show()
        setFullScreen()
    }

    /** Shows the dialog with the given width in pixels. */
    fun showWithWidth(width: Int) {
        show()
        // Only the width comes from the caller; the height argument is always WRAP_CONTENT.
        setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun dismiss(){
        dialog.dismissDialog()
    }

    fun setSize(width:Int,height :Int){
        dialog.setDialogSize(width, height)
    }

    fun setWindowAnimations(resId: Int) {
        dialog.setDialogAnimations(resId)
    }

    fun cancel(){
        dialog.cancelDialog()
    }

    fun center(){
        dialog.centerDialog()
    }

    fun setFullScreen(){
        dialog.setDialogFullScreen()
    }

    fun setPosition(x : Int, y : Int){
        dialog.setDialogPosition(x, y)
    }

    /**
     * The listener is nullable, and passing null to Dialog.setOnDismissListener clears any earlier
     * listener.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dialog.setOnDismissListener(listener)
    }


}
