/*
 * Lists knowledge-point score stats, collapsed at first. With more than five entries it shows the
 * first five plus a footer row, and tapping the footer switches to expanded mode, which shows
 * every entry. displayState drives both getItemCount and getItemViewType, so the two always agree
 * on whether a footer exists. No code sets the state back to collapsed, and setKnowledgeStates
 * leaves it unchanged, so a new list after expansion is shown in full.
 */
package com.allalix.exam.lostAnalysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;

import java.util.List;

/**
 * 试卷失分分析知识点列表
 */

public class ExamQuestionKnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExamPaperKnowledgeState> knowledgeStates;
    private Context context;

    /**
     * The number of rows shown before the footer while collapsed.
     */
    private static final int MAX_COLLAPSED_COUNT = 5;
    private static final int TYPE_COLLAPSED = 1001;
    private static final int TYPE_EXPANDED = 1002;
    private static final int TYPE_NORMAL = 2001;
    private static final int TYPE_FOOTER = 2002;

    /**
     * Holds TYPE_COLLAPSED or TYPE_EXPANDED. These are display modes, kept apart from the
     * TYPE_NORMAL and TYPE_FOOTER row types.
     */
    private int displayState;

    public ExamQuestionKnowledgeAdapter(Context context) {
        this.context = context;
        displayState = TYPE_COLLAPSED;
    }

    public void setKnowledgeStates(List<ExamPaperKnowledgeState> knowledgeStates) {
        this.knowledgeStates = knowledgeStates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (displayState == TYPE_COLLAPSED) {
            // getItemCount returns the collapsed count here. For example, 8 states give a count of
            // 6, so positions 0 to 4 are normal rows and position 5 is the footer. With 5 states,
            // all 5 rows are normal.
            if (getItemCount() <= MAX_COLLAPSED_COUNT) {
                return TYPE_NORMAL;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_question_knowledge_stat_item, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_question_knowledge_stat_footer, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty or null list binds nothing.
        if (knowledgeStates == null || knowledgeStates.size() == 0) {
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // The position indexes knowledgeStates directly. This holds because the footer is
                // the only row past the data, and it never reaches this branch.
                ExamPaperKnowledgeState examPaperKnowledgeState = knowledgeStates.get(position);
                normalViewHolder.titleTv.setText(examPaperKnowledgeState.getKnowledgeName());
                normalViewHolder.examScoreTv.setText(CommonUtils.formatFloat(examPaperKnowledgeState.getScore()));
                // The chance and score rate are scaled by 100 before formatting, so a rate of 0.5
                // displays as formatFloat(50) followed by %.
                normalViewHolder.examRateTv.setText(CommonUtils.formatFloat(examPaperKnowledgeState.getChance() * 100) + "%");
                normalViewHolder.myRateTv.setText(CommonUtils.formatFloat(examPaperKnowledgeState.getScoreRate() * 100) + "%");
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Tapping the footer expands the list to show all items
                footerViewHolder.itemView.setOnClickListener(v -> {
                    // A full refresh is needed because both the item count and the footer's view
                    // type change.
                    displayState = TYPE_EXPANDED;
                    notifyDataSetChanged();
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (displayState == TYPE_COLLAPSED) {
            if (knowledgeStates == null || knowledgeStates.size() == 0) {
                return 0;
            } else if (knowledgeStates.size() <= MAX_COLLAPSED_COUNT) {
                return knowledgeStates.size();
            } else {
                return MAX_COLLAPSED_COUNT + 1;
            }
        } else {
            // In expanded mode every state is a normal row with no footer.
            return knowledgeStates.size();
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView myRateTv;
        private TextView examRateTv;
        private TextView examScoreTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            myRateTv = (TextView) itemView.findViewById(R.id.my_rate_tv);
            examRateTv = (TextView) itemView.findViewById(R.id.exam_rate_tv);
            examScoreTv = (TextView) itemView.findViewById(R.id.exam_score_tv);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView moreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            moreTv = (TextView) itemView.findViewById(R.id.more_tv);
        }
    }
}
