/*
 * Holds AfterSaleDetailFragment in R.id.container. It passes on the ORDER_ID string extra from its
 * intent as the fragment argument "detail_order_id".
 */
package com.allalix.fudao.bussiness.aftersale

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class AfterSaleDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_sale_detail_container)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            AfterSaleDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("detail_order_id", intent.getStringExtra(ORDER_ID))
                }
                addFragment(this, R.id.container, "AfterSaleDetailFragment")
            }
        }
    }

    companion object {
        /**
         * Intent extra key that callers must set to the order id.
         */
        const val ORDER_ID = "order_id"
    }
}
