/*
 * Extension helpers for support-library fragment transactions. Every helper runs through
 * commitTransaction, which begins a transaction, lets the caller configure it and commits with
 * commitAllowingStateLoss, so a commit after state is saved is not rejected but may be lost. The
 * back-stack variants also set enter, exit and pop animations so Back reverses them.
 */
package com.allalix.hfs.utils.extensions

import com.haofenshu.utils.R

/**
 * Inline, so the lambda adds no allocation and runs before the commit.
 */
inline fun android.support.v4.app.FragmentManager.commitTransaction(action : (android.support.v4.app.FragmentTransaction) -> Unit) {
    val transaction = beginTransaction()
    action(transaction)
    transaction.commitAllowingStateLoss()
}

/**
 * With the default id of 0 the fragment is added without a container view.
 */
fun android.support.v4.app.FragmentActivity.addFragment(fragment: android.support.v4.app.Fragment,@android.support.annotation.IdRes id : Int = 0,tag : String? = null) {
    this.supportFragmentManager.commitTransaction {
        it.add(id,fragment,tag)
    }
}

fun android.support.v4.app.FragmentManager.removeFragments(vararg fragments: android.support.v4.app.Fragment?){
    // Each non-null fragment gets its own transaction and commit, and null entries are skipped.
    for(fragment in fragments){
        fragment?.let {
            this.commitTransaction {
                it.remove(fragment)
            }
        }
    }
}

fun android.support.v4.app.FragmentActivity.addFragmentToBackStack(fragment: android.support.v4.app.Fragment,@android.support.annotation.IdRes id : Int = 0,tag: String? = null) {
    this.supportFragmentManager.commitTransaction {
        it.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
        it.add(id,fragment,tag)
        it.addToBackStack("")
    }
}

fun android.support.v4.app.FragmentActivity.replaceFragmentWithAnim(fragment: android.support.v4.app.Fragment,@android.support.annotation.IdRes id : Int) {
    this.supportFragmentManager.commitTransaction {
        it.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
        it.replace(id,fragment)
        it.addToBackStack("")
    }
}

fun android.support.v4.app.FragmentActivity.replaceFragmentWithTag(fragment: android.support.v4.app.Fragment,@android.support.annotation.IdRes id : Int,tag : String? = null) {
    this.supportFragmentManager.commitTransaction {
        it.replace(id,fragment,tag)
    }
}
