/*
 * Builds a practice report screen from a list of per-question analyses: a numbered grid of
 * question cells split into objective and subjective groups, counts of right, partly right and
 * wrong answers, a bar chart of all-right versus total questions per difficulty, and two ring
 * charts for the share of questions per knowledge point and per difficulty. The analyses come
 * either from a bundled sample JSON file (sample mode) or from TeacherCoachReportPresenter, which
 * answers through onGetAnalysisFromDb and onGetAnalysisFromNet. initCharts runs first to style the
 * charts and set titles. renderQuestionGrid then fills the counter fields that the count texts and
 * the bar chart read, and computeKnowledgeStats derives the ring charts and the weak-knowledge
 * summary. Tapping a cell or one of the two analysis buttons opens an analysis screen with the
 * practice id.
 */
package com.allalix.hfs.raise.activity;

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
import com.google.gson.reflect.TypeToken;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.contract.TeacherCoachReportContract;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.presenter.TeacherCoachReportPresenter;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.hfs.utils.AxisValueFormatter.PercentValuePointFormatter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.ui.YxTextView;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师指导报告
 */
public class TeacherCoachReportActivity extends BaseActivity implements TeacherCoachReportContract.TeacherCoachReportView {

    private static final String TAG = "TeacherCoachReportActivity";
    /**
     * Difficulty levels that countDifficulty compares with AnalysisEntity.getDifficulty. A
     * question whose difficulty is none of these five is still drawn in the grid, but it is left
     * out of the right, partly right and wrong counts and out of the bar chart.
     */
    public static final int DIFFICULTY_EAST = 1;//1难度
    public static final int DIFFICULTY_LESS_EASY = 2;//2难度
    public static final int DIFFICULTY_MIDDLE = 3;//3难度
    public static final int DIFFICULTY_LESS_HARD = 4;//4难度
    public static final int DIFFICULTY_HARD = 5;//5难度

    /**
     * Intent extra keys read in onCreate and updateCountTexts. FROM_KEY is also passed on to the
     * sample analysis screen when a grid cell is tapped.
     */
    public static final String PRACTISE_ID_KEY = "practise_id_key";
    public static final String KNOWLEDGE_NAME_KEY = "knowledge_name_key";
    public static final String SUBJECT_NAME_KEY = "subject_name_key";
    public static final String FROM_KEY = "report_from_key";
    public static final String IS_REPORT_KEY = "is_report_key";

    /**
     * Values carried under FROM_KEY. They choose the titles, the summary strings and the analytics
     * event ids. The title, tip-title and button branches treat any other value like the
     * knowledge-point variant, while showKnowledgeSummary sets no text for it.
     */
    public static final int FROM_TEACHER_COACH = 100001; // 老师指导
    public static final int FROM_EXERCISE = 100002; // 智能练习
    public static final int FROM_KNOWLEDGE = 100003; // 知识点练习
    @BindView(R.id.activity_msg_remind)
    TextView mActivityTeacherCoachReportScoreTv;
    @BindView(R.id.activity_member_write)
    TextView mTotalCountTv;
    @BindView(R.id.activity_modifystudent_studylevel)
    TextView mRightCountTv;
    @BindView(R.id.activity_member_center)
    TextView mHalfRightCountTv;
    @BindView(R.id.activity_main)
    TextView mErrorCountTv;
    @BindView(R.id.gv_expandableStatus)
    GridLayout mObjectiveGl;
    @BindView(R.id.gv_unExpandableStatus)
    GridLayout mSubjectiveGl;
    @BindView(R.id.tv_kb_messionAll)
    TextView mZhangwoResultTv;
    @BindView(R.id.tv_zt_messionAll)
    TextView mTimuResultTv;
    @BindView(R.id.activity_logins)
    PieChart mDifficultyPercentChat;
    @BindView(R.id.fl_piechat_indicator_vg)
    LinearLayout mDifficultyPercentChatIndicatorContent;
    @BindView(R.id.activity_mentionfen)
    PieChart mKnowledgePercentChat;
    @BindView(R.id.tv_kb_mession)
    TextView mActivityTeacherCoachReportKnowledgeSummaryTv;
    @BindView(R.id.activity_mentionfen_process_intro)
    LinearLayout mKnowledgePercentChatIndicatorContent;
    @BindView(R.id.activity_teacher_coach_report_all_que_tv)
    TextView mActivityTeacherCoachReportAllQueTv;
    @BindView(R.id.activity_teacher_coach_report_wrong_que_tv)
    TextView mActivityTeacherCoachReportWrongQueTv;
    @BindView(R.id.activity_modifystudent_grade)
    BarChart mResultBarChart;
    @BindView(R.id.titlebar)
    YxTitleBar mTitleView;
    @BindView(R.id.view_line)
    View mBottomLine;
    @BindView(R.id.vg_title_bar)
    LinearLayout mBottomContent;
    @BindView(R.id.tv_tips_title)
    YxTextView mTipTitleTv;
    @BindView(R.id.view_tips_title)
    YxTextView mPracticeCreateTimeTv;

