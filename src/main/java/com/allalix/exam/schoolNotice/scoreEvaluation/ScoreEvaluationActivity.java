/*
 * Shows one student's score evaluation for an exam opened from a school notice. It reads the
 * message id, exam id and list position from the launching intent, asks the presenter to load the
 * evaluation, and receives the results through the EvaluationContract.View callbacks. Each
 * callback stores its data in the EvaluationViewModel, and the notify methods and refreshAll read
 * the view model back to fill the views. A bar chart shows how many students fall into each grade
 * or level bucket, with the student's own bucket in a different color and centered.
 * SchoolConfig.isScoreStage(examId) decides between grade buckets and level buckets, both for the
 * chart and for the summary text.
 */
package com.allalix.exam.schoolNotice.scoreEvaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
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
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.noticeCenter.ReceiverAction;
import com.allalix.ui.YxButton;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;
import com.allalix.yxrequest.messages.entity.ScoreEvaluationDetail;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩评价
 */
public class ScoreEvaluationActivity extends BaseActivity implements EvaluationContract.View {


    /**
     * Intent extra keys for the message id and exam id, read in onCreate.
     */
    public static final String EXTRA_MSGID = "msgId";
    public static final String EXTRA_EXAMID = "examId";

    /**
     * Key for the item's index in the calling list. It is read with a default of 0 and sent back
     * in the result intent when the message is deleted or marked read.
     */
    public static final String EXTRA_POSITION = "position";


