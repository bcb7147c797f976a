/*
 * Binds each view field of SetStudentStudyStepActivity to the view with the matching resource id,
 * and later clears those fields again. The two-argument constructor looks every field up in the
 * given source view. The one-argument constructor uses the activity window's decor view as that
 * source. unbind() drops the stored target and nulls every field the constructor set, so the
 * activity stops holding these views. It may run only once per binding.
 */
package com.allalix.user.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class SetStudentStudyStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private SetStudentStudyStepActivity target;

  @UiThread
  public SetStudentStudyStepActivity_ViewBinding(SetStudentStudyStepActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content view can
    // be found from it. This only works once setContentView has run; before that, the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetStudentStudyStepActivity_ViewBinding(SetStudentStudyStepActivity target, View source) {
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error. A throw stops the constructor, so fields
    // after the failing one stay unset.
    this.target = target;

    target.mWanshanInfoTv = Utils.findRequiredViewAsType(source, R.id.wanshanInfoTv, "field 'mWanshanInfoTv'", TextView.class);
    target.mIvGirlIcon = Utils.findRequiredViewAsType(source, R.id.iv_girl_icon, "field 'mIvGirlIcon'", ImageView.class);
    target.mIvCheckGirl = Utils.findRequiredViewAsType(source, R.id.iv_check_girl, "field 'mIvCheckGirl'", ImageView.class);
    target.mFlSexWClick = Utils.findRequiredViewAsType(source, R.id.fl_sex_w_click, "field 'mFlSexWClick'", FrameLayout.class);
    target.mIvBoyIcon = Utils.findRequiredViewAsType(source, R.id.iv_boy_icon, "field 'mIvBoyIcon'", ImageView.class);
    target.mIvCheckBoy = Utils.findRequiredViewAsType(source, R.id.iv_check_boy, "field 'mIvCheckBoy'", ImageView.class);
    target.mFlSexMClick = Utils.findRequiredViewAsType(source, R.id.fl_sex_m_click, "field 'mFlSexMClick'", FrameLayout.class);
    target.mRbXiaoxue = Utils.findRequiredViewAsType(source, R.id.rb_xiaoxue, "field 'mRbXiaoxue'", RadioButton.class);
    target.mRbChuyi = Utils.findRequiredViewAsType(source, R.id.rb_chuyi, "field 'mRbChuyi'", RadioButton.class);
    target.mRbChuer = Utils.findRequiredViewAsType(source, R.id.rb_chuer, "field 'mRbChuer'", RadioButton.class);
    target.mRbChusan = Utils.findRequiredViewAsType(source, R.id.rb_chusan, "field 'mRbChusan'", RadioButton.class);
    target.mRbGaoyi = Utils.findRequiredViewAsType(source, R.id.rb_gaoyi, "field 'mRbGaoyi'", RadioButton.class);
    // The radio buttons are bound one by one and their groups separately, so the activity can read
    // either one button's checked state or the group as a whole.
    target.mRgSelectCz = Utils.findRequiredViewAsType(source, R.id.rg_select_cz, "field 'mRgSelectCz'", RadioGroup.class);
    target.mRbGaoerwen = Utils.findRequiredViewAsType(source, R.id.rb_gaoerwen, "field 'mRbGaoerwen'", RadioButton.class);
    target.mRbGaoerli = Utils.findRequiredViewAsType(source, R.id.rb_gaoerli, "field 'mRbGaoerli'", RadioButton.class);
    target.mRbGaosanwen = Utils.findRequiredViewAsType(source, R.id.rb_gaosanwen, "field 'mRbGaosanwen'", RadioButton.class);
    target.mRbGaosanli = Utils.findRequiredViewAsType(source, R.id.rb_gaosanli, "field 'mRbGaosanli'", RadioButton.class);
    target.mRbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'mRbOther'", RadioButton.class);
    target.mRgSelectGz = Utils.findRequiredViewAsType(source, R.id.rg_select_gz, "field 'mRgSelectGz'", RadioGroup.class);
    // From here each radio button is bound together with two text views whose ids share its stem.
    target.mRbXueba = Utils.findRequiredViewAsType(source, R.id.rb_xueba, "field 'mRbXueba'", RadioButton.class);
    target.mXuexiTv = Utils.findRequiredViewAsType(source, R.id.xuexiTv, "field 'mXuexiTv'", TextView.class);
    target.mXuexiDesTv = Utils.findRequiredViewAsType(source, R.id.xuexiDesTv, "field 'mXuexiDesTv'", TextView.class);
    target.mRbYouxiu = Utils.findRequiredViewAsType(source, R.id.rb_youxiu, "field 'mRbYouxiu'", RadioButton.class);
    target.mYouxiuTv = Utils.findRequiredViewAsType(source, R.id.youxiuTv, "field 'mYouxiuTv'", TextView.class);
    target.mYouxiuDesTv = Utils.findRequiredViewAsType(source, R.id.youxiuDesTv, "field 'mYouxiuDesTv'", TextView.class);
    target.mRbZhongdeng = Utils.findRequiredViewAsType(source, R.id.rb_zhongdeng, "field 'mRbZhongdeng'", RadioButton.class);
    target.mZhongdengTv = Utils.findRequiredViewAsType(source, R.id.zhongdengTv, "field 'mZhongdengTv'", TextView.class);
    target.mZhongdengDesTv = Utils.findRequiredViewAsType(source, R.id.zhongdengDesTv, "field 'mZhongdengDesTv'", TextView.class);
    target.mRbDaitigao = Utils.findRequiredViewAsType(source, R.id.rb_daitigao, "field 'mRbDaitigao'", RadioButton.class);
    target.mDaitigaoTv = Utils.findRequiredViewAsType(source, R.id.daitigaoTv, "field 'mDaitigaoTv'", TextView.class);
    target.mDaitigaoDesTv = Utils.findRequiredViewAsType(source, R.id.daitigaoDesTv, "field 'mDaitigaoDesTv'", TextView.class);
    target.mRbJichuboruo = Utils.findRequiredViewAsType(source, R.id.rb_jichuboruo, "field 'mRbJichuboruo'", RadioButton.class);
    target.mJcbrTv = Utils.findRequiredViewAsType(source, R.id.jcbrTv, "field 'mJcbrTv'", TextView.class);
    target.mJcbrDesTv = Utils.findRequiredViewAsType(source, R.id.jcbrDesTv, "field 'mJcbrDesTv'", TextView.class);
    target.mRgSelectStudystate = Utils.findRequiredViewAsType(source, R.id.rg_select_studystate, "field 'mRgSelectStudystate'", RadioGroup.class);
    target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.completeBtn, "field 'mCompleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method still
    // reaches the activity after this.target is null.
    SetStudentStudyStepActivity target = this.target;
    // A second call throws instead of doing nothing, so a double release shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree can be
    // collected once the window goes. Any use of these fields after unbind sees null.
    target.mWanshanInfoTv = null;
    target.mIvGirlIcon = null;
    target.mIvCheckGirl = null;
    target.mFlSexWClick = null;
    target.mIvBoyIcon = null;
    target.mIvCheckBoy = null;
    target.mFlSexMClick = null;
    target.mRbXiaoxue = null;
    target.mRbChuyi = null;
    target.mRbChuer = null;
    target.mRbChusan = null;
    target.mRbGaoyi = null;
    target.mRgSelectCz = null;
    target.mRbGaoerwen = null;
    target.mRbGaoerli = null;
    target.mRbGaosanwen = null;
    target.mRbGaosanli = null;
    target.mRbOther = null;
    target.mRgSelectGz = null;
    target.mRbXueba = null;
    target.mXuexiTv = null;
    target.mXuexiDesTv = null;
    target.mRbYouxiu = null;
    target.mYouxiuTv = null;
    target.mYouxiuDesTv = null;
    target.mRbZhongdeng = null;
    target.mZhongdengTv = null;
    target.mZhongdengDesTv = null;
    target.mRbDaitigao = null;
    target.mDaitigaoTv = null;
    target.mDaitigaoDesTv = null;
    target.mRbJichuboruo = null;
    target.mJcbrTv = null;
    target.mJcbrDesTv = null;
    target.mRgSelectStudystate = null;
    target.mCompleteBtn = null;
  }
}
