/*
 * Shows the refund-request screen. On first creation it copies the order id extra from the
 * launching intent into a new ApplyBackFragment's arguments and places that fragment in the
 * container.
 */
package com.allalix.fudao.bussiness.applyback

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class ApplyBackActivity : BaseActivity() {

    companion object {
        const val ORDER_ID = "order_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_back_container)
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            val orderFragment = ApplyBackFragment().apply {
                arguments = Bundle().apply {
                    putString(ApplyBackFragment.APPLY_ORDER_ID, intent.getStringExtra(ORDER_ID))
                }
            }
            addFragment(orderFragment, R.id.container, "ApplyBackFragment")
        }
    }


}
