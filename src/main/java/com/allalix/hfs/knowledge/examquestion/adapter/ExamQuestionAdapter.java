/*
 * Lists the subjects of an ExamQuestion as rows showing the subject name, its question count and a
 * subject icon. Tapping a row logs an analytics event and opens SubjectKnowledgeActivity for that
 * subject. setExamQuestion replaces the list and rebinds all rows. An optional empty view is shown
 * or hidden as a side effect of getItemCount, so it follows every data change without a separate
 * call.
 */
package com.allalix.hfs.knowledge.examquestion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.activity.SubjectKnowledgeActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;

import java.util.List;

public class ExamQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setExamQuestion receives a non-null ExamQuestion; every count and bind check
     * treats a null list and an empty list alike.
     */
    private List<ExamQuestion.ExamQuestionSubjectInfo> subjects;
    /**
     * Optional; when set, getItemCount shows it while there are no subjects and hides it
     * otherwise.
     */
    private View emptyView;

    public ExamQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored, so the current list and rows stay as they are; otherwise the
     * subject list is replaced as a whole and every row is rebound.
     */
    public void setExamQuestion(ExamQuestion examQuestion) {
        if (examQuestion == null) {
            return;
        }
        subjects = examQuestion.getSubjects();
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamQuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards a bind arriving while the list is null or empty; with no subjects getItemCount
        // returns 0, so normally no row is bound then.
        if (subjects == null || subjects.size() == 0) {
            return;
        }
        ExamQuestionViewHolder examQuestionHolder = (ExamQuestionViewHolder) holder;
        examQuestionHolder.bind(subjects.get(position));
    }

    @Override
    public int getItemCount() {
        // Visibility is updated each time RecyclerView asks for the count, which follows every
        // notifyDataSetChanged, so the empty view tracks the data.
        if (emptyView != null) {
            if (subjects == null || subjects.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        return subjects == null || subjects.size() == 0 ? 0 : subjects.size();
    }

    public class ExamQuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectNameView;
        private TextView sizeView;
        private ImageView iconView;
        /**
         * Set on each bind so the one click listener installed in the constructor opens the
         * subject this recycled row shows now.
         */
        private ExamQuestion.ExamQuestionSubjectInfo subjectInfo;

        public ExamQuestionViewHolder(View itemView) {
            super(itemView);
            subjectNameView = itemView.findViewById(R.id.subject_name_tv);
            sizeView = itemView.findViewById(R.id.size_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
            itemView.setOnClickListener(v -> openSubjectKnowledge());
        }

        public void bind(ExamQuestion.ExamQuestionSubjectInfo subjectInfo) {
            this.subjectInfo = subjectInfo;
            subjectNameView.setText(subjectInfo.getSubject());
            // The count is turned into text and followed by a fixed suffix, e.g. a count of 35
            // gives "35" plus the suffix.
            sizeView.setText(String.valueOf(subjectInfo.getNum()) + "道试题");

            setSubjectIcon(subjectInfo.getSubject());
        }

        /**
         * Reads subjectInfo without a null check, so it expects bind to have run before the row
         * can be tapped; the subject name travels in the "key_subject" extra.
         */
        private void openSubjectKnowledge() {
            UmengEvent.onEvent(context, "kb_zsk_Bstkrk");
            Intent intent = new Intent(context, SubjectKnowledgeActivity.class);
            intent.putExtra("key_subject", subjectInfo.getSubject());
            context.startActivity(intent);
        }

        /**
         * The match is by exact subject name. An unlisted name clears the icon, so a recycled
         * row does not keep the previous subject's icon.
         */
        private void setSubjectIcon(String subject) {
            if (TextUtils.equals(subject, "语文")) {
                iconView.setImageResource(R.drawable.repository_icon_yw);
            } else if (TextUtils.equals(subject, "数学")) {
                iconView.setImageResource(R.drawable.repository_icon_sx);
            } else if (TextUtils.equals(subject, "英语")) {
                iconView.setImageResource(R.drawable.repository_icon_yy);
            } else if (TextUtils.equals(subject, "物理")) {
                iconView.setImageResource(R.drawable.repository_icon_wl);
            } else if (TextUtils.equals(subject, "化学")) {
                iconView.setImageResource(R.drawable.repository_icon_hx);
            } else if (TextUtils.equals(subject, "生物")) {
                iconView.setImageResource(R.drawable.repository_icon_sw);
            } else if (TextUtils.equals(subject, "政治")) {
                iconView.setImageResource(R.drawable.repository_icon_zz);
            } else if (TextUtils.equals(subject, "地理")) {
                iconView.setImageResource(R.drawable.repository_icon_dl);
            } else if (TextUtils.equals(subject, "历史")) {
                iconView.setImageResource(R.drawable.repository_icon_ls);
            } else if (TextUtils.equals(subject, "科学")) {
                iconView.setImageResource(R.drawable.repository_icon_kx);
            } else {
                iconView.setImageDrawable(null);
            }
        }
    }
}
