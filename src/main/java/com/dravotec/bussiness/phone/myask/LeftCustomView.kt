package com.dravotec.bussiness.phone.myask

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.reactivex.disposables.CompositeDisposable

/** The side panel of the teacher-ask list (written from TeacherAskListFragment, its only user). */
class LeftCustomView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val disposables = CompositeDisposable()

    fun onResume() {}

    fun clearDisposables() = disposables.clear()
}
