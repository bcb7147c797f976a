/*
 * Shows the credit strategy page in a WebView, loaded from the configured base URL. Link taps
 * inside the page are turned into native screens instead of in-page navigation.
 */
package com.allalix.fudao.fudao.gcenter

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.bussiness.globletools.showCreditGoodsCenter
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.invokeIfTrue
import com.allalix.fudao.web.WebUtils
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_credit_strategy.*
import org.jetbrains.anko.startActivity

/**
 * 学分策略
 */
@Route(path = "/fd_lesson/creditStrategyActivity")
class CreditStrategyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_strategy)
        webView.settings.javaScriptEnabled = true

        // Every URL load is intercepted and returns true, so the WebView itself never navigates
        // away.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // "fudaoTask" and "creditMarket" are checked independently. A URL containing both
                // opens both screens, and a URL matching neither does nothing.
                url?.contains("fudaoTask").invokeIfTrue {
                    startActivity<EarnCreditActivity>()
                }
                url?.contains("creditMarket").invokeIfTrue {
                    showCreditGoodsCenter(this@CreditStrategyActivity)
                }
                return true
            }
        }

        // 积分策略说明页
        val url = WebUtils.buildUrl(GlobalConfig.baseUrl, "/scoreStrategy.html")
        webView.loadUrl(url)
    }
}
