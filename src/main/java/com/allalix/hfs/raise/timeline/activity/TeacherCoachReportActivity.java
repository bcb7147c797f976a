/*
 * Shows the report for one knowledge-point PK practice: question grids, answer counts, a
 * knowledge-share pie, a difficulty-share pie and a bar chart of correct versus total questions
 * per difficulty. onCreate reads the practice id from the Intent, draws empty charts, then asks
 * TeacherCoachReportPresenter for the analysis list; onGetAnalysisFromDb and
 * onGetPkAnalysisFromNet deliver it into analysisList. Once the list is set, refreshReport first
 * runs fillQuestionGrids, which resets and fills the counter fields, the grids and the bar chart.
 * It then runs collectStatistics, which builds the two pie charts and their legend rows. The
 * counter and difficulty fields are shared state, rebuilt on each refresh, and every percentage is
 * divided by analysisList.size().
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.R2;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.contract.TeacherCoachReportContract;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.presenter.TeacherCoachReportPresenter;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.hfs.utils.AxisValueFormatter.PercentValuePointFormatter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTextView;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 知识点PK练习报告页
 */
public class TeacherCoachReportActivity extends BaseActivity implements TeacherCoachReportContract.TeacherCoachReportView {

    /**
     * Intent extra keys the caller uses to pass the practice id, subject name, entry source, PK
     * time and knowledge name to this screen.
     */
    public static final String PRACTISE_ID_KEY = "practise_id_key";
    public static final String SUBJECT_NAME_KEY = "subject_name_key";
    public static final String FROM_KEY = "report_from_key";
    public static final String KNOWLEDGE_PK_TIME = "knowledge_pk_tiem";
    public static final String KNOWLEDGE_NAME_KEY = "knowledge_name_key";
    /**
     * Values for the FROM_KEY extra; when the extra is missing onCreate reads -1 and stops before
     * any setup.
     */
    public static final int FROM_KNOWLEDGE_PK = 100004;//从知识点PK过来的
    public static final int FROM_PK_HISTORY = 100005;//从知识点PK练习历史页面过来的
    private static final String TAG = "TeacherCoachReportActivity";

    /**
     * Local record looked up by practiseId; it is used only to show the practice date and may be
     * null.
     */
    private PractiseRecord practiseRecord;
    /**
     * PK time in milliseconds from the Intent, defaulting to -1; when opened from history with a
     * positive value it replaces the record's date.
     */
    private long knowledgePkTime;

    private TeacherCoachReportPresenter presenter;

    @BindView(R.layout.view_notice)
    YxTitleBar mTitleView;
    @BindView(R.layout.activity_messageimage_scanner)
    TextView mActivityTeacherCoachReportKnowledgeSummaryTv;
    @BindView(com.allalix.haofenshu.R.layout.activity_reset_pwd)
    LinearLayout mBottomContent;
    @BindView(com.allalix.haofenshu.R.layout.activity_school_message_detail)
    View mBottomLine;
    @BindView(com.allalix.haofenshu.R.layout.activity_live_pay_successfully)
    TextView mActivityTeacherCoachReportAllQueTv;
    @BindView(com.allalix.haofenshu.R.layout.activity_msg_remind)
    TextView mActivityTeacherCoachReportScoreTv;
    @BindView(com.allalix.fudao.hfs.R.layout.activity_my_playback)
    TextView mActivityTeacherCoachReportWrongQueTv;
    @BindView(R.layout.layout_kb_reward_receive)
    YxTextView mPracticeCreateTimeTv;
    @BindView(R.layout.view_not_data)
    YxTextView mTipTitleTv;
    @BindView(R2.id.tv_report_problem_state_zhangwo)
    TextView mZhangwoResultTv;
    @BindView(R2.id.tv_report_problem_state_timu)
    TextView mTimuResultTv;

    @BindView(com.allalix.haofenshu.R.layout.activity_mentionfen)
    PieChart mKnowledgePercentChat;
    @BindView(com.allalix.haofenshu.R.layout.activity_mentionfen_process_intro)
    LinearLayout mKnowledgePercentChatIndicatorContent;
    @BindView(com.allalix.haofenshu.R.layout.activity_logins)
    PieChart mDifficultyPercentChat;
    @BindView(com.allalix.haofenshu.R.layout.activity_mail)
    LinearLayout mDifficultyPercentChatIndicatorContent;
    @BindView(com.allalix.haofenshu.R.layout.activity_modifystudent_grade)
    BarChart mResultBarChart;
    @BindView(com.allalix.fudao.hfs.R.layout.activity_modify_address)
    GridLayout mObjectiveGl;
    @BindView(com.allalix.fudao.hfs.R.layout.activity_my_lessons)
    GridLayout mSubjectiveGl;

    @BindView(com.allalix.haofenshu.R.layout.activity_member_write)
    TextView mTotalCountTv;
    @BindView(com.allalix.haofenshu.R.layout.activity_modifystudent_studylevel)
    TextView mRightCountTv;
    @BindView(com.allalix.haofenshu.R.layout.activity_main)
    TextView mErrorCountTv;
    @BindView(com.allalix.haofenshu.R.layout.activity_member_center)
    TextView mHalfRightCountTv;

    /**
     * Answer tallies filled by countScore during fillQuestionGrids and shown by updateCountTexts.
     */
    private int rightCount;
    private int halfRightCount;
    private int errorCount;// 错题数量
    /**
     * Number of grid columns; addQuestionView and addPlaceholderViews divide a cell index by it to
     * get the row and take the remainder to get the column.
     */
    private int columnCount = 5;// 布局的列数
    private String practiseId;
    private String subjectName;
    private String knowledgeName;
    /**
     * Running weighted score rebuilt in fillQuestionGrids: 6 times the question score for the
     * first ten questions and 8 times for the rest.
     */
    private float totalScore = 0;//学生总分

