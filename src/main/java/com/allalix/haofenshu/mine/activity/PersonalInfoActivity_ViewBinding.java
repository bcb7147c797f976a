/*
 * Binds the views of PersonalInfoActivity's layout to that activity's fields, and later clears
 * them. A constructor looks up each view by resource id under a root view and writes it straight
 * into a field of the target. unbind then nulls the same fields and drops its own reference to the
 * target. Binding must happen after the activity's layout is set, and unbind is meant to be called
 * once per binding; a second call throws.
 */
package com.allalix.haofenshu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.haofenshu.R;
import com.allalix.yxdnaui.YxTitleBar1b;

/**
 * Implements Butter Knife's Unbinder so the owner can release the view references it assigned.
 * Fields are bound and cleared in the same set and order.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeated call.
   */
  private PersonalInfoActivity target;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole view hierarchy.
   * The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup searches source for the id. It throws an exception naming the field when
   * the view is absent or, for typed lookups, is not of the expected class. A layout change that
   * drops or retypes one of these views therefore fails here, at bind time, instead of on first
   * use.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Typed lookups return the found view as the given class, such as the custom title bar here,
    // so the field gets the exact type it declares.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
    target.mIvAvaterArrow = Utils.findRequiredViewAsType(source, R.id.iv_avater_arrow, "field 'mIvAvaterArrow'", ImageView.class);
    target.mIvPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_avatar, "field 'mIvPersonalAvatar'", ImageView.class);
    target.mRlPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.rl_personal_avatar, "field 'mRlPersonalAvatar'", RelativeLayout.class);
    target.mIvNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_arrow, "field 'mIvNameArrow'", ImageView.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mRlPersonalName = Utils.findRequiredViewAsType(source, R.id.rl_personal_name, "field 'mRlPersonalName'", RelativeLayout.class);
    target.mIvGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'mIvGenderArrow'", ImageView.class);
    target.mTvPersonalGender = Utils.findRequiredViewAsType(source, R.id.tv_personal_gender, "field 'mTvPersonalGender'", TextView.class);
    target.mRlPersonalGender = Utils.findRequiredViewAsType(source, R.id.rl_personal_gender, "field 'mRlPersonalGender'", RelativeLayout.class);
    target.mRightline1 = Utils.findRequiredViewAsType(source, R.id.rightline1, "field 'mRightline1'", ImageView.class);
    target.mTvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'mTvStudentGrade'", TextView.class);
    target.mRightline2 = Utils.findRequiredViewAsType(source, R.id.rightline2, "field 'mRightline2'", ImageView.class);
    target.mTvStudentLevel = Utils.findRequiredViewAsType(source, R.id.tv_student_level, "field 'mTvStudentLevel'", TextView.class);
    target.mRightline = Utils.findRequiredViewAsType(source, R.id.rightline, "field 'mRightline'", ImageView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mRlPersonalUserBindingStudent = Utils.findRequiredViewAsType(source, R.id.rl_personal_user_binding_student, "field 'mRlPersonalUserBindingStudent'", RelativeLayout.class);
    // The line views are bound as plain View with no type check, so their layout type can change
    // without touching this code.
    target.mLineOut = Utils.findRequiredView(source, R.id.line_out, "field 'mLineOut'");
    target.mLineInner = Utils.findRequiredView(source, R.id.line_inner, "field 'mLineInner'");
    target.mTvStudentSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_student_school_name, "field 'mTvStudentSchoolName'", TextView.class);
    target.mRlPersonalStudentSchool = Utils.findRequiredViewAsType(source, R.id.rl_personal_student_school, "field 'mRlPersonalStudentSchool'", RelativeLayout.class);
    target.mTvStudentBindingType = Utils.findRequiredViewAsType(source, R.id.tv_student_bindingType, "field 'mTvStudentBindingType'", TextView.class);
    target.mTvSchoolNumber = Utils.findRequiredViewAsType(source, R.id.tv_school_number, "field 'mTvSchoolNumber'", TextView.class);
    target.mRlPersonalStudentNumber = Utils.findRequiredViewAsType(source, R.id.rl_personal_student_number, "field 'mRlPersonalStudentNumber'", RelativeLayout.class);
    target.mLineOutBottom = Utils.findRequiredView(source, R.id.line_out_bottom, "field 'mLineOutBottom'");
    target.mRlPersonalXjjd = Utils.findRequiredViewAsType(source, R.id.rl_personal_xjjd, "field 'mRlPersonalXjjd'", RelativeLayout.class);
    target.mRlPersonalXxqk = Utils.findRequiredViewAsType(source, R.id.rl_personal_xxqk, "field 'mRlPersonalXxqk'", RelativeLayout.class);
    target.mTvSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_school_title, "field 'mTvSchoolTitle'", TextView.class);
    target.mTvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'mTvContainer'", TextView.class);
    target.mTvJigouTile = Utils.findRequiredViewAsType(source, R.id.tv_jigou_title, "field 'mTvJigouTile'", TextView.class);
    target.mLlJigou = Utils.findRequiredViewAsType(source, R.id.ll_jigou, "field 'mLlJigou'", LinearLayout.class);
    target.mTvStudentNameJigou = Utils.findRequiredViewAsType(source, R.id.tv_student_name_jigou, "field 'mTvStudentNameJigou'", TextView.class);
    target.mTvSchoolJigou = Utils.findRequiredViewAsType(source, R.id.tv_school_jigou, "field 'mTvSchoolJigou'", TextView.class);
    target.mRlStudentNoJigou = Utils.findRequiredViewAsType(source, R.id.rl_student_number_jigou, "field 'mRlStudentNoJigou'", RelativeLayout.class);
    target.mTvStudentNoJigou = Utils.findRequiredViewAsType(source, R.id.tv_student_number_jigou, "field 'mTvStudentNoJigou'", TextView.class);
    target.mRlSchoolNoJigou = Utils.findRequiredViewAsType(source, R.id.rl_school_number_jigou, "field 'mRlSchoolNoJigou'", RelativeLayout.class);
    target.mTvSchoolNoJigou = Utils.findRequiredViewAsType(source, R.id.tv_school_number_jigou, "field 'mTvSchoolNoJigou'", TextView.class);
    target.mRlExamNoJigou = Utils.findRequiredViewAsType(source, R.id.rl_exam_number_jigou, "field 'mRlExamNoJigou'", RelativeLayout.class);
    target.mTvExamNoJigou = Utils.findRequiredViewAsType(source, R.id.tv_exam_number_jigou, "field 'mTvExamNoJigou'", TextView.class);
  }

  /**
   * CallSuper obliges any overriding unbind to call this one, so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the assignments below still
    // reach the activity.
    PersonalInfoActivity target = this.target;
    // A second unbind finds target null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbind. A field added to the constructor must also be cleared in this list.
    target.mTitle = null;
    target.mIvAvaterArrow = null;
    target.mIvPersonalAvatar = null;
    target.mRlPersonalAvatar = null;
    target.mIvNameArrow = null;
    target.mTvPersonalName = null;
    target.mRlPersonalName = null;
    target.mIvGenderArrow = null;
    target.mTvPersonalGender = null;
    target.mRlPersonalGender = null;
    target.mRightline1 = null;
    target.mTvStudentGrade = null;
    target.mRightline2 = null;
    target.mTvStudentLevel = null;
    target.mRightline = null;
    target.mTvStudentName = null;
    target.mRlPersonalUserBindingStudent = null;
    target.mLineOut = null;
    target.mLineInner = null;
    target.mTvStudentSchoolName = null;
    target.mRlPersonalStudentSchool = null;
    target.mTvStudentBindingType = null;
    target.mTvSchoolNumber = null;
    target.mRlPersonalStudentNumber = null;
    target.mLineOutBottom = null;
    target.mRlPersonalXjjd = null;
    target.mRlPersonalXxqk = null;
    target.mTvSchoolTitle = null;
    target.mTvContainer = null;
    target.mTvJigouTile = null;
    target.mLlJigou = null;
    target.mTvStudentNameJigou = null;
    target.mTvSchoolJigou = null;
    target.mRlStudentNoJigou = null;
    target.mTvStudentNoJigou = null;
    target.mRlSchoolNoJigou = null;
    target.mTvSchoolNoJigou = null;
    target.mRlExamNoJigou = null;
    target.mTvExamNoJigou = null;
  }
}
