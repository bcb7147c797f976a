/*
 * Hosts an EarnCreditFragment that is created with showDesc set to false.
 */
package com.allalix.fudao.fudao.gcenter

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import org.jetbrains.anko.support.v4.withArguments

/**
 * 提升我的学分
 */
class EarnCreditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_credit)
        // The fragment is added only on a fresh start or when the restored container is empty.
        // This avoids stacking a duplicate fragment after the activity is recreated.
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.fragmentContainer) as EarnCreditFragment? == null) {
            addFragment(EarnCreditFragment().withArguments("showDesc" to false), R.id.fragmentContainer)
        }
    }
}
