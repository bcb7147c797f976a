/*
 * Lists the exams of one wrong-question subject as checkable rows and reports which ones are
 * ticked. setSubject loads the subject's exam list together with a parallel list of flags, one
 * false flag per exam. toggleSelection flips one flag and redraws, bindHolder paints each checkbox
 * from its flag, and getSelectedExams walks the flags to collect the matching exams. Flag position
 * i always refers to item position i, so the flags and items are both set in setSubject.
 */
package com.allalix.exam.error.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject.WrongExam;

import java.util.ArrayList;
import java.util.List;

public class ErrorExportExamAdapter extends BaseRecyclerAdapter{
	private List<Boolean> checkedStates;

	public ErrorExportExamAdapter(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ErrorExportHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newHolder(parent, viewType);
	}

	/**
	 * 更新选中状态
	 */
	public void toggleSelection(int position) {
		// With no flags yet, or a position at or past the flag count, nothing happens. Several
		// flags may be true at once, unlike the semester and subject adapters.
		if (checkedStates == null || checkedStates.size() <= position) {
			return;
		}
		boolean currentState = checkedStates.get(position);
		checkedStates.set(position, !currentState);
		// The whole list is redrawn so the row's checkbox is repainted from the flipped flag.
		notifyDataSetChanged();
	}

	/**
	 * 获取选中的考试列表
	 */
	public List<WrongExam> getSelectedExams() {
		List<WrongExam> result = new ArrayList<>();
		if (checkedStates == null || checkedStates.size() <= 0) {
			return result;
		}
		// The result keeps list order; for example, flags [false, true, true] give the exams at
		// positions 1 and 2.
		int num = checkedStates.size();
		for (int i = 0; i < num; i++) {
			if (checkedStates.get(i)) {
				result.add((WrongExam) getItems().get(i));
			}
		}
		return result;
	}

	public void setSubject(WrongSubject subject) {
		// The flags are reset before loading, so a newly loaded subject starts with no exam
		// ticked.
		checkedStates = null;
		if (subject != null) {
			List<WrongExam> list = subject.getExamList();
			if (list != null) {
				int num = list.size();
				checkedStates = new ArrayList<>();
				for (int i = 0; i < num; i++) {
					checkedStates.add(i, false);
				}
			}
			// When the exam list is null, checkedStates stays null, so no flags from the previous
			// subject remain while the items are cleared.
			super.setItems(list);
		} else {
			super.setItems(null);
		}
	}

	public ErrorExportHolder newHolder(ViewGroup parent, int viewType) {
		return new ErrorExportHolder(LayoutInflater
				.from(context)
				.inflate(R.layout.export_error_item_layout, parent, false));
	}

	@SuppressLint("SetTextI18n")
	public void bindHolder(ErrorExportHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		WrongExam exam = (WrongExam) items.get(position);
		if (checkedStates != null && checkedStates.get(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// The row title is the exam type name followed directly by the formatted exam date, with
		// no separator.
		String typeName = ExamType.getEnum(exam.getExamType()).getName();
		String time = DateUtils.formatDate(exam.getExamTime());

		holder.nameText.setText(typeName + time);

		// Shows the questions still to review, which is the wrong count minus the reviewed count;
		// for example, 12 wrong and 5 reviewed give "7道错题".
		holder.totalText.setText((exam.getWrongNum() - exam.getReviewNum()) + "道错题");

	}
}
