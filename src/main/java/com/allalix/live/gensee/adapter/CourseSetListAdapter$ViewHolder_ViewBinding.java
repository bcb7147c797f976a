/*
 * Connects a CourseSetListAdapter.ViewHolder to its item view for ButterKnife. The constructor
 * finds thirteen views in source by id, checks each against the expected class, and writes it into
 * the matching holder field. unbind sets those same fields to null and forgets the holder. Each
 * lookup passes the field name as a description, which findRequiredViewAsType uses in the error it
 * throws when a required view is absent or of the wrong type.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;

public class CourseSetListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private CourseSetListAdapter.ViewHolder target;

    @UiThread
    public CourseSetListAdapter$ViewHolder_ViewBinding(CourseSetListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mGradeTv = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mGradeTv'", TextView.class);
        target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mSubjectTv'", TextView.class);
        // The course name is a MixtureTextView, so the layout must supply that type under
        // mtv_course_name.
        target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.mtv_course_name, "field 'mCourseNameTv'", MixtureTextView.class);
        target.mAlreadyBuyIv = Utils.findRequiredViewAsType(source, R.id.iv_already_buy, "field 'mAlreadyBuyIv'", ImageView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
        target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTeacherNameTv'", TextView.class);
        target.mOffShopTv = Utils.findRequiredViewAsType(source, R.id.tv_off_shop_time, "field 'mOffShopTv'", TextView.class);
        target.mNumBuy = Utils.findRequiredViewAsType(source, R.id.tv_num_student_buy, "field 'mNumBuy'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
        target.mCurrentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mCurrentPriceTv'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_item_course_set, "field 'mLinearLayout'", LinearLayout.class);
        target.mLlCurrentPrice = Utils.findRequiredViewAsType(source, R.id.ll_current_price, "field 'mLlCurrentPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSetListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws instead of being ignored, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the views, matching the thirteen
        // assignments in the constructor.
        target.mGradeTv = null;
        target.mSubjectTv = null;
        target.mCourseNameTv = null;
        target.mAlreadyBuyIv = null;
        target.mDateTv = null;
        target.mAvatarIv = null;
        target.mTeacherNameTv = null;
        target.mOffShopTv = null;
        target.mNumBuy = null;
        target.mPriceTv = null;
        target.mCurrentPriceTv = null;
        target.mLinearLayout = null;
        target.mLlCurrentPrice = null;
    }
}
