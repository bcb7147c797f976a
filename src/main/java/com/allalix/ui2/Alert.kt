package com.allalix.ui2

import android.app.Dialog
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View

/** The no-periods alert BuyPeriodFragment shows (written from its caller): its custom view holds a close and a call button. */
fun Fragment.alert(init: Alert.() -> Unit): Alert = Alert(requireContext()).apply(init)

class Alert(context: android.content.Context) : Dialog(context) {
    fun customView(bind: (View) -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_period, null)
        setContentView(view)
        bind(view)
    }
}
