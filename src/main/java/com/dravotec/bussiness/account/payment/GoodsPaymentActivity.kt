/*
 * Routed screen that hosts a single GoodsPaymentFragment built from the intent's keyPeriodPackage
 * and from extras. On first creation it adds a new fragment, and on recreation it reuses the one
 * the manager restored. When the purchase finishes, it raises the shared refresh flags, returns
 * RESULT_OK and closes. Activity results are also passed on to the fragment.
 */
package com.dravotec.bussiness.account.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.account.payment.GoodsPaymentFragment
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import org.jetbrains.anko.support.v4.withArguments

@Route(path = "/fd_tuition/goodsPaymentActivity")
class GoodsPaymentActivity : BaseActivity() {

    /**
     * Kept only so onActivityResult can reach the hosted fragment.
     */
    var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_single_fragment)
        val containerId = R.id.container
        // After recreation the manager has already restored the fragment, so adding another would
        // stack a duplicate. If none is found, the null result falls through to run and a fresh
        // one is added.
        val fragment: GoodsPaymentFragment = (savedInstanceState?.let {
            supportFragmentManager.findFragmentById(containerId) as GoodsPaymentFragment?
        } ?: run {
            val fragment = GoodsPaymentFragment().withArguments(Pair("keyPeriodPackage", intent.getSerializableExtra("keyPeriodPackage")),
                    Pair("from", intent.getStringExtra("from")))
            addFragment(fragment, containerId)
            fragment
        })

        // A restored fragment is a new instance, so the listener is attached on every onCreate and
        // not only on first creation.
        fragment.onFinishListener = {
            RefreshConfig.isPaymentNeedRefresh = true
            RefreshConfig.isBuyPeriodFragmentNeedRefresh = true
            setResult(Activity.RESULT_OK)
            finish()
        }
        this.fragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is also handed to the hosted fragment, on top of the base class's handling.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
