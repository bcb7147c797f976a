/*
 * Custom row that summarises the score lost on one group of questions: it inflates its own layout,
 * and bindData sums full marks and earned scores over the list. It feeds the lost amount into a
 * ProgressView against the total and writes either absolute scores or a lost percentage depending
 * on isEasyMode.
 */
package com.allalix.exam.lostAnalysis.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.ui.ProgressView;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.List;

public class DifficultyItemView extends LinearLayout {
    private ProgressView progressView;
    private TextView questionTypeText;
    private TextView totalScoreText;
    private TextView lostScoreText;
    private TextView lostScoreMidText;

    public DifficultyItemView(Context context) {
        this(context, null);
    }

    public DifficultyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DifficultyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews () {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_difficulty_item, this, true);
        progressView = (ProgressView) findViewById(R.id.progress_view);
        questionTypeText = (TextView) findViewById(R.id.question_type_tv);
        totalScoreText = (TextView) findViewById(R.id.total_score_tv);
        lostScoreText = (TextView) findViewById(R.id.lost_score_tv);
        lostScoreMidText = (TextView) findViewById(R.id.lost_score_mid);
    }

    public void bindData (List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> list, String typeName, boolean isEasyMode) {
        float totalScore = 0;
        float userScore = 0;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                ExamPaperQuestionLostAnalysis.ExamPaperQuestion question = list.get(i);
                // A question with a negative score is left out of both sums; for full marks 10, 5,
                // 4 with scores 6, 5, -1 the total is 15, earned 11 and lost 4.
                if (question.getScore() < 0) continue;
                totalScore += question.getManfen();
                userScore += question.getScore();
            }
        }

        // The bar is filled by the lost score, not the earned one: with the numbers above it shows
        // 4 of 15. A null or empty list leaves both at 0.
        progressView.setMaxProgress(totalScore);
        progressView.setProgress(totalScore - userScore);

        if (isEasyMode) {
            lostScoreMidText.setVisibility(VISIBLE);
            totalScoreText.setVisibility(VISIBLE);
            totalScoreText.setText("共" + CommonUtils.formatScore(totalScore) + "分");
            lostScoreText.setText("丢" + CommonUtils.formatScore(totalScore - userScore) + "分");
        } else {
            // When isEasyMode is false, only the percentage is shown. These views are made
            // visible again when isEasyMode is true.
            lostScoreMidText.setVisibility(GONE);
            totalScoreText.setVisibility(GONE);
            // A zero total (empty list or only negative-score questions) would divide 0 by 0, so a
            // fixed 0% label is shown.
            if (totalScore == 0) {
                lostScoreText.setText("丢0%分");
            } else {
                // The ratio is rounded to two decimals before scaling, and the int cast drops any
                // fraction: lost 5 of 20 gives 0.25, shown as 25%.
                lostScoreText.setText("丢" + (int) (CommonUtils.round((totalScore - userScore) / totalScore,2) * 100) + "%分");
            }
        }

        questionTypeText.setText(typeName);
    }


}
