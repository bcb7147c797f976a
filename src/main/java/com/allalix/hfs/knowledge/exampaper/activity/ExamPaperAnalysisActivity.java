/*
 * Shows a read-only analysis of one exam paper passed in the intent: its name, full score, a
 * four-column grid of per-question-type scores, and a pie chart of knowledge point weights.
 * onCreate reads the paper and its statistics, builds the views, then fills them from the paper
 * with no request. Pie values are summed from a three-level knowledge point tree, copied into
 * arrays and drawn by setupPieChart, which also builds a custom legend coloured by buildColors.
 * When the paper or its statistics are absent, the matching parts stay empty.
 */
package com.allalix.hfs.knowledge.exampaper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.adapter.QuestionTypeScoreAdapter;
import com.allalix.hfs.utils.AxisValueFormatter.PercentValuePointFormatter;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperAnalysisActivity extends BaseActivity {

    /**
     * Intent extra key holding the serializable ExamPaperQuestionList this screen analyses.
     */
    public static final String KEY_EXAM_PAPER = "key_exam_paper";

    private YxTitleBar titleBar;

    private TextView examPaperNameTv;
    private TextView totalScoreTv;
    private RecyclerView recyclerView;
    private QuestionTypeScoreAdapter scoreAdapter;
    private List<QuestionTypeScoreAdapter.QuestionTypeScore> typeScores;

    private PieChart pieChart;
    private LinearLayout knowledgePointLayout;
    /**
     * Arrays built from pointScores and pointNames; index i in each refers to the same first-level
     * knowledge point.
     */
    private float[] values;
    private String[] labels;

    private ExamPaperQuestionList examPaper;
    private ExamPaperQuestionList.ExamPaperStatistics statistics;
    /**
     * Appended together once per first-level point, so their sizes always match; they are not
     * cleared, and loadKnowledgePoints runs once from onCreate.
     */
    private List<Float> pointScores = new ArrayList<Float>();
    private List<String> pointNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_analysis);

        examPaper = (ExamPaperQuestionList) getIntent().getSerializableExtra(KEY_EXAM_PAPER);
        // Without a paper, statistics stays null and both loaders skip their work.
        if (examPaper != null) {
            statistics = examPaper.getStatistics();
        }

        initViews();
        loadData();

        setEventId("zsk_sjk_sjfxyl_in");
    }

    private void initViews() {
        initTitleBar();

        examPaperNameTv = findViewById(R.id.exam_paper_name);
        totalScoreTv = findViewById(R.id.total_score_tv);

        recyclerView = findViewById(R.id.recycler_view);
        // Question type scores show four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        scoreAdapter = new QuestionTypeScoreAdapter(this);
        recyclerView.setAdapter(scoreAdapter);

        pieChart = findViewById(R.id.pie_chart);
        knowledgePointLayout = findViewById(R.id.knowledge_point_ll);
        initPieChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setFocusable(false);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    private void initPieChart() {
        pieChart.setHoleColor(Color.WHITE);// 设置pieChart图表中心圆的颜色
        pieChart.setHoleRadius(55f);// 半径
        pieChart.setTransparentCircleRadius(0f); // 半透明圈的半径

        Description description = new Description();
        description.setText(""); // 输入描述内容
        pieChart.setDescription(description);
        pieChart.setNoDataText("暂无数据"); // 如果没有数据的时候，会显示这个字符串

        pieChart.setDrawCenterText(false);// 饼状图中间的文字
        pieChart.setTouchEnabled(false);// 可否点击
        pieChart.setDrawHoleEnabled(true);// 是否显示PieChart内部圆环(true:下面属性才有效果)
        pieChart.setDrawEntryLabels(false);// 设置是否显示饼状图上的文字(false：只显示百分比, true：会显示文字和百分比)

        pieChart.setRotationAngle(270);// 设置pieChart图表起始角度
        pieChart.setRotationEnabled(false);// 设置pieChart图表是否可以手动旋转

        // Entries keep their raw summed proportions; how they read on screen is left to the value
        // formatter set in setupPieChart.
        pieChart.setUsePercentValues(false);// 是否显示成百分比
        pieChart.animateXY(1000, 1000);// 设置pieChart图表展示动画效果

        // 图例
        Legend mLegend = pieChart.getLegend();
        // The built-in legend is off because showIndicators draws its own, one row per label.
        mLegend.setEnabled(false);

    }

    private void loadData() {
        // The two loaders read separate parts of the paper and do not depend on each other's
        // results.
        loadTypeScores();
        loadKnowledgePoints();
    }

    /**
     * Copies each TypeScore into the adapter's own QuestionTypeScore model, keeping the type, the
     * score and the list order.
     */
    private void loadTypeScores() {
        if (examPaper != null) {
            List<ExamPaperQuestionList.TypeScore> scores = examPaper.getTypeScoreList();
            if (scores != null && scores.size() > 0) {
                typeScores = new ArrayList<QuestionTypeScoreAdapter.QuestionTypeScore>();
                for (int i = 0; i < scores.size(); i++) {
                    ExamPaperQuestionList.TypeScore score = scores.get(i);
                    QuestionTypeScoreAdapter.QuestionTypeScore typeScore = new QuestionTypeScoreAdapter.QuestionTypeScore();
                    typeScore.setType(score.getType());
                    typeScore.setScore(score.getScore());
                    typeScores.add(typeScore);
                }
                // The adapter is only updated for a non-empty list; the name and total score below
                // are set either way.
                scoreAdapter.setScores(typeScores);
            }

            examPaperNameTv.setText(examPaper.getName());
            // A score of exactly 0 shows a placeholder text; any other score shows a full-score
            // label followed by the value from CommonUtils.formatFloat.
            totalScoreTv.setText(examPaper.getScore() == 0 ? "暂无" : "满分" + CommonUtils.formatFloat(examPaper.getScore()));
        }
    }

    /**
     * Each first-level point's value is the sum of the proportions of every leaf point beneath it.
     * For example, one second-level child with leaves of 10 and 15 plus another with a leaf of 5
     * gives 30. A first-level point with no children, or whose children have no leaves, still adds
     * its name with 0, which keeps names and values aligned.
     */
    private void loadKnowledgePoints() {
        if (statistics != null) {
            List<ExamPaperQuestionList.FirstLevelKnowledgePoint> firstLevelKnowledgePoints = statistics.getChildren();
            if (firstLevelKnowledgePoints != null && firstLevelKnowledgePoints.size() > 0) {
                for (int i = 0; i < firstLevelKnowledgePoints.size(); i++) {
                    ExamPaperQuestionList.FirstLevelKnowledgePoint firstLevelKnowledgePoint = firstLevelKnowledgePoints.get(i);
                    pointNames.add(firstLevelKnowledgePoint.getName());
                    float score = 0;
                    List<ExamPaperQuestionList.SecondLevelKnowledgePoint> secondLevelKnowledgePoints = firstLevelKnowledgePoint.getChildren();
                    if (secondLevelKnowledgePoints != null && secondLevelKnowledgePoints.size() > 0) {
                        for (int j = 0; j < secondLevelKnowledgePoints.size(); j++) {
                            List<ExamPaperQuestionList.KnowledgePoint> knowledgePoints = secondLevelKnowledgePoints.get(j).getChildren();
                            if (knowledgePoints != null && knowledgePoints.size() > 0) {
                                for (int k = 0; k < knowledgePoints.size(); k++) {
                                    ExamPaperQuestionList.KnowledgePoint knowledgePoint = knowledgePoints.get(k);
                                    score += knowledgePoint.getProportion();
                                }
                            }
                        }
                    }
                    pointScores.add(score);
                }
            }

            // pointScores is created at the field and is never null; the size check leaves values
            // null when no points were found.
            if (pointScores != null && pointScores.size() > 0) {
                values = new float[pointScores.size()];
                for (int i = 0; i < pointScores.size(); i++) {
                    values[i] = pointScores.get(i);
                }
            }

            if (pointNames != null && pointNames.size() > 0) {
                labels = new String[pointNames.size()];
                // Bounded by pointScores.size(), which equals pointNames.size() because both lists
                // grow once per first-level point.
                for (int i = 0; i < pointScores.size(); i++) {
                    labels[i] = pointNames.get(i);
                }
            }

            // Called even when no points were found; setupPieChart then returns on the null
            // arrays.
            setupPieChart(values, labels);
        }
    }

    private void setupPieChart(float[] values, String[] labels) {
        // Nothing is drawn for missing or empty input, so the chart keeps its no-data text and no
        // legend rows are built.
        if (values == null || values.length == 0 || labels == null || labels.length == 0) {
            return;
        }

        List<String> valueList = new ArrayList<String>();

        for (int i = 0; i < values.length; i++) {
            valueList.add(String.valueOf(values[i]) + "%");
        }

        // 输入数据
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (int i = 0; i < values.length; i++) {
            // Entries keep the order of values, so entry i matches label i and colour i.
            pieEntries.add(new PieEntry(values[i], i));
        }

        // 一个PieDataSet样式设置（一个饼图 多个PieDataSet）
        PieDataSet pieDataSet = new PieDataSet(pieEntries, ""); // 设置描述及图例的内容

        pieDataSet.setValueTextColor(getResources().getColor(R.color.c01)); // 设置数据颜色
        pieDataSet.setSliceSpace(0f);   // 设置饼块之间的间隔
        pieDataSet.setValueTextSize(9f);// 设置饼图 数据显示的字体大小

        // 自定义格式
        pieDataSet.setValueFormatter(new PercentValuePointFormatter());     // 将Y轴数据  传到自定义规则的类中

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // labels.length equals values.length here, so buildColors returns exactly one colour per
        // entry; it never returns null.
        int[] colorArray = buildColors(labels.length);
        if (colorArray != null) {
            for (int i = 0; i < values.length; i++) {
                colors.add(i, colorArray[i]);    // 设置饼状图 各自占得颜色块样式
            }
        }

        pieDataSet.setColors(colors);
        pieDataSet.setSelectionShift(0f);   // 点击将要偏出的大小

        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();  // 将图表重绘以显示设置的属性和数据

        // Legend rows are built from the same labels so their colours line up with the slices.
        showIndicators(labels);
    }

    private void showIndicators(String[] labels) {
        // Calling buildColors with the same length gives the same sequence as the chart, so row i
        // shows the colour of slice i.
        int[] colors = buildColors(labels.length);

        // Clears earlier rows so a repeated call does not stack a second legend.
        knowledgePointLayout.removeAllViews();

        for (int i = 0; i < labels.length; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.piechat_indicator_layout, null);
            ImageView colorIv = item.findViewById(R.id.color_iv);
            TextView contentTv = item.findViewById(R.id.content_tv);
            colorIv.setBackgroundColor(colors[i]);
            contentTv.setText(labels[i]);
            knowledgePointLayout.addView(item);
        }

    }

    /**
     * Returns one colour per slice, taken in a fixed order from a seven-colour palette, so the
     * first slices get the same colours whatever the count. Lengths 1 to 7 get that many palette
     * colours. Above 7, the first seven come from the palette and the rest all share one fixed hex
     * colour, so length 9 gives the seven palette colours and then that colour twice. Zero or a
     * negative length returns an empty array.
     */
    private int[] buildColors(int length) {
        int[] colors = new int[]{};
        switch (length) {
            case 1:
                colors = new int[]{
                        getResources().getColor(R.color.b01)
                };
                break;
            case 2:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04)
                };
                break;
            case 3:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01)
                };
                break;
            case 4:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01)
                };
                break;
            case 5:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01)
                };
                break;
            case 6:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01),
                        getResources().getColor(R.color.b02)
                };
                break;
            case 7:
                colors = new int[]{
                        getResources().getColor(R.color.b01),
                        getResources().getColor(R.color.y04),
                        getResources().getColor(R.color.g01),
                        getResources().getColor(R.color.p01),
                        getResources().getColor(R.color.r01),
                        getResources().getColor(R.color.b02),
                        getResources().getColor(R.color.p02)
                };
                break;
            default:
                // Reached for 0, negative lengths or more than 7; the first two keep the empty
                // array from the initializer.
                if (length > 7) {
                    colors = new int[length];
                    for (int i = 0; i < length; i++) {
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
                            // Every index from 7 on gets this same colour.
                            colors[i] = Color.parseColor("#5ac4c4");
                        }
                    }
                }
                break;
        }
        return colors;
    }

}