    /**
     * Questions of this practice, set by either presenter callback; every loop and percentage in
     * the report reads from it.
     */
    private List<AnalysisEntity> analysisList;
    /**
     * 难度：1 容易
     * 2 较易
     * 3 中等
     * 4 较难
     * 5 困难
     */
    public static final int DIFFICULTY_EAST = 1;
    /**
     * Difficulty codes compared with AnalysisEntity.getDifficulty() in countDifficulty; a question
     * whose code is outside 1..5 is left out of both the bar chart and the answer counts.
     */
    public static final int DIFFICULTY_LESS_EASY = 2;
    public static final int DIFFICULTY_MIDDLE = 3;
    public static final int DIFFICULTY_LESS_HARD = 4;
    public static final int DIFFICULTY_HARD = 5;

    /**
     * Per-difficulty question totals and fully correct counts that feed the bar chart; they are
     * floats because they go straight into BarEntry values.
     */
    private float hardTotal = 0;
    private float hardRight = 0;
    private float lessHardTotal = 0;
    private float lessHardRight = 0;
    private float middleTotal = 0;
    private float middleRight = 0;
    private float lessEasyTotal = 0;
    private float lessEasyRight = 0;
    private float easyTotal = 0;
    private float easyRight = 0;
    /**
     * Entry source read from FROM_KEY; only FROM_PK_HISTORY changes the behaviour, by letting
     * knowledgePkTime set the shown date.
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.activity_teacher_coach_report);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing FROM_KEY gives -1, and the early return then leaves the screen without click
        // listeners, charts or a data request.
        fromType = intent.getIntExtra(FROM_KEY, -1);
        if (fromType < 0) {
            return;
        }
        // Both buttons are given their labels and actions here, after the source check but before
        // the practice-id check.
        mActivityTeacherCoachReportWrongQueTv.setText("试题解析");
        mActivityTeacherCoachReportAllQueTv.setText("查看PK详情");
        mActivityTeacherCoachReportWrongQueTv.setOnClickListener(view -> startAllAnalysis());
        mActivityTeacherCoachReportAllQueTv.setOnClickListener(view -> openPkDetail());
        practiseId = intent.getStringExtra(PRACTISE_ID_KEY);
        // Without a practice id nothing can be loaded, so the method returns before the presenter
        // exists and no callback ever arrives.
        if (TextUtils.isEmpty(practiseId)) {
            return;
        }
        subjectName = intent.getStringExtra(SUBJECT_NAME_KEY);
        knowledgePkTime = intent.getLongExtra(KNOWLEDGE_PK_TIME, -1);
        // Looks up the stored practice record with the same id that is used to load the analysis.
        practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiseId);
        knowledgeName = getIntent().getStringExtra(KNOWLEDGE_NAME_KEY);
        // Charts and count texts are set up with no data first, so the empty state shows while the
        // presenter loads.
        initCharts();
        // The presenter has to exist before requestAnalysis, which calls it straight away.
        presenter = new TeacherCoachReportPresenter(this);
        if (practiseRecord != null) {
            mPracticeCreateTimeTv.setText("练习时间：" + DateUtils.format(practiseRecord.getTime(), "yyyy.MM.dd"));
        }
        // This runs after the record date is set, so a positive PK time from the history page
        // overrides it. Example: with the record dated one day and knowledgePkTime on another, the
        // PK time's date is what shows.
        if (fromType == FROM_PK_HISTORY && knowledgePkTime > 0) {
            mPracticeCreateTimeTv.setText("练习时间：" + DateUtils.format(knowledgePkTime, "yyyy.MM.dd"));
        }
        // Starts the load; the result comes back through onGetAnalysisFromDb.
        requestAnalysis();
    }

    /**
     * Applies the one-time chart settings and writes zero counts; the data itself arrives later
     * through the set*Data and refreshBarChart methods.
     */
    private void initCharts() {
        initTitleBar();
        initKnowledgeChart();
        initDifficultyChart();
        initResultBarChart();
        updateCountTexts();
    }

    /**
     * Asks the presenter for the local analysis of practiseId; the answer comes back through
     * onGetAnalysisFromDb.
     */
    private void requestAnalysis() {
        presenter.loadAnalysis(practiseId);
    }

    /**
     * Needs a non-null analysisList. fillQuestionGrids comes first because it resets and recounts
     * the shared counter fields, and collectStatistics only reads the list.
     */
    private void refreshReport() {
        fillQuestionGrids();
        collectStatistics();
    }

    /**
     * Records an analytics event, then opens the PK detail page with the practice id under the
     * extra name "practicePkId".
     */
    private void openPkDetail() {
        UmengEvent.onEvent(this,"kb_pklxbg_Bckpkxq");
        Intent intent = new Intent(this,PkDetailActivity.class);
        intent.putExtra("practicePkId",practiseId);
        startActivity(intent);
    }

