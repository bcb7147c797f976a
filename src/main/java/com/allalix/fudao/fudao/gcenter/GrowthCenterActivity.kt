/*
 * Shows GrowthCenterFragment in this screen's layout container, and start() opens the screen from
 * any Context.
 */
package com.allalix.fudao.fudao.gcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class GrowthCenterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GrowthCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_growth_center)
        val fragmentId = R.id.fragmentContainer
        // A saved bundle means the fragment manager already restored the fragment, so it is looked
        // up; with a null bundle the lookup is skipped and the fragment is added once.
        val fragment = savedInstanceState?.run { supportFragmentManager.findFragmentById(fragmentId) as GrowthCenterFragment? }
        if (fragment == null) addFragment(GrowthCenterFragment(), fragmentId)
    }
}
