/*
 * Connects an OnLineExamAdapter.ViewHolder to its item layout. The constructor finds ten views by
 * id in source and stores each one on the matching holder field, and unbind sets all of them back
 * to null. After unbind, this binding object keeps no reference to the holder.
 */
package com.allalix.exam.line.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButton;
import com.allalix.button.YxButtonF;
import com.allalix.exam.R;

public class OnLineExamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnLineExamAdapter.ViewHolder target;

  @UiThread
  public OnLineExamAdapter$ViewHolder_ViewBinding(OnLineExamAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view cannot be cast to the
    // requested class. mLlTopView and mLlBottomView are requested as TextView, so the layout must
    // use text views at those ids.
    target.tvNameSubject = Utils.findRequiredViewAsType(source, R.id.tv_name_subject, "field 'tvNameSubject'", TextView.class);
    target.tvNameExam = Utils.findRequiredViewAsType(source, R.id.tv_name_exam, "field 'tvNameExam'", TextView.class);
    target.btnBegin = Utils.findRequiredViewAsType(source, R.id.btn_begin, "field 'btnBegin'", YxButtonF.class);
    target.btnPrepare = Utils.findRequiredViewAsType(source, R.id.btn_prepare, "field 'btnPrepare'", YxButton.class);
    target.tvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tvContainer'", TextView.class);
    target.llTitleOnlineExam = Utils.findRequiredViewAsType(source, R.id.ll_title_online_exam, "field 'llTitleOnlineExam'", LinearLayout.class);
    target.tvTimeSubject = Utils.findRequiredViewAsType(source, R.id.tv_time_subject, "field 'tvTimeSubject'", TextView.class);
    target.ivIconType = Utils.findRequiredViewAsType(source, R.id.iv_icon_type, "field 'ivIconType'", ImageView.class);
    target.mLlTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'mLlTopView'", TextView.class);
    target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first. A second unbind call therefore hits the
    // null check and throws instead of clearing the fields again.
    OnLineExamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSubject = null;
    target.tvNameExam = null;
    target.btnBegin = null;
    target.btnPrepare = null;
    target.tvContainer = null;
    target.llTitleOnlineExam = null;
    target.tvTimeSubject = null;
    target.ivIconType = null;
    target.mLlTopView = null;
    target.mLlBottomView = null;
  }
}
