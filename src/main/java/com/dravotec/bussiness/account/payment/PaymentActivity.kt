/*
 * Hosts a PaymentFragment for the PaymentInfo passed in through createIntent, and closes at once
 * when its money is -1f. Each onCreate finds or adds the fragment, attaches the finish listener,
 * builds a PaymentPresenter around it and sets the charge info as its arguments. On finish, the
 * shared refresh flags are raised only when the fragment reports true. Activity results are also
 * passed on to the fragment.
 */
package com.dravotec.bussiness.account.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.account.payment.PaymentFragment
import com.allalix.fudao.bussiness.account.payment.PaymentInfo
import com.allalix.fudao.bussiness.account.payment.PaymentPresenter
import com.allalix.fudao.bussiness.account.payment.util.PaymentUtils
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class PaymentActivity : BaseActivity() {

    var fragment: Fragment? = null

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in onCreate.
         */
        private const val paymentInfoKey = "EXTRA_KEY_PAYMENT_INFO"

        fun createIntent(context: Context, paymentInfo: PaymentInfo): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(paymentInfoKey, paymentInfo)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_single_fragment)

        // The cast assumes the activity was started with a PaymentInfo extra, as createIntent
        // provides.
        val paymentInfo = intent.getSerializableExtra(paymentInfoKey) as PaymentInfo

        val containerId = R.id.container

        // Returns before any fragment, listener or presenter is set up, so the activity closes
        // with nothing shown.
        if (paymentInfo.money == -1f){
            finish()
            return
        }

        // Reuses the restored fragment after recreation; if none is found, a new one is added.
        val fragment = (savedInstanceState?.let {
            supportFragmentManager.findFragmentById(containerId) as PaymentFragment?
        } ?: run {
            val fragment = PaymentFragment()
            addFragment(fragment, containerId)
            fragment
        })

        // Attached on each onCreate, because a restored fragment does not keep the lambda.
        fragment.onFinishListener = { fresh -> finishAndRefresh(fresh) }

        // The presenter is not stored here, so any link to the fragment is made inside its
        // constructor.
        PaymentPresenter(fragment, PaymentUtils(this))

        // The charge info is written under ARGUMENT_KEY_CHARGE_INFO on every create, replacing any
        // bundle the restored fragment had.
        fragment.arguments = Bundle().also { bundle ->
            bundle.putSerializable("ARGUMENT_KEY_CHARGE_INFO", paymentInfo)
        }
        this.fragment = fragment

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When fresh is false, the activity closes without touching the refresh flags.
     */
    private fun finishAndRefresh(fresh: Boolean) {
        if (fresh) {
            RefreshConfig.isPaymentNeedRefresh = true
            RefreshConfig.isBuyPeriodFragmentNeedRefresh = true
        }
        finish()
    }

}
