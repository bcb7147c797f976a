/*
 * Binds the views of a LiveOrderBaseActivity layout to that activity's fields, and later clears
 * them, in ButterKnife's Unbinder form. Construction looks up each view id under a root view,
 * casts it to the field's type and assigns it straight into the activity's fields, so the
 * activity's layout must already be set before a binding is made. unbind() reverses this by
 * nulling the same fields once. The stored target also serves as the marker that the binding is
 * still live.
 */
package com.allalix.live.gensee.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonA;
import com.allalix.live.gensee.R;
import com.allalix.ui.YxTextView;
import com.allalix.yxdnaui.YxTitleBar1b;

public class LiveOrderBaseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind() clears it, so
     * null means the bindings have already been released.
     */
    private LiveOrderBaseActivity target;

    @UiThread
    public LiveOrderBaseActivity_ViewBinding(LiveOrderBaseActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window. Calling this before the content view is set makes the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveOrderBaseActivity_ViewBinding(LiveOrderBaseActivity target, View source) {
        // The target is recorded first so unbind() can find it later. Every assignment below
        // writes directly into the activity's fields, so those fields must be accessible from this
        // package.
        this.target = target;

        // Each lookup throws IllegalStateException when the id is not under source or the view is
        // not of the named class; the quoted field name appears only in that error message. A
        // failure partway through leaves the earlier fields assigned.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
        target.mCourseTitleTv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'mCourseTitleTv'", TextView.class);
        target.mCourseDateTv = Utils.findRequiredViewAsType(source, R.id.course_date_tv, "field 'mCourseDateTv'", YxTextView.class);
        target.mCourseWeekTv = Utils.findRequiredViewAsType(source, R.id.course_week_tv, "field 'mCourseWeekTv'", YxTextView.class);
        target.mCourseTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'mCourseTimeTv'", YxTextView.class);
        target.mCourseGradeTv = Utils.findRequiredViewAsType(source, R.id.course_grade_tv, "field 'mCourseGradeTv'", YxTextView.class);
        target.mCourseCountTv = Utils.findRequiredViewAsType(source, R.id.course_count_tv, "field 'mCourseCountTv'", YxTextView.class);
        target.mTimell = Utils.findRequiredViewAsType(source, R.id.timell, "field 'mTimell'", LinearLayout.class);
        target.mPriceStatusTv = Utils.findRequiredViewAsType(source, R.id.priceStatusTv, "field 'mPriceStatusTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
        target.mTvPromotionTip = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tip, "field 'mTvPromotionTip'", TextView.class);
        target.mTvVipPaytype = Utils.findRequiredViewAsType(source, R.id.tv_vip_paytype, "field 'mTvVipPaytype'", TextView.class);
        target.mRlVipPay = Utils.findRequiredViewAsType(source, R.id.rl_vip_pay, "field 'mRlVipPay'", RelativeLayout.class);
        target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
        target.mRlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'mRlRedPacket'", RelativeLayout.class);
        target.mTvVipZhiboka = Utils.findRequiredViewAsType(source, R.id.tv_vip_zhiboka, "field 'mTvVipZhiboka'", TextView.class);
        target.mCbVipZhiboka = Utils.findRequiredViewAsType(source, R.id.cb_vip_zhiboka, "field 'mCbVipZhiboka'", CheckBox.class);
        target.mRlVipZhiboka = Utils.findRequiredViewAsType(source, R.id.rl_vip_zhiboka, "field 'mRlVipZhiboka'", RelativeLayout.class);
        target.mCbVipXuebi = Utils.findRequiredViewAsType(source, R.id.cb_vip_xuebi, "field 'mCbVipXuebi'", CheckBox.class);
        target.mRlVipXuebi = Utils.findRequiredViewAsType(source, R.id.rl_vip_xuebi, "field 'mRlVipXuebi'", RelativeLayout.class);
        target.mTvVipPayrmb = Utils.findRequiredViewAsType(source, R.id.tv_vip_payrmb, "field 'mTvVipPayrmb'", TextView.class);
        target.mTvVipYouhui = Utils.findRequiredViewAsType(source, R.id.tv_vip_youhui, "field 'mTvVipYouhui'", TextView.class);
        target.mTvAgreeVip = Utils.findRequiredViewAsType(source, R.id.tv_agree_vip, "field 'mTvAgreeVip'", TextView.class);
        target.mTvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'mTvTiaokuan'", TextView.class);
        target.mYueXueCountTv = Utils.findRequiredViewAsType(source, R.id.yueXueCountTv, "field 'mYueXueCountTv'", TextView.class);
        target.mKediKouXueCountTv = Utils.findRequiredViewAsType(source, R.id.kediKouXueCountTv, "field 'mKediKouXueCountTv'", TextView.class);
        // This view is cast to the custom YxButtonA class, so the layout element for tv_pay_queren
        // must be that class or a subclass, despite its tv_ prefix.
        target.mTvPayQueren = Utils.findRequiredViewAsType(source, R.id.tv_pay_queren, "field 'mTvPayQueren'", YxButtonA.class);
        target.mLiveCardList = Utils.findRequiredViewAsType(source, R.id.liveCardList, "field 'mLiveCardList'", LinearLayout.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the activity's fields
        // are nulled.
        LiveOrderBaseActivity target = this.target;
        // A second call to unbind() fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views. This list must match
        // the constructor's assignments so that no bound view is left behind.
        target.mTitle = null;
        target.mCourseTitleTv = null;
        target.mCourseDateTv = null;
        target.mCourseWeekTv = null;
        target.mCourseTimeTv = null;
        target.mCourseGradeTv = null;
        target.mCourseCountTv = null;
        target.mTimell = null;
        target.mPriceStatusTv = null;
        target.mPriceTv = null;
        target.mTvPromotionTip = null;
        target.mTvVipPaytype = null;
        target.mRlVipPay = null;
        target.mTvRedPacket = null;
        target.mRlRedPacket = null;
        target.mTvVipZhiboka = null;
        target.mCbVipZhiboka = null;
        target.mRlVipZhiboka = null;
        target.mCbVipXuebi = null;
        target.mRlVipXuebi = null;
        target.mTvVipPayrmb = null;
        target.mTvVipYouhui = null;
        target.mTvAgreeVip = null;
        target.mTvTiaokuan = null;
        target.mYueXueCountTv = null;
        target.mKediKouXueCountTv = null;
        target.mTvPayQueren = null;
        target.mLiveCardList = null;
        target.mTvTeacherName = null;
    }
}