    /**
     * 统计难度和知识点
     */
    private void collectStatistics() {
        // knowledgeMap counts questions per knowledge name, and difficultyMap counts questions per
        // formatted difficulty string. The before and after maps keep the levels of the first
        // question seen for each knowledge name, and knowledgeNames keeps the names in first-seen
        // order.
        HashMap<String, Integer> knowledgeMap = new HashMap<>();
        HashMap<String, Integer> difficultyMap = new HashMap<>();
        HashMap<String,Integer> knowledgeBeforeMap = new HashMap<>();
        HashMap<String,Integer> knowledgeAfterMap = new HashMap<>();
        List<String> knowledgeNames = new ArrayList<>();
        // The loop can only run on a non-empty list, because the first item is handled by the
        // index == 0 branches.
        for (int index = 0; index < analysisList.size(); index++) {
            AnalysisEntity analysisEntity = analysisList.get(index);
            String knowledgeName = analysisEntity.getKnowledgeName();
            // The formatted difficulty is used as the map key and later parsed back with
            // Float.valueOf, so it must be a numeric string.
            String difficultyStr = CommonUtils.formatDifficulty(analysisEntity.getDifficulty());
            int levelAfter = analysisEntity.getLevelAfter();
            int levelBefor = analysisEntity.getLevelBefore();
            LogUtils.log(TAG, "levelAfter == " + levelAfter);
            LogUtils.log(TAG, "knowledgeName == " + knowledgeName);
            ExerciseType exerciseType = RaiseCommon.getAnalysisExerciseType(analysisEntity);
            if (exerciseType == ExerciseType.TYPE_SUBJECTIVE) {

            }
            //统计知识点
            if (index == 0) {
                // The first question starts a count of 1 and records its levels and its name.
                knowledgeMap.put(knowledgeName, 1);
                knowledgeAfterMap.put(knowledgeName, levelAfter);
                knowledgeBeforeMap.put(knowledgeName, levelBefor);
                knowledgeNames.add(knowledgeName);
            } else {
                // For a name already seen, the count goes up by one and its stored levels stay
                // unchanged. Example: three questions on knowledge A give A -> 3 with A's levels
                // taken from the first of them.
                boolean hasKnowledge = false;
                for (HashMap.Entry<String, Integer> entry : knowledgeMap.entrySet()) {
                    if (TextUtils.equals(knowledgeName, entry.getKey())) {
                        hasKnowledge = true;
                        knowledgeMap.put(knowledgeName, entry.getValue() + 1);
                    }
                }
                // A name seen for the first time is added at the end of knowledgeNames, so the pie
                // slices and legend rows follow the order in which names first appear.
                if (!hasKnowledge) {
                    knowledgeMap.put(knowledgeName, 1);
                    knowledgeAfterMap.put(knowledgeName, levelAfter);
                    knowledgeBeforeMap.put(knowledgeName,levelBefor);
                    knowledgeNames.add(knowledgeName);
                }
            }
            //统计难度
            if (index == 0) {
                // Counts difficulties the same way: the first question starts at 1 and each later
                // match adds one.
                difficultyMap.put(difficultyStr, 1);
            } else {
                boolean hasDifficulty = false;
                for (HashMap.Entry<String, Integer> entry : difficultyMap.entrySet()) {
                    if (TextUtils.equals(difficultyStr, entry.getKey())) {
                        difficultyMap.put(difficultyStr, entry.getValue() + 1);
                        hasDifficulty = true;
                    }
                }
                if (!hasDifficulty) {
                    difficultyMap.put(difficultyStr, 1);
                }
            }
        }
        // Turning the ordered name list into an array fixes the slice order passed to
        // computeKnowledgeData.
        computeKnowledgeData(knowledgeNames.toArray(new String[knowledgeNames.size()]), knowledgeMap, knowledgeAfterMap, knowledgeBeforeMap);
        computeDifficultyData(difficultyMap);
    }

    private void computeKnowledgeData(String[] knowledgeNamesArray, HashMap<String, Integer> knowledgeMap, HashMap<String, Integer> knowledgeAfterMap, HashMap<String, Integer> knowledgeBeforeMap) {
        // Each array index matches the index of knowledgeNamesArray, and all three sizes are equal
        // because each map gets one key per name.
        int[] afterArray = new int[knowledgeAfterMap.size()];
        float[] percentArray = new float[knowledgeMap.size()];
        ArrayList<String> weakKnowledgeNames = new ArrayList<>();
        for (int index = 0; index < knowledgeNamesArray.length; index++) {
            String knowledgeName = knowledgeNamesArray[index];
            // The share is this knowledge point's question count over all questions, times 100.
            // Example: 4 of 10 questions gives 40.0.
            percentArray[index] = ((float) knowledgeMap.get(knowledgeName) / analysisList.size()) * 100;
            afterArray[index] = knowledgeAfterMap.get(knowledgeName);
            // Collects names whose level after the practice is above the level before it.
            if(knowledgeAfterMap.get(knowledgeName) > knowledgeBeforeMap.get(knowledgeName)){
                weakKnowledgeNames.add(knowledgeName);
            }
            LogUtils.log(TAG, "knowledgeName key == " + knowledgeName + ",value == " + percentArray[index]);
        }
        // The percentages, names and after-levels go in with matching indices, so slice i, legend
        // row i and rating i all describe the same knowledge point.
        setKnowledgePieData(percentArray, knowledgeNamesArray, afterArray);
    }

