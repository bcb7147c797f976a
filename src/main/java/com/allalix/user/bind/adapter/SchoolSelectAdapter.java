/*
 * Backs a single-choice RecyclerView list of MatchStudentInfo.StudentsBean rows, each showing a
 * school name and a check box. The caller stores a tapped index with setSelectedPosition, which
 * redraws every row so that only the chosen one is checked. The caller later reads the chosen item
 * back with getSelectedStudent. Both Android view-holder callbacks forward to the public
 * createItemViewHolder and bindItemView.
 */
package com.allalix.user.bind.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;

import java.util.List;

public class SchoolSelectAdapter extends BaseRecyclerAdapter {
    /**
     * 当前选中的position
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SchoolSelectAdapter(Context context, List items) {
        super(context);
        this.items = items;
    }


    /**
     * Returns true only when the selection actually changed. A full notifyDataSetChanged is used
     * so the previously checked row is unchecked and the new one checked in the same pass.
     */
    public boolean setSelectedPosition(int selectedPosition) {
        //如果选择的position没有变化，则不需要更新
        if (this.selectedPosition == selectedPosition) {
            return false;
        } else {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Returns null while nothing is selected. Otherwise it reads through getItemAt, so the stored
     * position must still be valid for the current items list.
     */
    public MatchStudentInfo.StudentsBean getSelectedStudent() {
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        } else {
            return (MatchStudentInfo.StudentsBean) getItemAt(selectedPosition);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_list_bottom1, parent, false));
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MatchStudentInfo.StudentsBean student = (MatchStudentInfo.StudentsBean) items.get(position);
        // An empty or null school name shows the placeholder text for an unknown school name
        // instead of a blank row.
        holder.schoolNameText.setText(TextUtils.isEmpty(student.getSchoolName()) ? "学校名称未知" : student.getSchoolName());
        // Both branches set the check box, because a recycled holder would otherwise keep the
        // state of the row it showed before.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView schoolNameText;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            schoolNameText = (TextView) itemView.findViewById(R.id.tv_list_bottom1);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_list_bottom1);
        }
    }
}
