/*
 * Answer sheet for one practice: a header gives the subject, the practice type and the date, and
 * each question gets a numbered cell in one of two five-column grids, with non-subjective
 * questions in the first grid and subjective ones in the second. A cell counts as answered when
 * the stored response for that practice and question has an answer with a non-empty value. Tapping
 * a cell returns that question's position in the full list to the calling activity and finishes
 * it. While the cells are built, notDone records whether any question is unanswered, and the host
 * reads it through isNotDone.
 */
package com.allalix.hfs.raise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;

public class PracticeQuestionNavigationFragment extends BaseFragment{
    private static final String ARGUMENT_LIST_KEY = "list";
    private static final String ARGUMENT_PRACTICE_KEY = "practice";

    private static final int COLUMN_COUNT = 5;

    private View rootView;
    private ArrayList<QuestionEntity> questions;
    private PractiseRecord practiceRecord;
    /**
     * Only ever set to true, by addQuestionCell, so isNotDone is meaningful only after the view
     * has been created.
     */
    private boolean notDone = false;

    /**
     * The questions go in as parcelables and the record as a Serializable, and onCreate reads them
     * back under the same keys.
     */
    public static PracticeQuestionNavigationFragment newInstance(PractiseRecord practiceRecord, ArrayList<QuestionEntity> questions) {
        PracticeQuestionNavigationFragment fragment = new PracticeQuestionNavigationFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGUMENT_LIST_KEY, questions);
        args.putSerializable(ARGUMENT_PRACTICE_KEY, practiceRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questions = getArguments().getParcelableArrayList(ARGUMENT_LIST_KEY);
            practiceRecord = (PractiseRecord) getArguments().getSerializable(ARGUMENT_PRACTICE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exercise_navigation_question, container, false);
        initViews();
        return rootView;
    }

    /**
     * practiceRecord is used without a null check, so the fragment needs the practice argument.
     */
    private void initViews() {
        TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        TextView tvZhuguanTitle = rootView.findViewById(R.id.tv_zhuguan_title);
        String title;
        // Type 1 and any type other than 0 share the self-assessment note for subjective
        // questions; only type 0 gets the plain heading.
        if (practiceRecord.getPractiseType() == 1) {
            title = "智能练习";
            tvZhuguanTitle.setText("解答题&主观题等：提交后需要你自己自评");
        } else if (practiceRecord.getPractiseType() == 0) {
            title = "作业";
            tvZhuguanTitle.setText("解答题&主观题等");
        } else {
            title = "知识点练习";
            tvZhuguanTitle.setText("解答题&主观题等：提交后需要你自己自评");
        }
        tv_time.setText(Subject.getSubjectName(practiceRecord.getSubject()) + title + ":" + DateUtils.formatDate(practiceRecord.getTime()));

        populateGrids(rootView, questions);
    }

    private void populateGrids(View rootView, ArrayList<QuestionEntity> questions) {
        // With no questions, both grids stay empty, with no placeholder cells.
        if (questions == null || questions.size() == 0) {
            return;
        }

        GridLayout glKeguanContainer = (GridLayout) rootView.findViewById(R.id.gl_keguan_container);
        GridLayout glZhuguanContainer = (GridLayout) rootView.findViewById(R.id.gl_zhuguan_container);

        glKeguanContainer.setColumnCount(COLUMN_COUNT);
        glZhuguanContainer.setColumnCount(COLUMN_COUNT);

        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        int keguanQuestionCount = 0;
        int zhuguanQuestionCount = 0;
        for (int i = 0; i < questions.size(); i++) {

            final QuestionEntity questionEntity = questions.get(i);
            final ExerciseType type = RaiseCommon.getQuestionExerciseType(questionEntity);
            // Captures the index in the full question list, not the cell's index within its grid,
            // so the result points at the right question.
            final int position = i;
            View.OnClickListener mClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics fire only for types 1 and 2; any other type returns its result
                    // without an event.
                    if (practiceRecord.getPractiseType() == 1) {
                        UmengEvent.onEvent(getContext(), "kb_znlxtm_tmdh_Bkjdh");
                    } else if (practiceRecord.getPractiseType() == 2) {
                        UmengEvent.onEvent(getContext(), "kb_zsdxq_tmdh_Bkjdh");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            };

            // Each grid keeps its own counter, so cells pack from slot 0 in each grid while their
            // labels keep the overall number. For example, questions [objective, subjective,
            // objective] put cells labelled 1 and 3 at slots 0 and 1 of the first grid and a cell
            // labelled 2 at slot 0 of the second, and tapping that cell returns position 1.
            if (type != ExerciseType.TYPE_SUBJECTIVE) {
                addQuestionCell(inflater, questionEntity, i, mClickListener, glKeguanContainer, keguanQuestionCount++);
            } else {
                addQuestionCell(inflater, questionEntity, i, mClickListener, glZhuguanContainer, zhuguanQuestionCount++);
            }
        }

        // A grid with fewer than five real cells gets invisible padding, so the weighted columns
        // keep every cell at one fifth of the width instead of stretching the few real ones.
        if (keguanQuestionCount < COLUMN_COUNT) {
            fillEmptyCells(inflater, glKeguanContainer, keguanQuestionCount);
        }
        if (zhuguanQuestionCount < COLUMN_COUNT) {
            fillEmptyCells(inflater, glZhuguanContainer, zhuguanQuestionCount);
        }
    }

