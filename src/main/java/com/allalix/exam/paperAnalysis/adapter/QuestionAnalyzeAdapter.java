/*
 * Lists the questions of an exam paper, one row each with the name, a note marker, score text and
 * a thumbnail, and opens the per-question detail screen on tap. Rows are inflated in createHolder
 * and filled in bindItem, and the RecyclerView overrides just forward to them. A tap posts a
 * sticky ExamDataEvent carrying the row's position, the paper, the exam id and the all flag, then
 * starts PaperAnalyzeDetailActivity. Because the flag is read at tap time, setAll must be called
 * before the user taps for the flag to reach that screen.
 */
package com.allalix.exam.paperAnalysis.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.paperAnalysis.activity.PaperAnalyzeDetailActivity;
import com.allalix.exam.paperAnalysis.event.ExamDataEvent;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 考试试卷分析 题目适配器
 */

public class QuestionAnalyzeAdapter extends BaseRecyclerAdapter<PaperQuestionDetail.QuestionListBean,QuestionAnalyzeAdapter.QuestionAnalyzeHolder>{

    private PaperBrief examPaper;
    private String examId;
    /**
     * Copied into every tap event; false until setAll is called.
     */
    private boolean all;
    /**
     * Passed to the detail activity as the "extra_isYlt" intent extra.
     */
    private boolean isYlt;

    @Override
    public void onBindViewHolder(QuestionAnalyzeHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public QuestionAnalyzeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public QuestionAnalyzeAdapter(Context context,PaperBrief exampaper,String examId,boolean isYlt) {
        super(context);
        this.examPaper = exampaper;
        this.examId = examId;
        this.isYlt = isYlt;
    }

    public QuestionAnalyzeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_analyze,parent,false);
        return new QuestionAnalyzeHolder(view);
    }

    public void bindItem(QuestionAnalyzeHolder holder, final int position) {
        // Runs the base adapter's binding before this row's own setup.
        super.onBindViewHolder(holder, position);
        PaperQuestionDetail.QuestionListBean item = items.get(position);
        // The note marker shows when the question has note text or at least one note picture; a
        // null picture list counts as none.
        if((!TextUtils.isEmpty(item.getNoteText()) || (item.getNotePics() != null && item.getNotePics().size() != 0))){
            holder.mNoteTagIv.setVisibility(View.VISIBLE);
        } else {
            holder.mNoteTagIv.setVisibility(View.GONE);
        }
        // Additional type 2 appends "附加题" and type 3 appends "选做题" after two spaces; any other
        // value shows the bare name.
        if(item.getAdditionalType() == 2){
            holder.mTvQuestionName.setText(item.getName()+"  "+"附加题");
        } else if(item.getAdditionalType() == 3){
            holder.mTvQuestionName.setText(item.getName()+"  "+"选做题");
        } else {
            holder.mTvQuestionName.setText(item.getName());
        }
        // An unselected question shows "未选" in colour c10 and skips all score handling.
        if (item.isNotSelect()) {
            holder.mTvScore.setText("未选");
            holder.mTvScore.setTextColor(context.getResources().getColor(R.color.c10));
        } else {
            // The school config decides per exam whether to show "score/full" through the
            // question_score format or only the full mark as "共N分".
            boolean isScore = ExamPref.getSchoolConfig().isScore(examId);
            if (isScore) {

                holder.mTvScore.setText(String.format(context.getString(R.string.question_score),
                        CommonUtils.formatScore(item.getScore()), CommonUtils.formatScore(item.getManfen())));

            } else {
                holder.mTvScore.setText("共" + CommonUtils.formatScore(item.getManfen()) + "分");
            }
            // Scores are doubles, so equality with full marks is tested within 1E-7. For example,
            // 5.0 of 5.0 gets colour c10, while 4.5 of 5.0 gets r25. The colour is applied even
            // when the score itself is hidden.
            if (Math.abs(item.getManfen() - item.getScore()) < 1E-7) {
                holder.mTvScore.setTextColor(context.getResources().getColor(R.color.c10));
            } else {

                holder.mTvScore.setTextColor(context.getResources().getColor(R.color.r25));
            }
        }
        // Only the first picture is shown, cropped with a tint. With no pictures a fixed
        // placeholder is set, which also replaces any image left over from a recycled row.
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            GlideUtil.loadCroppedMasked(context, item.getPictures().get(0),
                    ContextCompat.getColor(context, R.color.c13_a93), R.drawable.placeholder_score, holder.mIvSubject);
        }else {
            holder.mIvSubject.setImageResource(R.drawable.placeholder_no_paper);
        }

        holder.itemView.setOnClickListener(view -> {
            UmengEvent.onEvent(context, "exam_stjx_Btmxq");
            Intent intent = new Intent(context, PaperAnalyzeDetailActivity.class);
            ExamDataEvent event = new ExamDataEvent();
            // getAdapterPosition is read at click time rather than using the bound position, so
            // the index stays right if rows move after binding.
            event.setIndex(holder.getAdapterPosition());
            event.setExamPaper(examPaper);
            event.setExamId(examId);
            event.setAll(all);

            // Posting it as sticky keeps the event available to subscribers that register later,
            // such as the activity started just below.
            EventBus.getDefault().postSticky(event);
            intent.putExtra("extra_isYlt",isYlt);
            context.startActivity(intent);
        });
        // The divider is hidden on the last row only.
        holder.mVBottomLine.setVisibility(position == getItemCount()-1? View.GONE:View.VISIBLE);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public static class QuestionAnalyzeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question_name)
        TextView mTvQuestionName;
        @BindView(R.id.note_tag_iv)
        ImageView mNoteTagIv;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.iv_subject)
        ImageView mIvSubject;
        @BindView(R.id.v_bottom_line)
        View mVBottomLine;


        public QuestionAnalyzeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
