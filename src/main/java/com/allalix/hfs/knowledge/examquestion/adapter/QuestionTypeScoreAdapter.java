/*
 * Shows one row per question type with its score; a score of exactly zero is shown as placeholder
 * text instead of a number. setScores replaces the list and rebinds all rows, and a null or empty
 * list gives zero rows. QuestionTypeScore is the plain data holder behind each row.
 */
package com.allalix.hfs.knowledge.examquestion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class QuestionTypeScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<QuestionTypeScore> scores;


    public QuestionTypeScoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy and rebinds every row; null is accepted
     * and yields zero rows.
     */
    public void setScores(List<QuestionTypeScore> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionTypeScoreHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_paper_analysis_question_type_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards a bind with no data; with a null or empty list getItemCount already returns 0.
        if (scores == null || scores.size() == 0) {
            return;
        }
        QuestionTypeScoreHolder scoreHolder = (QuestionTypeScoreHolder) holder;
        scoreHolder.bind(scores.get(position));
    }

    @Override
    public int getItemCount() {
        return scores != null && scores.size() > 0 ? scores.size() : 0;
    }

    public class QuestionTypeScoreHolder extends RecyclerView.ViewHolder {

        private TextView scoreTv;
        private TextView fenTv;
        private TextView typeTv;

        public QuestionTypeScoreHolder(View itemView) {
            super(itemView);
            scoreTv = itemView.findViewById(R.id.score_tv);
            fenTv = itemView.findViewById(R.id.fen_tv);
            typeTv = itemView.findViewById(R.id.question_type_tv);
        }

        /**
         * Zero is compared exactly: a score of 0.0 shows the placeholder text and hides the unit
         * label, while any other value, e.g. 2.5, is formatted by CommonUtils.formatFloat and
         * shown with the unit label.
         */
        public void bind(QuestionTypeScore score) {
            typeTv.setText(score.getType());
            if (score.getScore() == 0) {
                scoreTv.setText("暂无");
                fenTv.setVisibility(View.GONE);
            } else {
                scoreTv.setText(CommonUtils.formatFloat(score.getScore()));
                fenTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implements Serializable so instances can be put in a Bundle or Intent; score stays 0 until
     * setScore is called, which bind shows as the placeholder.
     */
    public static class QuestionTypeScore implements Serializable {
        private String type;
        private float score;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getScore() {
            return score;
        }
    }
}
