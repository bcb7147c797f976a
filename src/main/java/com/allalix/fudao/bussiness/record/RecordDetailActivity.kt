/*
 * Hosts the record detail screen. It copies the record ID, order ID, order type, all-order flag
 * and consumption data from the launching intent into a RecordDetailFragment's arguments, renaming
 * each key to the fragment's own, and adds the fragment to the container.
 */
package com.allalix.fudao.bussiness.record

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class RecordDetailActivity : BaseActivity() {

    companion object {
        const val DETAIL_RECORD_ID = "detail_record_id"
        const val DETAIL_ORDER_ID = "detail_order_id"
        const val DETAIL_ORDER_TYPE = "detail_order_type"
        const val DETAIL_IS_ALL_ORDER = "detail_is_all_order"
        const val DETAIL_ORDER_HX_DATA = "detail_order_hx_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_detail_container)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val recordDetailFragment = RecordDetailFragment()
            recordDetailFragment.arguments = Bundle().apply {
                putString(RecordDetailFragment.RECORD_ID, intent.getStringExtra(DETAIL_RECORD_ID))
                putString(RecordDetailFragment.ORDER_ID, intent.getStringExtra(DETAIL_ORDER_ID))
                // If an extra is missing, the flag defaults to false and the order type to 0.
                // Missing strings and consumption data pass through as null.
                putBoolean(RecordDetailFragment.IS_ALL_ORDER, intent.getBooleanExtra(DETAIL_IS_ALL_ORDER, false))
                putInt(RecordDetailFragment.ORDER_TYPE, intent.getIntExtra(DETAIL_ORDER_TYPE, 0))
                putSerializable(RecordDetailFragment.ORDER_HX_DATA, intent.getSerializableExtra(DETAIL_ORDER_HX_DATA))
            }
            addFragment(recordDetailFragment, R.id.container, "RecordDetailFragment")
        }
    }
}