    /**
     * Turns the difficulty counts into percentages in ascending difficulty order and gets their
     * display names for the pie chart.
     */
    private void computeDifficultyData(HashMap<String, Integer> difficultyMap) {
        String[] difficultyArray = new String[difficultyMap.size()];
        float[] percentArray = new float[difficultyMap.size()];
        List<Map.Entry<String, Integer>> list_Data = new ArrayList<Map.Entry<String, Integer>>(
                difficultyMap.entrySet());

        // HashMap has no fixed order, so the entries are sorted to give a stable slice order.
        Collections.sort(list_Data, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
            }

            public int compareEntries(Map.Entry<String, Integer> e1, Map.Entry<String, Integer> e2) {
                // The keys are parsed as floats and the difference is cast to int. Example: keys
                // "3" and "1" give 2, so "1" sorts before "3".
                return (int) (Float.valueOf(e1.getKey()) - (Float.valueOf(e2.getKey())));
            }

        });
        // Index i of both arrays describes the same sorted entry.
        for (int i = 0; i < list_Data.size(); i++) {
            Map.Entry<String, Integer> item = list_Data.get(i);
            // Turns the numeric key into the display name that getDifficultyColors matches against
            // to choose a colour.
            difficultyArray[i] = CommonUtils.getDifficultyName(Float.valueOf(item.getKey()));
            // Example: 3 of 10 questions at one difficulty gives 30.0.
            percentArray[i] = ((float) item.getValue() / analysisList.size()) * 100;
            LogUtils.log(TAG, "difficulty key == " + difficultyArray[i] + ",value == " + percentArray[i]);
        }
        setDifficultyPieData(percentArray, difficultyArray);
    }

    /**
     * Builds one numbered cell per question in the objective or subjective grid and tallies counts
     * and difficulty totals. It then refreshes the count texts and the bar chart.
     */
    private void fillQuestionGrids() {
        // The counters are cleared first so that a second refresh does not add to the totals of
        // the first.
        resetCounters();
        // Both grids must have their column count set before cells are given row and column specs
        // based on columnCount.
        mObjectiveGl.setColumnCount(columnCount);
        mSubjectiveGl.setColumnCount(columnCount);
        LayoutInflater inflater = LayoutInflater.from(this);
        int objectiveIndex = 0;
        int subjectiveIndex = 0;
        // objectiveIndex and subjectiveIndex count cells in their own grid, while index stays the
        // question's place in the whole list.
        for (int index = 0; index < analysisList.size(); index++) {
            final AnalysisEntity analysisEntity = analysisList.get(index);
            // A final copy of the loop index so the anonymous listener can capture it.
            final int position = index;
            ExerciseType exerciseType = RaiseCommon.getAnalysisExerciseType(analysisEntity);

            // Each cell opens the analysis page at this question's position in the full list, not
            // its place within its grid.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 查看试题解析
                    Intent intent = new Intent(TeacherCoachReportActivity.this, PkPracticeAnalysisActivity.class);
                    intent.putExtra("practiceId", practiseId);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            };

            // Anything not marked subjective, including an unknown type, goes into the objective
            // grid.
            if (exerciseType != ExerciseType.TYPE_SUBJECTIVE) { // 客观题
                addQuestionView(inflater, analysisEntity, index, clickListener, mObjectiveGl, objectiveIndex);
                objectiveIndex++;
            } else { // 主观题
                addQuestionView(inflater, analysisEntity, index, clickListener, mSubjectiveGl, subjectiveIndex);
                subjectiveIndex++;
            }
            // Counts the question in the bar-chart totals and, through countScore, in the right,
            // half-right and error tallies.
            countDifficulty(analysisEntity);
            //计算总分
            if (index < 10) {
                // Example: a full score of 1 at index 3 adds 6, and a score of 0.5 at index 12
                // adds 4.
                totalScore = totalScore + analysisEntity.getScore() * 6;
            } else {
                totalScore = totalScore + analysisEntity.getScore() * 8;
            }
        }
        // With fewer than five cells, invisible cells fill the first row, so the real cells keep a
        // fifth of the width each instead of stretching across the row.
        if (objectiveIndex < columnCount) {
            addPlaceholderViews(inflater, mObjectiveGl, objectiveIndex);
        }

        if (subjectiveIndex < columnCount) {
            addPlaceholderViews(inflater, mSubjectiveGl, subjectiveIndex);
        }
        // Runs after the loop so the texts show the final tallies.
        updateCountTexts();
        refreshBarChart();
    }

    /**
     * Puts the counters and difficulty buckets back to zero before fillQuestionGrids counts again.
     */
    private void resetCounters() {
        rightCount = 0;
        halfRightCount = 0;
        errorCount = 0;
        totalScore = 0;
        hardTotal = 0;
        halfRightCount = 0;
        lessHardRight = 0;
        lessHardTotal = 0;
        middleTotal = 0;
        middleRight = 0;
        lessEasyTotal = 0;
        lessEasyRight = 0;
        easyTotal = 0;
        easyRight = 0;
    }

    /**
     * A score of exactly 1 counts as right and exactly 0 as wrong; any other value, such as 0.5,
     * counts as half right.
     */
    private void countScore(AnalysisEntity data) {
        if (data.getScore() == 1) {
            rightCount++;
        } else if (data.getScore() == 0) {
            errorCount++;
        } else {
            halfRightCount++;
        }
    }

    /**
     * Adds one to the matching difficulty total and, for a score of 1, to its correct count. Only
     * questions with difficulty 1 to 5 reach countScore.
     */
    private void countDifficulty(AnalysisEntity data) {
        if (data.getDifficulty() == DIFFICULTY_EAST) {
            easyTotal += 1;
            countScore(data);
            if (data.getScore() == 1) {
                easyRight += 1;
            }
        } else if (data.getDifficulty() == DIFFICULTY_LESS_EASY) {
            lessEasyTotal += 1;
            countScore(data);
            if (data.getScore() == 1) {
                lessEasyRight += 1;
            }
        } else if (data.getDifficulty() == DIFFICULTY_MIDDLE) {
            middleTotal += 1;
            countScore(data);
            if (data.getScore() == 1) {
                middleRight += 1;
            }
        } else if (data.getDifficulty() == DIFFICULTY_LESS_HARD) {
            lessHardTotal += 1;
            countScore(data);
            if (data.getScore() == 1) {
                lessHardRight += 1;
            }
        } else if (data.getDifficulty() == DIFFICULTY_HARD) {
            hardTotal += 1;
            countScore(data);
            if (data.getScore() == 1) {
                hardRight += 1;
            }
        }
    }

    /**
     * Called once with zero counts during setup and again after each fill, so it must handle
     * analysisList being null.
     */
    private void updateCountTexts() {
        if (analysisList != null) {
            // The total comes from the list size, so it includes questions whose difficulty is
            // outside 1..5, which the other three counts leave out.
            mTotalCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count, analysisList.size()));
        } else {
            mTotalCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count, 0));
        }
        mRightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, rightCount));
        mHalfRightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, halfRightCount));
        mErrorCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2, errorCount));
        // When no knowledge name was passed, the title is built from the subject name.
        if (knowledgeName == null) {
            mTipTitleTv.setText(subjectName + "知识点PK练习");
        } else {
            mTipTitleTv.setText(knowledgeName);
        }
    }

    /**
     * Adds invisible cells from the given index up to 5, which matches columnCount. Example:
     * objectiveIndex 3 adds cells at columns 3 and 4 of row 0.
     */
    private void addPlaceholderViews(LayoutInflater inflater, GridLayout gridLayout, int objectiveIndex) {
        for (int index = objectiveIndex; index < 5; index++) {
            View itemView = inflater.inflate(R.layout.item_exercise_navigation, gridLayout, false);
            itemView.setVisibility(View.INVISIBLE);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
            // Width 0 with a weight of 1f in both specs makes GridLayout share the row width
            // equally among the cells.
            layoutParams.width = 0;
            // Example: with 5 columns, index 7 goes to row 1, column 2.
            layoutParams.rowSpec = GridLayout.spec(index / columnCount, 1f);
            layoutParams.columnSpec = GridLayout.spec(index % columnCount, 1f);
            itemView.setLayoutParams(layoutParams);
            gridLayout.addView(itemView);
        }
    }

    /**
     * @param index          用于展示的题号
     * @param columnIndex    在布局中的序号
     */
    private void addQuestionView(LayoutInflater inflater,
                                 AnalysisEntity analysisEntity, int index,
                                 View.OnClickListener listener,
                                 GridLayout objectiveGl, int columnIndex) {
        // The item is inflated with the grid as parent but not attached, so its layout params are
        // GridLayout.LayoutParams and can be cast below.
        View itemView = inflater.inflate(R.layout.item_exercise_navigation, objectiveGl, false);
        TextView itemTextTv = (TextView) itemView.findViewById(R.id.tv_question_title);
        // The number text is disabled, while the click listener goes on the whole item view.
        itemTextTv.setEnabled(false);
        itemTextTv.setText(String.valueOf(index + 1));
        itemView.setOnClickListener(listener);
        ImageView stateIconIv = (ImageView) itemView.findViewById(R.id.iv_question_state);
        // The state icon is chosen from the question's score by RaiseCommon.getNavigationIcon.
        stateIconIv.setImageResource(RaiseCommon.getNavigationIcon(analysisEntity.getScore()));
        stateIconIv.setVisibility(View.VISIBLE);
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = 0;
        // The cell's place comes from columnIndex, its position inside this grid, while the text
        // shows the overall question number. Example: columnIndex 6 goes to row 1, column 1.
        layoutParams.rowSpec = GridLayout.spec(columnIndex / columnCount, 1f);
        layoutParams.columnSpec = GridLayout.spec(columnIndex % columnCount, 1f);
        itemView.setLayoutParams(layoutParams);
        objectiveGl.addView(itemView);
    }

    /**
     * Sets the fixed titles and makes the back button close the screen.
     */
    private void initTitleBar() {
        mTitleView.setTitle("知识点PK练习报告");
        mZhangwoResultTv.setText("知识点PK练习结果");
        mTimuResultTv.setText("知识点PK练习结果");
        mTitleView.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) view -> finish());
    }

    /**
     * Opens the analysis page for all questions with the practice id, subject and knowledge name,
     * after recording an analytics event.
     */
    public void startAllAnalysis() {
        UmengEvent.onEvent(this, "kb_pklxbg_Bstjx");
        Intent intent = new Intent(this, PkPracticeAnalysisActivity.class);
        intent.putExtra("practiceId",
                practiseId);
        intent.putExtra("subject_name_key",
                subjectName);
        intent.putExtra("knowledge_name_key", knowledgeName);
        // Started through the BaseActivity helper with an empty event id.
        startActivityWithEventId(intent, "");
    }

    /**
     * Sets up the knowledge pie once: a white donut, no description, center text, labels or
     * legend, and a fixed start angle with touch turned off.
     */
    private void initKnowledgeChart() {
        mKnowledgePercentChat.setHoleColor(Color.WHITE);
        mKnowledgePercentChat.setHoleRadius(55f);//空心圆半径
        mKnowledgePercentChat.setTransparentCircleRadius(0f);
        Description description = new Description();
        description.setText("");
        mKnowledgePercentChat.setDescription(description);
        mKnowledgePercentChat.setNoDataText("暂无数据");

        mKnowledgePercentChat.setDrawCenterText(false);//不绘制中间文字

        // Touch is turned off, so slices cannot be selected, which fits the selection shift of 0
        // set on the data later.
        mKnowledgePercentChat.setTouchEnabled(false);
        mKnowledgePercentChat.setDrawHoleEnabled(true);

        //设置隐藏饼图上文字， 只显示百分比
        mKnowledgePercentChat.setDrawEntryLabels(false);

        // 初始旋转角度
        mKnowledgePercentChat.setRotationAngle(270);
        // 禁止手动旋转
        mKnowledgePercentChat.setRotationEnabled(false);
        // 不使用百分比值
        mKnowledgePercentChat.setUsePercentValues(false);
        //设置动画
        mKnowledgePercentChat.animateXY(1000, 1000);
        //隐藏图例
        Legend mKnowledgePercentChatLegend = mKnowledgePercentChat.getLegend();
        mKnowledgePercentChatLegend.setEnabled(false);
    }

    /**
     * Builds the knowledge pie from the percentages, one slice per knowledge point, then rebuilds
     * the legend rows below it.
     */
    private void setKnowledgePieData(float data[], String names[], final int afterArray[]) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            xValues.add("");
        }
        //y轴的数据
        ArrayList<PieEntry> yValue = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            // The slice value is the percentage itself; since percent mode is off, the chart draws
            // the value it is given.
            PieEntry pieEntry = new PieEntry(data[i], i);
            yValue.add(pieEntry);
        }
        PieDataSet dataSet = new PieDataSet(yValue, "");
        dataSet.setValueTextColor(getResources().getColor(R.color.c01));
        dataSet.setSliceSpace(0);//设置个饼状图之间的距离
        dataSet.setValueTextSize(9f);
        dataSet.setValueFormatter(new PercentValuePointFormatter());
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // getPieColors returns exactly count colours for any count of 1 or more, so colorArray[i]
        // stays in range for every slice.
        int[] colorArray = getPieColors(data.length);
        if (colorArray != null && colorArray.length > 0) {
            for (int i = 0; i < data.length; i++)
                colors.add(i, colorArray[i]);
        }
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);

        PieData pieData = new PieData(dataSet);

        //图表设置
        mKnowledgePercentChat.setData(pieData);
        mKnowledgePercentChat.invalidate();
        // The legend uses the same getPieColors palette and order, so each row's colour matches
        // its slice.
        buildKnowledgeIndicators(names, afterArray);
    }

    /**
     * Applies the same donut settings as initKnowledgeChart to the difficulty pie.
     */
    private void initDifficultyChart() {
        mDifficultyPercentChat.setHoleColor(Color.WHITE);
        mDifficultyPercentChat.setHoleRadius(55f);//空心圆半径
        mDifficultyPercentChat.setTransparentCircleRadius(0f);
        Description description = new Description();
        description.setText("");
        mDifficultyPercentChat.setDescription(description);
        mDifficultyPercentChat.setNoDataText("暂无数据");

        mDifficultyPercentChat.setDrawCenterText(false);//不绘制中间文字

        mDifficultyPercentChat.setTouchEnabled(false);
        mDifficultyPercentChat.setDrawHoleEnabled(true);

        //设置隐藏饼图上文字， 只显示百分比
        mDifficultyPercentChat.setDrawEntryLabels(false);

        // 初始旋转角度
        mDifficultyPercentChat.setRotationAngle(270);
        // 禁止手动旋转
        mDifficultyPercentChat.setRotationEnabled(false);
        // 不使用百分比值
        mDifficultyPercentChat.setUsePercentValues(false);
        //设置动画
        mDifficultyPercentChat.animateXY(1000, 1000);
        //隐藏图例
        Legend mDifficultyPercentChatLegend = mDifficultyPercentChat.getLegend();
        mDifficultyPercentChatLegend.setEnabled(false);
    }

    /**
     * Builds the difficulty pie from the sorted percentages and colours each slice by its
     * difficulty name.
     */
    private void setDifficultyPieData(float data[], String names[]) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            xValues.add(String.valueOf(data[i]) + "%");
        }

        //y轴的数据
        ArrayList<PieEntry> yValue = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            PieEntry pieEntry = new PieEntry(data[i], i);
            yValue.add(pieEntry);
        }

        //y轴数据集
        PieDataSet dataSet = new PieDataSet(yValue, "");
        dataSet.setValueTextColor(getResources().getColor(R.color.c01));
        //设置个饼状图之间的距离
        dataSet.setSliceSpace(0);
        dataSet.setValueTextSize(9f);
        dataSet.setValueFormatter(new PercentValuePointFormatter());
        //饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();

        // Colours come from the names rather than the positions, so a difficulty keeps the same
        // colour however many difficulties are present.
        int[] colorArray = getDifficultyColors(names);
        if (colorArray != null) {
            for (int i = 0; i < data.length; i++)
                colors.add(i, colorArray[i]);
        }
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        //最终数据
        PieData pieData = new PieData(dataSet);
        //图表设置
        mDifficultyPercentChat.setData(pieData);
        mDifficultyPercentChat.invalidate();
        buildDifficultyIndicators(names);
    }

    /**
     * Rebuilds the difficulty legend: one row per name, coloured the same way as its slice.
     */
    private void buildDifficultyIndicators(String[] names) {
        int[] colorsArray = getDifficultyColors(names);
        mDifficultyPercentChatIndicatorContent.removeAllViews();
        for (int index = 0; index < names.length; index++) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.piechat_indicator_layout, null);
            ImageView colorIv = contentView.findViewById(R.id.color_iv);
            TextView contentTv = contentView.findViewById(R.id.content_tv);
            // A name that getDifficultyColors does not recognise keeps the int default of 0 as its
            // colour.
            colorIv.setBackgroundColor(colorsArray[index]);
            contentTv.setText(names[index]);
            mDifficultyPercentChatIndicatorContent.addView(contentView);

        }
    }

    /**
     * 构建知识点指示栏
     *
     * @param names 知识点名称
     */
    private void buildKnowledgeIndicators(String[] names, int []afterArray) {
        // An empty name list gives an empty palette, and the method then returns without clearing
        // the old rows.
        int[] colorsArray = getPieColors(names.length);
        if (colorsArray == null || colorsArray.length == 0) {
            return;
        }
        mKnowledgePercentChatIndicatorContent.removeAllViews();
        for (int index = 0; index < names.length; index++) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.knowledge_piechat_indicator_layout, null);
            ImageView colorIv = contentView.findViewById(R.id.color_iv);
            TextView contentTv = contentView.findViewById(R.id.content_tv);
            RatingBar ratingBar = contentView.findViewById(R.id.iv_diffcult);
            colorIv.setBackgroundColor(colorsArray[index]);
            contentTv.setText(names[index]);
            // The rating is half the after-level. Example: a level of 6 shows 3 stars and a level
            // of 3 shows 1.5.
            ratingBar.setRating((float) afterArray[index] / 2);
            mKnowledgePercentChatIndicatorContent.addView(contentView);
        }
    }

    /**
     * 获取与难度名字对应的颜色
     */
    private int[] getDifficultyColors(String[] names) {
        // Each known Chinese difficulty name gets a fixed colour resource at the same index; any
        // other name is left at 0.
        int[] array = new int[names.length];
        for (int index = 0; index < names.length; index++) {
            if (TextUtils.equals("容易", names[index])) {
                array[index] = getResources().getColor(R.color.g01);
            } else if (TextUtils.equals("较易", names[index])) {
                array[index] = getResources().getColor(R.color.b03);
            } else if (TextUtils.equals("中等", names[index])) {
                array[index] = getResources().getColor(R.color.b01);
            } else if (TextUtils.equals("较难", names[index])) {
                array[index] = getResources().getColor(R.color.y04);
            } else if (TextUtils.equals("困难", names[index])) {
                array[index] = getResources().getColor(R.color.r01);
            }
        }
        return array;
    }

    /**
     * Gives count colours in a fixed order, so the first slices always get the same colours;
     * counts of 0 or less get an empty array.
     */
    private int[] getPieColors(int count) {
        switch (count) {
            case 1:
                return new int[]{
                        getResources().getColor(R.color.b01),
                };
            case 2:
                return new int[]{
                        getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                };
            case 3:
                return new int[]{
                        getResources().getColor(R.color.b01), getResources().getColor(R.color.y04), getResources().getColor(R.color.g01),
                };
            case 4:
                return new int[]{
                        getResources().getColor(R.color.b01), getResources().getColor(R.color.y04), getResources().getColor(R.color.g01), getResources().getColor(R.color.p01)
                };
            case 5:
                return new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01),

                };
            case 6:
                return new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01),
                        getResources().getColor(R.color.b02),
                };
            case 7:
                return new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01),
                        getResources().getColor(R.color.b02),
                        getResources().getColor(R.color.p02),
                };
            // Above 7, the first seven colours repeat the case-7 palette and every later index
            // gets the same single parsed colour.
            default:
                if (count > 7) {
                    int[] colors = new int[count];
                    for (int index = 0; index < count; index++) {
                        if (index == 0) {
                            colors[0] = (getResources().getColor(R.color.b01));
                        } else if (index == 1) {
                            colors[1] = (getResources().getColor(R.color.y04));
                        } else if (index == 2) {
                            colors[2] = (getResources().getColor(R.color.g01));
                        } else if (index == 3) {
                            colors[3] = (getResources().getColor(R.color.p01));
                        } else if (index == 4) {
                            colors[4] = (getResources().getColor(R.color.r01));
                        } else if (index == 5) {
                            colors[5] = (getResources().getColor(R.color.b02));
                        } else if (index == 6) {
                            colors[6] = (getResources().getColor(R.color.p02));
                        } else {
                            colors[index] = (Color.parseColor("#5ac4c4"));
                        }

                    }
                    return colors;
                }
        }
        // Reached only when count is 0 or less.
        return new int[0];
    }

    /**
     * Sets up the grouped bar chart once: no touch, drag or zoom, x labels along the bottom, grid
     * lines on, and the right axis and legend hidden.
     */
    private void initResultBarChart() {
        Description description = new Description();
        description.setText("");
        mResultBarChart.setDescription(description);
        mResultBarChart.setPinchZoom(false);
        mResultBarChart.setNoDataText("暂无数据");//暂无数据的文字
        mResultBarChart.setDrawBarShadow(false); //是否在柱状图背后添加阴影
        mResultBarChart.setTouchEnabled(false);
        mResultBarChart.setDrawGridBackground(false);
        mResultBarChart.setDragEnabled(false); //是否可以拖动

        //获取x轴
        XAxis xAxis = mResultBarChart.getXAxis();
        //x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴文字大小
        xAxis.setTextSize(9f);
        //x轴文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.r08));

        xAxis.setGridColor(getResources().getColor(R.color.c04));//网格x轴的颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));//底部轴线颜色
        xAxis.setAxisLineWidth(1);
        xAxis.setGridLineWidth(0.5f);

        //绘制x轴
        xAxis.setDrawAxisLine(true);//底部轴线
        xAxis.setDrawGridLines(true); //绘制网格线
        // A granularity of 1 with centred labels puts one label in the middle of each one-unit
        // group that groupBars lays out.
        xAxis.setGranularity(1f); //重新定义最小间距为1
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);
        //获取左侧y抽
        YAxis axisLeft = mResultBarChart.getAxisLeft();
        //绘制网格线
        axisLeft.setDrawGridLines(true);
        //y轴最大值
        axisLeft.setAxisMaximum(110f);


        //y轴字体设置
        axisLeft.setTextSize(9f);
        axisLeft.setTextColor(getResources().getColor(R.color.r08));

        //网格线设置
        axisLeft.setGridColor(getResources().getColor(R.color.c04));
        axisLeft.setAxisLineColor(getResources().getColor(R.color.c05));
        axisLeft.setAxisLineWidth(1);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setDrawAxisLine(true);

        axisLeft.setDrawGridLines(true);
        //y轴标签个数，不强制
        axisLeft.setLabelCount(4,false);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(20f);
        axisLeft.setSpaceTop(0);
        //获取右侧y抽
        YAxis axisRight = mResultBarChart.getAxisRight();
        //将右边不显示y轴
        axisRight.setEnabled(false);
        //设置比例图
        Legend mKnowledgeBarChartLegend = mResultBarChart.getLegend();
        //设置比例图不显示
        mKnowledgeBarChartLegend.setEnabled(false);

    }

    /**
     * Builds two bar series, fully correct and total, over five difficulty groups ordered from 困难
     * to 容易. It uses the buckets that countDifficulty filled.
     */
    private void refreshBarChart() {
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<BarEntry> rightValues = new ArrayList<>();
        ArrayList<BarEntry> allValues = new ArrayList<>();


        xValues.add("困难");
        // The x value of each entry is overwritten when groupBars repositions the bars, but the
        // entry order is what decides which group a bar lands in.
        rightValues.add(new BarEntry(0, hardRight));
        allValues.add(new BarEntry(0, hardTotal));

        xValues.add("较难");
        rightValues.add(new BarEntry(1, lessHardRight));
        allValues.add(new BarEntry(1, lessHardTotal));


        xValues.add("中等");
        rightValues.add(new BarEntry(2, middleRight));
        allValues.add(new BarEntry(2, middleTotal));

        xValues.add("较易");
        rightValues.add(new BarEntry(3, lessEasyRight));
        allValues.add(new BarEntry(3, lessEasyTotal));

        xValues.add("容易");
        rightValues.add(new BarEntry(4, easyRight));
        allValues.add(new BarEntry(4, easyTotal));

        // With the axis from 0 to 5 and five one-unit groups, every group has its own slot.
        mResultBarChart.getXAxis().setLabelCount(xValues.size());
        mResultBarChart.getXAxis().setAxisMaximum(xValues.size());
        // A label at a centred position such as 2.5 is cut down to index 2, which is "中等"; values
        // outside 0 to 4 give an empty label.
        mResultBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axisBase) {
                if (value < 0 || value >= xValues.size()) {
                    return "";
                }
                return xValues.get((int) value);
            }
        });

        //y轴的数据集合

        BarDataSet barRightDataSet = new BarDataSet(rightValues, "全对的题");

        barRightDataSet.setColor(getResources().getColor(R.color.y04));
        BarDataSet barAllDataSet = new BarDataSet(allValues, "所有题");

        barAllDataSet.setColor(getResources().getColor(R.color.p01));

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barRightDataSet);
        dataSets.add(barAllDataSet);
        BarData barData = new BarData(dataSets);
        // These three sizes together fill exactly one x unit per group, so the axis maximum equal
        // to the group count lines up with the last group.
        final float groupSpace = 0.25f;
        final float barSpace = 0.125f;
        final float barWidth = 0.25f;
        barData.setBarWidth(barWidth);
        // (0.25 + 0.125) * 2 + 0.25 = 1.00 -> interval per "group"
        barData.groupBars(0, groupSpace, barSpace); //each bar has a space of 0.125 and every group has a space of 0.25
        barData.setDrawValues(false);//不绘制每个柱状图上面的数值。
        //图表设置
        mResultBarChart.setData(barData);
        mResultBarChart.invalidate();
    }

    /**
     * Receives the locally stored analysis; a non-empty list goes straight to refreshReport.
     */
    @Override
    public void onGetAnalysisFromDb(List<AnalysisEntity> data) {
        analysisList = data;
        if (analysisList != null && analysisList.size() > 0) {
            refreshReport();
        } else { // 本地数据库没有，从服务器获取
            // An empty or null local result leads to a server request, and its answer comes back
            // through onGetPkAnalysisFromNet.
            presenter.loadPkAnalysis(true, practiseId, 0, FROM_KNOWLEDGE_PK);
        }
    }

    @Override
    public void onGetAnalysisFromNet(YxHttpResult<List<AnalysisEntity>> result) {
    }

    /**
     * Handles the server answer: code 0 replaces analysisList and refreshes the report, and a null
     * result is ignored.
     */
    @Override
    public void onGetPkAnalysisFromNet(YxHttpResult<Analyses> result) {
        if (result != null) {
            if (result.getCode() == 0) {
                // The refresh loops run over whatever list this returns, so a null from
                // getAnalysis would reach refreshReport.
                analysisList = result.getData().getAnalysis();
                refreshReport();
            } else {
                // Any non-zero code leaves the report as it was and passes the error to the
                // result's own message display.
                result.showMessage(this);
            }
        }
    }
}
