/*
 * Lists a subject's semesters as checkable rows, where toggling keeps at most one row ticked.
 * setSubject loads the semester list and one false flag per semester. toggleSingleSelection clears
 * every other flag before flipping the chosen one, bindHolder paints checkboxes from the flags,
 * and getSelectedSemester returns the ticked semester or null.
 */
package com.allalix.exam.error.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.wrongItems.entity.WrongSemester;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import java.util.ArrayList;
import java.util.List;

public class ErrorExportSemesterAdapter extends BaseRecyclerAdapter{
	private List<Boolean> checkedStates;
	public ErrorExportSemesterAdapter(Context context) {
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

	public void toggleSingleSelection(int position) {
		if (checkedStates == null || checkedStates.size() <= position) {
			return ;
		}
		// Clearing every other flag first keeps the choice single. For example, flags [true,
		// false, false] toggled at 2 become [false, false, true]; toggling 2 again gives all
		// false, so no semester is selected.
		int num = checkedStates.size();
		for (int i = 0; i < num; i++) {
			if (i != position) {
				checkedStates.set(i, false);
			}
		}
		boolean currentState = checkedStates.get(position);
		checkedStates.set(position, !currentState);
		notifyDataSetChanged();

	}


	public WrongSemester getSelectedSemester() {
		if (checkedStates == null || checkedStates.size() <= 0) {
			return null;
		}
		// Toggling leaves at most one flag true, so the first match is the selection; null means
		// that nothing is ticked.
		int num = checkedStates.size();
		for (int i = 0; i < num; i++) {
			if (checkedStates.get(i)) {
				return (WrongSemester) getItems().get(i);
			}
		}
		return null;
	}

	public void setSubject(WrongSubject subject) {
		// Loading a new subject drops any previous selection before the new flags are built.
		checkedStates = null;
		if (subject != null) {
			List<WrongSemester> list = subject.getSemesterList();
			if (list != null) {
				int num = list.size();
				checkedStates = new ArrayList<>();
				for (int i = 0; i < num; i++) {
					checkedStates.add(i, false);
				}
			}
			// A null semester list clears the items and the selection states.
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
		WrongSemester semester = (WrongSemester) items.get(position);
		if (checkedStates != null && checkedStates.get(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.nameText.setText(semester.getName());
		// The count shown is the wrong questions minus the reviewed ones; for example, 8 and 3
		// give "5道错题".
		holder.totalText.setText((semester.getWrongNum() - semester.getReviewNum()) + "道错题");

	}
}
