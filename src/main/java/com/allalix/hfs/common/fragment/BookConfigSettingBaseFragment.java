/*
 * Builds a three-level picker for period, press version and grade from a nested config tree of
 * book, periods, subjects, press versions and grades. Chosen names and the grade id are kept in
 * protected fields for subclasses. A subclass fills the tree in initData through loadBookConfig or
 * applyPeriods. Picking a period loads the press versions of the subject named by subjectName, and
 * picking a press version loads its grades. Each level prefers the entry whose name equals the
 * value saved in commonData and otherwise takes index 0; onCommit runs when the commit button is
 * tapped.
 */
package com.allalix.hfs.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.common.adapter.GradeAdapter;
import com.allalix.hfs.common.adapter.PeriodAdapter;
import com.allalix.hfs.common.adapter.PressVersionAdapter;
import com.allalix.hfs.common.bean.BookSettingCommonData;
import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;

import java.util.List;

public abstract class BookConfigSettingBaseFragment extends BaseFragment {

    /**
     * Preferred match at each level; when null, every level starts at its first entry.
     */
    protected BookSettingCommonData commonData;
    /**
     * Current choices, written both by the default selection and by clicks, for subclasses to read
     * in onCommit.
     */
    protected String periodName;
    protected String pressVersionName;
    protected String gradeName;
    /**
     * Stays 0 until some grade is chosen.
     */
    protected int gradeId;
    protected String subjectName;
    private View rootView;
    private RecyclerView periodRecyclerView;
    private RecyclerView pressVersionRecyclerView;
    private RecyclerView gradeRecyclerView;
    private Button commitButton;

