/*
 * Titled block that lists question names as one coloured line. The title and instruction come from
 * string resources, and setQuestionList replaces the score text with the SpannableStringBuilder
 * from buildScoreText. Each name is coloured by comparing its score with its full marks, and names
 * are joined with four spaces.
 */
package com.allalix.exam.lostAnalysis.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.List;

public class QuestionLostScoreView extends RelativeLayout {
    private TextView typeTitleText;
    private TextView instructionText;
    private TextView scoreText;

    public QuestionLostScoreView(Context context) {
        this(context, null);
    }

    public QuestionLostScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionLostScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_question_lost_score_view, this, true);
        typeTitleText = (TextView) findViewById(R.id.type_tv);
        instructionText = (TextView) findViewById(R.id.instruction_tv);
        scoreText = (TextView) findViewById(R.id.score_tv);
    }

    public void setQuestionList(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questions) {
        this.scoreText.setText(buildScoreText(questions));
    }

    public void setTypeTitle(@StringRes int title) {
        typeTitleText.setText(title);
    }

    public void setInstruction(@StringRes int instruction) {
        instructionText.setText(instruction);
    }

    private SpannableStringBuilder buildScoreText(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questions) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // A null or empty list returns an empty builder, so setQuestionList then clears any
        // earlier text.
        if (questions == null || questions.size() == 0) {
            return builder;
        } else {
            for (int i = 0; i < questions.size(); i++) {
                ExamPaperQuestionLostAnalysis.ExamPaperQuestion question = questions.get(i);
                // Negative scores are skipped here just as DifficultyItemView leaves them out of
                // its sums.
                if (question.getScore() < 0) continue;
                String questionName = question.getName();
                SpannableString spannableString = new SpannableString(questionName);
                ForegroundColorSpan foregroundColorSpan;
                // Full marks is tested first, so a question worth 0 with a score of 0 takes the
                // r12 colour, not r25; every other non-zero score that differs from full marks
                // takes y19.
                if (question.getScore() == question.getManfen()) {
                    foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.r12));
                } else if (question.getScore() == 0) {
                    foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.r25));
                } else {
                    foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.y19));
                }
                // The span covers the whole name, and exclusive-exclusive keeps it from growing
                // onto the separator appended right after.
                spannableString.setSpan(foregroundColorSpan, 0, questionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                if (i != questions.size() - 1) {
                    builder.append("    ");
                }
            }
            return builder;
        }
    }
}
