/*
 * Shows the statistics tab for a single exam question. It draws a score-rate bar chart that
 * compares the student, class and grade, and a horizontal bar chart of how many classmates gave
 * each answer or fell in each score range. onCreate reads the arguments from newInstance and loads
 * the unlock state from the local database; onCreateView then inflates once and calls
 * updateViewState. When the state is 2, the charts show the passed question; otherwise a presenter
 * fetches a fixed sample paper, and onGetSampleAnalysisDetail draws it behind a purchase prompt. A
 * successful purchase through mConsumeActivityApi records the unlock and asks the host activity to
 * refresh.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.paperAnalysis.activity.PaperAnalyzeDetailActivity;
import com.allalix.exam.paperAnalysis.contract.PaperAnalysisContract;
import com.allalix.exam.paperAnalysis.presenter.StatisticalPresenter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxButton2;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 单题分析 -> 数据统计分析的View类
 */
public class StatisticalAnalysisFragment extends BaseFragment implements PaperAnalysisContract.StatisticalView, ScrollableHelper.ScrollableContainer {
    /**
     * Exam and paper ids used only to fetch placeholder chart data while the statistics are
     * locked; they are sent to the presenter together.
     */
    public final static String SAMPLE_EXAM_ID = "93040";
    public final static String SAMPLE_PAPER_ID = "997921-9000000000000025";

    @BindView(R2.id.ll_not_member)
    LinearLayout mLlNotMember;
    @BindView(R2.id.bottom_view)
    View mBottomView;

    @BindView(R2.id.scrollview)
    ScrollView mScrollview;

    @BindView(R2.id.score_contrast_chart)
    BarChart mScoreContrastChart;
    @BindView(R2.id.class_contrast_chart)
    HorizontalBarChart mClassContrastChart;
    @BindView(R2.id.btn_get_analysis)
    YxButton2 mBtnGetAnalysis;
    @BindView(R2.id.bottom_tv)
    TextView mBottomTv;
    @BindView(R2.id.exchange_tip)
    TextView mExchangeTip;

    /**
     * Holds the binding from the latest onCreateView, so onDestroyView releases the matching one.
     */
    Unbinder unbinder;

    /**
     * The question this tab describes, read from the arguments; its getType() also picks the
     * class-chart label style and which sample question is shown.
     */
    private PaperQuestionDetail.QuestionListBean questionBean;
    private String examId;
    private String paperId;
    private int statUnlocked = 0;  //数据统计分析解锁状态，2：已解锁
    private boolean scoreChartInited = false;  //得分率比背图是否初始化过
    private boolean classChartInited = false;  //班级作答图是否初始化过
    /**
     * Sample question chosen in onGetSampleAnalysisDetail; it is only drawn while the statistics
     * are locked.
     */
    private PaperQuestionDetail.QuestionListBean sampleQuestionBean;

    /**
     * Set by ARouter.getInstance().inject(this) in onCreateView, so it stays null until the first
     * view is created.
     */
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;
    /**
     * Cached inflated layout, kept across onDestroyView so that coming back to this fragment
     * reuses the same views and charts.
     */
    private View rootView;

    /**
     * Stores the three values under the keys "questionListBean", "examId" and "paperId" that
     * onCreate reads back; the system restores arguments when it recreates the fragment.
     */
    public static StatisticalAnalysisFragment newInstance(PaperQuestionDetail.QuestionListBean listBean, String examId, String paperId) {
        StatisticalAnalysisFragment fragment = new StatisticalAnalysisFragment();
        Bundle args = new Bundle();
        args.putSerializable("questionListBean", listBean);
        args.putString("examId", examId);
        args.putString("paperId", paperId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, the first binding, injection and updateViewState run once per fragment
        // instance; later calls return the cached view with its charts already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_statistical_analysis, container, false);
            ButterKnife.bind(this, rootView);
            ARouter.getInstance().inject(this);
            updateViewState();
        }
        // Binds again on every call, so the Unbinder released in onDestroyView always belongs to
        // the current view lifetime.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        questionBean = (PaperQuestionDetail.QuestionListBean) getArguments().getSerializable("questionListBean");
        examId = getArguments().getString("examId");
        paperId = getArguments().getString("paperId");

        // The unlock state comes from the locally stored paper detail; when none is found,
        // statUnlocked stays 0 and the locked layout is shown.
        PaperQuestionDetail paperQuestionDetail = PaperQuestionAnalysisDbImpl.INSTANCE.getDetail(examId, paperId);
        if (paperQuestionDetail != null) {
            statUnlocked = paperQuestionDetail.getQuestionStatUnlocked();
        }
    }

