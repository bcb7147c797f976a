package com.allalix.fudao.web

import android.content.Context
import android.content.Intent
import com.allalix.hfs.h5.WebViewActivity

/** Opens a tutoring web page (agreements, rules, reports) in the app's web screen (written from its callers). */
object WebViewLauncher {

    /** The page at [weburl] under [baseUrl], titled [title]. */
    @JvmStatic
    fun createIntent(context: Context?, baseUrl: String, title: String, weburl: String): Intent =
            newIntent(context, baseUrl + weburl, title)

    /** The page at the full [url], titled [title]. */
    @JvmStatic
    fun newIntent(context: Context?, url: String, title: String?): Intent =
            Intent(context, WebViewActivity::class.java)
                    .putExtra(WebViewActivity.URL_KEY, url)
                    .putExtra(WebViewActivity.TITLE_KEY, title)
}
