/*
 * Connects the views of a VIP recharge screen to the matching fields of a VIPFragment, then
 * releases them later. The constructor finds each view by its resource id inside the given root
 * view and stores it, already cast, in the fragment's field. unbind clears the same fields and
 * drops the fragment reference. The constructor must run on the UI thread after the layout exists,
 * and unbind may be called only once per binding.
 */
package com.allalix.user.recharge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonAB;
import com.allalix.user.R;

public class VIPFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled. It stays set for the life of the binding and becomes
     * null after unbind, which is how a second unbind is detected.
     */
    private com.allalix.user.recharge.fragment.VIPFragment target;

    @UiThread
    public VIPFragment_ViewBinding(com.allalix.user.recharge.fragment.VIPFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the stated
        // class, and the quoted field name appears in that error. mRecyclerView and mLvContent are
        // both RecyclerViews, bound from different ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvMorePrerogative = Utils.findRequiredViewAsType(source, R.id.tv_more_prerogative, "field 'mTvMorePrerogative'", TextView.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", RecyclerView.class);
        target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
        target.mRlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'mRlRedPacket'", RelativeLayout.class);
        target.mTvVipXuebi = Utils.findRequiredViewAsType(source, R.id.tv_vip_xuebi, "field 'mTvVipXuebi'", TextView.class);
        target.mCbVipXuebi = Utils.findRequiredViewAsType(source, R.id.cb_vip_xuebi, "field 'mCbVipXuebi'", CheckBox.class);
        target.mRlVipXuebi = Utils.findRequiredViewAsType(source, R.id.rl_vip_xuebi, "field 'mRlVipXuebi'", RelativeLayout.class);
        target.mTvAgreeVip = Utils.findRequiredViewAsType(source, R.id.tv_agree_vip, "field 'mTvAgreeVip'", TextView.class);
        target.mTvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'mTvTiaokuan'", TextView.class);
        // The confirm-payment control is bound as the custom YxButtonAB type, so the layout must
        // declare that class at this id.
        target.mTvPayQueren = Utils.findRequiredViewAsType(source, R.id.tv_pay_queren, "field 'mTvPayQueren'", YxButtonAB.class);
        target.rlZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
        target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
        target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
        target.rlWeixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvActualPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay_price, "field 'tvActualPayPrice'", TextView.class);
        target.mIvTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'mIvTopBanner'", ImageView.class);
        target.mTvTipMember = Utils.findRequiredViewAsType(source, R.id.tv_tip_member, "field 'mTvTipMember'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local and the field is cleared before the views are nulled.
        // A repeated unbind then fails at the check below instead of touching the fragment again.
        com.allalix.user.recharge.fragment.VIPFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared here, so the fragment holds no views after
        // its view hierarchy goes away. Any field added to the constructor needs a matching line
        // here.
        target.mRecyclerView = null;
        target.mTvMorePrerogative = null;
        target.mLvContent = null;
        target.mTvRedPacket = null;
        target.mRlRedPacket = null;
        target.mTvVipXuebi = null;
        target.mCbVipXuebi = null;
        target.mRlVipXuebi = null;
        target.mTvAgreeVip = null;
        target.mTvTiaokuan = null;
        target.mTvPayQueren = null;
        target.rlZhifubao = null;
        target.cbZhifubao = null;
        target.cbWeixin = null;
        target.rlWeixin = null;
        target.tvPrice = null;
        target.tvActualPayPrice = null;
        target.mIvTopBanner = null;
        target.mTvTipMember = null;
    }
}