    /**
     * Number of columns in each question grid. A cell's row is index / columnCount and its column
     * is index % columnCount.
     */
    private int columnCount = 5;
    private TeacherCoachReportPresenter presenter;
    /**
     * Per-question analyses in question order. Every grid cell and statistic is derived from this
     * list, and its size is the denominator of both ring-chart percentages.
     */
    private List<AnalysisEntity> analysisList;
    private String practiseId, subjectName, knowledgeName; // 练习id，科目，知识点
    private PractiseRecord practiseRecord;
    /**
     * Filled by countScore during renderQuestionGrid, zeroed in resetCounters and shown by
     * updateCountTexts.
     */
    private int rightCount, halfRightCount, errorCount; // 全对数量， 部分对数量，全错数量
    /**
     * Per-difficulty totals and all-right counts that drawResultBarChart plots; they are floats
     * because they go straight into BarEntry values. totalScore collects weighted scores in
     * renderQuestionGrid.
     */
    private float totalScore = 0, countHard = 0, hardRightCount = 0, countLessHard = 0, lessHardRightCount = 0,
            countMiddle = 0, middleRightCount = 0, countLessEasy = 0, lessEasyRightCount = 0,
            countEasy = 0, easyRightCount = 0;
    /**
     * One of the FROM_* values from the intent, or -1 when the extra is absent.
     */
    private int reportFrom;
    /**
     * True for the sample report, which reads bundled JSON instead of using the presenter and
     * opens PracticeAnalysisSampleActivity instead of PracticeAnalysisActivity.
     */
    private boolean isReport;


    /**
     * Both paths call initCharts before any data arrives, so the count texts first show zeros
     * until renderQuestionGrid refreshes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_coach_report);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        reportFrom = intent.getIntExtra(FROM_KEY, -1);
        // Without a source value the layout is shown, but no listener, chart or data is set up.
        if (reportFrom < 0) {
            return;
        }
        isReport = intent.getBooleanExtra(IS_REPORT_KEY, false);
        mActivityTeacherCoachReportWrongQueTv.setOnClickListener(v -> startErrorAnalysis());
        mActivityTeacherCoachReportAllQueTv.setOnClickListener(v -> startAllAnalysis());
        if (isReport) { // 示例
            // Sample mode. The file is read and parsed off the main thread, and ioToMain delivers
            // the list on the main thread, where views may be touched. An empty file or a null
            // parse result emits an empty list instead of an error, so the screen still renders
            // with no questions.
            addDisposable(Flowable.create(new FlowableOnSubscribe<List<AnalysisEntity>>() {
                        @Override
                        public void subscribe(FlowableEmitter<List<AnalysisEntity>> emitter) throws Exception {
                            String json = ByteUtil.readFile(TeacherCoachReportActivity.this, "practiceAnalysis.json");
                            if (!TextUtils.isEmpty(json)) {
                                List<AnalysisEntity> analysisList = (List<AnalysisEntity>) JsonUtils.fromJson(json, new TypeToken<List<AnalysisEntity>>() {
                                }
                                        .getType());
                                if (analysisList != null) {
                                    emitter.onNext(analysisList);
                                } else {
                                    emitter.onNext(new ArrayList<AnalysisEntity>());
                                }
                            } else {
                                emitter.onNext(new ArrayList<AnalysisEntity>());
                            }
                            // Exactly one list is emitted before completion, so onResult runs
                            // once.
                            emitter.onComplete();
                        }
                    }, BackpressureStrategy.BUFFER)
                    .compose(YxSchedulers.ioToMain())
                    .subscribeWith(new YxSubscriber<List<AnalysisEntity>>() {
                        @Override
                        public void onResult(List<AnalysisEntity> pkAnalyses) {
                            // The field is replaced before initCharts and showReport, because both
                            // read analysisList.
                            analysisList = pkAnalyses;
                            subjectName = "数学"; // 示例报告数据为数学科目
                            initCharts();
                            showReport();
                        }
                    }));

        } else {
            // Non-sample mode. An empty id stops here, before the charts are styled or the
            // presenter exists.
            practiseId = intent.getStringExtra(PRACTISE_ID_KEY);
            if (TextUtils.isEmpty(practiseId)) {
                return;
            }
            // For the guide practice id, subjectName stays null and updateCountTexts shows a fixed
            // string resource as the tip title instead.
            if (!TextUtils.equals(practiseId, "guide_problem_practice_id")) {
                subjectName = intent.getStringExtra(SUBJECT_NAME_KEY);
            }
            // The stored record is only used for the creation date below. If no record is found,
            // that text is left unset.
            practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiseId);
            initCharts();
            presenter = new TeacherCoachReportPresenter(this);
            if (null != practiseRecord) {
                mPracticeCreateTimeTv.setText("创建时间：" + DateUtils.formatDate(practiseRecord.getTime(), "yyyy.MM.dd"));
            }
            // Triggers presenter.loadAnalysis. Its result comes back in onGetAnalysisFromDb.
            startLoading();
        }
    }

    /**
     * Used only by the sample path. The presenter path goes through handleAnalysisData, which also
     * checks the first entry's isCorrect flag before rendering.
     */
    private void showReport() {
        renderQuestionGrid();
        computeKnowledgeStats();
    }

    @Override
    public void onGetAnalysisFromDb(List<AnalysisEntity> analysisList) {
        this.analysisList = analysisList;
        if (this.analysisList != null && this.analysisList.size() > 0) {
            handleAnalysisData();
        } else {
            loadAnalysisFromNet(1);
        }
    }

    @Override
    public void onGetPkAnalysisFromNet(YxHttpResult<Analyses> result) {

    }

    @Override
    public void onGetAnalysisFromNet(YxHttpResult<List<AnalysisEntity>> analysis) {
        // A null result is ignored. A non-zero code shows the result's own message and leaves
        // analysisList and the screen as they were.
        if (null != analysis) {
            if (analysis.getCode() == 0) {
                this.analysisList = analysis.getData();
                handleAnalysisData();
            } else {
                analysis.showMessage(this);
            }
        }
    }

