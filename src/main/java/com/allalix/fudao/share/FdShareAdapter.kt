/*
 * Fills the cells of a share grid, each inflated from grid_item_share. For every bound cell,
 * convert hands the SHARE_MEDIA item to bindShareItem. That method sets the cell's icon and label
 * from a fixed mapping.
 */
package com.allalix.fudao.share

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allalix.fudao.api.R

class FdShareAdapter : BaseQuickAdapter<SHARE_MEDIA, BaseViewHolder>(R.layout.grid_item_share) {

    override fun convert(helper: BaseViewHolder, item: SHARE_MEDIA) {
        bindShareItem(helper, item)
    }

    protected fun bindShareItem(helper: BaseViewHolder,
                                item: SHARE_MEDIA) {
        // Only QQ, QZONE, WEIXIN and WEIXIN_CIRCLE are mapped. For any other platform, the icon
        // and text views keep whatever the holder already showed.
        when (item) {
            SHARE_MEDIA.QQ -> {
                helper.getView<ImageView>(R.id.iv_share).setImageResource(R.drawable.h5_icon_qq)
                helper.getView<TextView>(R.id.tv_share).text = "QQ"
            }
            SHARE_MEDIA.QZONE -> {
                helper.getView<ImageView>(R.id.iv_share).setImageResource(R.drawable.h5_icon_qqkj)
                helper.getView<TextView>(R.id.tv_share).text = "QQ空间"
            }
            SHARE_MEDIA.WEIXIN -> {
                helper.getView<ImageView>(R.id.iv_share).setImageResource(R.drawable.h5_icon_wechat)
                helper.getView<TextView>(R.id.tv_share).text = "微信"
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                helper.getView<ImageView>(R.id.iv_share).setImageResource(R.drawable.h5_icon_peq)
                helper.getView<TextView>(R.id.tv_share).text = "朋友圈"
            }
            else -> {
            }
        }
    }
}
