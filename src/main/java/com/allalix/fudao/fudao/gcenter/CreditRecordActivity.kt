/*
 * Shows a two-tab screen of credit records with a summary of credit totals above it. onCreate
 * inflates the layout, gives the pager an adapter whose two tabs each build a
 * CreditIncomesFragment with a different "type" argument, and links the tab strip to the pager. It
 * then fetches a payment brief and fills three text views from it. The subscription is added to
 * compositeDisposable().
 */
package com.allalix.fudao.fudao.gcenter

import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentPagerAdapter
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_credit_record.*
import org.jetbrains.anko.support.v4.withArguments

/**
 * 学分获取消耗明细
 */
class CreditRecordActivity : BaseActivity() {
    private val accountDataSource: AccountDataSource by lazy {
        kodein.instance<AccountDataSource>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_record)
        viewpager.adapter = Adapter()
        // This must come after the adapter is set, because the tab strip reads its tab titles from
        // the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewpager)
        tabLayout.setTabTextColors(ActivityCompat.getColor(this, R.color.r12),
                ActivityCompat.getColor(this, R.color.r01))
        accountDataSource.fetchPaymentBrief().subscribeUi {
            // The total obtained is the sum of current, expired and used credit. For example, 10
            // current, 5 expired and 20 used shows 35.
            totalCredit.text = "共获取学分:  ${it.credit + it.expiredCredit + it.usedCredit}"
            costCredit.text = "已消耗学分:  ${it.usedCredit}"
            restCredit.text = "${it.credit}"
        }.addTo(compositeDisposable())
    }

    inner class Adapter : FragmentPagerAdapter(supportFragmentManager) {

        /**
         * Each entry pairs a tab title with a fragment factory. Type 1 is the income tab and type
         * 2 is the spending tab.
         */
        private val tabs = arrayOf("获取明细" to { CreditIncomesFragment().withArguments("type" to 1) },
                "消耗明细" to { CreditIncomesFragment().withArguments("type" to 2) })


        /**
         * The factory is invoked on every call, so each call makes a new fragment.
         */
        override fun getItem(position: Int) = tabs[position].second.invoke()

        override fun getCount() = tabs.size

        override fun getPageTitle(position: Int) = tabs[position].first
    }
}
