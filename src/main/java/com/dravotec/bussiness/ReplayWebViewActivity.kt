/*
 * Displays a URL in a full-screen WebView built in code: getIntent packs the url and the lesson
 * type as extras, and onCreate reads the url back and loads it.
 */
package com.dravotec.bussiness

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.mvp.BaseActivity

/** Shows a playback that has no video file as its web page (written from its callers). */
class ReplayWebViewActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context?, url: String, lessonType: LessonType): Intent =
                Intent(context, ReplayWebViewActivity::class.java)
                        .putExtra("url", url)
                        .putExtra("lessonType", lessonType)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Without a url extra, an empty string is loaded rather than passing null.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