    @BindView(R2.id.title)
    YxTitleBar mTitle;
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R2.id.tv_teacher_time)
    TextView mTvTeacherTime;

    @BindView(R2.id.tv_exam_name)
    TextView mTvExamName;
    @BindView(R2.id.iv_exam_bg)
    ImageView mIvExamBg;
    @BindView(R2.id.tv_score)
    TextView mTvScore;
    @BindView(R2.id.tv_exam_score)
    TextView mTvExamScore;
    @BindView(R2.id.studentNameTV)
    TextView mStudentNameTV;
    @BindView(R2.id.tv_class_rank)
    TextView mTvClassRank;
    @BindView(R2.id.yourScoreTv)
    TextView mYourScoreTv;
    @BindView(R2.id.grade_chart)
    BarChart mGradeChart;
    @BindView(R2.id.gradeTextTv)
    TextView mGradeTextTv;
    @BindView(R2.id.tv_lose_score)
    TextView mTvLoseScore;
    @BindView(R2.id.easyTv)
    TextView mEasyTv;
    @BindView(R2.id.relativelyEasyTv)
    TextView mRelativelyEasyTv;
    @BindView(R2.id.mediumTv)
    TextView mMediumTv;
    @BindView(R2.id.relativelyDifficultTv)
    TextView mRelativelyDifficultTv;
    @BindView(R2.id.difficultTv)
    TextView mDifficultTv;
    @BindView(R2.id.weakSubjectsTv)
    TextView mWeakSubjectsTv;

    @BindView(R2.id.ll_question_lose)
    LinearLayout mLlQuestionLose;
    @BindView(R2.id.haveWeakSubjectTv)
    TextView mHaveWeakSubjectTv;
    @BindView(R2.id.weakKnowledgeTv)
    TextView mWeakKnowledgeTv;
    @BindView(R2.id.haveWeakSubjectLy)
    LinearLayout mHaveWeakSubjectLy;
    @BindView(R2.id.scoreReportBtn)
    YxButton mScoreReportBtn;
    @BindView(R2.id.scrollView)
    ScrollView mScrollView;
    @BindView(R2.id.emptyTv)
    TextView mEmptyTv;
    @BindView(R2.id.noDataLy)
    LinearLayout mNoDataLy;

    private int position;
    private String msgId;
    private String examId;

    private EvaluationContract.Presenter presenter;
    /**
     * Largest number of bars shown at once, computed in onCreate before any data arrives; 0 or
     * less leaves the chart's visible range unlimited.
     */
    private int visibleBarCount;

    /**
     * Read once in onCreate; for this examId it decides whether the chart and the summary use
     * grade buckets or level buckets.
     */
    private SchoolConfig schoolConfig;

    /**
     * Holds all data the presenter delivers; the views are filled only from here.
     */
    EvaluationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_evaluation);
        // Binds the @BindView fields and the scoreReportBtn click; the view fields stay null until
        // this runs.
        ButterKnife.bind(this);

        viewModel = new EvaluationViewModel(this);
        presenter = new EvaluationPresenter(this);

        mTitle.setOnLeftButtonClickListener(view -> finish());

        // The chart is configured once, before any data is set. computeVisibleBarCount must also
        // run before setGroupData or setLevelData reads visibleBarCount.
        setupChart(mGradeChart);
        computeVisibleBarCount();

        examId = getIntent().getStringExtra(EXTRA_EXAMID);
        msgId = getIntent().getStringExtra(EXTRA_MSGID);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        // Starts loading; the results come back through setEvaluation, setMessageDetail and the
        // other view callbacks.
        presenter.loadEvaluation(msgId, examId);


        schoolConfig = ExamPref.getSchoolConfig();

    }

    // How many 25dp bars fit into the screen width minus 38dp of padding
    void computeVisibleBarCount() {

        int screenWidth = CommonUtils.getScreenWidth(this);
        int barWidth = CommonUtils.dp2px(this, 25.0F);
        int padding = CommonUtils.dp2px(this, 38.0F);

        // Integer division drops any partial bar. For example, a 1080px screen with dp2px giving
        // 75px per bar and 114px of padding yields (1080 - 114) / 75 = 12.
        visibleBarCount = (screenWidth - padding) / barWidth;
    }


    /**
     * Stores the detail, then draws the chart from grade counts when the exam is a score stage and
     * from level counts otherwise; refreshAll makes the same choice for the summary text.
     */
    @Override
    public void setEvaluation(ScoreEvaluationDetail scoreEvaluationDetail) {
        viewModel.setEvaluation(scoreEvaluationDetail);

        if (schoolConfig.isScoreStage(examId)) {
            setGroupData(mGradeChart, scoreEvaluationDetail);
        } else {
            setLevelData(mGradeChart, scoreEvaluationDetail);
        }
    }

    /**
     * Only records the state in the view model; nothing on screen changes until a notify method or
     * refreshAll reads it.
     */
    @Override
    public void noExam() {
        viewModel.markExamNotFound();
    }

    /**
     * A message not yet checked is reported as read through the presenter; an already checked
     * message or a null detail triggers no call.
     */
    @Override
    public void setMessageDetail(SchoolMessageDetail messageDetail) {
        viewModel.setMessageDetail(messageDetail);

        if (messageDetail != null && !messageDetail.isHasCheck()) {
            presenter.markMessageRead(messageDetail.getMessageId());
        }
    }

    /**
     * Returns RESULT_OK with the list position so the caller can act on that item.
     */
    @Override
    public void messageIsDeleted() {
        viewModel.markMessageDeleted();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_POSITION, position));
    }

    /**
     * Only stores the list; the text appears when notifyWeakKnowledgeText or refreshAll runs.
     */
    @Override
    public void setWeakKnowledges(List<WeakKnowledgePointInfo> weakKnowledgePointInfos) {
        viewModel.setWeakKnowledges(weakKnowledgePointInfos);

    }

    /**
     * Sets the receipt flag, which changes the button text on the next notifyHasReceipt, and opens
     * the report screen for the same exam under the key extra_examid.
     */
    @Override
    public void setReceiptMessage() {
        viewModel.setHasReceipt(true);
        Intent intent = new Intent(this, ScoreReportActivity.class);
        intent.putExtra("extra_examid", examId);
        startActivity(intent);
    }

    /**
     * Broadcasts the read action with push message type "5" and sets RESULT_OK with the list
     * position for the caller.
     */
    @Override
    public void sendReadBroadCast() {
        Intent intent = new Intent();
        intent.setAction(ReceiverAction.readMsgAction);
        intent.putExtra("push_msg_type_key", "5");
        sendBroadcast(intent);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_POSITION, position));
    }

    /**
     * Leaves only a 1px bottom x-axis line visible: no axis labels, grid, legend or description.
     * Scaling and pinch zoom are off while touch stays on.
     */
    private void setupChart(BarChart mChart) {

        mChart.setLogEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        Description description = new Description();
        // Empty text hides the chart's default description label.
        description.setText("");
        mChart.setDescription(description);

        mChart.setNoDataText("暂无数据");
        mChart.setMaxVisibleValueCount(60);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawMarkers(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // A zero minimum offset lets the bars reach the chart's edges.
        mChart.setMinOffset(0);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setAxisLineColor(getResources().getColor(R.color.r15));
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawLabels(false);
        // Granularity 1 keeps x steps on whole bucket indexes.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        // The bars are plotted against the hidden left axis, so its minimum of 0 makes every bar
        // start at the baseline.
        mChart.getAxisLeft().setAxisMinimum(0);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getLegend().setEnabled(false);
    }

    /**
     * Draws one bar per grade bucket: index i is the bucket and the value is its head count. It
     * returns without touching the chart when the detail or the count list is null, or when the
     * list is shorter than the student's grade index. For example, counts [3, 5, 8] with myGrade 1
     * give bars at x 0, 1 and 2; the x=1 bar is drawn in p01 and labeled "5人", and the others are
     * drawn in y04 with no label.
     */
    public void setGroupData(BarChart mChart, final ScoreEvaluationDetail scoreEvaluationDetail) {
        if (null == scoreEvaluationDetail)
            return;
        List<Integer> countList = scoreEvaluationDetail.getGrade();
        if (null == countList || countList.size() < scoreEvaluationDetail.getMyGrade())
            return;

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> yVal = new ArrayList<>();
        for (int i = 0; i < countList.size(); i++) {
            if (i == scoreEvaluationDetail.getMyGrade()) {
                colors.add(getResources().getColor(R.color.p01));
            } else {
                colors.add(getResources().getColor(R.color.y04));
            }
            yVal.add(new BarEntry(i, countList.get(i)));
        }

        BarDataSet set1 = new BarDataSet(yVal, "DataSet");
        set1.setDrawValues(true);
        set1.setHighlightEnabled(true);
        // Alpha 0 makes the tap highlight invisible while highlighting stays enabled.
        set1.setHighLightAlpha(0);
        set1.setValueTextColor(getResources().getColor(R.color.p01));
        set1.setValueTextSize(9);
        // Only the bar of the student's own grade shows its head count
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // Bar x values are floats, so the grade index is compared within a tolerance
                // instead of with ==.
                if (Math.abs(scoreEvaluationDetail.getMyGrade() - barEntry.getX()) < 1e-7) {
                    return Math.round(barEntry.getY()) + "人";
                }
                return "";
            }
        });
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A bar width of 0.6 of one x unit leaves a 0.4 gap between neighbouring buckets.
        data.setBarWidth(0.6f);

        mChart.setData(data);
        if (visibleBarCount > 0) {
            // Caps how many buckets show at once; the rest are reached by scrolling.
            mChart.setVisibleXRangeMaximum(visibleBarCount);
        }
        // Scrolls over 400 ms so the student's bucket sits at the center of the view.
        mChart.centerViewToAnimated(scoreEvaluationDetail.getMyGrade(), 0, YAxis.AxisDependency.LEFT, 400);

        mChart.invalidate();
    }

    /**
     * Same drawing as setGroupData, but it takes head counts from getLevelNum and the student's
     * index from getMyLevel.
     */
    private void setLevelData(BarChart mChart, final ScoreEvaluationDetail scoreEvaluationDetail) {
        if (null == scoreEvaluationDetail)
            return;
        List<Integer> countList = scoreEvaluationDetail.getLevelNum();
        // A null list, or one shorter than the level index, returns before setData, so the chart
        // keeps whatever it showed before.
        if (null == countList || countList.size() < scoreEvaluationDetail.getMyLevel())
            return;

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> yVal = new ArrayList<>();
        for (int i = 0; i < countList.size(); i++) {
            if (i == scoreEvaluationDetail.getMyLevel()) {
                colors.add(getResources().getColor(R.color.p01));
            } else {
                colors.add(getResources().getColor(R.color.y04));
            }
            yVal.add(new BarEntry(i, countList.get(i)));
        }

        BarDataSet set1 = new BarDataSet(yVal, "DataSet");
        set1.setDrawValues(true);
        set1.setHighlightEnabled(true);
        set1.setHighLightAlpha(0);
        set1.setValueTextColor(getResources().getColor(R.color.p01));
        set1.setValueTextSize(9);
        // Only the bar of the student's own level shows its head count
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                if (Math.abs(scoreEvaluationDetail.getMyLevel() - barEntry.getX()) < 1e-7) {
                    return Math.round(barEntry.getY()) + "人";
                }
                return "";
            }
        });
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.6f);

        mChart.setData(data);
        if (visibleBarCount > 0) {
            mChart.setVisibleXRangeMaximum(visibleBarCount);
        }
        mChart.centerViewToAnimated(scoreEvaluationDetail.getMyLevel(), 0, YAxis.AxisDependency.LEFT, 400);

        mChart.invalidate();
    }

    /**
     * Shows either the scroll content or the no-data layout, never both, according to the view
     * model's missing-data flag.
     */
    @Override
    public void notifyNoData() {
        if (viewModel.isDataMissing()) {
            mScrollView.setVisibility(View.GONE);
            mNoDataLy.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mNoDataLy.setVisibility(View.GONE);
        }

    }

    @Override
    public void notifyEmpty() {
        mEmptyTv.setText(viewModel.getEmptyMessage());
    }

    /**
     * Fills the sender's avatar, name and month-day date only when a message detail is present;
     * otherwise the header views keep their previous content.
     */
    @Override
    public void notifyMessageDetail() {
        SchoolMessageDetail messageDetail = viewModel.getMessageDetail();
        if (messageDetail != null) {
            GlideUtil.loadImage(this, messageDetail.getSenderAvatar(), R.drawable.bitmap_student, mIvAvatar);
            mTvTeacherName.setText(messageDetail.getSenderName());
            mTvTeacherTime.setText(DateUtils.formatTime(messageDetail.getTime(), "MM月dd日"));
        }
    }

    /**
     * The button text shows whether pressing it will first confirm receipt or only open the
     * report.
     */
    @Override
    public void notifyHasReceipt() {
        if (viewModel.hasReceipt()) {
            mScoreReportBtn.setText("查看学情报告");
        } else {
            mScoreReportBtn.setText("确认接收并查看学情报告");
        }
    }

    @Override
    public void notifyWeakKnowledgeText() {
        mWeakKnowledgeTv.setText(viewModel.buildWeakKnowledgeText());
    }

    /**
     * Rebuilds every section from the view model in one pass. Each view's text or visibility is
     * set again, so a later call with new data overwrites the earlier content.
     */
    @Override
    public void refreshAll() {
        notifyNoData();
        notifyEmpty();
        notifyMessageDetail();

        final ScoreEvaluationDetail scoreEvaluationDetail = viewModel.getEvaluation();
        if (scoreEvaluationDetail != null) {
            // The exam texts need a loaded evaluation; without one, these views keep their earlier
            // text.
            mTvExamName.setText(scoreEvaluationDetail.getExamType().getName() + DateUtils.formatDate(scoreEvaluationDetail.getExamEventTime()) + "成绩评价");
            mTvScore.setText("总共" + CommonUtils.formatScore(scoreEvaluationDetail.getManfen()) + "分");
            mTvExamScore.setText(CommonUtils.formatScore(scoreEvaluationDetail.getScore()));
            mStudentNameTV.setText(scoreEvaluationDetail.getStudentName());
            mYourScoreTv.setText("你的成绩：" + CommonUtils.formatScore(scoreEvaluationDetail.getScore()) + "分");
        }

        // The five lost-score labels run from easy to difficult questions, matching stats 0 to 4
        // in order.
        mEasyTv.setText("丢" + CommonUtils.formatScore(viewModel.getQuestionStat0()) + "分");
        mRelativelyEasyTv.setText("丢" + CommonUtils.formatScore(viewModel.getQuestionStat1()) + "分");
        mMediumTv.setText("丢" + CommonUtils.formatScore(viewModel.getQuestionStat2()) + "分");
        mRelativelyDifficultTv.setText("丢" + CommonUtils.formatScore(viewModel.getQuestionStat3()) + "分");
        mDifficultTv.setText("丢" + CommonUtils.formatScore(viewModel.getQuestionStat4()) + "分");

        // An empty rank summary hides the rank line instead of leaving a blank row.
        if (TextUtils.isEmpty(viewModel.buildRankSummary())) {
            mTvClassRank.setVisibility(View.GONE);
        } else {
            mTvClassRank.setVisibility(View.VISIBLE);
            mTvClassRank.setText(viewModel.buildRankSummary());
        }

        // Uses the same score-stage check as setEvaluation, so the summary matches the chart's
        // buckets.
        if (schoolConfig.isScoreStage(examId)) {
            mGradeTextTv.setText(viewModel.buildGradeSummary());
        } else {
            mGradeTextTv.setText(viewModel.buildLevelSummary());
        }

        // The per-difficulty lost-score block is hidden when the exam includes an AB paper.
        mLlQuestionLose.setVisibility(viewModel.isIncludeAbPaper() ? View.GONE : View.VISIBLE);
        CharSequence weakQuestionType = viewModel.buildWeakestQuestionTypeText();
        if (TextUtils.isEmpty(weakQuestionType)) {
            mTvLoseScore.setVisibility(View.GONE);
        } else {
            mTvLoseScore.setVisibility(View.VISIBLE);
            mTvLoseScore.setText(weakQuestionType);
        }

        mWeakSubjectsTv.setText(viewModel.buildPeerComparisonText());

        // The peer comparison text and the weak-subject views are shown or hidden together.
        if (viewModel.hasWeakAdvantage()) {
            mWeakSubjectsTv.setVisibility(View.VISIBLE);
            mHaveWeakSubjectTv.setVisibility(View.VISIBLE);
            mHaveWeakSubjectLy.setVisibility(View.VISIBLE);
        } else {
            mWeakSubjectsTv.setVisibility(View.GONE);
            mHaveWeakSubjectTv.setVisibility(View.GONE);
            mHaveWeakSubjectLy.setVisibility(View.GONE);
        }

        notifyWeakKnowledgeText();

        notifyHasReceipt();
    }

    /**
     * Passes the message detail the view model holds, which stays null until setMessageDetail has
     * stored one.
     */
    @OnClick(R2.id.scoreReportBtn)
    void receipt() {
        presenter.confirmReceipt(viewModel.getMessageDetail());
    }
}
