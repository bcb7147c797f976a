/*
 * Error-exercise history panel: a horizontal list of count items plus three totals (usage,
 * marked-mastered and notes added) for the selected item. setupContent runs during construction,
 * creates the adapter and layout manager, and registers this view as the item-click listener.
 * Callers then switch between showEmptyView and showItems. A click selects the item in the adapter
 * and shows its numbers through showCounts.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allalix.haofenshu.R;
import com.allalix.hfs.raise.raiseReport.adapter.ErrorExerciseCountAdapter;
import com.allalix.hfs.raise.raiseReport.listener.OnErrorExerciseItemClickListener;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;

import java.util.List;

public class ErrorHistoryView extends AbstractHistoryView implements OnErrorExerciseItemClickListener {

    @BindView(R.layout.fragment_error_item_detail_practice)
    View mEmptyView;
    @BindView(com.allalix.hfs.raise.R.layout.kf_chat_row_trip_rx)
    TextView mTvMarkOkCount;
    @BindView(R.layout.fragment_english_follow_read_item_base)
    TextView mTvUsageCount;
    @BindView(R.layout.fragment_english_follow_read_catalog)
    RecyclerView mRecyclerView;
    @BindView(R.layout.activity_pay_order_detail)
    TextView mTvAddNoteCount;
    /**
     * Both are set in setupContent during the superclass constructor; they are declared without
     * initializers so they keep those values.
     */
    private ErrorExerciseCountAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ErrorHistoryView(@NonNull Context context) {
        super(context);
    }

    public ErrorHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showEmptyView(){
        mEmptyView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout, so surrounding views do
        // not shift.
        mRecyclerView.setVisibility(INVISIBLE);
    }

    public void showItems(@NonNull List<ErrorExerciseCountItem> list) {
        mEmptyView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        adapter.setCountItems(list);
        // With stack-from-end set in setupContent, this brings the final item into view; a list of
        // 8 scrolls to position 7.
        layoutManager.scrollToPosition(list.size() - 1);
    }

    @Override
    public void onErrorExerciseItemClick(int position, ErrorExerciseCountItem item) {
        // Highlights first, so the selection and the totals shown below always refer to the same
        // item.
        adapter.setSelectedPosition(position);
        showCounts(item);
    }

    public void showCounts(@Nullable ErrorExerciseCountItem item) {
        if (item != null) {
            mTvUsageCount.setText(String.valueOf(item.getCuotiUsageCount()));
            mTvMarkOkCount.setText(String.valueOf(item.getMasterCuotiCount()));
            mTvAddNoteCount.setText(String.valueOf(item.getAddNoteCount()));
        } else {
            mTvUsageCount.setText("0");
            mTvMarkOkCount.setText("0");
            mTvAddNoteCount.setText("0");
        }

    }

    @Override
    protected void setupContent() {
        adapter = new ErrorExerciseCountAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Orientation and the manager are set before the adapter is attached, so the list is laid
        // out horizontally from the start.
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        layoutManager.setStackFromEnd(true);
    }

    @Override
    protected int getContentViewId() {
        return com.allalix.hfs.raise.R.layout.view_error_history;
    }

    @Override
    protected int getWeekRadioBtnId() {
        return com.allalix.hfs.raise.R.id.error_exercise_week_rb;
    }

    @Override
    protected int getMonthRadioBtnId() {
        return com.allalix.hfs.raise.R.id.error_exercise_month_rb;
    }
}