    /**
     * Order matters. The title bar step sets the analytics event and titles, the three chart steps
     * only style empty charts, and updateCountTexts shows the current counters, which are zero
     * before data is loaded.
     */
    private void initCharts() {
        setupTitleBar();
        setupKnowledgeChart();
        setupDifficultyChart();
        setupResultBarChart();

        updateCountTexts();
    }

    private void startLoading() {
        fetchAnalysis();
    }

    private void fetchAnalysis() {
        presenter.loadAnalysis(practiseId);
    }

    /**
     * choice is passed straight to the presenter together with reportFrom. Callers use 1 after an
     * empty stored list and 0 after a list whose first entry is not marked correct.
     */
    private void loadAnalysisFromNet(int choice) {
        presenter.loadPkAnalysis(true, practiseId, choice, reportFrom);

    }

    private void handleAnalysisData() {
        // The first entry's isCorrect flag decides whether the data can be shown as is. Otherwise
        // the analyses are requested again from the network with choice 0. Missing or empty data
        // leaves the screen as it is.
        if (analysisList == null || analysisList.isEmpty()) {
            return;
        }
        if (analysisList.get(0).isCorrect()) {
            renderQuestionGrid();
            computeKnowledgeStats();
        } else {
            loadAnalysisFromNet(0);
        }
    }

    /*知识分析*/
    private void computeKnowledgeStats() {
        // One pass counts questions per knowledge name and per formatted difficulty string. It
        // also keeps the levels before and after the practice for the first question seen under
        // each name. knowledgeList keeps names in first-seen order, which becomes the slice, color
        // and legend order. Example: names A, B, A give counts A=2 and B=1, with the list [A, B].
        // An empty analysisList gives empty maps and arrays.
        HashMap<String, Integer> knowledgeNameCount = new HashMap<>();
        HashMap<String, Integer> diffficultyCount = new HashMap<>();
        HashMap<String, Integer> levelAfterCount = new HashMap<>();
        HashMap<String, Integer> levelBeforeCount = new HashMap<>();
        List<String> knowledgeList = new ArrayList<>();
        for (int i = 0; i < analysisList.size(); i++) { // 遍历知识点分析
            AnalysisEntity analysisEntity = analysisList.get(i);
            String knowledgeName = analysisEntity.getKnowledgeName();
            String difficulty = CommonUtils.formatDifficulty(analysisEntity.getDifficulty());
            int levelAfter = analysisEntity.getLevelAfter();
            int levelBefore = analysisEntity.getLevelBefore();

            LogUtils.debug(TAG, "levelAfter == " + levelAfter);
            LogUtils.debug(TAG, "knowledgeName == " + knowledgeName);
            RaiseCommon.getAnalysisExerciseType(analysisEntity);
            ExerciseType defaultExerciseType = ExerciseType.TYPE_SUBJECTIVE;
            // The first question seeds the maps. Each later question either increases the count of
            // a name already present or adds a new name to all three maps and the list at once.
            if (i == 0) {
                knowledgeNameCount.put(knowledgeName, 1);
                levelAfterCount.put(knowledgeName, levelAfter);
                levelBeforeCount.put(knowledgeName, levelBefore);
                knowledgeList.add(knowledgeName);
            } else {
                boolean isContains = false;
                for (Map.Entry<String, Integer> entry : knowledgeNameCount.entrySet()) {
                    if (TextUtils.equals(knowledgeName, entry.getKey())) {
                        knowledgeNameCount.put(knowledgeName, entry.getValue() + 1);
                        isContains = true;
                    }
                }
                if (!isContains) {
                    knowledgeNameCount.put(knowledgeName, 1);
                    levelAfterCount.put(knowledgeName, levelAfter);
                    levelBeforeCount.put(knowledgeName, levelBefore);
                    knowledgeList.add(knowledgeName);
                }
            }

            // Difficulty strings are counted the same way as names, but no order list is kept;
            // showDifficultyChart sorts them instead.
            if (i == 0) {
                diffficultyCount.put(difficulty, 1);
            } else {
                boolean isContains = false;
                for (Map.Entry<String, Integer> entry : diffficultyCount.entrySet()) {
                    if (TextUtils.equals(difficulty, entry.getKey())) {
                        diffficultyCount.put(difficulty, entry.getValue() + 1);
                        isContains = true;
                    }
                }
                if (!isContains) {
                    diffficultyCount.put(difficulty, 1);
                }
            }
        }

        // The array keeps knowledgeList order, so index i means the same knowledge point in the
        // percent, level, color and legend arrays.
        String[] knwoledges = knowledgeList.toArray(new String[knowledgeList.size()]);
        showKnowledgeSummary(knwoledges, knowledgeNameCount, levelAfterCount, levelBeforeCount);
        showDifficultyChart(diffficultyCount);
    }

