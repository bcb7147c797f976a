/*
 * Lists practice records in a RecyclerView, with the adapter chosen by whether the app runs as the
 * student client, and optionally lets the user switch between two schools. The presenter is
 * created with this fragment as its view, and every onResume asks it to refresh. Records come back
 * through onDataFromDb or onDataFromNet and replace the adapter's contents, while failures show
 * the result's message. Switching school flips a stored preference, empties the list and refreshes
 * again.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.adapter.TeacherCoachHomeworkBaseAdapter;
import com.allalix.hfs.raise.adapter.TeacherCoachHomeworkParentAdapter;
import com.allalix.hfs.raise.adapter.TeacherCoachHomeworkStudentAdapter;
import com.allalix.hfs.raise.contract.TeacherCoachListContract;
import com.allalix.hfs.raise.presenter.TeacherCoachPracticeListPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import java.util.List;

public class TeacherCoachHomeworkFragment extends BaseFragment implements TeacherCoachListContract.TeacherCoachPracticeListView {


    private View rootView;
    private RecyclerView recyclerView;
    private TeacherCoachHomeworkBaseAdapter adapter;
    private TeacherCoachPracticeListPresenter presenter;
    View schoolLayout;
    TextView schoolNameView;
    TextView changeSchoolView;

    public static TeacherCoachHomeworkFragment getInstance() {
        return new TeacherCoachHomeworkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and presenter are created once and kept, so a later onCreateView reuses them
        // instead of building a second presenter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teacher_coach_homework, container, false);
            initViews();
            initPresenter();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The student client gets TeacherCoachHomeworkStudentAdapter and any other client the
        // parent adapter; both share the base type that the callbacks use.
        if (HfsApp.getInstance().isStudentClient()) {
            adapter = new TeacherCoachHomeworkStudentAdapter(getActivity());
        } else {
            adapter = new TeacherCoachHomeworkParentAdapter(getActivity());
        }
        recyclerView.setAdapter(adapter);
        schoolLayout = rootView.findViewById(R.id.rl_shcool_view);
        schoolNameView = rootView.findViewById(R.id.tv_school_name);
        changeSchoolView = rootView.findViewById(R.id.tv_change_school);
        // The school bar appears only when the preferences report more than one school; the label
        // shows whichever school the preference marks as selected.
        if (HfsCommonPref.isMultiSchool()) {
            schoolLayout.setVisibility(View.VISIBLE);
            if(HfsCommonPref.isSecondSchoolSelected()){
                schoolNameView.setText(HfsCommonPref.getSecondSchoolName());
            }else{
                schoolNameView.setText(HfsCommonPref.getFirstSchoolName());
            }
            changeSchoolView.setOnClickListener(v -> {
                // The label is updated from the flag before the flag is inverted, so it shows the
                // school being switched to: if the second school was selected, the first name
                // shows and the flag becomes false.
                if(HfsCommonPref.isSecondSchoolSelected()){
                    schoolNameView.setText(HfsCommonPref.getFirstSchoolName());
                }else{
                    schoolNameView.setText(HfsCommonPref.getSecondSchoolName());
                }
                HfsCommonPref.setSecondSchoolSelected(!HfsCommonPref.isSecondSchoolSelected());
                if (adapter != null) {
                    // Records from the old school are cleared first so they do not stay visible
                    // until the refresh answers.
                    adapter.clearRecords();
                }
                reloadPractices();
            });
        } else {
            schoolLayout.setVisibility(View.GONE);
        }

    }

    private void initPresenter() {
        presenter = new TeacherCoachPracticeListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list after returning from another screen.
        reloadPractices();
    }

    private void loadPractices() {
        presenter.loadPractices();
    }

    private void reloadPractices() {
        presenter.refreshPractices();
    }

    @Override
    public void onDataFromDb(List<PractiseRecord> practiseRecords) {
        // Both sources replace the whole list, so whichever callback arrives last decides what is
        // shown.
        adapter.setRecords(practiseRecords);
    }

    @Override
    public void onDataFromNet(List<PractiseRecord> practiseRecords) {
        adapter.setRecords(practiseRecords);
    }

    @Override
    public void noItem() {

    }

    @Override
    public void onDataError(YxHttpResult<List<PractiseRecord>> result) {
        // A null result shows nothing.
        if (result != null) {
            result.showMessage(getActivity());
        }
    }
}
