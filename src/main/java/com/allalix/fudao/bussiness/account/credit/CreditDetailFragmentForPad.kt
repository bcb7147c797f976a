/*
 * Shows a credit balance with a routed child list beneath it. onCreateView inflates the layout.
 * onViewCreated then resolves a fragment by route path, swaps it into the container, and requests
 * a payment brief whose credit value fills balanceTv. The subscription is added to
 * compositeDisposable() from BaseFragment.
 */
package com.allalix.fudao.bussiness.account.credit

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.fragment.replaceChildFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_credit_detail.*

class CreditDetailFragmentForPad : BaseFragment() {

    private val accountDataSource by lazy { kodein.instance<AccountDataSource>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credit_detail, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigation() returns an untyped result, so the cast throws if the route yields anything
        // other than a support Fragment, including null.
        val creditDetailFragment = ARouter.getInstance()
                .build("/fd_lesson/creditDetailFragment")
                .navigation() as Fragment
        this.replaceChildFragmentWithAnimation(fragment = creditDetailFragment, id = R.id.container,
            tag = "credit_list")
        // Only the success case touches the UI, and credit is shown through toString with no
        // formatting.
        accountDataSource.fetchPaymentBrief().subscribeUi(onSuccess = {
            balanceTv.text = it.credit.toString()
        }).addTo(compositeDisposable())
    }
}
