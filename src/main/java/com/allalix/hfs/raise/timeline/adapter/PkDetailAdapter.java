/*
 * Shows the participants of one PK as rows with a rank, name, join time and right-answer ratio,
 * and opens a detail dialog when a row is tapped. onCreateViewHolder and onBindViewHolder hand off
 * to inflateViewHolder and bindItem. bindItem runs the base class binding first and then reads the
 * participant through getItemAt. The rank is just the list position plus one, so it follows
 * whatever order the items arrive in. The ratio's denominator comes from questionCount, which
 * setQuestionCount should set before rows are bound.
 */
package com.allalix.hfs.raise.timeline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

public class PkDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Denominator of every row's ratio; it stays 0 until setQuestionCount is called, and the
     * setter does not rebind rows that are already shown.
     */
    private int questionCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PkDetailAdapter(Context context) {
        super(context);
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_pk_detail, parent, false));
    }


    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final PkList.DetailsBean.ParticipatorsBean item = (PkList.DetailsBean.ParticipatorsBean) getItemAt(position);
        // Integer addition happens before string concatenation, so position 0 shows "1".
        holder.rankView.setText(position + 1 + "");
        holder.nameView.setText(item.getName());
        holder.timeView.setText(DateUtils.formatDateTime(item.getJoinTime()));
        // For example, a right count of 7 with questionCount 10 shows "答对率：7/10".
        holder.answerView.setText("答对率：" + item.getRightNum() + "/" + questionCount);
        // The position is read when the row is clicked rather than when it is bound, so the
        // dialog's rank follows the row's current place; a detached holder reports -1 and the rank
        // would show as 0.
        holder.detailLayout.setOnClickListener(v -> showParticipantDialog(item, holder.getAdapterPosition()));
    }


    /**
     * 显示参与者信息
     */
    private void showParticipantDialog(PkList.DetailsBean.ParticipatorsBean participant, int position) {
        // Logs the analytics event before the dialog is built.
        UmengEvent.onEvent(context, "kb_pkxq_Bxq");
        final YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        // Inflated without a parent because the dialog, not a list, hosts this view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.alter_dialog_pk_detail, null);
        builder.setCustomView(contentView)
                .setPositiveButton("我知道了", null);
        TextView nameNameView = contentView.findViewById(R.id.tv_name_text);
        TextView rankNameView = contentView.findViewById(R.id.tv_rank_name);
        TextView rightNumNameTextView = contentView.findViewById(R.id.tv_right_num_text);
        TextView classNameTextView = contentView.findViewById(R.id.tv_class_name);
        TextView timeNameTextView = contentView.findViewById(R.id.tv_time_text);
        TextView schoolNameTextView = contentView.findViewById(R.id.tv_school_name);

        nameNameView.setText(participant.getName());
        rankNameView.setText((position + 1) + "");
        // A right count of 7 shows as "7题".
        rightNumNameTextView.setText(String.format("%d题", participant.getRightNum()));
        classNameTextView.setText(participant.getClassName());
        // The dialog shows the time taken (duration), while the row shows the join time.
        timeNameTextView.setText(DateUtils.formatDuration(participant.getDuration()));
        schoolNameTextView.setText(participant.getSchoolName());

        builder.create().show();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rankView;
        private TextView nameView;
        private TextView timeView;
        private TextView answerView;
        private LinearLayout detailLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.pk_rank_tv);
            nameView = itemView.findViewById(R.id.pk_name_tv);
            timeView = itemView.findViewById(R.id.pk_time_tv);
            answerView = itemView.findViewById(R.id.pk_answer_tv);
            detailLayout = itemView.findViewById(R.id.to_detail_ll);
        }
    }
}
