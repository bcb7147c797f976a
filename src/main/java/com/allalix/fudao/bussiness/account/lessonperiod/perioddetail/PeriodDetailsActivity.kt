package com.allalix.fudao.bussiness.account.lessonperiod.perioddetail

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class PeriodDetailsActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_period_detail)
        // Extras are copied under the same keys the fragment reads; a missing extra becomes a null
        // entry, which the fragment replaces with its defaults.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (bundle == null) {
            addFragment(PeriodDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("record_id", intent.getStringExtra("record_id"))
                    putString("record_remark", intent.getStringExtra("record_remark"))
                    putSerializable("record_style", intent.getSerializableExtra("record_style"))
                }
            }, R.id.container, "PeriodDetailsFragment")
        }
    }
}
