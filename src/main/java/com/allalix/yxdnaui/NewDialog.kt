package com.allalix.yxdnaui

import android.app.Dialog

/** The ui2 dialog wrapper, with the show variants the yxdnaui dialogs' callers use. */
class NewDialog(dialog: Dialog) : com.allalix.ui2.NewDialog(dialog) {

    /** Shows the dialog with the given width in pixels. */
    fun show(width: Int) = showWithWidth(width)
}