    private void showKnowledgeSummary(String[] knwoledges, HashMap<String, Integer> knowledgeNameCount,
                                      HashMap<String, Integer> levelAfterCount, HashMap<String, Integer> levelBeforeCount) {
        // Each name was added to all three maps together, so both arrays have the same length as
        // knwoledges. Each percent is count / total * 100; for example, 3 of 12 questions gives
        // 25.0.
        float[] knowledgeNamePercent = new float[knowledgeNameCount.size()];
        int[] levels = new int[levelAfterCount.size()];
        List<String> weekKnowledge = new ArrayList<>();
        for (int i = 0; i < knwoledges.length; i++) {
            String knowledgeName = knwoledges[i];
            knowledgeNamePercent[i] = knowledgeNameCount.get(knowledgeName) / (float) analysisList.size() * 100;
            levels[i] = levelAfterCount.get(knowledgeName);
            // A knowledge point counts as weak when its level after the practice is lower than
            // before. Only the levels of the first question seen for each point are stored, so
            // later questions on the same point do not change this.
            if (levelAfterCount.get(knowledgeName) < levelBeforeCount.get(knowledgeName)) {
                weekKnowledge.add(knowledgeName);
            }
            LogUtils.debug(TAG, "knowledgeName key == " + knowledgeName + ",value == " + knowledgeNamePercent[i]);
        }
        // 未分析出"薄弱知识点"
        if (weekKnowledge.size() == 0) {
            // Only the three FROM_* values set the summary. Any other value leaves the text as the
            // layout had it.
            if (reportFrom == FROM_TEACHER_COACH) {
                mActivityTeacherCoachReportKnowledgeSummaryTv.setText(getString(R.string.raise_score_teacher_coach_report_no_result_content));
            } else if (reportFrom == FROM_EXERCISE || reportFrom == FROM_KNOWLEDGE) {
                mActivityTeacherCoachReportKnowledgeSummaryTv.setText(getString(R.string.raise_score_exercise_report_no_result_content));
            }
        } else {
            if (reportFrom == FROM_TEACHER_COACH) {
                // The weak knowledge names are joined with commas and inserted into the
                // source-specific format string.
                mActivityTeacherCoachReportKnowledgeSummaryTv.setText(getString(R.string.raise_score_teacher_coach_report_result_content,
                        CommonUtils.join(weekKnowledge, ',')));
            } else if (reportFrom == FROM_EXERCISE || reportFrom == FROM_KNOWLEDGE) {
                mActivityTeacherCoachReportKnowledgeSummaryTv.setText(getString(R.string.raise_score_exsice_report_result_content,
                        CommonUtils.join(weekKnowledge, ',')));
            }

        }
        drawKnowledgeChart(knowledgeNamePercent, knwoledges, levels);
    }

    private void showDifficultyChart(HashMap<String, Integer> diffficultyCount) {
        String[] difficultyStrArr = new String[diffficultyCount.size()];
        float[] difficultyNamePercent = new float[diffficultyCount.size()];
        // The entries are sorted by the numeric value of their difficulty string, parsed with
        // Float.valueOf, so the keys must be numeric strings. After sorting, the slices and legend
        // rows run from the lowest difficulty value upward.
        ArrayList<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(diffficultyCount.entrySet());
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
            }

