package com.allalix.hfs.fudao.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

/**
 * A pager over a fixed number of fragment pages (written from its caller, TuitionActivity):
 * pages are made by createFragment and each page in place is handed to setFragment.
 */
abstract class FixedSizeFragmentPagerAdapter(fm: FragmentManager, private val size: Int) : FragmentPagerAdapter(fm) {

    abstract fun createFragment(position: Int): Fragment

    abstract fun setFragment(position: Int, item: Fragment)

    override fun getCount() = size

    override fun getItem(position: Int) = createFragment(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            (super.instantiateItem(container, position) as Fragment).also { setFragment(position, it) }

    /** The pages come back from the fragment manager by their tags, so no more state is kept. */
    fun saveState(outState: Bundle?) {}

    fun restoreState(savedState: Bundle?) {}
}
