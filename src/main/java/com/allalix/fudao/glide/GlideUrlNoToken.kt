/*
 * Makes Glide cache images under the URL without its query string when the URL carries a
 * signature, so re-signed links still hit the same cache entry.
 */
package com.allalix.fudao.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * GlideUrl自带的getCacheKey会把URL中的token也作为缓存KEY的一部分。

通过继承GlideUrl，修改其getCacheKey，我们可以把图片相对服务器的资源路径作为缓存KEY。
 */
internal class GlideUrlNoToken(url: String) : GlideUrl(url) {
    override fun getCacheKey(): String {
        val cacheKey = super.getCacheKey()
        return if (isSignedUrl(cacheKey)) {
            cacheKey.substring(0, cacheKey.indexOf("?"))
        } else {
            cacheKey
        }
    }

    private fun isSignedUrl(cacheKey: String): Boolean {
        return cacheKey.contains("?") && cacheKey.contains("KSSAccessKeyId") && cacheKey.contains("Signature")
    }
}
