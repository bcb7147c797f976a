package com.allalix.hfs.error.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.R;

/**
 * The top-student (or right) answer picture, with an unlock button over it while it is locked.
 */
public class XuebaAnswerView extends FrameLayout {

    private ImageView answerImageView;
    private TextView unlockButton;

    public XuebaAnswerView(Context context) {
        this(context, null);
    }

    public XuebaAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_xueba_answer, this, true);
        answerImageView = (ImageView) findViewById(R.id.iv_xueba_answer);
        unlockButton = (TextView) findViewById(R.id.tv_xueba_unlock);
    }

    public ImageView getAnswerImageView() {
        return answerImageView;
    }

    public void setBtnOnClickListener(OnClickListener listener) {
        unlockButton.setOnClickListener(listener);
    }

    public void setIvOnClickListener(OnClickListener listener) {
        answerImageView.setOnClickListener(listener);
    }

    /**
     * Locked shows the unlock button: for members only (memberOnly) or to unlock this answer.
     */
    public void updateAnswerState(boolean locked, boolean memberOnly) {
        unlockButton.setVisibility(locked ? View.VISIBLE : View.GONE);
        unlockButton.setText(memberOnly ? R.string.xueba_answer_member_only : R.string.xueba_answer_unlock);
    }
}