            public int compareEntries(Map.Entry<String, Integer> e1, Map.Entry<String, Integer> e2) {
                return (int) (Float.valueOf(e1.getKey()) - Float.valueOf(e2.getKey()));
            }
        });

        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, Integer> entry = list.get(i);
            // The display name must be one of the five labels in colorsForLabels for this slice
            // and its legend row to get a color.
            difficultyStrArr[i] = CommonUtils.getDifficultyName(Float.valueOf(entry.getKey()));
            // Share of all questions, for example 2 of 8 at this difficulty gives 25.0.
            difficultyNamePercent[i] = entry.getValue() / (float) analysisList.size() * 100;
            LogUtils.debug(TAG, "difficulty key == " + difficultyStrArr[i] + ",value == " + difficultyNamePercent[i]);
        }
        drawDifficultyChart(difficultyNamePercent, difficultyStrArr);
    }

    private void renderQuestionGrid() {
        // The counters are reset first so that a second delivered list does not add to the totals
        // of the first.
        resetCounters();
        mObjectiveGl.setColumnCount(columnCount);
        mSubjectiveGl.setColumnCount(columnCount);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each grid has its own running index, so placement starts at row 0, column 0 in both
        // grids while the cell label shows the overall question number.
        int objectiveIndex = 0, subjectiveIndex = 0;
        for (int i = 0; i < analysisList.size(); i++) {
            AnalysisEntity analysisEntity = analysisList.get(i);
            // The final copy is captured by the listener. It is the index into analysisList and is
            // sent as the "position" extra.
            final int position = i;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (isReport) {
                        intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisSampleActivity.class);
                        intent.putExtra(FROM_KEY, reportFrom);
                    } else {
                        intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisActivity.class);
                    }
                    intent.putExtra("practiceId", practiseId);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            };
            // Subjective questions go to the subjective grid and every other type goes to the
            // objective grid.
            ExerciseType type = RaiseCommon.getAnalysisExerciseType(analysisEntity);
            if (type == ExerciseType.TYPE_SUBJECTIVE) {
                addQuestionItem(layoutInflater, analysisEntity, i, clickListener, mSubjectiveGl, subjectiveIndex);
                subjectiveIndex++;
            } else {
                addQuestionItem(layoutInflater, analysisEntity, i, clickListener, mObjectiveGl, objectiveIndex);
                objectiveIndex++;
            }
            countDifficulty(analysisEntity);
            // Scores are weighted 6 for the first ten questions and 8 after that. For example, 12
            // questions that all score 1 give 10 * 6 + 2 * 8 = 76.
            if (i < 10) {
                totalScore += 6 * analysisEntity.getScore();
            } else {
                totalScore += 8 * analysisEntity.getScore();
            }
        }
        // A grid with fewer than columnCount real cells gets invisible fillers, so its single row
        // still splits into equal columns. For example, 3 objective questions get fillers at
        // columns 3 and 4.
        if (objectiveIndex < columnCount) {
            fillEmptyCells(layoutInflater, mObjectiveGl, objectiveIndex);
        }
        if (subjectiveIndex < columnCount) {
            fillEmptyCells(layoutInflater, mSubjectiveGl, subjectiveIndex);
        }
        // Runs after the loop so that the texts and the bar chart read the final counters.
        updateCountTexts();
        drawResultBarChart();
    }

    private void resetCounters() {
        rightCount = 0;
        halfRightCount = 0;
        errorCount = 0;
        totalScore = 0;
        countHard = 0;
        halfRightCount = 0;
        lessHardRightCount = 0;
        countLessHard = 0;
        countMiddle = 0;
        middleRightCount = 0;
        countLessEasy = 0;
        lessEasyRightCount = 0;
        countEasy = 0;
        easyRightCount = 0;
    }

    private void countScore(AnalysisEntity analysisEntity) {
        // A score of exactly 1 counts as right and 0 as wrong. Any other value, such as a partial
        // score, counts as half right. This is called only from countDifficulty.
        if (analysisEntity.getScore() == 1) {
            rightCount++;
        } else if (analysisEntity.getScore() == 0) {
            errorCount++;
        } else {
            halfRightCount++;
        }
    }

    /*难度统计*/
    private void countDifficulty(AnalysisEntity analysisEntity) {
        // Each branch increases that difficulty's total, records the result through countScore and
        // counts the question as all-right when its score is 1. The right, half and error counts
        // therefore add up to the number of questions with difficulty 1 to 5.
        if (analysisEntity.getDifficulty() == DIFFICULTY_EAST) {
            countEasy++;
            countScore(analysisEntity);
            if (analysisEntity.getScore() == 1) {
                easyRightCount++;
            }
        } else if (analysisEntity.getDifficulty() == DIFFICULTY_LESS_EASY) {
            countLessEasy++;
            countScore(analysisEntity);
            if (analysisEntity.getScore() == 1) {
                lessEasyRightCount++;
            }
        } else if (analysisEntity.getDifficulty() == DIFFICULTY_MIDDLE) {
            countMiddle++;
            countScore(analysisEntity);
            if (analysisEntity.getScore() == 1) {
                middleRightCount++;
            }
        } else if (analysisEntity.getDifficulty() == DIFFICULTY_LESS_HARD) {
            countLessHard++;
            countScore(analysisEntity);
            if (analysisEntity.getScore() == 1) {
                lessHardRightCount++;
            }
        } else if (analysisEntity.getDifficulty() == DIFFICULTY_HARD) {
            countHard++;
            countScore(analysisEntity);
            if (analysisEntity.getScore() == 1) {
                hardRightCount++;
            }
        }
    }

    private void updateCountTexts() {
        // The total is the list size and includes questions of any difficulty. The other three
        // counts come only from countDifficulty. Before data arrives, the total shows 0.
        if (analysisList != null) {
            mTotalCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count,
                    analysisList.size()));
        } else {
            mTotalCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count,
                    0));
        }
        mRightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2,
                rightCount));
        mHalfRightCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2,
                halfRightCount));
        mErrorCountTv.setText(getResources().getString(R.string.raise_score_teacher_coach_report_item_count_2,
                errorCount));
        if (!TextUtils.equals(practiseId, "guide_problem_practice_id")) {
            if (reportFrom == FROM_EXERCISE) { // 智能练习
                mTipTitleTv.setText(subjectName + "智能练习");
            } else if (reportFrom == FROM_TEACHER_COACH) {
                mTipTitleTv.setText(subjectName + "作业");
            } else {
                // The knowledge name is read from the intent only here. An empty value falls back
                // to the generic label.
                knowledgeName = getIntent().getStringExtra(KNOWLEDGE_NAME_KEY);
                String str = TextUtils.isEmpty(knowledgeName) ? "知识点" : knowledgeName;
                mTipTitleTv.setText(str + "练习");
            }
        } else {
            mTipTitleTv.setText(getResources().getString(R.string.practice_report_title_message));
        }
    }

    private void fillEmptyCells(LayoutInflater layoutInflater, GridLayout gridLayout, int index) {
        // Fills positions index through 4 with invisible copies of the cell layout. They use the
        // same width-0, weight-1 placement as real cells, so the visible cells keep the same width
        // as in a full row.
        for (int i = index; i < 5; i++) {
            View childView = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayout, false);
            childView.setVisibility(View.INVISIBLE);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) childView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.rowSpec = GridLayout.spec(i / columnCount, 1f);
            layoutParams.columnSpec = GridLayout.spec(i % columnCount, 1f);
            childView.setLayoutParams(layoutParams);
            gridLayout.addView(childView);
        }
    }

    private void addQuestionItem(LayoutInflater layoutInflater, AnalysisEntity analysisEntity, int i,
                                 View.OnClickListener clickListener, GridLayout gridLayout, int index) {
        // The label is the overall number i + 1, while placement uses index within this grid. For
        // example, question 7 as the third subjective cell goes to row 0, column 2 and is labeled
        // "7".
        View iview = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayout, false);
        TextView textView = (TextView) iview.findViewById(R.id.tv_question_title);
        textView.setEnabled(false);
        textView.setText((i + 1) + "");
        iview.setOnClickListener(clickListener);

        ImageView ivQuestionState = (ImageView) iview.findViewById(R.id.iv_question_state);
        // The state icon is chosen from the question's score.
        int icon = RaiseCommon.getNavigationIcon(analysisEntity.getScore());
        ivQuestionState.setImageResource(icon);
        ivQuestionState.setVisibility(View.VISIBLE);

        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) iview.getLayoutParams();
        // With width 0 and a weight of 1f in both specs, GridLayout shares the row width equally
        // among the columns. For example, index 7 lands in row 1, column 2.
        layoutParams.width = 0;
        layoutParams.rowSpec = GridLayout.spec(index / columnCount, 1f);
        layoutParams.columnSpec = GridLayout.spec(index % columnCount, 1f);
        iview.setLayoutParams(layoutParams);
        gridLayout.addView(iview);
    }

    private void setupTitleBar() {
        // The title, both result headers and the analytics event follow reportFrom. The last
        // branch covers the knowledge source and any other value.
        if(reportFrom == FROM_TEACHER_COACH){
            setEventId("lx_zybg_self_in");
            mTitleView.setTitle("作业报告");
            mZhangwoResultTv.setText("作业结果");
            mTimuResultTv.setText("作业结果");
        }else if(reportFrom == FROM_EXERCISE){
            setEventId("lx_lxbg_self_in");
            mTitleView.setTitle("练习报告");
            mZhangwoResultTv.setText("练习结果");
            mTimuResultTv.setText("练习结果");
        }else{
            setEventId("zsd_zsdlxbg_self_in");
            mTitleView.setTitle("知识点练习报告");
            mZhangwoResultTv.setText("知识点练习结果");
            mTimuResultTv.setText("知识点练习结果");
        }

        // The back button only finishes this screen.
        mTitleView.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) v -> finish());
    }

    public void startErrorAnalysis() {
        // Opens the analysis with the "iserror" flag, so only wrong questions are shown. The event
        // id passed to startActivityWithEventId depends on the source. An extra click event is
        // sent only for the exercise and knowledge sources.
        Intent intent;
        if (isReport) {
            intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisSampleActivity.class);
        } else {
            intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisActivity.class);
        }
        String eventId = null;
        if(reportFrom == FROM_EXERCISE){
            UmengEvent.onEvent(this, "kb_znlxtm_Bctjx");//点击错题解析
            eventId = "lx_znlxctjx_self_in";
        }else if(reportFrom == FROM_TEACHER_COACH){
            eventId = "lx_zyctjx_self_in";
        }else{
            UmengEvent.onEvent(this, "kb_zsdxq_Bctjx");//点击错题解析
            eventId = "zsd_ctjx_self_in";
        }
        intent.putExtra("practiceId", practiseId);
        intent.putExtra("iserror", true);
        startActivityWithEventId(intent,eventId);
    }

    public void startAllAnalysis() {
        // Same as startErrorAnalysis but without the "iserror" flag, so all questions are shown,
        // with separate event ids.
        Intent intent;
        if (isReport) {
            intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisSampleActivity.class);
        } else {
            intent = new Intent(TeacherCoachReportActivity.this, PracticeAnalysisActivity.class);
        }
        String eventId = null;
        if(reportFrom == FROM_EXERCISE){
            UmengEvent.onEvent(this, "kb_znlxtm_Bqbjx");//点击全部解析
            eventId = "lx_znlxctjxqb_self_in";
        }else if(reportFrom == FROM_TEACHER_COACH){
            eventId = "lx_zyctjxqb_self_in";
        }else{
            UmengEvent.onEvent(this, "kb_zsdxq_Bqbjx");//点击全部解析
            eventId = "zsd_qbjx_self_in";
        }
        intent.putExtra("practiceId", practiseId);
        startActivityWithEventId(intent,eventId);
    }

    private void setupKnowledgeChart() {
        // Styling only. It draws a ring with a 55 hole radius and no touch, labels or legend; the
        // custom indicator rows below act as the legend. A rotation of 270 makes the first slice
        // start at the top.
        mKnowledgePercentChat.setHoleColor(Color.WHITE);
        mKnowledgePercentChat.setHoleRadius(55);
        mKnowledgePercentChat.setTransparentCircleRadius(0);
        Description description = new Description();
        description.setText("");
        mKnowledgePercentChat.setDescription(description);
        mKnowledgePercentChat.setNoDataText("暂无数据");
        mKnowledgePercentChat.setDrawCenterText(false);
        mKnowledgePercentChat.setTouchEnabled(false);
        mKnowledgePercentChat.setDrawHoleEnabled(true);
        mKnowledgePercentChat.setDrawEntryLabels(false);
        mKnowledgePercentChat.setRotationAngle(270);
        mKnowledgePercentChat.setRotationEnabled(false);
        mKnowledgePercentChat.setUsePercentValues(false);
        mKnowledgePercentChat.animateXY(1000, 1000);
        mKnowledgePercentChat.getLegend().setEnabled(false);
    }

    private void drawKnowledgeChart(float[] knowledgeNamePercent, String[] knwoledges, int[] levels) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < knowledgeNamePercent.length; i++) {
            xVals.add("");
        }
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        // One slice per knowledge point, valued by its percent and tagged with its index.
        for (int i = 0; i < knowledgeNamePercent.length; i++)
            yVals1.add(new PieEntry(knowledgeNamePercent[i], i));

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setValueTextColor(getResources().getColor(R.color.c01));
        dataSet.setSliceSpace(0f);
        dataSet.setValueTextSize(9f);
        dataSet.setValueFormatter(new PercentValuePointFormatter());
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors come from colorPalette by count, the same call that showKnowledgeIndicators
        // makes, so slice i and legend row i match. With zero knowledge points the palette is
        // empty and no colors are added.
        int[] rgbs = colorPalette(knowledgeNamePercent.length);
        if (rgbs != null && rgbs.length > 0) {
            for (int i = 0; i < knowledgeNamePercent.length; i++) {
                colors.add(i, rgbs[i]);
            }
        }
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        PieData data = new PieData(dataSet);
        mKnowledgePercentChat.setData(data);
        mKnowledgePercentChat.invalidate();
        showKnowledgeIndicators(knwoledges, levels);
    }

    private void setupDifficultyChart() {
        // Same styling as the knowledge ring, so the two charts look alike.
        mDifficultyPercentChat.setHoleColor(Color.WHITE);
        mDifficultyPercentChat.setHoleRadius(55);
        mDifficultyPercentChat.setTransparentCircleRadius(0);
        Description description = new Description();
        description.setText("");
        mDifficultyPercentChat.setDescription(description);
        mDifficultyPercentChat.setNoDataText("暂无数据");
        mDifficultyPercentChat.setDrawCenterText(false);
        mDifficultyPercentChat.setTouchEnabled(false);
        mDifficultyPercentChat.setDrawHoleEnabled(true);
        mDifficultyPercentChat.setDrawEntryLabels(false);
        mDifficultyPercentChat.setRotationAngle(270);
        mDifficultyPercentChat.setRotationEnabled(false);
        mDifficultyPercentChat.setUsePercentValues(false);
        mDifficultyPercentChat.animateXY(1000, 1000);
        mDifficultyPercentChat.getLegend().setEnabled(false);
    }

    private void drawDifficultyChart(float[] difficultyNamePercent, String[] difficultys) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < difficultyNamePercent.length; i++) {
            xVals.add(String.valueOf(difficultyNamePercent[i]) + "%");
        }

        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < difficultyNamePercent.length; i++)
            yVals1.add(new PieEntry(difficultyNamePercent[i], i));

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setValueTextColor(getResources().getColor(R.color.c01));
        dataSet.setSliceSpace(0f);
        dataSet.setValueTextSize(9f);
        dataSet.setValueFormatter(new PercentValuePointFormatter());
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are looked up by difficulty label rather than by position, so each difficulty
        // keeps the same color whichever difficulties are present.
        int[] rgbs = colorsForLabels(difficultys);
        if (rgbs != null) {
            for (int i = 0; i < difficultyNamePercent.length; i++) {
                colors.add(i, rgbs[i]);
            }
        }
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        PieData data = new PieData(dataSet);
        mDifficultyPercentChat.setData(data);
        mDifficultyPercentChat.invalidate();
        showDifficultyIndicators(difficultys);
    }

    private void showDifficultyIndicators(String[] difficultyStrArr) {
        // The rows are rebuilt on every call, with removeAllViews first. Each row uses the same
        // label-based color as its slice.
        int[] rgbs = colorsForLabels(difficultyStrArr);
        mDifficultyPercentChatIndicatorContent.removeAllViews();
        for (int i = 0; i < difficultyStrArr.length; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.piechat_indicator_layout, null);
            ImageView colorIv = v.findViewById(R.id.color_iv);
            TextView contentTv = v.findViewById(R.id.content_tv);
            colorIv.setBackgroundColor(rgbs[i]);
            contentTv.setText(difficultyStrArr[i]);
            mDifficultyPercentChatIndicatorContent.addView(v);
        }
    }

    /*被标记知识点的分布*/
    private void showKnowledgeIndicators(String[] knwoledges, int[] levels) {
        // An empty palette, which happens when there are no knowledge points, returns before the
        // old rows are removed, so any earlier rows stay.
        int[] rgbs = colorPalette(knwoledges.length);
        if (rgbs == null || rgbs.length == 0) {
            return;
        }
        mKnowledgePercentChatIndicatorContent.removeAllViews();
        for (int i = 0; i < knwoledges.length; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.knowledge_piechat_indicator_layout, null);
            ImageView colorIv = v.findViewById(R.id.color_iv);
            TextView contentTv = v.findViewById(R.id.content_tv);
            RatingBar ratingBar = v.findViewById(R.id.iv_diffcult);
            colorIv.setBackgroundColor(rgbs[i]);
            contentTv.setText(knwoledges[i]);
            // Levels are shown at half scale; for example, level 7 shows 3.5 stars.
            ratingBar.setRating(levels[i] / (float) 2);
            mKnowledgePercentChatIndicatorContent.addView(v);
        }
    }

    private int[] colorsForLabels(String[] labels) {
        // Maps each of the five difficulty display names to a fixed color resource. A label
        // outside those five leaves 0 in its slot.
        int[] colors = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            if (TextUtils.equals("容易", labels[i])) {
                colors[i] = getResources().getColor(R.color.g01);
            } else if (TextUtils.equals("较易", labels[i])) {
                colors[i] = getResources().getColor(R.color.b03);
            } else if (TextUtils.equals("中等", labels[i])) {
                colors[i] = getResources().getColor(R.color.b01);
            } else if (TextUtils.equals("较难", labels[i])) {
                colors[i] = getResources().getColor(R.color.y04);
            } else if (TextUtils.equals("困难", labels[i])) {
                colors[i] = getResources().getColor(R.color.r01);
            }
        }
        return colors;
    }

    private int[] colorPalette(int labelCount) {
        // Counts 1 to 7 take the first N entries of one fixed seven-color sequence, so the first
        // knowledge point always gets the same color. Counts above 7 give every extra slot one
        // shared parsed color. A count of 0 or less returns the empty array, which callers check
        // for.
        int[] colors = new int[]{};
        switch (labelCount) {
            case 1:
                colors = new int[1];
                colors[0] = getResources().getColor(R.color.b01);
                break;
            case 2:
                colors = new int[2];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                break;
            case 3:
                colors = new int[3];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                colors[2] = getResources().getColor(R.color.g01);
                break;
            case 4:
                colors = new int[4];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                colors[2] = getResources().getColor(R.color.g01);
                colors[3] = getResources().getColor(R.color.p01);
                break;
            case 5:
                colors = new int[5];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                colors[2] = getResources().getColor(R.color.g01);
                colors[3] = getResources().getColor(R.color.p01);
                colors[4] = getResources().getColor(R.color.r01);
                break;
            case 6:
                colors = new int[6];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                colors[2] = getResources().getColor(R.color.g01);
                colors[3] = getResources().getColor(R.color.p01);
                colors[4] = getResources().getColor(R.color.r01);
                colors[5] = getResources().getColor(R.color.b02);
                break;
            case 7:
                colors = new int[7];
                colors[0] = getResources().getColor(R.color.b01);
                colors[1] = getResources().getColor(R.color.y04);
                colors[2] = getResources().getColor(R.color.g01);
                colors[3] = getResources().getColor(R.color.p01);
                colors[4] = getResources().getColor(R.color.r01);
                colors[5] = getResources().getColor(R.color.b02);
                colors[6] = getResources().getColor(R.color.p02);
                break;
            default:
                if (labelCount > 7) {
                    colors = new int[labelCount];
                    for (int i = 0; i < labelCount; i++) {
                        if (i == 0) {
                            colors[0] = getResources().getColor(R.color.b01);
                        } else if (i == 1) {
                            colors[1] = getResources().getColor(R.color.y04);
                        } else if (i == 2) {
                            colors[2] = getResources().getColor(R.color.g01);
                        } else if (i == 3) {
                            colors[3] = getResources().getColor(R.color.p01);
                        } else if (i == 4) {
                            colors[4] = getResources().getColor(R.color.r01);
                        } else if (i == 5) {
                            colors[5] = getResources().getColor(R.color.b02);
                        } else if (i == 6) {
                            colors[6] = getResources().getColor(R.color.p02);
                        } else {
                            colors[i] = Color.parseColor("#5ac4c4");
                        }
                    }
                }
                break;
        }
        return colors;
    }


    private void setupResultBarChart() {
        // Styling only, and touch is off. The x axis starts at 0 with granularity 1 and centered
        // labels, so each difficulty group takes one x unit with its label under the group's
        // center. The right axis and the legend are hidden.
        Description description = new Description();
        description.setText("");
        mResultBarChart.setDescription(description);
        mResultBarChart.setPinchZoom(false);
        mResultBarChart.setNoDataText("暂无数据");
        mResultBarChart.setDrawBarShadow(false);
        mResultBarChart.setTouchEnabled(false);
        mResultBarChart.setDrawGridBackground(false);
        mResultBarChart.setDragEnabled(false);

        XAxis xAxis = mResultBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);

        YAxis leftAxis = mResultBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMaximum(110);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(4, false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(20f);
        leftAxis.setSpaceTop(0);

        mResultBarChart.getAxisRight().setEnabled(false);
        mResultBarChart.getLegend().setEnabled(false);
    }


    private void drawResultBarChart() {
        // Five fixed groups, from hard to easy at x 0 to 4, are built whatever the data is. The
        // first set holds the all-right counts and the second holds the totals.
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        xVals.add("困难");
        yVals1.add(new BarEntry(0, hardRightCount));
        yVals2.add(new BarEntry(0, countHard));

        xVals.add("较难");
        yVals1.add(new BarEntry(1, lessHardRightCount));
        yVals2.add(new BarEntry(1, countLessHard));

        xVals.add("中等");
        yVals1.add(new BarEntry(2, middleRightCount));
        yVals2.add(new BarEntry(2, countMiddle));

        xVals.add("较易");
        yVals1.add(new BarEntry(3, lessEasyRightCount));
        yVals2.add(new BarEntry(3, countLessEasy));

        xVals.add("容易");
        yVals1.add(new BarEntry(4, easyRightCount));
        yVals2.add(new BarEntry(4, countEasy));
        mResultBarChart.getXAxis().setLabelCount(xVals.size());
        // The maximum equals the five groups, so the axis runs from 0 to 5 and each group fills
        // one unit.
        mResultBarChart.getXAxis().setAxisMaximum(xVals.size());
        mResultBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Positions outside the five groups get a blank label.
                if (value < 0 || value >= xVals.size()) {
                    return "";
                }
                return xVals.get((int) value);
            }
        });
        BarDataSet set1 = new BarDataSet(yVals1, "全对的题");
        set1.setColor(getResources().getColor(R.color.y04));
        BarDataSet set2 = new BarDataSet(yVals2, "所有题");
        set2.setColor(getResources().getColor(R.color.p01));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.25f);
        // The group width is 2 * (0.25 bar width + 0.125 bar space) + 0.25 group space = 1.0. This
        // matches one x unit per group, so the five groups fill the axis from 0 to 5 exactly.
        data.groupBars(0f, 0.25f, 0.125f);
        data.setDrawValues(false);
        mResultBarChart.setData(data);
        mResultBarChart.invalidate();
    }
}
