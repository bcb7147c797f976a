/*
 * Connects the eight views used by XuebiFragment to its fields and clears them again. The
 * constructor finds each view by id under the given root and throws if one is absent or of another
 * type. unbind nulls the same fields and the fragment reference, so a second unbind fails with
 * IllegalStateException.
 */
package com.allalix.user.recharge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonAB;
import com.allalix.user.R;

public class XuebiFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. Its null state is what blocks a repeated unbind.
     */
    private com.allalix.user.recharge.fragment.XuebiFragment target;

    @UiThread
    public XuebiFragment_ViewBinding(com.allalix.user.recharge.fragment.XuebiFragment target, View source) {
        this.target = target;

        // The fragment reads these fields from onActivityCreated onward, so binding must happen
        // before that, as it does in onCreateView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mListView'", RecyclerView.class);
        target.mTvAgreeVip = Utils.findRequiredViewAsType(source, R.id.tv_agree_vip, "field 'mTvAgreeVip'", TextView.class);
        target.mTvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'mTvTiaokuan'", TextView.class);
        target.mTvPayQueren = Utils.findRequiredViewAsType(source, R.id.tv_pay_queren, "field 'mTvPayQueren'", YxButtonAB.class);
        target.rlZhiFuBao = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rlZhiFuBao'", RelativeLayout.class);
        target.rlWeiXin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rlWeiXin'", RelativeLayout.class);
        target.cbWeiXin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeiXin'", CheckBox.class);
        target.cbZhiFuBao = Utils.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhiFuBao'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.allalix.user.recharge.fragment.XuebiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the fragment holds no views once its layout
        // is gone. Any field added above needs a matching line here.
        target.mListView = null;
        target.mTvAgreeVip = null;
        target.mTvTiaokuan = null;
        target.mTvPayQueren = null;
        target.rlZhiFuBao = null;
        target.rlWeiXin = null;
        target.cbWeiXin = null;
        target.cbZhiFuBao = null;
    }
}
