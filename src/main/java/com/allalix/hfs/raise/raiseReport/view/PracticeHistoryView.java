/*
 * Practice history panel: a horizontal list of practice count items, a total-question line and one
 * bar row per difficulty level for the selected item. setupContent wires the list during
 * construction. showItems and showEmptyView switch the list and its indicator on or off. A click,
 * or a direct showCounts call, rebuilds the total and the difficulty rows. Each row's outer bar is
 * scaled against the largest question count among the item's levels, and its inner bar against the
 * row's own right answers.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allalix.fudao.hfs.R;
import com.allalix.hfs.raise.raiseReport.adapter.IntelligentExerciseCountAdapter;
import com.allalix.hfs.raise.raiseReport.listener.OnIntelligentExerciseItemClickListener;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;

import java.util.List;

public class PracticeHistoryView extends AbstractHistoryView implements OnIntelligentExerciseItemClickListener {

    @BindView(com.allalix.hfs.raise.R.layout.header_hnowledge_detail)
    TextView mTvTotalCount;
    @BindView(R.layout.header_empty)
    LinearLayout mDifficultCountLayout;
    @BindView(R.layout.header_consume_record)
    RecyclerView mRecyclerView;
    @BindView(R.layout.header_fudao_task_banner)
    View mEmptyView;
    @BindView(R.layout.header_study_plan)
    View mIndicatorView;
    private LinearLayoutManager layoutManager;
    private IntelligentExerciseCountAdapter adapter;

    public PracticeHistoryView(@NonNull Context context) {
        super(context);
    }

    public PracticeHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides both the indicator and the list with INVISIBLE, so their space stays reserved.
     */
    public void showEmptyView() {
        mEmptyView.setVisibility(VISIBLE);
        mIndicatorView.setVisibility(INVISIBLE);
        mRecyclerView.setVisibility(INVISIBLE);
    }

    public void showCounts(@Nullable IntelligentExerciseCountItem item) {
        // Rows are rebuilt from scratch on every call, so repeated clicks never stack duplicate
        // rows.
        mDifficultCountLayout.removeAllViews();
        int questionCount = 0;
        if (item != null) {
            questionCount = item.getPracticeQuestionCount();
        }
        // A null item still shows the total text, formatted with 0.
        String totalCount = getContext().getString(com.allalix.hfs.raise.R.string.intelligent_exercise_total_count, questionCount);
        mTvTotalCount.setText(totalCount);

        // After this return the rows stay cleared and the container margin keeps its last value.
        if (item == null) {
            return;
        }

        List<IntelligentExerciseCountItem.DifficultyInfo> difficultyInfos = item.getDifficultyInfos();

        // A null or empty difficulty list leaves the container empty and skips the margin update.
        if (difficultyInfos != null && difficultyInfos.size() > 0) {
            // This is the largest per-level count, not a sum, so the level with the most questions
            // gets a full-width bar.
            int totalWidth = getTotalQuestionCount(difficultyInfos);
            for (int i = 0; i < difficultyInfos.size(); i++) {
                addDifficultyRow(difficultyInfos.get(i), totalWidth);
            }
            // Runs after all rows are added because it tests how many rows were actually added.
            updateContainerMargin();
        }
    }

    /**
     * Shows the indicator along with the list; with stack-from-end set, scrolling to the last
     * index keeps the final item visible.
     */
    public void showItems(@NonNull List<IntelligentExerciseCountItem> list) {
        mEmptyView.setVisibility(GONE);
        mIndicatorView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(VISIBLE);
        adapter.setItems(list);
        layoutManager.scrollToPosition(list.size() - 1);
    }

    @Override
    protected void setupContent() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new IntelligentExerciseCountAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        layoutManager.setStackFromEnd(true);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return com.allalix.hfs.raise.R.layout.view_practice_history;
    }

    @Override
    protected int getWeekRadioBtnId() {
        return com.allalix.hfs.raise.R.id.intelligent_exercise_week_rb;
    }

    @Override
    protected int getMonthRadioBtnId() {
        return com.allalix.hfs.raise.R.id.intelligent_exercise_month_rb;
    }

    @Override
    public void onIntelligentExerciseItemClick(int position, IntelligentExerciseCountItem item) {
        adapter.setSelectedPosition(position);
        showCounts(item);
    }

    /**
     * Returns the maximum question count over the levels, or 0 when ListUtils reports the list
     * empty; the only caller already passes a non-empty list.
     */
    private int getTotalQuestionCount(List<IntelligentExerciseCountItem.DifficultyInfo> difficultyInfos) {
        if (ListUtils.isEmpty(difficultyInfos)) {
            return 0;
        }
        return ListUtils.getMaxInt(difficultyInfos,IntelligentExerciseCountItem.DifficultyInfo::getQuestionCount );
    }

    private void addDifficultyRow(IntelligentExerciseCountItem.DifficultyInfo info, int totalWidth) {
        // Levels with no questions get no row. This also keeps the divisions below from using
        // zero, since a positive count means the maximum is positive too.
        if (info.getQuestionCount() == 0) {
            return;
        }
        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // container gives the row its params when it is added.
        View container = LayoutInflater.from(getContext()).inflate(com.allalix.hfs.raise.R.layout.layout_intelligent_exercise_difficulty_count, null);
        TextView tvDifficulty = container.findViewById(com.allalix.hfs.raise.R.id.difficulty_tv);
        LinearLayout llTotalProgress = container.findViewById(com.allalix.hfs.raise.R.id.total_progress_ll);
        ImageView ivRightProgress = container.findViewById(com.allalix.hfs.raise.R.id.right_progress_iv);
        TextView tvCount = container.findViewById(com.allalix.hfs.raise.R.id.count_tv);
        String difficulty = getDifficultyName(info.getDifficulty());
        tvDifficulty.setText(difficulty);
        ViewGroup.LayoutParams params = llTotalProgress.getLayoutParams();
        // Example: counts of 10 and 5 give a maximum of 10, so the 5-question row gets a ratio of
        // 0.5 and half of the bar's layout width.
        float totalWidthRate =  ((float) info.getQuestionCount() / totalWidth);
        // Multiplies the width declared in the row layout directly, so it relies on that width
        // being a fixed pixel size.
        params.width = (int) (params.width * (totalWidthRate));
        llTotalProgress.setLayoutParams(params);

        // Share of this level's questions answered right; 2 of 5 gives 0.4.
        float rightWidthRate =  ((float) info.getRightCount() / (float)info.getQuestionCount());
        ViewGroup.LayoutParams params1 = ivRightProgress.getLayoutParams();
        // Uses the already scaled outer width, so the inner bar is a share of the outer one: a
        // 200px bar scaled by 0.5 and then 0.4 gives 100px and 40px.
        params1.width = (int) (params.width *(rightWidthRate));
        ivRightProgress.setLayoutParams(params1);
        // Shows right over total, for example "2/5".
        tvCount.setText(info.getRightCount() + "/" + info.getQuestionCount());
        mDifficultCountLayout.addView(container);
    }

    /**
     * Adds a 9dp top margin when no row was added, and clears it when at least one row is present.
     */
    private void updateContainerMargin() {
        if (mDifficultCountLayout.getChildCount() == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDifficultCountLayout.getLayoutParams();
            layoutParams.topMargin = CommonUtils.dpToPx(getContext(), 9.0F);
            mDifficultCountLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDifficultCountLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            mDifficultCountLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps levels 1 to 5 to fixed labels; any other value yields an empty label.
     */
    private String getDifficultyName(int difficulty) {
        switch (difficulty) {
            case 1:
                return "容易";
            case 2:
                return "较易";
            case 3:
                return "中等";
            case 4:
                return "较难";
            case 5:
                return "困难";
            default:
                return "";
        }
    }
}
