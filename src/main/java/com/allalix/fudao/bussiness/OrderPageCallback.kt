/*
 * Lets order pages ask their host to show another fragment.
 */
package com.allalix.fudao.bussiness

import com.allalix.hfs.fudao.mvp.BaseFragment

interface OrderPageCallback {
    fun addFragment(fragment: BaseFragment)
}
