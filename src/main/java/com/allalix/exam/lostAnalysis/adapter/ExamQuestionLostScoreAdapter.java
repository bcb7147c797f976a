/*
 * Binds per-question score stats from BaseRecyclerAdapter's items list. Each row shows the
 * question name and three percentages of full marks (manfen): my score, the same-group average and
 * the school average. My rate is colored by comparing my score with the same-group average. Every
 * row uses a single view type.
 */
package com.allalix.exam.lostAnalysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;

public class ExamQuestionLostScoreAdapter extends BaseRecyclerAdapter<ExamPaperQuestionScore, RecyclerView.ViewHolder> {
    private Context context;

    public ExamQuestionLostScoreAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (items == null || items.size() == 0) {
            return null;
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_question_lost_analysis_score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items == null || items.size() == 0) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ExamPaperQuestionScore examPaperQuestionScore = items.get(position);
        // A negative score is written back to the item as 0, so this and any later bind or reader
        // of the item see 0 and a 0% rate.
        if (examPaperQuestionScore.getMyScore() < 0) {
            examPaperQuestionScore.setMyScore(0);
        }
        // Each rate is the score divided by manfen, then multiplied by 100, formatted and suffixed
        // with %.
        itemViewHolder.myRateTv.setText(CommonUtils.formatFloat(examPaperQuestionScore.getMyScore()/examPaperQuestionScore.getManfen() * 100) + "%");
        itemViewHolder.examRateTv.setText(CommonUtils.formatFloat(examPaperQuestionScore.getSameGroupAvgScore() /examPaperQuestionScore.getManfen() * 100) + "%");
        // Despite its name, examScoreTv shows the school average rate.
        itemViewHolder.examScoreTv.setText(CommonUtils.formatFloat(examPaperQuestionScore.getSchoolAvgScore() /examPaperQuestionScore.getManfen() * 100) + "%");
        itemViewHolder.titleTv.setText(examPaperQuestionScore.getQuestionName());
        // The comparison uses raw scores, not the formatted rates. A score equal to the group
        // average takes the c24 color, and only a strictly lower score takes r25.
        if (examPaperQuestionScore.getMyScore() < examPaperQuestionScore.getSameGroupAvgScore()) {
            itemViewHolder.myRateTv.setTextColor(context.getResources().getColor(R.color.r25));
        } else {
            itemViewHolder.myRateTv.setTextColor(context.getResources().getColor(R.color.c24));
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView myRateTv;
        private TextView examRateTv;
        private TextView examScoreTv;
        private TextView titleTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            myRateTv = (TextView) itemView.findViewById(R.id.my_rate_tv);
            examRateTv = (TextView) itemView.findViewById(R.id.exam_rate_tv);
            examScoreTv = (TextView) itemView.findViewById(R.id.exam_score_tv);
        }
    }
}
