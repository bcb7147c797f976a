/*
 * Shows a student's wrong questions as a list with sticky group headers, grouped either by exam
 * (mode 101) or by semester (mode 102). setWrongDetails or setItems set the group mode before the
 * list is stored. getHeaderId then turns each item's exam id or semester name into a numeric
 * header id, and the header and item binders read that same mode and item list. Each row shows the
 * score, a picture, note and video tags and a difficulty rating whose area opens a dialog of class
 * and grade rates. Tapping the row opens the question's detail screen.
 */
package com.allalix.exam.error.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.exam.error.activity.ErrorItemDetailContainerActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.List;

/**
 * 错题详情列表适配器
 */

public class ErrorItemListAdapter extends BaseRecyclerAdapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Subject the list belongs to; it is passed to the detail screen and used as a filter when the
     * headers count wrong questions.
     */
    private String subjectName;
    // 分组方式：101 按考试分组，102 按学期分组
    private int groupMode;

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeadViewHolder((HeadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeadViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ErrorItemListAdapter(Context context, String subjectName) {
        super(context);
        this.subjectName = subjectName;
    }

    /**
     * Stores the mode before the items, so header ids and titles computed afterwards use the new
     * grouping. A mode other than 101 or 102 makes every header id -1 and leaves header titles
     * unset.
     */
    public void setWrongDetails(List<WrongDetail> entities, int groupMode) {
        this.groupMode = groupMode;
        super.setItems(entities);
    }

    @Override
    public void setItems(List items) {
        // Plain setItems calls always fall back to exam grouping, so a previous semester mode does
        // not carry over to a new list.
        groupMode = 101;
        super.setItems(items);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Items are expected to be WrongDetail; any other type in the list throws
        // ClassCastException here.
        final WrongDetail detail = (WrongDetail) items.get(position);

        // Question type 2 gets an "additional question" suffix and type 3 an "optional question"
        // suffix after the short exam name; every other type shows the name alone.
        if (detail.getQuestionType() == 2) {
            holder.examNameView.setText(detail.getShortName() + "  附加题");
        } else if (detail.getQuestionType() == 3) {
            holder.examNameView.setText(detail.getShortName() + "  选做题");
        } else {
            holder.examNameView.setText(detail.getShortName());
        }
        // When the school config allows scores for this exam, the row shows earned over full marks
        // as "real分/full分"; otherwise it shows only the total as "共full分".
        if (ExamPref.getSchoolConfig().isScore(detail.getExamId())) {
            holder.scoreView.setText(CommonUtils.formatNumber(detail.getRealScore(), 1) + "分/" + CommonUtils.formatNumber(detail.getScore(), 1) + "分");
        } else {
            holder.scoreView.setText("共" + CommonUtils.formatNumber(detail.getScore(), 1) + "分");
        }

        // Only the first picture is loaded, cropped and masked with a tint colour. A row without
        // pictures gets the no-paper placeholder, so a recycled view does not keep an old image.
        if (detail.getPictures() != null && detail.getPictures().size() > 0) {
            GlideUtil.loadCroppedMasked(context, detail.getPictures().get(0), ContextCompat
                    .getColor(context, R.color.c13_a93), R.drawable.placeholder_score,holder.subjectImage);

        } else {
            holder.subjectImage.setImageResource(R.drawable.placeholder_no_paper);
        }

        // The note tag appears when the question has note text or at least one note picture.
        if (TextUtils.isEmpty(detail.getNoteText()) && (detail.getNotePics() == null || detail.getNotePics().size() == 0)) {
            holder.noteTag.setVisibility(View.GONE);
        } else {
            holder.noteTag.setVisibility(View.VISIBLE);
        }
        // Scans the knowledge points and stops at the first one with any video; a null or empty
        // knowledge list leaves the video tag hidden.
        boolean hasVideo = false;
        List<WrongDetail.KnowledgeDetail> details = detail.getKnowledges();
        if (details != null && details.size() > 0) {
            for (WrongDetail.KnowledgeDetail knowledgeDetail : details) {
                if (knowledgeDetail.getVideos() != null && knowledgeDetail.getVideos().size() > 0) {
                    hasVideo = true;
                    break;
                }
            }
        }
        if (hasVideo) {
            holder.videoTag.setVisibility(View.VISIBLE);
        } else {
            holder.videoTag.setVisibility(View.GONE);
        }
        // The difficulty ratio comes from the grade head count, the full score and the grade
        // score. setDifficultyRating fills the bar and returns the difficulty label that is reused
        // in the dialog title.
        float ratio = ErrorUtils.ratioOf(detail.getGradeNum(), detail.getScore(), detail.getGradeScore());
        final String difficultName = ErrorUtils.setDifficultyRating(holder.difficultyBar, ratio);
        holder.difficultArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rates are computed at click time from the row's data, and a zero head count
                // yields 0 instead of dividing by zero. For example, a class score of 180 over 20
                // students gives an average of 9.0, and 5 full-mark students out of 20 give 0.25,
                // shown as 25.0 after multiplying by 100.
                float classScoringRate = detail.getClassNum() == 0 ? 0f : detail.getClassScore() / detail.getClassNum();
                float classManfenRate = detail.getClassNum() == 0 ? 0f : (float) detail.getClassManfen() / detail.getClassNum();
                float gradeScoringRate = detail.getGradeNum() == 0 ? 0f : detail.getGradeScore() / detail.getGradeNum();
                float gradeManfenRate = detail.getGradeNum() == 0 ? 0f : (float)detail.getGradeManfen() / detail.getGradeNum();
                // Flagged students see both class and grade figures, and other users see only
                // class figures. When ShieldUtil reports shielding, no dialog appears at all. The
                // cast to Activity requires the adapter to be built with an Activity context.
                if (ExamPref.isStudentFlagSet()) {
                    String message = String.format(
                            context.getString(R.string.question_diffcult_dialog_message_for_member),
                            CommonUtils.formatNumber(classScoringRate,1),
                            CommonUtils.formatNumber(classManfenRate*100,1),
                            CommonUtils.formatNumber(gradeScoringRate,1),
                            CommonUtils.formatNumber(gradeManfenRate*100,1));

                    ErrorUtils.showTextDialog((Activity) context, "题目难度:" + difficultName, message);
                } else if(!ShieldUtil.isShielded()) {
                    String message = String.format(
                            context.getString(R.string.question_diffcult_dialog_message_for_not_member),
                            CommonUtils.formatNumber(classScoringRate,1),
                            CommonUtils.formatNumber(classManfenRate * 100,1));
                    ErrorUtils.showTextDialog((Activity) context, "题目难度:" + difficultName, message);
                }
            }
        });

        // Opens the detail container, passing the subject name and question id as extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ErrorItemDetailContainerActivity.class);
                intent.putExtra("extra_subject_name_key", subjectName);
                intent.putExtra("extra_question_id_key", detail.getQuestionId());
                context.startActivity(intent);
            }
        });

        // A divider is drawn under the last row of each group. For example, with header ids A, A,
        // B, the rows at positions 0, 1 and 2 get hidden, visible and visible dividers.
        if (position < items.size() - 1) {
            long headerId = getHeaderId(position);
            long nextHeaderId = getHeaderId(position + 1);
            if (headerId != nextHeaderId) {
                // 分组不同时显示分割线
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        } else {
            // 最后一项显示分割线
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Both modes hash a string key, so equal exam ids or equal semester names share one header
        // id, and adjacent items with the same key form one group.
        if (groupMode == 101) {
            WrongDetail wrongDetail = (WrongDetail) getItemAt(position);
            return hashSubjectName(wrongDetail.getExamId());
        } else if(groupMode == 102){
            WrongDetail wrongDetail = (WrongDetail) getItemAt(position);
            return hashSubjectName(wrongDetail.getSemesterName());
        }
        return -1;
    }

    /**
     * Combines the character codes weighted by position, so strings with the same characters in
     * a different order, e.g. "ab" and "ba", get different ids. The id is kept non-negative. A
     * null name throws.
     */
    private long hashSubjectName(String name) {
        char[] charNames = name.toCharArray();
        long id = 0;
        for (int i = 0; i < charNames.length; i++) {
            // For example, "ab" gives 97*31+98 = 3105 while "ba" gives 98*31+97 = 3135. Long
            // strings overflow and wrap around.
            id = id * 31 + charNames[i];
        }
        // Masking with Long.MAX_VALUE clears only the sign bit, so a wrapped negative value
        // becomes non-negative.
        return id & Long.MAX_VALUE;
    }


    public HeadViewHolder createHeadViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_semester, parent, false);
        return new HeadViewHolder(view);
    }

    public void bindHeadViewHolder(HeadViewHolder holder, int position) {
        // The title is built from the item at the position passed in; a null item returns early
        // and leaves the previous title on a recycled header.
        if(groupMode == 101){
            WrongDetail detail = (WrongDetail) getItemAt(position);
            if (detail == null)
                return;
            // Exam headers show the exam type name and the formatted exam date, then a count read
            // from the wrong-detail store for this exam and subject, not counted from the
            // adapter's items.
            String title = ExamType.getEnum(detail.getExamType()).getName()
                    + DateUtils.formatDate(detail.getExamTime());
            int count = (int) (WrongDetailImpl.INSTANCE.countByExam(detail.getExamId(), subjectName, 0));
            holder.titleView.setText(title + " " + count + "道错题");
        }else if(groupMode == 102){
            WrongDetail detail = (WrongDetail) getItemAt(position);
            if (detail == null)
                return;
            String semester = ((WrongDetail) getItemAt(position)).getSemesterName();
            // Semester headers count through the store by semester name and subject, so the number
            // can differ from the rows loaded here.
            int count = (int) (WrongDetailImpl.INSTANCE.countBySemester(semester, subjectName, 0));
            holder.titleView.setText(semester + " " + count + "道错题");
        }
    }

    /**
     * Holds the row views, looked up once per inflated layout_error_item view, so binding avoids
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView scoreView;
        private TextView examNameView;
        private ImageView subjectImage;
        private ImageView videoTag;
        private ImageView noteTag;
        private View bottomLine;
        private RatingBar difficultyBar;
        private LinearLayout difficultArea;

        public ViewHolder(View itemView) {
            super(itemView);

            scoreView = (TextView) itemView.findViewById(R.id.tv_realscore_and_socre);
            examNameView = (TextView) itemView.findViewById(R.id.tv_exam_name);
            subjectImage = (ImageView) itemView.findViewById(R.id.iv_subject);
            videoTag = (ImageView) itemView.findViewById(R.id.video_tag);
            noteTag = (ImageView) itemView.findViewById(R.id.note_tag);
            difficultArea = (LinearLayout) itemView.findViewById(R.id.difficult_area);
            difficultyBar = (RatingBar) itemView.findViewById(R.id.iv_diffcult);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_semester_name);
        }
    }
}