    private void fillEmptyCells(LayoutInflater layoutInflater, GridLayout gridLayoutView, int countOfQuestions) {
        // Fills slots from the real cell count up to 4, so all padding lands in row 0. For
        // example, with 2 real cells, invisible cells go into columns 2, 3 and 4.
        for (int i = countOfQuestions; i < COLUMN_COUNT; i++) {
            View questionCell = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayoutView, false);
            questionCell.setVisibility(View.INVISIBLE);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) questionCell.getLayoutParams();
            // Zero width with a column weight of 1 makes the columns share the grid's width
            // equally.
            params.width = 0;
            params.rowSpec = GridLayout.spec(i / COLUMN_COUNT, 1f);
            params.columnSpec = GridLayout.spec(i % COLUMN_COUNT, 1f);
            questionCell.setLayoutParams(params);
            gridLayoutView.addView(questionCell);
        }
    }

    private void addQuestionCell(LayoutInflater layoutInflater, QuestionEntity questionEntity, int questionIndex, View.OnClickListener onClickListener, GridLayout gridLayoutView, int newIndex) {
        View questionCell = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayoutView, false);
        TextView tvQuestionTitle = (TextView) questionCell.findViewById(R.id.tv_question_title);

        // The enabled state doubles as the answered flag: it starts disabled and becomes enabled
        // when any stored answer has a non-empty value.
        tvQuestionTitle.setEnabled(false);
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiceRecord.getPracticeId(), questionEntity.getQuestionId());
        if (response != null
                && response.getAnswers() != null) {
            for (int i = 0; i < response.getAnswers().size(); i++) {
                Answer answer = response.getAnswers().get(i);
                if (answer != null && !TextUtils.isEmpty(answer.getValue())) {
                    tvQuestionTitle.setEnabled(true);
                    break;
                }
            }
        }

        // A single unanswered cell in either grid marks the whole practice as not done.
        if (!tvQuestionTitle.isEnabled()) {
            notDone = true;
        }

        // The label uses the one-based position in the full list, not the slot within the grid.
        tvQuestionTitle.setText(String.valueOf(questionIndex + 1));
        questionCell.setOnClickListener(onClickListener);
        ImageView iv_question_state = (ImageView) questionCell.findViewById(R.id.iv_question_state);
        iv_question_state.setVisibility(View.GONE);

        GridLayout.LayoutParams params = (GridLayout.LayoutParams) questionCell.getLayoutParams();
        params.width = 0;
        // The slot maps to its row and column by division and remainder; for example, slot 7 goes
        // to row 1, column 2.
        params.rowSpec = GridLayout.spec(newIndex / COLUMN_COUNT, 1f);
        params.columnSpec = GridLayout.spec(newIndex % COLUMN_COUNT, 1f);
        questionCell.setLayoutParams(params);
        gridLayoutView.addView(questionCell);
    }

    public boolean isNotDone() {
        return notDone;
    }
}
