/*
 * Wraps FragmentManager transactions for activities and fragments: adding, replacing, removing,
 * and showing one fragment while hiding the others. Every helper commits while allowing state
 * loss, so a commit made after state is saved still runs but may not be restored. The animated
 * variants set the same four animations and push onto the back stack, so Back reverses them with
 * the pop animations. The plain variants do neither.
 */
package com.allalix.hfs.fudao.extensions.fragment

import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.mvp.BaseFragment

/**
 * The action only fills in the transaction; the commit is queued and runs later, so the change is
 * not yet visible when this returns.
 */
inline fun FragmentManager.commitTransaction(action: (FragmentTransaction) -> Unit) {
    beginTransaction().let {
        action(it)
        it.commitAllowingStateLoss()
    }
}

/**
 * Runs the transaction synchronously, so the action must not call addToBackStack, which commitNow
 * rejects.
 */
inline fun FragmentManager.commitTransactionNow(action: (FragmentTransaction) -> Unit) {
    beginTransaction().let {
        action(it)
        it.commitNowAllowingStateLoss()
    }
}

/**
 * Each non-null fragment gets its own transaction, committed immediately; null entries are
 * skipped.
 */
inline fun FragmentManager.removeFragments(vararg fragments: Fragment?) {
    fragments.forEach {
        it?.run {
            beginTransaction()
                    .remove(it)
                    .commitNowAllowingStateLoss()
        }
    }
}

inline fun FragmentActivity.replaceFragmentWithAnimation(fragment: Fragment,
                                                         @IdRes id: Int) {
    supportFragmentManager.beginTransaction().apply {
        // Order is enter, exit, popEnter, popExit: the first two play on replace, the last two
        // when Back pops this entry.
        setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        replace(id, fragment)
        addToBackStack("")
    }.commitAllowingStateLoss()
}

inline fun FragmentActivity.replaceFragment(fragment: Fragment,
                                            @IdRes id: Int,
                                            tag: String? = null) {
    supportFragmentManager.beginTransaction().apply {
        replace(id, fragment, tag)
    }.commitAllowingStateLoss()
}

inline fun Fragment.replaceChildFragment(fragment: Fragment,
                                         @IdRes id: Int,
                                         tag: String? = null) {
    childFragmentManager.beginTransaction().apply {
        replace(id, fragment, tag)
    }.commitAllowingStateLoss()
}

inline fun Fragment.replaceChildFragmentWithAnimation(fragment: Fragment,
                                                      @IdRes id: Int,
                                                      tag: String? = null) {
    childFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        replace(id, fragment, tag)
        addToBackStack("")
    }.commitAllowingStateLoss()
}

/**
 * With the default id 0, the fragment is added without a container view.
 */
inline fun FragmentActivity.addFragment(fragment: Fragment, @IdRes id: Int = 0, tag: String? = null) {
    supportFragmentManager.beginTransaction().apply {
        add(id, fragment, tag)
    }.commitAllowingStateLoss()
}

inline fun FragmentActivity.addFragmentWithAnimation(fragment: Fragment,
                                                     @IdRes id: Int = 0,
                                                     tag: String? = null) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        add(id, fragment, tag)
        addToBackStack("")
    }.commitAllowingStateLoss()
}

inline fun Fragment.addChildFragment(fragment: Fragment, @IdRes id: Int, tag: String? = null) {
    childFragmentManager.beginTransaction().apply {
        add(id, fragment, tag)
    }.commitAllowingStateLoss()
}

inline fun Fragment.addChildFragmentWithAnimation(fragment: Fragment, @IdRes id: Int = 0, tag: String? = null) {
    childFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        add(id, fragment, tag)
        addToBackStack("")
    }.commitAllowingStateLoss()
}

fun FragmentActivity.showOnlyFragment(targetFragment: Fragment, @IdRes id: Int) {
    val fragmentManager = supportFragmentManager
    fragmentManager.beginTransaction()
            .also { transaction ->

                val fragments = fragmentManager.fragments.filterIsInstance<BaseFragment>().toMutableList()
                // The list holds only BaseFragment instances, so other fragments keep their
                // visibility. With tabs A, B and C where A is visible, calling with C hides A and
                // B and shows C.
                fragments.remove(targetFragment)
                fragments.forEach { transaction.hide(it) }

                // Adding an already-added fragment fails, so the target is added into container id
                // only the first time.
                if (!targetFragment.isAdded) transaction.add(id, targetFragment)
                transaction.show(targetFragment)

                // Committed at once so the new visibility already holds when this returns.
                transaction.commitNowAllowingStateLoss()

            }
}

/**
 * Same steps as showOnlyFragment, but on childFragmentManager, so only this fragment's children
 * are hidden or shown.
 */
fun Fragment.showOnlyChildFragment(targetFragment: Fragment, @IdRes id: Int) {
    val fragmentManager = childFragmentManager
    fragmentManager.beginTransaction()
            .also { transaction ->

                val fragments = fragmentManager.fragments.filterIsInstance<BaseFragment>().toMutableList()
                fragments.remove(targetFragment)
                fragments.forEach { transaction.hide(it) }

                if (!targetFragment.isAdded) transaction.add(id, targetFragment)
                transaction.show(targetFragment)

                transaction.commitNowAllowingStateLoss()

            }
}