    private PeriodAdapter periodAdapter;
    private PressVersionAdapter pressVersionAdapter;
    private GradeAdapter gradeAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapters are built once and reused if the fragment's view is created again,
        // so initViews and initData run once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_book_setting_base, container, false);
            // Views and adapters must exist before initData, because loading the config fills the
            // adapters.
            initViews();
            initData();
        }
        return rootView;
    }

    protected abstract void initData();

    /**
     * Runs on each commit button click, with the fields above holding the current choices.
     */
    protected abstract void onCommit();

    private void initViews() {
        // The press version click handler uses gradeAdapter, which is only created in
        // initGradeView; this works because the handler first runs on a click, after all three
        // views are set up.
        initPeriodView();
        initPressVersionView();
        initGradeView();
        commitButton = rootView.findViewById(R.id.commit_btn);
        commitButton.setOnClickListener(v -> {
            onCommit();
        });
    }

    private void initPeriodView() {
        periodRecyclerView = rootView.findViewById(R.id.period_recycler_view);
        periodRecyclerView.setFocusable(false);
        periodAdapter = new PeriodAdapter(getActivity());
        // Lays the check boxes out in three columns.
        periodRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        periodRecyclerView.setAdapter(periodAdapter);

        periodAdapter.setOnPeriodCheckedListener((position, period) -> {
            // Checked before selecting: tapping the period already selected only reasserts it,
            // while a different period rebuilds press versions and grades through
            // updateSubjectSelection.
            if (periodAdapter.isSelectedPosition(position)) {
                periodAdapter.setSelectedPosition(position);
            } else {
                periodAdapter.setSelectedPosition(position);
                if (period != null) {
                    updateSubjectSelection(period);
                }
            }
            if (period != null) {
                periodName = period.getName();
            }
        });
    }


    private void initPressVersionView() {
        pressVersionRecyclerView = rootView.findViewById(R.id.press_version_recycler_view);
        pressVersionRecyclerView.setFocusable(false);
        pressVersionAdapter = new PressVersionAdapter(getActivity());
        pressVersionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        pressVersionRecyclerView.setAdapter(pressVersionAdapter);

        pressVersionAdapter.setOnPressVersionCheckedListener((position, pressVersion) -> {
            // Checked before selecting: tapping the press version already selected keeps the
            // current grades, while a different one reloads them.
            if (pressVersionAdapter.isSelectedPosition(position)) {
                pressVersionAdapter.setSelectedPosition(position);
            } else {
                pressVersionAdapter.setSelectedPosition(position);
                if (pressVersion != null) {
                    List<ExamQuestionBookConfig.ExamQuestionBookConfigGrade> grades = pressVersion.getChildren();
                    // A missing or empty grade list leaves the grade grid, gradeName and gradeId
                    // as they were.
                    if (grades != null && grades.size() > 0) {
                        gradeAdapter.setItems(grades);
                        boolean selected = false;
                        if (commonData != null) {
                            for (int i = 0; i < grades.size(); i++) {
                                ExamQuestionBookConfig.ExamQuestionBookConfigGrade grade = grades.get(i);
                                // For example, if the saved grade matches index 2, row 2 is
                                // checked and its name and id are stored; with no match, row 0 is
                                // used.
                                if (TextUtils.equals(grade.getName(), commonData.getGrade())) {
                                    selected = true;
                                    gradeAdapter.setSelectedPosition(i);
                                    gradeName = grade.getName();
                                    gradeId = grade.getId();
                                    break;
                                }
                            }
                        }
                        if (!selected) {
                            gradeAdapter.setSelectedPosition(0);
                            gradeName = grades.get(0).getName();
                            gradeId = grades.get(0).getId();
                        }
                    }
                }
            }
            if (pressVersion != null) {
                pressVersionName = pressVersion.getName();
            }
        });
    }

    private void initGradeView() {
        gradeRecyclerView = rootView.findViewById(R.id.grade_recycler_view);
        gradeRecyclerView.setFocusable(false);
        gradeAdapter = new GradeAdapter(getActivity());
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gradeRecyclerView.setAdapter(gradeAdapter);

        // Any tap selects the grade; tapping it again does not uncheck it.
        gradeAdapter.setOnGradeCheckedListener((position, grade) -> {
            gradeAdapter.setSelectedPosition(position);
            if (grade != null) {
                gradeId = grade.getId();
                gradeName = grade.getName();
            }
        });
    }

    /**
     * Unlike applyPeriods, this passes even a null or empty period list to the adapter, which
     * empties the period grid.
     */
    protected void loadBookConfig(ExamQuestionBookConfig config) {
        if (config != null) {
            ExamQuestionBookConfig.ExamQuestionBookConfigBook book = config.getBook();
            if (book != null) {
                List<ExamQuestionBookConfig.ExamQuestionBookConfigPeriod> periods = book.getChildren();
                periodAdapter.setItems(periods);
                if (periods != null && periods.size() > 0) {
                    if (commonData != null) {
                        boolean selected = false;
                        // This local variable hides the field of the same name, so the field is
                        // written through this.
                        String periodName = commonData.getPeriod();
                        for (int i = 0; i < periods.size(); i++) {
                            ExamQuestionBookConfig.ExamQuestionBookConfigPeriod period = periods.get(i);
                            // For example, if the saved period equals periods[1], that period's
                            // subjects are loaded and row 1 is checked; with no match, periods[0]
                            // is used.
                            if (TextUtils.equals(period.getName(), periodName)) {
                                selected = true;
                                ExamQuestionBookConfig.ExamQuestionBookConfigPeriod selectedPeriod = periods.get(i);
                                updateSubjectSelection(selectedPeriod);
                                this.periodName = selectedPeriod.getName();
                                periodAdapter.setSelectedPosition(i);
                                break;
                            }
                        }
                        if (!selected) {
                            this.periodName = periods.get(0).getName();
                            updateSubjectSelection(periods.get(0));
                            periodAdapter.setSelectedPosition(0);
                        }
                    } else {
                        ExamQuestionBookConfig.ExamQuestionBookConfigPeriod period = periods.get(0);
                        this.periodName = period.getName();
                        updateSubjectSelection(period);
                        periodAdapter.setSelectedPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Uses the same selection rules as loadBookConfig for a period list already at hand; a null or
     * empty list leaves the period grid unchanged.
     */
    protected void applyPeriods(List<ExamQuestionBookConfig.ExamQuestionBookConfigPeriod> periods) {
        if (periods != null && periods.size() > 0) {
            periodAdapter.setItems(periods);
            if (commonData != null) {
                boolean selected = false;
                String periodName = commonData.getPeriod();
                for (int i = 0; i < periods.size(); i++) {
                    ExamQuestionBookConfig.ExamQuestionBookConfigPeriod period = periods.get(i);
                    if (TextUtils.equals(period.getName(), periodName)) {
                        selected = true;
                        ExamQuestionBookConfig.ExamQuestionBookConfigPeriod selectedPeriod = periods.get(i);
                        updateSubjectSelection(selectedPeriod);
                        this.periodName = selectedPeriod.getName();
                        periodAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                if (!selected) {
                    this.periodName = periods.get(0).getName();
                    updateSubjectSelection(periods.get(0));
                    periodAdapter.setSelectedPosition(0);
                }
            } else {
                ExamQuestionBookConfig.ExamQuestionBookConfigPeriod period = periods.get(0);
                this.periodName = period.getName();
                updateSubjectSelection(period);
                periodAdapter.setSelectedPosition(0);
            }
        }
    }

    // Fills the press versions and grades of the current subject within the given period,
    // preferring the saved selection and falling back to the first entry.
    private void updateSubjectSelection(ExamQuestionBookConfig.ExamQuestionBookConfigPeriod selectedPeriod) {
        if (selectedPeriod != null) {
            List<ExamQuestionBookConfig.ExamQuestionBookConfigSubject> subjects = selectedPeriod.getChildren();
            if (subjects != null && subjects.size() > 0) {
                for (int j = 0; j < subjects.size(); j++) {
                    ExamQuestionBookConfig.ExamQuestionBookConfigSubject subject = subjects.get(j);
                    // Matches against the subjectName field, not commonData's subject; if no
                    // subject matches, press versions and grades stay as they were.
                    if (subject != null && TextUtils.equals(subjectName, subject.getName())) {
                        List<ExamQuestionBookConfig.ExamQuestionBookConfigPressVersion> pressVersions = subject.getChildren();
                        if (pressVersions != null && pressVersions.size() > 0) {
                            // Replaces the press version list and clears its flags; the grade list
                            // is only replaced below when the chosen press version has grades.
                            pressVersionAdapter.setItems(pressVersions);
                            if (commonData != null) {
                                boolean selected = false;
                                for (int m = 0; m < pressVersions.size(); m++) {
                                    ExamQuestionBookConfig.ExamQuestionBookConfigPressVersion pressVersion = pressVersions.get(m);
                                    // For example, a saved press version at index 1 checks row 1
                                    // and loads its grades, preferring the saved grade; with no
                                    // match, row 0 is used.
                                    if (TextUtils.equals(pressVersion.getName(), commonData.getPressVersion())) {
                                        selected = true;
                                        pressVersionName = pressVersion.getName();
                                        pressVersionAdapter.setSelectedPosition(m);
                                        ExamQuestionBookConfig.ExamQuestionBookConfigPressVersion pressVersion1 = pressVersions.get(m);
                                        if (pressVersion1 != null) {
                                            List<ExamQuestionBookConfig.ExamQuestionBookConfigGrade> grades = pressVersion1.getChildren();
                                            if (grades != null && grades.size() > 0) {
                                                gradeAdapter.setItems(grades);
                                                boolean selectedGrade = false;
                                                for (int n = 0; n < grades.size(); n++) {
                                                    ExamQuestionBookConfig.ExamQuestionBookConfigGrade grade = grades.get(n);
                                                    if (TextUtils.equals(grade.getName(), commonData.getGrade())) {
                                                        selectedGrade = true;
                                                        gradeAdapter.setSelectedPosition(n);
                                                        gradeName = grade.getName();
                                                        gradeId = grade.getId();
                                                        break;
                                                    }
                                                }
                                                if (!selectedGrade) {
                                                    gradeAdapter.setSelectedPosition(0);
                                                    gradeName = grades.get(0).getName();
                                                    gradeId = grades.get(0).getId();
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                // This fallback takes the first grade of the first press version
                                // without looking for the saved grade.
                                if (!selected) {
                                    pressVersionAdapter.setSelectedPosition(0);
                                    ExamQuestionBookConfig.ExamQuestionBookConfigPressVersion pressVersion = pressVersions.get(0);
                                    pressVersionName = pressVersion.getName();
                                    List<ExamQuestionBookConfig.ExamQuestionBookConfigGrade> grades = pressVersion.getChildren();
                                    if (grades != null && grades.size() > 0) {
                                        gradeAdapter.setItems(grades);
                                        gradeAdapter.setSelectedPosition(0);
                                        gradeName = grades.get(0).getName();
                                        gradeId = grades.get(0).getId();
                                    }
                                }
                            } else {
                                // Without saved data, the first press version and its first grade
                                // are chosen.
                                pressVersionAdapter.setSelectedPosition(0);
                                pressVersionName = pressVersions.get(0).getName();
                                ExamQuestionBookConfig.ExamQuestionBookConfigPressVersion pressVersion = pressVersions.get(0);
                                if (pressVersion != null) {
                                    pressVersionName = pressVersion.getName();
                                    List<ExamQuestionBookConfig.ExamQuestionBookConfigGrade> grades = pressVersion.getChildren();
                                    if (grades != null && grades.size() > 0) {
                                        gradeAdapter.setItems(grades);
                                        gradeAdapter.setSelectedPosition(0);
                                        ExamQuestionBookConfig.ExamQuestionBookConfigGrade selectedGrade = grades.get(0);
                                        gradeName = selectedGrade.getName();
                                        gradeId = selectedGrade.getId();
                                    }
                                }
                            }
                        }
                        // Only the first subject with a matching name is used, even if it has no
                        // press versions.
                        break;
                    }
                }
            }
        }
    }
}
