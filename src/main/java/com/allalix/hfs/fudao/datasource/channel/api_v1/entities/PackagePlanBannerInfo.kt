/*
 * Wraps one URL string as an XBanner entry, and getXBannerUrl hands that string back unchanged for
 * the banner to load.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

import java.io.Serializable

data class PackagePlanBannerInfo(val url: String) : SimpleBannerInfo(), Serializable {
    override fun getXBannerUrl(): Any {
        return url
    }
}
