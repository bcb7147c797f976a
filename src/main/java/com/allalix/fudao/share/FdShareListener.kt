/*
 * Turns each finished share into a short toast on the given activity: success, failure or cancel.
 * The start of a share shows nothing.
 */
package com.allalix.fudao.share

import android.app.Activity
import android.widget.Toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** Tells the user how a share ended. */
class FdShareListener(private val activity: Activity) : UMShareListener {

    override fun onStart(media: SHARE_MEDIA) {}

    override fun onResult(media: SHARE_MEDIA) = show("分享成功")

    override fun onError(media: SHARE_MEDIA, throwable: Throwable?) = show("分享失败")

    override fun onCancel(media: SHARE_MEDIA) = show("分享取消")

    private fun show(text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
