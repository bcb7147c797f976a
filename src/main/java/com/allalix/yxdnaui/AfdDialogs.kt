/*
 * Builds bottom sheets, anchored list popups and AlertDialog-backed dialogs around custom views,
 * with entry points on Activity, Fragment and View. Fragment variants go through requireActivity
 * and View variants through findActivity, so every dialog is built from an Activity. Each dialog
 * builder creates its view, wraps an AlertDialog around it through createDialog, hands the view
 * the dialog and then runs the caller's init block on the view. JvmName together with
 * JvmMultifileClass places these functions in the shared AfdDialogsKt facade for Java callers.
 */
@file:JvmName("AfdDialogsKt")
@file:JvmMultifileClass

package com.allalix.yxdnaui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.annotation.LayoutRes
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.ListPopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow

/**
 * The layout is inflated with no parent, and the sheet is returned without a call to show, so
 * showing it is left to init or the caller.
 */
fun Activity.showBottomSheet(@LayoutRes layoutRes: Int, init: (afdView: View, bottomSheet: BottomSheetDialog) -> Unit): BottomSheetDialog {
    val bottomSheet = BottomSheetDialog(this)
    val afdView = layoutInflater.inflate(layoutRes, null)
    bottomSheet.setContentView(afdView)
    init(afdView, bottomSheet)
    return bottomSheet
}

fun Fragment.showBottomSheet(@LayoutRes layoutRes: Int, init: (afdView: View, bottomSheet: BottomSheetDialog) -> Unit): BottomSheetDialog {
    return requireActivity().showBottomSheet(layoutRes, init)
}

/**
 * Replaces this view's click listener with one that opens the popup, and keeps the view selected
 * while the popup is open.
 */
fun View.listPopup(
        items: Array<String>,
        @LayoutRes layoutRes: Int = android.R.layout.simple_list_item_1,
        init: ListPopupWindow.() -> Unit = {}) {
    val adapter = ArrayAdapter(context, layoutRes, items)
    val listPopup = ListPopupWindow(context).apply {
        //ListPopupWindow的弹出位置
        anchorView = this@listPopup
        // This width is in raw pixels, not dp.
        width = 300
        // just use WRAP_CONTENT for ListPopupWindow's height
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //弹出列表的靠右方向
        setDropDownGravity(Gravity.RIGHT or Gravity.END)
        this.setAdapter(adapter)
        //设置可获取点击事件
        isModal = true
        //设置窗口消失的事件
        setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // isSelected resolves to the anchor View, which clears the selection that the
                // click handler set.
                isSelected = false
            }
        })
    }
    // init runs after the defaults, so it can override the width, gravity, adapter or dismiss
    // listener.
    init(listPopup)
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            isSelected = true
            listPopup.show()
        }
    })
}

fun createDialog(context: Context, view: View): NewDialog {
    return AlertDialog.Builder(context).apply {
        setView(view)
    }.create().apply {
        // The transparent window background lets the custom view draw its own background and
        // shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }.let(::NewDialog)
}

fun Activity.showDialog1a(init: DialogView1a.() -> Unit): NewDialog {
    val afdView = DialogView1a(this@showDialog1a)
    return createDialog(this, afdView).apply {
        // The dialog is assigned to the view before init runs, so the init block can reach it.
        afdView.dialog = dialog
        afdView.init()
    }
}

fun Activity.showDialog1b(init: DialogView1b.() -> Unit): NewDialog {
    val afdView = DialogView1b(this@showDialog1b)
    return createDialog(this, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}

fun Activity.showDialog2a(init: DialogView2a.() -> Unit): NewDialog {
    val afdView = DialogView2a(this@showDialog2a)
    return createDialog(this, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}

fun Activity.showDialog2b(init: DialogView2b.() -> Unit): NewDialog {
    val afdView = DialogView2b(this@showDialog2b)
    return createDialog(this, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}

fun Activity.showCustomDialog(init: CustomDialogView.() -> Unit): NewDialog {
    val afdView = CustomDialogView(this@showCustomDialog)
    return createDialog(this, afdView).apply {
        afdView.dialog = dialog
        afdView.init()
    }
}

fun Activity.createProgressDialog(): ProgressDialog {
    return ProgressDialog(this@createProgressDialog)
}

fun Fragment.showDialog1a(init: DialogView1a.() -> Unit) = requireActivity().showDialog1a(init)

fun Fragment.showDialog1b(init: DialogView1b.() -> Unit) = requireActivity().showDialog1b(init)

fun Fragment.showDialog2a(init: DialogView2a.() -> Unit) = requireActivity().showDialog2a(init)

fun Fragment.showDialog2b(init: DialogView2b.() -> Unit) = requireActivity().showDialog2b(init)

/**
 * The !! operator throws a NullPointerException when the view's context chain holds no Activity.
 */
fun View.showDialog1a(init: DialogView1a.() -> Unit) = findActivity(this)!!.showDialog1a(init)

fun View.showDialog1b(init: DialogView1b.() -> Unit) = findActivity(this)!!.showDialog1b(init)

fun View.showDialog2a(init: DialogView2a.() -> Unit) = findActivity(this)!!.showDialog2a(init)

fun View.showDialog2b(init: DialogView2b.() -> Unit) = findActivity(this)!!.showDialog2b(init)

/**
 * Unwraps ContextWrapper layers through baseContext until it finds an Activity, and returns null
 * when the chain ends at a context that is not a ContextWrapper.
 */
fun findActivity(view: View): Activity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
