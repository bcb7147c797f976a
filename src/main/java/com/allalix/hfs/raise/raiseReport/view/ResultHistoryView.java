/*
 * Shows a history of exercise results as a horizontally scrolling line chart of practised
 * knowledge-point counts, plus a summary and a list of knowledge-point star ratings. setupContent
 * styles the chart; setHistoryItems then stores the items, and both the x-axis label formatter and
 * the selection callback read them by index, so chart x values are list indices. initView returns
 * everything to the no-data state, and showKnowledgePoints rebuilds the rating rows on each call.
 * Taps on points, the more icon and the before/after buttons are only forwarded to the
 * OnResultHistoryClickListener, so the knowledge list changes only when showKnowledgePoints is
 * called again.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.view.ScoreMarkerView;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分报告
 *
 */

public class ResultHistoryView extends AbstractHistoryView implements OnChartValueSelectedListener {
    /**
     * May stay null; every tap handler then returns without forwarding anything.
     */
    private OnResultHistoryClickListener clickListener;
    /**
     * Last list given to setHistoryItems, null until then; the x-axis formatter indexes it by
     * chart x value, so it must line up index for index with the chart entries.
     */
    private List<ExerciseResultItem> items;

    @BindView(R.id.exercise_result_no_data_tv)
    View mEmptyView;

    @BindView(R.id.linechart)
    LineChart mLineChart;

    @BindView(R.id.exercise_result_knowledge_point_container_ll)
    LinearLayout mKnowledgePointContainerLl;

    /**
     * Switches between the five-row and full knowledge list; showKnowledgePoints sets its icon to
     * match the current mode.
     */
    @BindView(R.id.exercise_result_more_iv)
    ImageView mKnowledgePointMoreIv;

    @BindView(R.id.knowledge_detail_title_rl)
    RelativeLayout mKnowledgePointTitleRl;

    /**
     * With the after button, selects whether the rating rows show the level before or after
     * practice; showKnowledgePoints checks and colours them.
     */
    @BindView(R.id.knowledge_point_before_rb)
    RadioButton mKnowledgePointBeforeRb;

    @BindView(R.id.knowledge_point_after_rb)
    RadioButton mKnowledgePointAfterRb;

    @BindView(R.id.exercise_result_knowledge_count_tv)
    TextView mTvKnowledgeCount;

    @BindView(R.id.exercise_result_can_raise_tv)
    TextView mTvRaiseScore;

    public ResultHistoryView(@NonNull Context context) {
        super(context);
    }

    public ResultHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The chart is made INVISIBLE rather than GONE, while the knowledge rows are discarded and
     * their header and more icon removed from layout.
     */
    public void initView() {
        mEmptyView.setVisibility(VISIBLE);
        mLineChart.setVisibility(INVISIBLE);
        mKnowledgePointContainerLl.removeAllViews();
        mKnowledgePointContainerLl.setVisibility(GONE);
        mKnowledgePointMoreIv.setVisibility(GONE);
        mKnowledgePointTitleRl.setVisibility(GONE);
    }

    public void setOnResultHistoryClickListener(OnResultHistoryClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_result_history;
    }

