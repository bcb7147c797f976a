/*
 * Binds the seven view fields of the info page from a root view and attaches debouncing click
 * listeners for the grade selector, the subject selector and the confirm button. unbind nulls the
 * fields and detaches the listeners, throwing if called a second time.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;

public class FudaoPaySuccessfulActivity_ViewBinding implements Unbinder {
  private FudaoPaySuccessfulActivity target;

  /**
   * The three views with listeners are kept only so unbind can detach those listeners.
   */
  private View gradeView;

  private View subjectView;

  private View confirmButton;

  @UiThread
  public FudaoPaySuccessfulActivity_ViewBinding(FudaoPaySuccessfulActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FudaoPaySuccessfulActivity_ViewBinding(final FudaoPaySuccessfulActivity target,
      View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    View view;
    // The grade view is both a bound field and a click target, so it is found once as a plain
    // View, then castView checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_select_grade, "field 'mTvSelectGrade' and method 'selectGrade'");
    target.mTvSelectGrade = Utils.castView(view, R.id.tv_select_grade, "field 'mTvSelectGrade'", TextView.class);
    gradeView = view;
    // Debounced so a quick double tap opens the selector once; selectGrade's lazy dialog creation
    // runs on the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_subject, "field 'mTvSelectSubject' and method 'selectSubject'");
    target.mTvSelectSubject = Utils.castView(view, R.id.tv_select_subject, "field 'mTvSelectSubject'", TextView.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvFudaoPhone = Utils.findRequiredViewAsType(source, R.id.tv_fudao_phone, "field 'mTvFudaoPhone'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
    // The confirm button has no field in the activity; only its click is bound, to confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FudaoPaySuccessfulActivity target = this.target;
    // target is nulled just below, so a repeated unbind fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvSelectGrade = null;
    target.mTvSelectSubject = null;
    target.mEtNote = null;
    target.mTvFudaoPhone = null;
    target.mTitle = null;

    // The listeners hold the activity through target, so detaching them drops that reference along
    // with the view fields.
    gradeView.setOnClickListener(null);
    gradeView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
