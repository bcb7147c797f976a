/*
 * Backs a single-choice RecyclerView list of BindStudent candidates. Each row shows grade plus
 * class name, a masked student or exam number, and a check box. setSelectedPosition stores an
 * index and redraws every row, and getSelectedStudent returns the item at that index, or null when
 * nothing is selected. Android's onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindItemView, which inflate item_bind_school_student and fill the
 * holder's three views.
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
import com.allalix.yxrequest.userRegister.entity.BindStudent;

import java.util.List;

public class StudentSelectAdapter extends BaseRecyclerAdapter {
    /**
     * 当前选中的position
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public StudentSelectAdapter(Context context, List items) {
        super(context);
        this.items = items;
    }


    /**
     * A repeated tap on the same row returns false and skips the redraw. Any other index triggers
     * notifyDataSetChanged and returns true, including NO_POSITION, which clears the choice.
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
     * Reads items.get directly, so the stored index must lie within the current list size whenever
     * it is not NO_POSITION.
     */
    public BindStudent getSelectedStudent() {
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        } else {
            return (BindStudent) items.get(selectedPosition);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bind_school_student, parent, false));
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BindStudent student = (BindStudent) items.get(position);
        // Grade and class name are joined with no separator, so a grade "G1" and class "C2" show
        // as "G1C2".
        holder.classNameText.setText(student.getGrade() + student.getClassName());
        // Student number takes precedence over exam number; with neither, the text is cleared,
        // so a recycled row does not keep its previous label.
        if (TextUtils.isEmpty(student.getMaskedXuehao())) {
            if (!TextUtils.isEmpty(student.getMaskedKaohao())) {
                holder.noStudentText.setText("考号：" + student.getMaskedKaohao());
            } else {
                holder.noStudentText.setText("");
            }
        } else {
            holder.noStudentText.setText("学号：" + student.getMaskedXuehao());
        }
        // Both states are set explicitly, because recycled holders would otherwise keep the
        // previous row's check.
        if (selectedPosition == position) {
            holder.bindCheckBox.setChecked(true);
        } else {
            holder.bindCheckBox.setChecked(false);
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
        private TextView classNameText;
        private TextView noStudentText;
        private CheckBox bindCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            classNameText = (TextView) itemView.findViewById(R.id.class_name_tv);
            noStudentText = (TextView) itemView.findViewById(R.id.no_student_tv);
            bindCheckBox = (CheckBox) itemView.findViewById(R.id.bind_check);
        }
    }
}
