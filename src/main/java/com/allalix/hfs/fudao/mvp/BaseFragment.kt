package com.allalix.hfs.fudao.mvp

import android.view.View
import com.allalix.base.YxBaseFragment

/** Base of the tutoring screens' fragments: a fragment that is also their view (progress, toast, subscriptions). */
open class BaseFragment : YxBaseFragment() {
    /** The view made by onCreateView; only valid between onCreateView and onDestroyView. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