    /**
     * Chooses between real and sample data using statUnlocked, which is already set because
     * onCreate runs before onCreateView.
     */
    private void updateViewState() {
        if (statUnlocked == 2) {
            //已经解锁就显示数据
            mBottomView.setVisibility(View.VISIBLE);
            mBottomTv.setVisibility(View.GONE);
            mLlNotMember.setVisibility(View.GONE);

            // Both charts read the same bean; each bind call also runs its chart's one-time setup
            // on first use.
            bindScoreChart(questionBean);
            bindClassChart(questionBean);
        } else {
            //未解锁显示获取按钮和模拟数据
            mLlNotMember.setVisibility(View.VISIBLE);
            mBottomTv.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            // When ShieldUtil.isShielded() is true, the prompts speak of exchanging points for a
            // statistics voucher, and the parent client hides the tip; otherwise they offer coins
            // or membership.
            if (ShieldUtil.isShielded()) {
                if (HfsApp.getInstance().isParentClient()) {
                    mExchangeTip.setVisibility(View.GONE);
                } else {
                    mExchangeTip.setText("积分兑换试题统计分析券，可查看得分对比和班级作答统计");
                }
                mBottomTv.setText("*本报表为虚拟数据，兑换试题统计分析券即可查看");
            } else {
                mExchangeTip.setText("学币兑换或成为会员查看得分对比和班级作答统计");
                mBottomTv.setText("*本报表为虚拟数据，成为会员即可查看");
            }
            setupAnalysisButton();
            //目前是使用模拟数据
            StatisticalPresenter presenter = new StatisticalPresenter(this);
            presenter.getSampleAnalysisDetail(SAMPLE_EXAM_ID, SAMPLE_PAPER_ID);
        }
    }

