/*
 * Hosts the consume-record screen. On first creation it copies the record id, name and
 * remaining-period extras from the launching intent into a new ConsumeRecordFragment's arguments
 * under other keys, then adds it to the container.
 */
package com.allalix.fudao.bussiness.record

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class ConsumeRecordActivity : BaseActivity() {
    companion object {
        /**
         * These are the intent extra keys that callers must use. Each is read as a String, so a
         * missing extra reaches the fragment as null.
         */
        const val RECORD_ID = "record_id"
        const val RECORD_NAME = "record_name"
        const val RECORD_REMAIN_PERIOD = "record_remain_period"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consume_record_container)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ConsumeRecordFragment().apply {
                arguments = Bundle().apply {
                    putString("consume_record_id", intent.getStringExtra(RECORD_ID))
                    putString("consume_record_name", intent.getStringExtra(RECORD_NAME))
                    putString("consume_record_remain_period", intent.getStringExtra(RECORD_REMAIN_PERIOD))
                }
            }.let {
                addFragment(it, R.id.container, "ConsumeRecordFragment")
            }
        }
    }
}
