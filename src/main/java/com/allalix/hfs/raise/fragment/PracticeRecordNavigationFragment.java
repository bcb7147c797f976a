/*
 * Builds the navigation page for one finished practice: a header with the practice kind and time,
 * four tallies, and two five-column grids of numbered question cells. newInstance packs the record
 * and the analysis list into arguments, onCreate unpacks them, and onCreateView inflates the
 * layout and calls bindHeader, which in turn calls bindAnalysisGrid. That method walks the list
 * once, counting scores and adding each cell to one of the grids, and tapping a cell opens
 * PracticeAnalysisActivity at that question's index. Afterwards each grid is padded to a full
 * first row.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.PracticeAnalysisActivity;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.ArrayList;

/**
 * 练习记录，题目的导航
 */
public class PracticeRecordNavigationFragment extends BaseFragment {

    /**
     * Argument keys: onCreate must read with the same keys that newInstance writes.
     */
    private static final String ARG_LIST = "list";
    private static final String ARG_PRACTICE = "practice";
    private View rootView;
    private ArrayList<AnalysisEntity> analysisList;
    private PractiseRecord practiceRecord;

    public PracticeRecordNavigationFragment() {
    }

    /**
     * The list travels as a parcelable list and the record as a serializable value. bindHeader and
     * bindAnalysisGrid expect both fields to be set, so the fragment should be created through
     * this method.
     */
    public static PracticeRecordNavigationFragment newInstance(PractiseRecord practiceRecord, ArrayList<AnalysisEntity> data) {
        PracticeRecordNavigationFragment fragment = new PracticeRecordNavigationFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, data);
        args.putSerializable(ARG_PRACTICE,practiceRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            analysisList = getArguments().getParcelableArrayList(ARG_LIST);
            practiceRecord = (PractiseRecord) getArguments().getSerializable(ARG_PRACTICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exercise_navigation_record, container, false);

        bindHeader();

        return rootView;
    }

    private void bindHeader() {
        TextView tvTime = rootView.findViewById(R.id.tv_time);
        // Practise type 1 selects the first label and 0 the second; every other value, for example
        // 2, falls through to the third label.
        String typeName = practiceRecord.getPractiseType()==1?"自主练习":(practiceRecord.getPractiseType()==0?"老师辅导":"知识点练习");
        // The header text is the label, a colon, then the record time formatted by DateUtils.
        tvTime.setText(typeName+":"+DateUtils.formatDateTime(practiceRecord.getTime()));

        bindAnalysisGrid(rootView, analysisList);

    }

