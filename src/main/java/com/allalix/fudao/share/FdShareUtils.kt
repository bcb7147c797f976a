/*
 * Wraps the Umeng social share library for one Activity. A dialog lets the user pick a platform,
 * and the share methods then store the content, title, image and link in fields and build a
 * ShareAction for a platform. The platform tapped in the dialog is kept in shareMedia.
 * shareWithDefaultMedia, shareWithListener and shareBytes target that platform, so they depend on
 * a dialog click having happened first; shareToMedia names its platform directly. Each platform
 * builder reads the shared fields and produces a web-link card when a target URL is set, or an
 * image share otherwise.
 */
package com.allalix.fudao.share

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.allalix.fudao.api.R
import java.io.File

/**
 * Fields carry state between calls, so one instance is meant to be reused across the
 * pick-then-share sequence for its Activity.
 */
class FdShareUtils(mActivity: Activity) {

    private val activity: Activity = mActivity

    /**
     * Overwritten by every share call and read only by the build methods during the same
     * shareToPlatform call.
     */
    private var content: String? = null
    private var title: String? = null
    /**
     * Holds a Bitmap, File, String, Int or ByteArray image source; any other non-null type is
     * passed to UMImage as its toString text.
     */
    private var umImage: Any? = null
    private var targetUrl: String? = null

    /**
     * Kept so that opening the dialog again first dismisses the one already showing.
     */
    private var dialog: FdShareDialog? = null

    /**
     * Set only by shareBytes for the length of one share and read only by buildSinaAction.
     */
    private var prefixText: String? = null
    private var subTitle: String? = null

