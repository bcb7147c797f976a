/*
 * Builds a dialog with a single action button from the settings that DialogA01 collects. Each
 * button setter records in negativeMode which side was set last and then delegates to the parent.
 * buildDialog then passes title, content, contentView and cancelable into createDialog. It
 * configures either the cancel button or the ok button from that flag, never both.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.app.Activity
import android.content.DialogInterface
import com.allalix.ui2.DialogA01
import com.allalix.ui2.NewDialog

class DialogA02WithClose(activity: Activity) : DialogA01(activity) {
    override fun buildDialog(): NewDialog {
        return activity.createDialog {
            setCancelable(cancelable)
            dialogTitle = this@DialogA02WithClose.title
            content = this@DialogA02WithClose.content
            setContentView(contentView)
            if(negativeMode) {
                // The first button's listener, if set, is told BUTTON_NEGATIVE.
                configureCancelButton(firstButtonText, firstButtonDismisses) { dialog ->
                    firstButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            } else {
                // The second button's listener, if set, is told BUTTON_POSITIVE.
                configureOkButton(secondButtonText, secondButtonDismisses) { dialog ->
                    secondButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
        }

    }
    override fun setFirstButton(text: String, listener: DialogInterface.OnClickListener): DialogA01 {
        // Calling setFirstButton after setSecondButton means the cancel button replaces the ok
        // button at build time.
        negativeMode = true
        return super.setFirstButton(text, listener)
    }

    override fun setFirstButtonWithDismiss(text: String, dismiss: Boolean, listener: DialogInterface.OnClickListener): DialogA01 {
        negativeMode = true
        return super.setFirstButtonWithDismiss(text, dismiss, listener)
    }

    override fun setSecondButton(text: String, listener: DialogInterface.OnClickListener): DialogA01 {
        negativeMode = false
        return super.setSecondButton(text, listener)
    }

    override fun setSecondButtonWithDismiss(text: String, dismiss: Boolean, listener: DialogInterface.OnClickListener): DialogA01 {
        negativeMode = false
        return super.setSecondButtonWithDismiss(text, dismiss, listener)
    }

    /**
     * The swapped button selects cancel mode, as the first-button setters do.
     */
    override fun setSwappedButton(text: String, dismiss: Boolean, listener: DialogInterface.OnClickListener): DialogA01 {
        negativeMode = true
        return super.setSwappedButton(text, dismiss, listener)
    }

    override fun dismissDialog() {
        super.dismissDialog()
    }

    // Only one button is shown: the one that was set last
    private var negativeMode = false
}
