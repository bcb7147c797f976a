/*
 * Lists exam paper subjects as tappable cards, each showing the subject name, an icon chosen by
 * that name and a count of papers. setSubjects stores the list, drops one subject by name and
 * redraws. Each holder binds its subject, and a tap records an analytics event and opens the paper
 * list for that subject name. A null or empty list gives no rows.
 */
package com.allalix.hfs.knowledge.exampaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperListActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;

import java.util.List;

/**
 * 卷库学科列表
 */
public class ExamPaperSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, starting the paper list activity and recording the tap event.
     */
    private Context context;

    private List<ExamPaperSubjectOverView.ExamPaperSubject> subjects;

    public ExamPaperSubjectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Removes only the first entry whose subject equals "科学", and it does so from the passed list
     * itself, so the caller's list changes too; the loop breaks right after the removal, so the
     * shifted indices are never read.
     */
    public void setSubjects(List<ExamPaperSubjectOverView.ExamPaperSubject> subjects) {
        this.subjects = subjects;
        if (this.subjects != null && this.subjects.size() > 0) {
            for (int i = 0; i < this.subjects.size(); i++) {
                if (TextUtils.equals(this.subjects.get(i).getSubject(), "科学")) {
                    this.subjects.remove(i);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamPaperSubjectItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_paper_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guard for an unset list; getItemCount returns 0 then, so binding is not normally
        // requested.
        if (subjects == null || subjects.size() == 0) {
            return;
        }
        ExamPaperSubjectOverView.ExamPaperSubject subject = subjects.get(position);
        ((ExamPaperSubjectItemHolder)holder).bind(subject);
    }

    @Override
    public int getItemCount() {
        // The subject count after the removal in setSubjects, or 0 when no list is set.
        return (subjects == null || subjects.size() == 0) ? 0 : subjects.size();
    }

    /**
     * Holds the views of one subject card; the click listener goes on the outer layout, so a tap
     * anywhere on the card opens the list.
     */
    public class ExamPaperSubjectItemHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bind and read by the click handler, so a tap opens the subject the holder
         * currently shows.
         */
        private ExamPaperSubjectOverView.ExamPaperSubject subject;
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView sizeView;
        private TextView nameView;

        public ExamPaperSubjectItemHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            iconView = (ImageView) itemView.findViewById(R.id.icon_iv);
            sizeView = (TextView) itemView.findViewById(R.id.size_tv);
            nameView = (TextView) itemView.findViewById(R.id.subject_name_tv);
            // Registered once per holder; it reads the subject field at click time, so it follows
            // rebinding.
            itemLayout.setOnClickListener(v -> openSubjectList());
        }

        public void bind(ExamPaperSubjectOverView.ExamPaperSubject subject) {
            this.subject = subject;
            // For a subject with num 12 this shows 共12套.
            sizeView.setText("共" + String.valueOf(this.subject.getNum()) + "套");
            nameView.setText(this.subject.getSubject());
            setSubjectIcon(this.subject.getSubject());
        }

        /**
         * Subjects that match none of these names get the image cleared, so a recycled holder does
         * not keep the icon of the item it showed before.
         */
        private void setSubjectIcon(String subject) {
            if (TextUtils.equals(subject, "语文")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_yw);
            }
            else if (TextUtils.equals(subject, "数学")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_sx);
            }
            else if (TextUtils.equals(subject, "英语")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_yy);
            }
            else if (TextUtils.equals(subject, "物理")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_wl);
            }
            else if (TextUtils.equals(subject, "化学")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_hs);
            }
            else if (TextUtils.equals(subject, "生物")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_sw);
            }
            else if (TextUtils.equals(subject, "政治")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_zz);
            }
            else if (TextUtils.equals(subject, "地理")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_dl);
            }
            else if (TextUtils.equals(subject, "历史")) {
                iconView.setImageResource(R.drawable.exam_paper_subject_icon_ls);
            }
            else {
                iconView.setImageDrawable(null);
            }
        }

        private void openSubjectList() {
            // Records the tap before starting ExamPaperListActivity, which gets only the subject
            // name, under key_subject_name.
            UmengEvent.onEvent(context, "kb_sjk_Bxkrk");
            Intent intent = new Intent(context, ExamPaperListActivity.class);
            intent.putExtra("key_subject_name", this.subject.getSubject());
            context.startActivity(intent);
        }
    }
}
