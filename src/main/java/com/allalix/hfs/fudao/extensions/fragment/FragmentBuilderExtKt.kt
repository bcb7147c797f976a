/*
 * Helpers that create fragments with arguments, or reuse the fragment already in a container and
 * create one only when none is found. The find variants look only when a saved-state bundle is
 * given and add whatever they create. getOrCreateChildFragment leaves adding to the caller.
 */
package com.allalix.hfs.fudao.extensions.fragment

import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * Always sets a new Bundle, replacing any earlier arguments, and returns the same fragment so
 * calls can be chained.
 */
fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T {
    val arguments = Bundle()
    arguments.block()
    setArguments(arguments)
    return this
}

private inline fun <reified F : Fragment> FragmentActivity.findOrCreateActivityFragment(@IdRes id: Int,
                                                                                        bundle: Bundle?,
                                                                                        create: () -> F): F {
    // With a null bundle no lookup happens, so a new fragment is always created and added.
    val fragment = bundle?.run { supportFragmentManager.findFragmentById(id) as F? }
    if (fragment != null) return fragment
    return create().also{ addFragment(it, id) }
}

private inline fun <reified F : Fragment> Fragment.findOrCreateChildFragment(@IdRes id: Int,
                                                                             bundle: Bundle?,
                                                                             create: () -> F): F {
    val exist = bundle?.run { childFragmentManager.findFragmentById(id) as F? }
    if (exist != null) return exist
    return create().also { addChildFragment(it, id) }
}

private inline fun <reified F : Fragment> Fragment.getOrCreateChildFragment(id: Int,
                                                                             create: () -> F): F {
    return childFragmentManager.findFragmentById(id) as? F ?: create()
}

private inline fun <reified F : Fragment> Fragment.findChildFragment(id: Int) =
        childFragmentManager.findFragmentById(id) as? F