    private void bindAnalysisGrid(View view, ArrayList<AnalysisEntity> data) {
        View.OnClickListener onClickListener;
        TextView itemCountTv = (TextView) view.findViewById(R.id.activity_teacher_coach_report_item_count_tv);
        TextView rightCountTv = (TextView) view.findViewById(R.id.activity_teacher_coach_report_right_count_tv);
        TextView halfRightCountTv = (TextView) view.findViewById(R.id.activity_teacher_coach_report_half_right_count_tv);
        TextView errorCountTv = (TextView) view.findViewById(R.id.activity_teacher_coach_report_error_count_tv);
        GridLayout keGuanContainer = (GridLayout) view.findViewById(R.id.gl_keguan_container);
        GridLayout zhuGuanContainer = (GridLayout) view.findViewById(R.id.gl_zhuguan_container);
        // Five columns per row; addQuestionItem and fillEmptySlots compute row and column from the
        // same constant 5, so all three places must change together.
        keGuanContainer.setColumnCount(5);
        zhuGuanContainer.setColumnCount(5);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        int rightCount = 0;
        int halfRightCount = 0;
        int errorCount = 0;
        int objectiveCount = 0;
        int subjectiveCount = 0;
        // The loop index i is the question's place in the whole list, while objectiveCount and
        // subjectiveCount are each grid's own next free cell, so numbering stays global but each
        // grid fills from its first cell.
        for (int i = 0; i < data.size(); i++) {
            AnalysisEntity entity = data.get(i);
            float score = entity.getScore();
            // Scores are compared exactly: only 1.0 counts as right and only 0.5 as half right,
            // and anything else, such as 0 or 0.8, counts as an error. Example: scores 1.0, 0.5,
            // 0, 0.8 give 1 right, 1 half right and 2 errors.
            if (score == 1.0f) {
                ++rightCount;
            } else if (score == 0.5f) {
                ++halfRightCount;
            } else {
                ++errorCount;
            }
            ExerciseType type = RaiseCommon.getAnalysisExerciseType(entity);
            // Copied into a final local so each listener keeps its own index; clicking the cell
            // labelled 4 sends position 3.
            final int position = i;
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PracticeAnalysisActivity.class);
                    // The activity receives the index in the full list plus the practice id, not
                    // the cell's place within its grid.
                    intent.putExtra("position", position);
                    intent.putExtra("practiceId",practiceRecord.getPracticeId());
                    startActivity(intent);
                }
            };
            // Every type other than TYPE_SUBJECTIVE, including a null result, goes into
            // keGuanContainer.
            if (type != ExerciseType.TYPE_SUBJECTIVE) {
                addQuestionItem(inflater, entity, i, onClickListener, keGuanContainer, objectiveCount);
                ++objectiveCount;
            } else {
                addQuestionItem(inflater, entity, i, onClickListener, zhuGuanContainer, subjectiveCount);
                ++subjectiveCount;
            }
        }
        // The total uses analysisList.size(), which equals data.size() here because bindHeader
        // passes analysisList.
        itemCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count, analysisList.size()));
        rightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, rightCount));
        halfRightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, halfRightCount));
        errorCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, errorCount));
        // Invisible placeholders fill the rest of the first row so it always holds five weighted
        // cells. Example: 3 objective items add placeholders at columns 3 and 4; 0 items add five
        // placeholders.
        if (objectiveCount < 5) {
            fillEmptySlots(inflater, keGuanContainer, objectiveCount);
        }
        if (subjectiveCount < 5) {
            fillEmptySlots(inflater, zhuGuanContainer, subjectiveCount);
        }

    }

    /**
     * The third parameter is the next free cell of either grid, not only the objective one;
     * callers pass only values below 5, so every placeholder lands in row 0.
     */
    private void fillEmptySlots(LayoutInflater inflater, GridLayout container, int objectiveCount) {
        for (int i = objectiveCount; i < 5; i++) {
            View root = inflater.inflate(R.layout.item_exercise_navigation, container, false);
            // INVISIBLE rather than GONE keeps the placeholder in the layout, so it still takes
            // its column share.
            root.setVisibility(View.INVISIBLE);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) root.getLayoutParams();
            params.width = 0;
            params.rowSpec = GridLayout.spec(i / 5, 1.0f);
            params.columnSpec = GridLayout.spec(i % 5, 1.0f);
            root.setLayoutParams(params);
            container.addView(root);
        }

    }

    /**
     * Despite the parameter names, this serves both grids: subjectiveContainer is whichever grid
     * is passed and subjectiveCount is that grid's next cell index.
     */
    private void addQuestionItem(LayoutInflater inflater,
                                 AnalysisEntity entity,
                                 int position,
                                 View.OnClickListener onClickListener,
                                 GridLayout subjectiveContainer,
                                 int subjectiveCount) {


        // Inflating with the grid as parent, without attaching, gives the view
        // GridLayout.LayoutParams, which makes the cast below valid.
        View root = inflater.inflate(R.layout.item_exercise_navigation, subjectiveContainer, false);
        TextView questionView = (TextView) root.findViewById(R.id.tv_question_title);
        questionView.setEnabled(false);
        // The number shown is one-based: position 0 reads "1".
        questionView.setText(String.valueOf(position + 1));
        root.setOnClickListener(onClickListener);

        //显示题目得分状态图标
        ImageView imgStatus = (ImageView) root.findViewById(R.id.iv_question_state);
        imgStatus.setVisibility(View.VISIBLE);
        // RaiseCommon.getNavigationIcon maps the score to the state icon.
        imgStatus.setImageResource(RaiseCommon.getNavigationIcon(entity.getScore()));
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) root.getLayoutParams();
        // Width 0 with column weight 1.0 lets the weights share out the row; cell index 7 lands at
        // row 7 / 5 = 1, column 7 % 5 = 2.
        params.width = 0;
        params.rowSpec = GridLayout.spec(subjectiveCount / 5, 1.0f);
        params.columnSpec = GridLayout.spec(subjectiveCount % 5, 1.0f);
        root.setLayoutParams(params);
        subjectiveContainer.addView(root);
    }

}
