/*
 * Hosts a single PurchaseRecordFragment and hands it the "ids" string list from the launching
 * intent.
 */
package com.allalix.fudao.lessonplan.record

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class PurchaseRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_without_titlle)
        // This is null when the intent has no "ids" extra, and it is passed on unchanged.
        val ids = intent.getStringArrayListExtra("ids")
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            // The fragment goes into contentFl, tagged with its simple class name.
            addFragment(PurchaseRecordFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("ids", ids)
                }
            }, R.id.contentFl, PurchaseRecordFragment::class.java.simpleName)
        }
    }
}
