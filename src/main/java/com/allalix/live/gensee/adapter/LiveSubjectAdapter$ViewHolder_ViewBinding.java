/*
 * Binds a LiveSubjectAdapter.ViewHolder to its row view and later releases it. The constructor
 * finds twelve views by id under source and assigns each to the matching holder field. Ten are
 * checked as TextView or ImageView and two as LinearLayout. unbind nulls the same twelve fields;
 * target is set in the constructor and cleared in unbind, so unbinding twice throws
 * IllegalStateException.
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

import com.allalix.live.gensee.R;

public class LiveSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveSubjectAdapter.ViewHolder target;

  @UiThread
  public LiveSubjectAdapter$ViewHolder_ViewBinding(LiveSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the constructor
    // throw, naming the field in the message.
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCountClass = Utils.findRequiredViewAsType(source, R.id.tv_count_class, "field 'mTvCountClass'", TextView.class);
    target.mAlreadyBuyIv = Utils.findRequiredViewAsType(source, R.id.iv_already_buy, "field 'mAlreadyBuyIv'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTeacherNameTv'", TextView.class);
    target.mOffShopTv = Utils.findRequiredViewAsType(source, R.id.tv_off_shop_time, "field 'mOffShopTv'", TextView.class);
    target.mNumBuy = Utils.findRequiredViewAsType(source, R.id.tv_num_student_buy, "field 'mNumBuy'", TextView.class);
    target.mCurrentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mCurrentPriceTv'", TextView.class);
    // The two container rows are typed as LinearLayout, so the layout must declare them as that
    // class or a subclass.
    target.mLlCurrentPrice = Utils.findRequiredViewAsType(source, R.id.ll_current_price, "field 'mLlCurrentPrice'", LinearLayout.class);
    target.mLlTeachersContainer = Utils.findRequiredViewAsType(source, R.id.ll_teachers_container, "field 'mLlTeachersContainer'", LinearLayout.class);
    target.tvOriginalPraice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPraice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSubjectAdapter.ViewHolder target = this.target;
    // Reading target into a local before clearing the field lets the nulling below still reach the
    // holder after this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseName = null;
    target.mTvCountClass = null;
    target.mAlreadyBuyIv = null;
    target.mDateTv = null;
    target.mAvatarIv = null;
    target.mTeacherNameTv = null;
    target.mOffShopTv = null;
    target.mNumBuy = null;
    target.mCurrentPriceTv = null;
    target.mLlCurrentPrice = null;
    target.mLlTeachersContainer = null;
    target.tvOriginalPraice = null;
  }
}
