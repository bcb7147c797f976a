/*
 * Lets the user pick the student's grade from a fixed list and saves it to the profile. Tapping a
 * row other than the checked one stores that grade in selectedGrade and sends a CustomProfileReq
 * through UpdateCustomProfilePresenter. onUpdateCustomProfile then writes the grade to
 * HfsCommonPref, moves the check mark, posts ReBindStudentInfoEvent("grade") and closes the
 * screen. GradeAdapter keeps its own selectedGrade, starting from the stored grade, and sets each
 * row's check box from it.
 */
package com.allalix.user.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.ReBindStudentInfoEvent;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.user.R;
import com.allalix.haofenshu.mine.presenter.UpdateCustomProfilePresenter;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/activity/ModifyStudentGradeActivity")
public class ModifyStudentGradeActivity extends BaseActivity implements UserCenterContract.UpdateCustomProfileView {

    private RecyclerView recyclerView;

    private GradeAdapter gradeAdapter;

    /**
     * Built at field initialisation with this activity as its view, before onCreate runs.
     */
    private UpdateCustomProfilePresenter presenter = new UpdateCustomProfilePresenter(this);

    /**
     * Holds the grade awaiting confirmation, kept apart from the adapter's selectedGrade, which
     * shows the grade already saved.
     */
    private int selectedGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifystudent_grade);

        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gradeAdapter = new GradeAdapter(this);
        recyclerView.setAdapter(gradeAdapter);

        gradeAdapter.setOnItemClickListener(((view, position) -> {
            // No request is sent when the grade already checked is picked again; the check mark
            // moves only once the update succeeds.
            if (gradeAdapter.getItemAt(position) != gradeAdapter.selectedGrade) {

                // getItemAt's value is compared with the int field by unboxing, so grades match by
                // value.
                int grade = gradeAdapter.getItemAt(position);

                // Kept so onUpdateCustomProfile knows which grade the successful request carried.
                selectedGrade = grade;

                CustomProfileReq req = new CustomProfileReq();
                req.setGrade(grade);
                presenter.updateCustomProfile(req);
            }
        }));
    }

    @Override
    public void onUpdateCustomProfile() {
        // Order: save the preference, update the adapter, notify listeners, then close.
        HfsCommonPref.setGrade(selectedGrade);
        gradeAdapter.setSelectedGrade(selectedGrade);
        EventBus.getDefault().post(new ReBindStudentInfoEvent("grade"));
        finish();
    }

    public class GradeAdapter extends BaseRecyclerAdapter<Integer, GradeAdapter.ViewHolder> {

        private int selectedGrade;

        public GradeAdapter(Context context) {
            super(context);
            // The base list is replaced with the fixed grade values in display order, ten entries
            // in all.
            items = new ArrayList<>();
            items.add(Student.Grade.XIAOXUE.getValue());
            items.add(Student.Grade.CHUYI.getValue());
            items.add(Student.Grade.CHUER.getValue());
            items.add(Student.Grade.CHUSAN.getValue());
            items.add(Student.Grade.GAOYI.getValue());
            items.add(Student.Grade.GAOER_WEN.getValue());
            items.add(Student.Grade.GAOER_LI.getValue());
            items.add(Student.Grade.GAOSAN_WEN.getValue());
            items.add(Student.Grade.GAOSAN_LI.getValue());
            items.add(Student.Grade.OTHER.getValue());
            // The initial check follows the stored grade; if it is not one of the ten values, no
            // row is checked.
            selectedGrade = HfsCommonPref.getGrade();
        }

        /**
         * Returns false for a null list or a position at or past the end; otherwise it returns
         * setSelectedGrade's result.
         */
        public boolean selectItem(int position) {
            if (items != null && position < items.size()) {
                return setSelectedGrade(items.get(position));
            }
            return false;
        }

        /**
         * Returns false and skips the redraw when the grade is already selected; otherwise it
         * redraws all rows so both the old and the new check box update.
         */
        public boolean setSelectedGrade(int grade) {
            if (selectedGrade == grade) {
                return false;
            }
            selectedGrade = grade;
            notifyDataSetChanged();
            return true;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_item_learning_level);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_learning_level);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_studysection, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.nameView.setText(Student.Grade.getGradeName(items.get(position)));
            // Comparing the int field with an Integer item unboxes it, so this is a value
            // comparison.
            if (selectedGrade == items.get(position)) {
                // Both branches set the box explicitly, because recycled holders keep the check
                // state of the row they last showed.
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

    }

}
