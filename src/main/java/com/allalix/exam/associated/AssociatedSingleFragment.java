/*
 * Shows one paper's joint-exam result as a rank line, three summary sentences and a bar chart of
 * students per score band. onCreate reads exam id, paper, exam mode and a flag from the arguments.
 * The first onCreateView builds the presenter and requests the report. The report callback stores
 * the overview, shows the rank and then requests the analysis, whose callback fills the texts and
 * the chart. Both results are kept in fields so a recreated view can draw them again, and the
 * chart is configured once before its first data set.
 */
package com.allalix.exam.associated;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.associated.presenter.AssociatedContract;
import com.allalix.exam.associated.presenter.AssociatedSinglePresenter;
import com.allalix.exam.util.AnalysisMarkerView;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoSingleOverview;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound view fields are null between onDestroyView and the next bind, which is why the callbacks
 * test them before writing to them.
 */
public class AssociatedSingleFragment extends BaseFragment implements AssociatedContract.AssociatedSingleView {

    @BindView(R2.id.chart)
    BarChart mChart;
    @BindView(R2.id.your_rank)
    TextView mYourRank;
    @BindView(R2.id.tv_my_rank)
    TextView mTvMyRank;
    @BindView(R2.id.tv_overview1)
    TextView mTvOverview1;
    @BindView(R2.id.tv_overview2)
    TextView mTvOverview2;
    @BindView(R2.id.tv_overview3)
    TextView mTvOverview3;

    /**
     * These four values are copied from the arguments Bundle in onCreate under the keys
     * newInstance writes.
     */
    private String examId;
    private PaperBrief paper;
    private ExamMode examMode;
    private boolean isYlt;

    private AssociatedSinglePresenter presenter;

    Unbinder unbinder;
    /**
     * Kept across view destruction, so the layout is inflated and loading starts only once per
     * fragment instance.
     */
    private View rootView;
    /**
     * Becomes true only when initChart ran with a bound chart; if the chart was null, the next
     * showChartData tries the setup again.
     */
    private boolean chartInitialized = false;
    /**
     * The last report and analysis are cached so onCreateView can show them again on a recreated
     * view.
     */
    private LianKaoSingleOverview overview;
    private LianKaoAnalysis analysis;

    public AssociatedSingleFragment() {

    }

