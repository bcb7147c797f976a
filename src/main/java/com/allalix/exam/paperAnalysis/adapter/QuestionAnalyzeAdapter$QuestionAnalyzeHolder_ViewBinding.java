/*
 * Wires a QuestionAnalyzeHolder to the views inside its row layout by looking each one up by id in
 * the given root view and casting it to the field's type. The holder's constructor reaches this
 * through ButterKnife.bind, and unbind later clears the same fields.
 */
package com.allalix.exam.paperAnalysis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class QuestionAnalyzeAdapter$QuestionAnalyzeHolder_ViewBinding implements Unbinder {
    private QuestionAnalyzeAdapter.QuestionAnalyzeHolder target;

    @UiThread
    public QuestionAnalyzeAdapter$QuestionAnalyzeHolder_ViewBinding(QuestionAnalyzeAdapter.QuestionAnalyzeHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has another type.
        target.mTvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'mTvQuestionName'", TextView.class);
        target.mNoteTagIv = Utils.findRequiredViewAsType(source, R.id.note_tag_iv, "field 'mNoteTagIv'", ImageView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mIvSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'mIvSubject'", ImageView.class);
        // The bottom divider is kept as a plain View, so no type cast is made.
        target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionAnalyzeAdapter.QuestionAnalyzeHolder target = this.target;
        // A second unbind call throws, so a binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuestionName = null;
        target.mNoteTagIv = null;
        target.mTvScore = null;
        target.mIvSubject = null;
        target.mVBottomLine = null;
    }
}