    /**
     * Entries are built with their list index as x, so the selected x cast to int is an index into
     * items; tapping the third point gives 2. The chart scrolls to centre that point before the
     * listener is told.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int index = (int) e.getX();
        mLineChart.centerViewTo(index, 0, YAxis.AxisDependency.LEFT);
        mLineChart.postInvalidate();
        if (clickListener != null) {
            clickListener.onPointClick(index);
        }
    }

    /**
     * Clearing the selection is not reported to the listener.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Dragging is allowed but zoom is off, both y axes are hidden, and each whole x position is
     * labelled with that item's time.
     */
    @Override
    protected void setupContent() {
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBackgroundColor(Color.TRANSPARENT);

        // no description text
        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("");

        // The marker is drawn over the highlighted point, which setHistoryItems sets to the newest
        // entry.
        ScoreMarkerView markerView = new ScoreMarkerView(getContext(), R.drawable.circle_r01_10dp);
        mLineChart.setMarker(markerView);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        // With scaling off and the visible range later capped at four x units, long histories
        // scroll sideways instead of being squeezed.
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines
        leftAxis.resetAxisMinimum();
        // The left axis is not drawn but still carries the maximum set in setHistoryItems, which
        // leaves headroom above the highest point.
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, so the formatter's int cast does not map a
        // fractional position onto a neighbour's time.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(ResourcesCompat.getColor(getResources(), R.color.c05, null));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // When ListUtils.hasNonNullAt rejects the index, the label is empty.
                return ListUtils.hasNonNullAt(items, (int) value) ? items.get((int) value).getTime() : "";
            }
        });

        xAxis.setTextSize(9f);
        xAxis.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r08, null));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 添加动画
        mLineChart.animateY(1000, Easing.EaseInCubic);
    }

    /**
     * Point i gets x = i and y = the practised knowledge count of items[i].
     */
    public void setHistoryItems(@NonNull List<ExerciseResultItem> historyItems) {
        mEmptyView.setVisibility(INVISIBLE);
        mLineChart.setVisibility(VISIBLE);
        items = historyItems;
        List<Entry> entries = ListUtils.map(items, (index, item) ->
                new Entry(index, item.getPracticeKnowledgeCount()));

        // The axis top is the highest count plus 10; a highest count of 12 caps the axis at 22.
        int max = ListUtils.getMaxInt(items, ExerciseResultItem::getPracticeKnowledgeCount);
        mLineChart.getAxisLeft().setAxisMaximum(max + 10);
        LineDataSet set1 = new LineDataSet(entries, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.o06));
        set1.setCircleColor(getResources().getColor(R.color.r20));
        set1.setCircleHoleColor(getResources().getColor(R.color.c01));
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setLineWidth(1.5f);
        set1.setDrawCircleHole(true);
        set1.setDrawValues(true);
        set1.setDrawFilled(true);
        // 51 out of 255 is 20 percent opacity for the area under the line.
        set1.setFillAlpha(51);
        set1.setCircleRadius(3f);
        set1.setCircleHoleRadius(2f);
        set1.setFillColor(getResources().getColor(R.color.r01_20));
        set1.setValueTextSize(9f);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setValueTextColor(getResources().getColor(R.color.r12));
        // Point value labels use the shared number formatting instead of the chart's default float
        // text.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                return CommonUtils.formatNumber(entry.getY());
            }
        });

        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(getResources().getColor(R.color.o05_30));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(dataSets);

        mLineChart.setData(lineData);
        // Called after setData because the range applies to the data just set; with ten items only
        // a four-unit window shows and the rest is reached by dragging.
        mLineChart.setVisibleXRangeMaximum(4);
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        // Highlights the newest point in data set 0; with six items that is x = 5.
        mLineChart.highlightValue(items.size() - 1, 0);
        mLineChart.invalidate();
    }

    /**
     * Null shows zeros; otherwise the count is shown as a plain integer and the raise amount
     * through the shared number formatter.
     */
    public void showSummary(@Nullable ExerciseResultItem firstItem) {
        if (firstItem == null) {
            mTvKnowledgeCount.setText("0");
            mTvRaiseScore.setText("0");
        } else {
            mTvKnowledgeCount.setText(String.valueOf(firstItem.getPracticeKnowledgeCount()));
            mTvRaiseScore.setText(CommonUtils.formatNumber(firstItem.getCanRaise()));
        }
    }

    /**
     * Null or empty input hides the whole section; otherwise the rows are rebuilt from scratch,
     * more chooses the full list over at most five rows, and isBefore picks which level feeds the
     * stars.
     */
    public void showKnowledgePoints(@Nullable List<ExerciseResultItem.KnowledgeInfo> knowledgePoints, boolean more, boolean isBefore) {
        if (ListUtils.isEmpty(knowledgePoints)) {

            mKnowledgePointContainerLl.removeAllViews();
            mKnowledgePointContainerLl.setVisibility(GONE);
            mKnowledgePointMoreIv.setVisibility(GONE);
            mKnowledgePointTitleRl.setVisibility(GONE);
            return;
        }
        mKnowledgePointContainerLl.removeAllViews();
        mKnowledgePointContainerLl.setVisibility(VISIBLE);
        mKnowledgePointMoreIv.setVisibility(VISIBLE);
        mKnowledgePointTitleRl.setVisibility(VISIBLE);
        // The chosen button is checked and coloured c01 and the other r07, so the highlighted text
        // follows the chosen side.
        if (isBefore){
            mKnowledgePointBeforeRb.setChecked(true);
            mKnowledgePointBeforeRb.setTextColor(getResources().getColor(R.color.c01));
            mKnowledgePointAfterRb.setTextColor(getResources().getColor(R.color.r07));
        }else {
            mKnowledgePointAfterRb.setChecked(true);
            mKnowledgePointAfterRb.setTextColor(getResources().getColor(R.color.c01));
            mKnowledgePointBeforeRb.setTextColor(getResources().getColor(R.color.r07));
        }
        if (knowledgePoints != null) {

            int size;
            if (more) {
                size = knowledgePoints.size();
                mKnowledgePointMoreIv.setImageResource(R.drawable.raise_score_knowledge_point_less);
            } else {
                // Collapsed mode caps the rows at five, so 8 points give 5 rows and 3 give 3.
                size = knowledgePoints.size() >= 5 ? 5 : knowledgePoints.size();
                mKnowledgePointMoreIv.setImageResource(R.drawable.raise_score_knowledge_point_more);
            }
            for (int i = 0; i < size; i++) {
                ExerciseResultItem.KnowledgeInfo knowledgeInfo = knowledgePoints.get(i);
                // Rows are inflated without a parent, so the container gives them its default
                // layout params when they are added.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_knowledge_point_level, null);
                TextView nameTv = contentView.findViewById(R.id.knowledge_point_name_tv);
                RatingBar ratingBar = contentView.findViewById(R.id.iv_diffcult);
                nameTv.setText(knowledgeInfo.getKnowledgeName());
                if (isBefore){
                    // The level is cast to float before halving, so a level of 7 shows 3.5 stars
                    // instead of 3.
                    ratingBar.setRating((float) knowledgeInfo.getLevelBefore() / 2);
                }else {
                    ratingBar.setRating((float) knowledgeInfo.getLevelAfter() / 2);
                }
                mKnowledgePointContainerLl.addView(contentView);
            }
        }

    }


    /**
     * Ids handed to the base class for its week and month radio buttons.
     */
    @Override
    protected int getWeekRadioBtnId() {
        return R.id.exercise_result_week_rb;
    }

    @Override
    protected int getMonthRadioBtnId() {
        return R.id.exercise_result_month_rb;
    }

    /**
     * before passes true and after passes false to onKnowledgeTypeClick; without a listener the
     * tap is not forwarded.
     */
    @OnClick({R.id.exercise_result_more_iv,
            R.id.knowledge_point_before_rb,
            R.id.knowledge_point_after_rb})
    void onClick(View view) {
        if (clickListener == null) return;
        int id = view.getId();
        if (id == R.id.exercise_result_more_iv) {
            clickListener.onMoreClick();
        } else if (id == R.id.knowledge_point_before_rb) {
            clickListener.onKnowledgeTypeClick(true);
        } else if (id == R.id.knowledge_point_after_rb) {
            clickListener.onKnowledgeTypeClick(false);
        } else {
            // Reached only if a view other than the three bound ones is routed here.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The view only reports taps; onPointClick receives the list index of the tapped point.
     */
    public interface OnResultHistoryClickListener {
        void onMoreClick();

        void onPointClick(int index);

        void onKnowledgeTypeClick(boolean isBefore);
    }
}