    /**
     * Paper and exam mode go in with putSerializable, and onCreate casts them back to their types.
     */
    public static AssociatedSingleFragment newInstance(boolean isYlt,
                                                       String examId, PaperBrief paper, ExamMode examMode) {
        AssociatedSingleFragment fragment = new AssociatedSingleFragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        args.putSerializable("paper", paper);
        args.putSerializable("examMode", examMode);
        args.putBoolean("isYlt", isYlt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getArguments().getString("examId");
        paper = (PaperBrief) getArguments().getSerializable("paper");
        examMode = (ExamMode) getArguments().getSerializable("examMode");
        // The default of true applies only when the key is absent; newInstance always writes it.
        isYlt = getArguments().getBoolean("isYlt", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when rootView is null reuses the existing hierarchy and keeps initData
        // from starting a second load when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_single_associated, container, false);
            ButterKnife.bind(this, rootView);
            initData();
        }
        // This bind runs on every call, so fields cleared by onDestroyView are set again and
        // unbinder holds the latest binding; on first creation it replaces the Unbinder from the
        // earlier bind.
        unbinder = ButterKnife.bind(this, rootView);
        // Data that arrived while the view was unbound is applied to the reused view here.
        if (overview != null) {
            showRank(overview);
        }
        if (analysis != null) {
            onGetAssociateSingleAnalysis(analysis);
        }
        return rootView;
    }

    /**
     * Compare mode is 1 for THREE_ONE_TWO and WEN_LI and 0 for any other mode, and it is sent with
     * the exam and paper ids; paper must be non-null here.
     */
    private void initData() {
        presenter = new AssociatedSinglePresenter(this);
        presenter.setLiankaoMode(isYlt);
        int compareMode = 0;
        if (examMode == ExamMode.THREE_ONE_TWO || examMode == ExamMode.WEN_LI) {
            compareMode = 1;
        }
        presenter.loadReport(examId, paper.getPaperId(), compareMode);
    }

    @Override
    public void onGetAssociateSingleReport(LianKaoSingleOverview overview) {
        this.overview = overview;
        if (mTvMyRank != null) {
            showRank(overview);
        }
        // The analysis is requested only after the overview is stored, so the analysis callback
        // can read the raise score and raise rank from it.
        presenter.loadAnalysis(examId, paper.getPaperId());
    }

    /**
     * With rank degree enabled, a rank of -1 or a config that disallows this exam shows the lock
     * icon, and tapping it opens the no-service dialog; otherwise the number appears, e.g. rank 15
     * gives "15". With it disabled, the rank part text is shown instead.
     */
    private void showRank(LianKaoSingleOverview overview) {
        SchoolConfig schoolConfig = ExamPref.getSchoolConfig();
        if (schoolConfig.getIsRankDegreeShow()) {
            int rank = overview.getRank();
            // A rank of -1 short-circuits before the per-exam config lookup.
            boolean isRankShow = rank == -1 ? false : schoolConfig
                    .isLiankaoReportRank(examId);
            if (isRankShow) {
                updateRankView(mTvMyRank, String.valueOf(rank), false);
            } else {
                updateRankView(mTvMyRank, "", true);
                mTvMyRank.setOnClickListener(v -> showNoServiceDialog("所处位置"));
            }
        } else {
            // No null check here: both callers call this only when the view is bound.
            mTvMyRank.setText(overview.getRankPart());
        }
    }

    /**
     * A null or empty group list hides the stage through a cast of the host activity, so this
     * fragment must sit in AssociatedNewActivity. Otherwise the texts are filled when all three
     * views are bound, and the chart is drawn either way.
     */
    @Override
    public void onGetAssociateSingleAnalysis(final LianKaoAnalysis analysis) {
        this.analysis = analysis;
        if (analysis.getGroups() == null || analysis.getGroups().size() == 0) {
            //隐藏整个分析
            ((AssociatedNewActivity) getActivity()).hiddenStage();
        } else {
            if (mTvOverview1 != null && mTvOverview2 != null && mTvOverview3 != null) {
                mTvOverview1.setText(Html.fromHtml(getContext().getResources().getString
                        (R.string.associated_overview1, CommonUtils.formatNumber(this.analysis
                                        .getMyScore()),
                                getScoreRange(this.analysis))));
                mTvOverview2.setText(Html.fromHtml(getContext().getResources().getString(R.string
                        .associated_overview2, String.valueOf(getMyGroupStuNum(this.analysis)))));
                // When my index is the last group, e.g. index 4 of 5 groups, the plain text
                // without raise figures is used.
                if (analysis.getMyIndex() == analysis.getGroups().size() - 1) {
                    mTvOverview3.setText(getContext().getResources().getString(R.string
                            .associated_overview_3_2));
                } else {
                    mTvOverview3.setText(Html.fromHtml(getContext().getResources().getString(R
                            .string
                            .associated_overview3_1, CommonUtils.formatNumber(overview
                            .getRaiseScore()), String.valueOf(overview.getRaiseRank()))));
                }
            }
            showChartData(analysis);
        }
    }

    /**
     * Builds the score band of my group as the raw min, a dash, then the formatted max; e.g. min
     * 90 and max 100 give "90-" followed by the formatted 100. myIndex must be a valid index into
     * the groups.
     */
    private String getScoreRange(LianKaoAnalysis associatedSingleAnalysis) {
        return String.valueOf(associatedSingleAnalysis.getGroups().get(associatedSingleAnalysis.getMyIndex())
                .getMin()) + "-" + CommonUtils.formatNumber(associatedSingleAnalysis.getGroups().get
                (associatedSingleAnalysis.getMyIndex()).getMax());
    }

    /**
     * Returns how many students fall in my group, read at myIndex.
     */
    private int getMyGroupStuNum(LianKaoAnalysis associatedSingleAnalysis) {
        return (associatedSingleAnalysis.getGroups().get(associatedSingleAnalysis.getMyIndex())
                .getStuNum());
    }

    /**
     * Shows the no-data text in color c13 on the chart; it is skipped when the view is not bound.
     */
    @Override
    public void showError() {
        if (mChart != null) {
            mChart.setNoDataText("暂无数据");
            mChart.setNoDataTextColor(getResources().getColor(R.color.c13));
            mChart.invalidate();
        }
    }

    /**
     * Draws one bar per group at x equal to its index, with height equal to its student count. My
     * group is colored r25 and the rest y04, e.g. 3 groups with myIndex 1 give y04, r25, y04.
     */
    private void showChartData(final LianKaoAnalysis analysis) {
        List<LianKaoAnalysis.GroupsBean> groupsBeen = analysis.getGroups();
        if (!chartInitialized) {
            initChart(analysis);
        }
        int size = groupsBeen.size();
        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < size; i++) {
            if (i == analysis.getMyIndex()) {
                colorList.add(getResources().getColor(R.color.r25));
            } else {
                colorList.add(getResources().getColor(R.color.y04));
            }
            entries.add(new BarEntry(i, groupsBeen.get(i).getStuNum()));
        }


        BarDataSet set;

        set = new BarDataSet(entries, "DataSet");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        // Alpha 0 lets a tap select a bar for the marker without tinting it.
        set.setHighLightAlpha(0);
        set.setColors(colorList);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bars take 0.78 of each x unit, leaving a gap between bands.
        data.setBarWidth(0.78f);

        // With no bound chart the data is dropped; the cached analysis redraws it when the view is
        // created again.
        if (mChart != null) {
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    /**
     * The marker and both axis formatters capture the analysis given on this first call, so their
     * text comes from that object's groups even when later calls pass another one.
     */
    private void initChart(final LianKaoAnalysis analysis) {
        if (mChart != null) {
            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(true);
            Description description = new Description();
            description.setText("");
            mChart.setDescription(description);
            mChart.setNoDataText("暂无数据");
            AnalysisMarkerView analysisMarkerView = new AnalysisMarkerView(getContext(), mChart) {
                @Override
                public String formatEntry(Entry e) {
                    String formatEntry = "";
                    // Entry x is the group index set in showChartData; an out-of-range or empty
                    // lookup yields an empty marker text.
                    int xIndex = (int) e.getX();
                    List<LianKaoAnalysis.GroupsBean> groupsBeen = analysis.getGroups();
                    if (ListUtils.isEmpty(groupsBeen) || groupsBeen.size() <= xIndex || xIndex < 0) {
                        return formatEntry;
                    }
                    LianKaoAnalysis.GroupsBean yxRankAnalysis = groupsBeen.get(xIndex);
                    // Two lines: the score band as raw min and formatted max, then the formatted
                    // student count from the bar height.
                    return "分数段：" + yxRankAnalysis.getMin() + "-" + CommonUtils.formatNumber(yxRankAnalysis.getMax())
                            + "\n学生数：" + CommonUtils.formatNumber(e.getY());
                }

            };
            mChart.setMarker(analysisMarkerView);
            mChart.setMaxVisibleValueCount(60);
            mChart.setHighlightPerTapEnabled(true);

            //construct the chart
            mChart.setTouchEnabled(true);
            mChart.setScaleEnabled(false);
            mChart.setDrawMarkers(true);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(getResources().getColor(R.color.r08));
            xAxis.setGridColor(getResources().getColor(R.color.c04));
            xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
            xAxis.setAxisLineWidth(1f);
            xAxis.setGridLineWidth(0.5f);
            xAxis.setDrawAxisLine(true);
            // Granularity 1 keeps labels on whole x values, which match the group indexes.
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(true);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Negative values and values past the last group get no label; the rest are
                    // truncated to an index and show that group's min with 分, e.g. 2.0 gives group
                    // 2's min.
                    if (value < 0) {
                        return "";
                    }
                    List<LianKaoAnalysis.GroupsBean> groupsBeen = analysis.getGroups();
                    if (ListUtils.isEmpty(groupsBeen) || groupsBeen.size() <= value) {
                        return "";
                    }
                    return groupsBeen.get((int) value).getMin() + "分";
                }
            });

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setTextSize(9f);
            leftAxis.setTextColor(getResources().getColor(R.color.r08));
            leftAxis.setGridColor(getResources().getColor(R.color.c04));
            leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
            // Asks for six labels without forcing that exact count.
            leftAxis.setLabelCount(6, false);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setAxisLineWidth(1f);
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setDrawGridLines(true);
            // No headroom above the tallest bar and a fixed zero base, so the y range runs from 0
            // to the top count.
            leftAxis.setSpaceTop(0f);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return CommonUtils.formatNumber(value) + "人";
                }
            });
            mChart.getAxisRight().setEnabled(false);
            mChart.getLegend().setEnabled(false);

            // Set only inside the null check, so a missed setup is retried.
            chartInitialized = true;
        }
    }


    /**
     * Unbinding nulls the view fields, but rootView and the cached results stay for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showNoServiceDialog(String rankType) {
        DialogUtil.showMessageDialog(getActivity(), "你所在学校暂无此服务");
    }

    /**
     * When locked, the text is cleared and the lock drawable becomes the background; when
     * unlocked, the text is set and the background removed. Nothing happens when the view is null.
     */
    private void updateRankView(TextView tv, String text, boolean isLock) {
        if (tv != null) {
            if (isLock) {
                tv.setText("");
                Drawable icon = getContext().getResources().getDrawable(R.drawable
                        .exam_icon_suo_new);
                tv.setBackgroundDrawable(icon);
            } else {
                tv.setText(text);
                tv.setBackgroundDrawable(null);
            }
        }
    }

}
