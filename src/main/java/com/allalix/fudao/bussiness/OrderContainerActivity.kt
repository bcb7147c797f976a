/*
 * Hosts the order pages in a single container: the first launch adds an order list fragment, and
 * later pages arrive through addFragment from OrderPageCallback and replace it with an animation.
 * A needShield flag from the launching intent is kept across recreation through the saved state
 * and copied into each new fragment's arguments.
 */
package com.allalix.fudao.bussiness

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.bussiness.list.OrderListFragment
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment

@Route(path = "/fd_tuition/orderContainerActivity")
class OrderContainerActivity : AppCompatActivity(), OrderPageCallback {

    private var needShield = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_container)
        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment itself, so adding here again would stack a second list.
        if (savedInstanceState == null) {
            addFragment(OrderListFragment(), R.id.container, "OrderListFragment")
            needShield = intent.getBooleanExtra("needShield", false)
        } else {
            needShield = savedInstanceState.getBoolean("needShield", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("needShield", needShield)
    }

    override fun addFragment(fragment: BaseFragment) {
        // A fragment built without an arguments bundle gets no flag, because the safe call skips
        // the put.
        fragment.arguments?.putBoolean("needShield", needShield)
        replaceFragmentWithAnimation(fragment, R.id.container)
    }
}
