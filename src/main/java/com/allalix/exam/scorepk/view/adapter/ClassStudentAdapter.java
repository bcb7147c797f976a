/*
 * Shows classmates as rows with a name and a checkbox and keeps at most one selection, which
 * ScorePkActivity's pick dialog reads through getSelectedStudent when it closes. Clicking a row
 * calls selectPosition, which toggles or moves the selection and redraws every row so that only
 * the selected row's box is checked.
 */
package com.allalix.exam.scorepk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.exam.entity.ClassStudent;

public class ClassStudentAdapter extends BaseRecyclerAdapter {
    /**
     * Index of the selected row; -1 means none.
     */
    private int selectPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ClassStudentAdapter(Context context) {
        super(context);
    }

    /**
     * With nothing selected this passes -1 to getItemAt; the activity treats a null result or an
     * empty id as no choice.
     */
    public ClassStudent getSelectedStudent() {
        return (ClassStudent) getItemAt(selectPosition);
    }

    public void selectPosition(int position) {
        // Clicking the selected row again clears the selection; clicking another row moves it
        // there, and the selection event is logged only in that case.
        if (selectPosition == position) {
            selectPosition = -1;
        } else {
            UmengEvent.onEvent(context, "exam_cjpk_Bxzpk");
            selectPosition = position;
        }
        // A full refresh is needed so that the previously checked row is redrawn unchecked.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public ViewHolder buildViewHolder(ViewGroup itemView, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_choicestudent, itemView, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ClassStudent student = (ClassStudent) getItemAt(position);
        holder.checkBox.setEnabled(true);
        holder.nameTv.setText(student.getName());
        // Recomputed on every bind because recycled holders still carry the previous row's checked
        // state.
        holder.checkBox.setChecked(position == selectPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time instead of capturing the bound position, so the
            // selection follows the row if items shift.
            selectPosition(holder.getAdapterPosition());
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.tv_list_bottom1);
            checkBox = (CheckBox) view.findViewById(R.id.cb_list_bottom1);
        }

    }


}