    /**
     * The default list has four entries and never includes SINA, so Weibo can only be offered
     * through an explicit medias list.
     */
    private fun getDefaultMedias(): ArrayList<SHARE_MEDIA> {
        return arrayListOf(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
    }

    /**
     * Chooses the UMImage constructor by the runtime type of umImage. The else branch throws on a
     * null umImage, so every caller checks umImage != null before calling.
     */
    private fun createUmImage(): UMImage {
        val image =
            when (umImage) {
                is Bitmap -> UMImage(activity, umImage as Bitmap)
                is File -> UMImage(activity, umImage as File)
                is String -> UMImage(activity, umImage as String)
                is Int -> UMImage(activity, umImage as Int)
                is ByteArray -> UMImage(activity, umImage as ByteArray)
                else -> UMImage(activity, umImage!!.toString())
            }
        return image
    }

    interface ShareClickCallBack {
        fun onPlatformSelected(media: SHARE_MEDIA?)

    }

    /**
     * Null until a dialog item is tapped. It stays set after the dialog closes, so later
     * default-media shares keep using the last pick.
     */
    private var shareMedia: SHARE_MEDIA? = null

    /**
     * The default callback is built from the activity. shareWithListener replaces it only when
     * given a non-null listener.
     */
    private var shareListener: FdShareListener? = FdShareListener(activity)

    fun showShareDialog(listener: ShareClickCallBack) {
        showShareDialog(listener, getDefaultMedias())
    }

    /**
     * @param cancelListener:取消监听回调
     * */
    fun showShareDialog(listener: ShareClickCallBack, cancelListener: DialogInterface.OnClickListener) {
        showShareDialogWithMedias(listener, getDefaultMedias(), cancelListener)
    }

    fun showShareDialog(listener: ShareClickCallBack, medias: List<SHARE_MEDIA>) {
        showShareDialogWithMedias(listener, medias)
    }

    /**
     * @param listener:取消监听回调
     * */
    fun showShareDialogWithMedias(
            callback: ShareClickCallBack?,
            medias: List<SHARE_MEDIA> = getDefaultMedias(),
            listener: DialogInterface.OnClickListener? = null
    ) {
        // Dismisses a dialog left open by an earlier call, so at most one share dialog from this
        // instance is showing.
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        val dialogBuilder = FdShareDialog.Builder(activity)
        val adapter = FdShareAdapter()
        // The click position maps back into this same list through getItem.
        adapter.setNewData(medias)
        dialogBuilder.setCancelOnTouchOutside(true)
            .setCancelClickListener(listener)
            .setAdapter(adapter)
        // For example, tapping position 2 of the default list stores QQ in shareMedia before the
        // callback runs. The callback can then call a share method that reads it.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(clickedAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                shareMedia = adapter.getItem(position)
                callback?.onPlatformSelected(shareMedia)
                // The dialog is assigned before it is shown, so it is non-null by the time any
                // item can be clicked.
                dialog!!.dismiss()
            }
        }
        dialog = dialogBuilder.create()
        dialog!!.show()
    }

    /**
     * A null listener keeps whatever callback was set before.
     */
    fun shareWithListener(content: String, title: String, umImage: Any, targetUrl: String, listener: FdShareListener?) {
        listener?.apply {
            shareListener = listener
        }
        shareWithDefaultMedia(content,title, umImage,targetUrl)
    }

    /**
     * Shares to shareMedia. If nothing was picked, that is null, so the action gets no platform or
     * content before share() is called.
     */
    fun shareWithDefaultMedia(content: String, title: String, umImage: Any?, targetUrl: String) {
        this.content = content
        this.title = title
        this.umImage = umImage
        this.targetUrl = targetUrl
        shareToPlatform(shareMedia)
    }

    fun shareToMedia(content: String, title: String, umImage: Any, targetUrl: String, media: SHARE_MEDIA) {
        this.content = content
        this.title = title
        this.umImage = umImage
        this.targetUrl = targetUrl
        shareToPlatform(media)
    }

    /**
     * A null media, or one outside the five handled cases, skips all content setup; only the
     * callback is attached.
     */
    private fun shareToPlatform(media: SHARE_MEDIA?) {
        val shareAction = ShareAction(activity)
        media?.apply {
            when (this) {
                SHARE_MEDIA.QQ -> {
                    shareAction.setPlatform(SHARE_MEDIA.QQ)
                    buildQqAction(shareAction)
                }
                SHARE_MEDIA.QZONE -> {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE)
                    buildQzoneAction(shareAction)
                }
                SHARE_MEDIA.WEIXIN -> {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                    buildWeixinAction(shareAction)
                }
                SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    buildWeixinCircleAction(shareAction)
                }
                SHARE_MEDIA.SINA -> {
                    // This return is inside an inline apply, so it leaves shareToPlatform itself;
                    // no callback is set and share() is not called.
                    if (isAppInstalled(activity, "com.sina.weibo").not()) {
                        Toast.makeText(activity, "请安装微博客户端后再尝试分享", Toast.LENGTH_SHORT).show()
                        return
                    }
                    shareAction.setPlatform(SHARE_MEDIA.SINA)
                    buildSinaAction(shareAction)
                }
                else -> {
                }
            }
        }

        shareListener?.let {
            shareAction.setCallback(it)
        }
        shareAction.share()
    }

    /**
     * The text is added whenever content is non-empty, and a link takes priority over an image.
     * With a URL, a UMWeb card gets the title, the image or the logo as thumb, and content as
     * description. Without a URL, the image alone is sent with the logo thumb. With neither, only
     * text is sent.
     */
    private fun buildQqAction(shareAction: ShareAction) {
        if (content.isNullOrEmpty().not()) {
            shareAction
                .withText(content)
        }
        if (targetUrl.isNullOrEmpty().not()) {
            val web = UMWeb(targetUrl)
            if (title.isNullOrEmpty().not()) {
                web.title = title
            }
            if (umImage != null) {
                web.setThumb(createUmImage())
            } else {
                web.setThumb(UMImage(activity,R.drawable.logo))
            }
            if (content.isNullOrEmpty().not()) {
                web.description = content
            }
            shareAction.withMedia(web)
        } else if (umImage != null) {
            val image =
            createUmImage()
            image.setThumb(UMImage(activity,R.drawable.logo))
            shareAction.withMedia(image)
        }
    }

    /**
     * Same as the QQ path, except that the image-only branch also sets the title on the image.
     */
    private fun buildQzoneAction(shareAction: ShareAction) {
        if (content.isNullOrEmpty().not()) {
            shareAction
                .withText(content)
        }
        if (targetUrl.isNullOrEmpty().not()) {
            val web = UMWeb(targetUrl)
            if (title.isNullOrEmpty().not()) {
                web.title = title
            }
            if (umImage != null) {
                web.setThumb(createUmImage())
            } else {
                web.setThumb(UMImage(activity,R.drawable.logo))
            }
            if (content.isNullOrEmpty().not()) {
                web.description = content
            }
            shareAction.withMedia(web)
        } else if (umImage != null) {
            val image = createUmImage()
            if (title.isNullOrEmpty().not()) {
                image.title = title
            }
            image.setThumb(UMImage(activity,R.drawable.logo))
            shareAction.withMedia(image)
        }
    }

    /**
     * Differs from QQ in the image-only branch, where the image gets the title and uses itself as
     * its own thumb instead of the logo.
     */
    private fun buildWeixinAction(shareAction: ShareAction) {
        if (content.isNullOrEmpty().not()) {
            shareAction
                .withText(content)
        }

        if (targetUrl.isNullOrEmpty().not()) {
            val web = UMWeb(targetUrl)
            if (title.isNullOrEmpty().not()) {
                web.title = title
            }
            if (umImage != null) {
                web.setThumb(createUmImage())
            } else {
                web.setThumb(UMImage(activity,R.drawable.logo))
            }
            if (content.isNullOrEmpty().not()) {
                web.description = content
            }
            shareAction.withMedia(web)
        } else if (umImage != null) {
            val image = createUmImage()
            if (title.isNullOrEmpty().not()) {
                image.setTitle(title)
            }
            image.setThumb(image)
            shareAction.withMedia(image)
        }
    }

    /**
     * Follows the same rules as buildWeixinAction.
     */
    private fun buildWeixinCircleAction(shareAction: ShareAction) {
        if (content.isNullOrEmpty().not()) {
            shareAction
                .withText(content)
        }
        if (targetUrl.isNullOrEmpty().not()) {
            val web = UMWeb(targetUrl)
            if (title.isNullOrEmpty().not()) {
                web.setTitle(title)
            }
            if (umImage != null) {
                web.setThumb(createUmImage())
            } else {
                web.setThumb(UMImage(activity,R.drawable.logo))
            }
            if (content.isNullOrEmpty().not()) {
                web.description = content
            }
            shareAction.withMedia(web)
        } else if (umImage != null) {
            val image = createUmImage()
            if (title.isNullOrEmpty().not()) {
                image.setTitle(title)
            }
            image.setThumb(image)
            shareAction.withMedia(image)
        }
    }

    /**
     * Builds one text from content, then prefixText, then a fixed suffix, then targetUrl. For
     * example, content "A", no prefix and URL "u" give "A" + suffix + "u". Unlike the other
     * builders, a link card and an image are both added when both are present. The card always
     * uses the logo thumb and the combined text as its description.
     */
    private fun buildSinaAction(shareAction: ShareAction) {
        var text = ""
        if (content.isNullOrEmpty().not()) {
            text += content
        }
        if (prefixText.isNullOrEmpty().not()) {
            text += prefixText
        }
        text += "@好分数。"
        if (targetUrl.isNullOrEmpty().not()) {
            text += targetUrl
        }

        if (text.isNullOrEmpty().not()) {
            shareAction
                .withText(text)
        }
        if (targetUrl.isNullOrEmpty().not()) {
            val web = UMWeb(targetUrl)
            if (title.isNullOrEmpty().not()) {
                web.title = title
            }
            web.setThumb(UMImage(activity,R.drawable.logo))
            if (text.isNullOrEmpty().not()) {
                web.description = text
            }
            shareAction.withMedia(web)
        }
        if (umImage != null) {
            val image = createUmImage()
            if (title.isNullOrEmpty().not()) {
                image.setTitle(title)
            }
            image.setThumb(UMImage(activity,R.drawable.logo))
            shareAction.withMedia(image)
        }
    }

    /**
     * Passes empty content, title and URL, so every platform builder takes its image-only path.
     * The given content goes into prefixText, which only the Weibo text uses. It is cleared after
     * the share so that later shares do not carry it.
     */
    fun shareBytes(content: String, title: String, base64: ByteArray) {
        prefixText = content
        subTitle = title
        shareWithDefaultMedia("", "", base64, "")
        prefixText = null
    }

    /**
     * 判断第三方应用程序是否安装
     *
     *
     * 参数为要判断是否安装的第三方应用程序的包名
     */
    private fun isAppInstalled(context: Context, packagename: String?): Boolean {
        // A null or empty package name counts as not installed.
        if (packagename == null || "" == packagename) return false
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed.
            // Reaching the final return therefore means the package was found.
            context.packageManager.getApplicationInfo(
                packagename,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return true
    }
}
