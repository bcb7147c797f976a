/*
 * Hosts the after-sale list screen in one container view. On first creation it builds an
 * AfterSaleListFragment, copies the standard-class and teacher-class intent extras into the
 * fragment's arguments under the fragment's own keys, and adds it to R.id.container.
 */
package com.allalix.fudao.bussiness.aftersale

import android.os.Bundle
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class AfterSaleListActivity: BaseActivity() {
    companion object {
        const val STANDARD_CLASS = "standard_class"
        const val TEACHER_CLASS = "teacher_class"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_sale_container)
        // On recreation the framework restores the fragment, so adding another here would stack a
        // duplicate.
        if (savedInstanceState == null) {
            addFragment(AfterSaleListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(AfterSaleListFragment.AFTER_STANDARD_CLASS, intent.getSerializableExtra(STANDARD_CLASS))
                    putSerializable(AfterSaleListFragment.AFTER_TEACHER_CLASS, intent.getSerializableExtra(TEACHER_CLASS))
                }
            }, R.id.container, "AfterSaleListFragment")
        }
    }
}
