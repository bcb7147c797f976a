/*
 * Binds the eleven views of one subject-score row into the fields of an
 * ItemScoreSubjectAdapter.ViewHolder, then releases them on unbind. The constructor resolves each
 * id inside source and checks its type. unbind may run only once: it clears the stored target
 * first, so a second call finds null and throws.
 */
package com.allalix.exam.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class ItemScoreSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ItemScoreSubjectAdapter.ViewHolder target;

  @UiThread
  public ItemScoreSubjectAdapter$ViewHolder_ViewBinding(ItemScoreSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field text is used in that error message.
    target.mPointIv = Utils.findRequiredViewAsType(source, R.id.pointIv, "field 'mPointIv'", ImageView.class);
    target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayout.class);
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subjectTv, "field 'mSubjectTv'", TextView.class);
    target.mWeakAdvantageIv = Utils.findRequiredViewAsType(source, R.id.weakAdvantageIv, "field 'mWeakAdvantageIv'", ImageView.class);
    target.mIvCheat = Utils.findRequiredViewAsType(source, R.id.iv_cheat, "field 'mIvCheat'", ImageView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'mScoreTv'", TextView.class);
    target.mManfenTv = Utils.findRequiredViewAsType(source, R.id.manfenTv, "field 'mManfenTv'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'mCommentTv'", TextView.class);
    target.mLlScoreOriginal = Utils.findRequiredViewAsType(source, R.id.ll_score_original, "field 'mLlScoreOriginal'", LinearLayout.class);
    target.mTvMineScoreOriginal = Utils.findRequiredViewAsType(source, R.id.tv_mine_score_original, "field 'mTvMineScoreOriginal'", TextView.class);
    target.mTvAllScoreOriginal = Utils.findRequiredViewAsType(source, R.id.tv_all_score_original, "field 'mTvAllScoreOriginal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its view fields can still be
    // reset below.
    ItemScoreSubjectAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.mPointIv = null;
    target.mLlSubject = null;
    target.mSubjectTv = null;
    target.mWeakAdvantageIv = null;
    target.mIvCheat = null;
    target.mScoreTv = null;
    target.mManfenTv = null;
    target.mCommentTv = null;
    target.mLlScoreOriginal = null;
    target.mTvMineScoreOriginal = null;
    target.mTvAllScoreOriginal = null;
  }
}