    private void setupAnalysisButton() {
        mBtnGetAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEvent.onEvent(getContext(), "exam_stjx_Bhqzsfx");
                LogUtils.logEvent("hy104_ks_stxq_ljhqzs_click");

                BuyMemberPathHelp.recordPath(getActivity(), "hy104");

                // Consumes the statistics-analysis virtual good for this exam and paper; on
                // success the unlock is recorded before the main-thread callback refreshes the
                // host.
                addDisposable(mConsumeActivityApi.consume(getActivity(),
                        VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, examId, paperId, null)
                        .observeOn(Schedulers.io())
                        .map(new Function<YxHttpResult, YxHttpResult>() {
                            @Override
                            public YxHttpResult apply(YxHttpResult result) throws Exception {
                                if (result.isSuccess()) {
                                    // Marks this instance unlocked and then calls lockAnalysis for
                                    // the same exam and paper; a failed result leaves both
                                    // untouched.
                                    statUnlocked = 2;
                                    PaperQuestionAnalysisDbImpl.INSTANCE.lockAnalysis(examId, paperId);
                                }
                                // Passes the result through unchanged, so the subscriber can check
                                // isSuccess again on the main thread.
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult result) {
                                if (result.isSuccess()) {
                                    // This fragment's views are not redrawn here; what is shown
                                    // next depends on the host's refresh.
                                    refreshParentActivity();
                                }
                            }
                        }));
            }
        });
    }

    private void refreshParentActivity() {
        // Refreshes only when the host is PaperAnalyzeDetailActivity and is not finishing; a
        // detached fragment has a null activity, and instanceof is then false.
        if (getActivity() instanceof PaperAnalyzeDetailActivity &&
                !getActivity().isFinishing()) {
            ((PaperAnalyzeDetailActivity) getActivity()).refresh();
        }
    }

    /**
     * 初始化得分对比图
     */
    private void initScoreChart() {
        // One-time styling for the vertical score-rate chart; bindScoreChart calls it before the
        // first setData, and the flag set at the end stops it from running again.
        BarChart contrastChart = mScoreContrastChart;

        contrastChart.setDrawBarShadow(false);
        contrastChart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");
        contrastChart.setDescription(description);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        contrastChart.setNoDataText("暂无数据");
        contrastChart.setMaxVisibleValueCount(60);

        contrastChart.setHighlightPerTapEnabled(true);
        contrastChart.setTouchEnabled(true);
        contrastChart.setScaleEnabled(false);
        contrastChart.setDrawMarkers(true);
        contrastChart.setPinchZoom(false);
        contrastChart.setDrawGridBackground(false);

        XAxis xAxis = contrastChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);//值之间的最小间隔
        xAxis.setDrawGridLines(true);
        // The bars sit at x 0, 1 and 2 (set in bindScoreChart), which this maps to my, class and
        // grade score rate; a negative value or one such as 3 gets an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                List<String> names = new ArrayList<>();
                names.add("我的得分率");
                names.add("班级得分率");
                names.add("年级得分率");
                if (names.size() <= value) {
                    return "";
                }
                return names.get((int) value);
            }
        });

        YAxis leftAxis = contrastChart.getAxisLeft();
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        // The maximum is 105 rather than 100, which leaves room for a 100% bar and the value label
        // drawn above it.
        leftAxis.setAxisMaximum(105f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(0f);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Labels read like "20.0%" because String.valueOf on a float keeps a decimal
                // place.
                return String.valueOf(value) + "%";
            }
        });

        YAxis rightAxis = contrastChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend barLegend = contrastChart.getLegend();
        barLegend.setEnabled(false);

        scoreChartInited = true;
    }

    /**
     * 绑定得分对比图
     */
    private void bindScoreChart(PaperQuestionDetail.QuestionListBean questionListBean) {

        if (!scoreChartInited) {
            initScoreChart();
        }

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<>();

        // Rounds the student's rate to one decimal: a score of 3 out of 7 gives 42.857…, times 10
        // is 428.57, which rounds to 429 and divides back to 42.9. With full marks of 0, the float
        // division gives a non-finite value instead of throwing.
        float myScoreRate = Math.round(questionListBean.getScore() * 100.0f / questionListBean.getManfen() * 10) / 10f;
        // Class and grade rates are plotted on the same 0–105 percent axis with no further
        // scaling.
        float classScoreRate = questionListBean.getClassScoreRate();
        float gradeScoreRate = questionListBean.getGradeScoreRate();
        List<Float> scoreValue = new ArrayList();
        scoreValue.add(myScoreRate);
        scoreValue.add(classScoreRate);
        scoreValue.add(gradeScoreRate);

        // One bar and one color per rate, at x 0, 1 and 2, matching the labels in initScoreChart.
        for (int i = 0; i < scoreValue.size(); i++) {
            colors.add(getResources().getColor(R.color.y04));
            values.add(new BarEntry(i, scoreValue.get(i)));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "DataSet");
        // When the school config's isScore(examId) is false, the bars keep their heights but the
        // value labels and the left axis are hidden, so no numbers appear.
        if (ExamPref.getSchoolConfig().isScore(examId)) {
            set1.setDrawValues(true);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getBarLabel(BarEntry barEntry) {
                    return barEntry.getY() + "%";
                }
            });
        } else {
            set1.setDrawValues(false);
            mScoreContrastChart.getAxisLeft().setEnabled(false);
        }

        set1.setHighlightEnabled(true);
        // Taps still highlight, but alpha 0 makes the highlight invisible.
        set1.setHighLightAlpha(0);
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.78f);
        // setData replaces any earlier data, and invalidate redraws the chart with it.
        mScoreContrastChart.setData(data);
        mScoreContrastChart.invalidate();
    }

    /**
     * 初始化班级作答图
     */
    private void initClassChart(final PaperQuestionDetail.QuestionListBean questionListBean) {
        // Same one-time styling as initScoreChart, except that the count axis is hidden and the
        // category labels come from the answer details.
        HorizontalBarChart contrastChart = mClassContrastChart;

        contrastChart.setDrawBarShadow(false);
        contrastChart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");
        contrastChart.setDescription(description);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        contrastChart.setNoDataText("暂无数据");
        contrastChart.setMaxVisibleValueCount(60);

        contrastChart.setHighlightPerTapEnabled(true);
        contrastChart.setTouchEnabled(true);
        contrastChart.setScaleEnabled(false);
        contrastChart.setDrawMarkers(true);
        contrastChart.setPinchZoom(false);
        contrastChart.setDrawGridBackground(false);

        XAxis xAxis = contrastChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);//值之间的最小间隔
        xAxis.setDrawGridLines(true);

        YAxis leftAxis = contrastChart.getAxisLeft();
        // The count axis is not drawn; its minimum of 0 and the 30 percent top spacing still set
        // the bar scale and leave room for the count labels.
        leftAxis.setEnabled(false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(30f);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // The formatter keeps the bean passed to the first initClassChart call, so later binds
        // with another bean keep these labels; the type test reads the fragment's own question,
        // not that bean.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                List<PaperQuestionDetail.QuestionListBean.ClassAnswerDetailsBean> answerDetailsBeans = questionListBean.getClassAnswerDetails();
                // A null or empty detail list, a negative value, or an index past the last entry
                // gives an empty label instead of indexing out of range.
                if (ListUtils.isEmpty(answerDetailsBeans) || answerDetailsBeans.size() <= value) {
                    return "";
                }
                int index = (int) value;
                PaperQuestionDetail.QuestionListBean.ClassAnswerDetailsBean answerBean = answerDetailsBeans.get(index);

                // Type 1 labels are ranges: index 0 is closed on both ends, such as "[0,2]", and
                // each later one is open on the left, such as "(2,4]", so a boundary score belongs
                // to only one bar.
                if (StatisticalAnalysisFragment.this.questionBean.getType() == 1) {
                    //按照范围返回
                    if (index == 0) {
                        return "[" + answerBean.getRangeMin() + "," + answerBean.getRangeMax() + "]";
                    } else {
                        //其余区间左开右闭
                        return "(" + answerBean.getRangeMin() + "," + answerBean.getRangeMax() + "]";
                    }
                } else {
                    // Other question types use the answer text itself as the label.
                    return answerBean.getAns();
                }
            }
        });

        YAxis rightAxis = contrastChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend barLegend = contrastChart.getLegend();
        barLegend.setEnabled(false);

        classChartInited = true;
    }

    /**
     * 绑定班级作答图
     */
    private void bindClassChart(PaperQuestionDetail.QuestionListBean questionListBean) {
        if (!classChartInited) {
            initClassChart(questionListBean);
        }

        List<PaperQuestionDetail.QuestionListBean.ClassAnswerDetailsBean> classAnswerDetails = questionListBean.getClassAnswerDetails();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<>();

        // A null detail list gives an empty data set rather than a NullPointerException.
        if (classAnswerDetails != null) {
            for (int i = 0; i < classAnswerDetails.size(); i++) {
                colors.add(getResources().getColor(R.color.y04));
                // Bar i sits at x i, so it lines up with the label the formatter builds for index
                // i.
                values.add(new BarEntry(i, classAnswerDetails.get(i).getNumber()));
            }
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "DataSet");
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // The int cast drops the fraction, so 12.0 shows as "12人".
                return (int) barEntry.getY() + "人";
            }
        });

        set1.setHighlightEnabled(true);
        set1.setHighLightAlpha(0);
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.78f);
        mClassContrastChart.setData(data);
        mClassContrastChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding from this onCreateView; rootView stays cached, so the next
        // onCreateView binds the same views again.
        unbinder.unbind();
    }

    @Override
    public View getScrollableView() {
        // Hands this tab's ScrollView to the ScrollableHelper container contract.
        return mScrollview;
    }

    /**
     * 拿到模拟数据
     */
    @Override
    public void onGetSampleAnalysisDetail(PaperQuestionDetail questionDetail) {
        // Type 1 questions take the sample paper's question at index 10, and others take index 0;
        // the sample list must be long enough, or get throws IndexOutOfBoundsException.
        if (questionBean.getType() == 1) {
            sampleQuestionBean = questionDetail.getQuestionList().get(10);
        } else {
            sampleQuestionBean = questionDetail.getQuestionList().get(0);
        }

        // Draws sample data into the same charts the unlocked branch uses; because initClassChart
        // runs first here, its labels follow this sample bean.
        bindScoreChart(sampleQuestionBean);
        bindClassChart(sampleQuestionBean);
    }
}
