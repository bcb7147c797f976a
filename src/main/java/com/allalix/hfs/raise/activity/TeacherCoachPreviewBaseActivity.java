/*
 * Previews the questions of one practice. It reads the practice id, source type, subject name and
 * PractiseRecord from the Intent and binds the views. It then asks TeacherCoachPreViewPresenter
 * for locally stored questions, falling back to a network request when none come back. Either
 * callback stores the list in questions and runs processQuestions, which tallies objective and
 * subjective counts, counts per knowledge point and per formatted difficulty. Those percentages
 * feed two MPAndroidChart pie charts and hand-built colour indicator rows. Subclasses fill the
 * title and header through setupTitleAndHeader, which runs inside onCreate after practiseRecord is
 * set.
 */
package com.allalix.hfs.raise.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.contract.TeacherCoachPreviewContract;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.presenter.TeacherCoachPreViewPresenter;
import com.allalix.hfs.utils.AxisValueFormatter.PercentValuePointFormatter;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TeacherCoachPreviewBaseActivity extends BaseActivity implements TeacherCoachPreviewContract.TeacherCoachPreviewView {
   private static final String TAG = "TeacherCoachPreviewBaseActivity";

   /**
    * Intent extra keys read in onCreate; FROM_KEY carries FROM_EXERCISE or FROM_TEACHER_COACH and
    * falls back to FROM_TEACHER_COACH when absent.
    */
   public static final String FROM_KEY = "from_key";
   public static final int FROM_EXERCISE = 200001;
   public static final int FROM_TEACHER_COACH = 200002; //老师辅导 或者 练习

   public static final String PRACTISE_ID_KEY = "practise_id_key";
   public static final String SUBJECT_NAME_KEY = "subject_name_key";
   public static final String PRACTISE_INFO_KEY = "practise_info_key";

   /**
    * A non-empty id is required: when the extra is missing or empty, onCreate returns right after
    * setting the layout, so no views are bound and nothing loads.
    */
   private String practiseId;
   protected int fromType; // FROM_TEACHER_COACH：老师辅导 FROM_EXERCISE：练习
   protected String subjectName;//科目名称
   protected PractiseRecord practiseRecord;
   protected YxTitleContainer titleContainer;

   private TeacherCoachPreViewPresenter presenter;
   protected RelativeLayout headerLayout;

   private TextView homeworkCountTv;//题目数量
   private TextView homeworkObjectiveCountTv;//客观题数量
   private TextView homeworkSubjectiveCountTv;//主观题数目
   /**
    * Shared by processQuestions and the setup methods, which divide every count by its size to get
    * percentages; set by whichever presenter callback delivers data.
    */
   private List<QuestionEntity> questions; //布置的题目
   private PieChart knowledgePercentChart; // 知识点图表
   private LinearLayout knowledgePercentLayout;//知识点图表指示器
   private PieChart difficultyPercentChart; // 难度图表
   private LinearLayout difficultyPercentLayout;//难度指示器

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_teacher_coach_preview_base);

      Intent intent = getIntent();
      fromType = intent.getIntExtra(FROM_KEY, FROM_TEACHER_COACH);
      practiseId = intent.getStringExtra(PRACTISE_ID_KEY);
      if (TextUtils.isEmpty(practiseId)) {
         return;
      }

      subjectName = intent.getStringExtra(SUBJECT_NAME_KEY);
      // The record must be present, because its subject is read on the next line and subclasses
      // read it again in setupTitleAndHeader.
      practiseRecord = (PractiseRecord) intent.getSerializableExtra(PRACTISE_INFO_KEY);

      setSubjectEventId(practiseRecord.getSubject());
      // Views must be bound before loadPractise runs, because the presenter callbacks write into
      // the charts, indicator layouts and count views.
      presenter = new TeacherCoachPreViewPresenter(this);

      initViews();

      //先从本地数据库获取练习题，根据获取的数据，判断是否需要从网络上获取
      loadPractise();
   }

   private void initViews() {
      initTitleBar();
      headerLayout = (RelativeLayout) findViewById(R.id.activity_teacher_coach_preview_header_rl);

      homeworkCountTv = (TextView) findViewById(R.id.activity_teacher_coach_preview_homework_count_tv);
      homeworkObjectiveCountTv = (TextView) findViewById(R.id.activity_teacher_coach_preview_homework_objective_count_tv);
      homeworkSubjectiveCountTv = (TextView) findViewById(R.id.activity_teacher_coach_preview_homework_subjective_count_tv);

      knowledgePercentChart = (PieChart) findViewById(R.id.activity_teacher_coach_preview_knowledge_percent_chat);
      knowledgePercentLayout = (LinearLayout) findViewById(R.id.activity_teacher_coach_preview_knowledge_percent_ll);

      difficultyPercentChart = (PieChart) findViewById(R.id.activity_teacher_coach_preview_difficulty_percent_chat);
      difficultyPercentLayout = (LinearLayout) findViewById(R.id.activity_teacher_coach_preview_difficulty_percent_ll);

      // Runs after titleContainer and headerLayout are bound, since subclasses fill both here.
      setupTitleAndHeader();
      initKnowledgeChart();
      initDifficultyChart();
      // Starts with 10 total and 5 of each kind, which gives each count view a weight of 0.5 until
      // processQuestions replaces the numbers.
      updateHomeworkCounts(10, 5, 5);
   }

   /**
    * 设置titlebar和header
    */
   protected abstract void setupTitleAndHeader();

   private void initTitleBar() {
      titleContainer = (YxTitleContainer) findViewById(R.id.title);
      // Back runs the listener's own onBack first and then finishes the activity.
      titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
         @Override
         public void onBack() {
            super.onBack();
            finish();
         }
      });
   }

   /**
    * Callable from subclasses; the positive button is given no click listener of its own.
    */
   protected void showPayExplanation() {
      DialogUtil.createTitleDialog(this, getString(R.string.teacher_coach_pay_explanation))
            .setPositiveButton(R.string.i_know, null).create().show();
   }


   private void loadPractise() {
      presenter.loadPreviewQuestions(practiseId);
   }

   /**
    * Used only when the local lookup returns nothing; fromType is passed along with the id.
    */
   private void loadPractiseByType() {
      presenter.loadPreviewQuestionsPage(practiseId, fromType);
   }


   /**
    * 初始化知识点图表
    */
   private void initKnowledgeChart() {
      // Both charts get identical settings; touch, rotation and the built-in legend are turned
      // off, and the indicator rows under each chart act as the legend.
      knowledgePercentChart.setHoleColor(Color.WHITE);
      knowledgePercentChart.setHoleRadius(55.0f); //设置饼状图中间的空洞大小比例
      knowledgePercentChart.setTransparentCircleRadius(0); //设置半透明圆环的宽度

      Description description = new Description();
      description.setText("");
      knowledgePercentChart.setDescription(description);
      knowledgePercentChart.setNoDataText("暂无数据");
      knowledgePercentChart.setDrawCenterText(false); // 设置没有中间文本
      knowledgePercentChart.setTouchEnabled(false); //禁止触摸事件
      knowledgePercentChart.setDrawHoleEnabled(true);
      knowledgePercentChart.setDrawEntryLabels(false); // 设置没有Label标签
      knowledgePercentChart.setRotationAngle(270.f); // 显示的时候是从圆的哪一部分开始
      knowledgePercentChart.setRotationEnabled(false); // 禁止旋转
      // Values arrive already as percentages from setupKnowledgeData, so the chart must not
      // normalise them again.
      knowledgePercentChart.setUsePercentValues(false);
      knowledgePercentChart.animateXY(1000, 1000);
      knowledgePercentChart.getLegend().setEnabled(false);
   }

   /**
    * 初始化难度图表
    */
   private void initDifficultyChart() {
      difficultyPercentChart.setHoleColor(Color.WHITE);
      difficultyPercentChart.setHoleRadius(55.0f); //设置饼状图中间的空洞大小比例
      difficultyPercentChart.setTransparentCircleRadius(0); //设置半透明圆环的宽度

      Description description = new Description();
      description.setText("");
      difficultyPercentChart.setDescription(description);
      difficultyPercentChart.setNoDataText("暂无数据");
      difficultyPercentChart.setDrawCenterText(false); // 设置没有中间文本
      difficultyPercentChart.setTouchEnabled(false); //禁止触摸事件
      difficultyPercentChart.setDrawHoleEnabled(true);
      difficultyPercentChart.setDrawEntryLabels(false); // 设置没有Label标签
      difficultyPercentChart.setRotationAngle(270.f); // 显示的时候是从圆的哪一部分开始
      difficultyPercentChart.setRotationEnabled(false); // 禁止旋转
      // Same reason as the knowledge chart: the difficulty values are already percentages.
      difficultyPercentChart.setUsePercentValues(false);
      difficultyPercentChart.animateXY(1000, 1000);
      difficultyPercentChart.getLegend().setEnabled(false);
   }

   private void processQuestions() {
      HashMap<String, Integer> hashMap = new HashMap<>(); // 知识点map
      HashMap<String, Integer> levelMap = new HashMap<>(); // 知识点对应的等级
      HashMap<String, Integer> difficultyMap = new HashMap<>(); // 难度map
      // Keeps knowledge names in first-seen order, which fixes the slice order and the colour each
      // name gets from getChartColors.
      List<String> knowledgeList = new ArrayList<>(); // 知识点List
      int exerciseCount = 0; // 客观题个数
      int homeworkCount = 0; //主观题个数

      for (int i = 0; i < questions.size(); i++) {
         QuestionEntity question = questions.get(i);
         String knowledgeName = question.getKnowledgeName();
         float difficulty = question.getDifficulty();
         int difficultyBefore = question.getLevelBefore();
         String floatStr = CommonUtils.formatFloat(difficulty);

         //每种题目的数量
         ExerciseType exerciseType = RaiseCommon.getQuestionExerciseType(question);

         // Every question not classified as TYPE_SUBJECTIVE counts as objective.
         if (exerciseType != ExerciseType.TYPE_SUBJECTIVE) {
            exerciseCount++;
         } else {
            homeworkCount++;
         }
         // Called once per question, so only the last call's numbers remain; homeworkCount fills
         // the subjective slot and exerciseCount the objective slot, and the total here is at
         // least 1.
         updateHomeworkCounts(questions.size(), homeworkCount, exerciseCount);


         LogUtils.log(TAG, "difficulty == " + question.getDifficulty());
         // The first question seeds the maps directly; later ones scan existing entries, where
         // TextUtils.equals also matches two null names. Putting an existing key only replaces its
         // value, so the entrySet iteration is not disturbed. Example: names A, B, A give counts
         // {A=2, B=1} and list [A, B].
         if (i == 0) {
            hashMap.put(knowledgeName, 1);
            levelMap.put(knowledgeName, difficultyBefore);
            knowledgeList.add(knowledgeName);
         } else {
            boolean isExist = false;
            //循环遍历map
            for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
               //如果传递过来的知识点已经存在map里
               if (TextUtils.equals(knowledgeName, entry.getKey())) {
                  hashMap.put(knowledgeName, entry.getValue() + 1);
                  isExist = true;
               }
            }
            //如果不存在，自己放进去
            if (!isExist) {
               hashMap.put(knowledgeName, 1);
               // levelMap keeps the levelBefore of the first question seen for each name; later
               // questions with that name do not change it.
               levelMap.put(knowledgeName, difficultyBefore);
               knowledgeList.add(knowledgeName);
            }
         }

         // Difficulty is grouped by its formatted string, so values that CommonUtils.formatFloat
         // renders alike share one slice.
         if (i == 0) {
            difficultyMap.put(floatStr, 1);
         } else {
            boolean isExist = false;
            for (Map.Entry<String, Integer> entry : difficultyMap.entrySet()){
               if (TextUtils.equals(floatStr, entry.getKey())){
                  difficultyMap.put(floatStr, entry.getValue() + 1);
                  isExist = true;
               }
            }

            if (!isExist) {
               difficultyMap.put(floatStr, 1);
            }
         }
      }
      // knowledgeList, hashMap and levelMap always gain a name together, so the array and both
      // maps have the same size.
      setupKnowledgeData(knowledgeList.toArray(new String[knowledgeList.size()]), hashMap, levelMap);
      setupDifficultyData(difficultyMap);
   }

   /**
    * Sorts the difficulty groups by numeric key, ascending, which requires each key to parse as a
    * float. Each group then becomes a display name and a percentage of all questions.
    */
   private void setupDifficultyData(HashMap<String, Integer> difficultyMap) {
      String[] difficultyKeys = new String[difficultyMap.size()];
      float[] difficultyValues = new float[difficultyMap.size()];

      ArrayList<HashMap.Entry<String, Integer>> list = new ArrayList<>(difficultyMap.entrySet());
      Collections.sort(list,(o1,o2)->Float.compare(Float.valueOf(o1.getKey()), Float.valueOf(o2.getKey())));

      for (int i = 0; i < list.size(); i++) {
         HashMap.Entry<String, Integer> entry =list.get(i);
         difficultyKeys[i] = CommonUtils.getDifficultyName(Float.valueOf(entry.getKey()));
         // The float cast comes before the division, so the ratio is not truncated; for example, 3
         // of 12 questions gives 3 / 12 * 100 = 25.0.
         difficultyValues[i] = (float) entry.getValue() / questions.size() * 100;
         LogUtils.log(TAG, "difficulty key == " + difficultyKeys[i] + ",value == " + difficultyValues[i]);
      }

      setupDifficultyPie(difficultyValues, difficultyKeys);
   }

   private void setupKnowledgeData(String[] knowledgeKeys, HashMap<String, Integer> knowledgeMap, HashMap<String, Integer> levelMap) {
      int[] knowledgeHands = new int[levelMap.size()];
      float[] knowledgeValues = new float[knowledgeMap.size()];

      for (int i = 0; i < knowledgeKeys.length; i++) {
         String knowledgeName = knowledgeKeys[i];
         // Same percentage rule as the difficulty data; for example, 2 of 5 questions on one
         // knowledge point give 40.0.
         knowledgeValues[i] = (float) knowledgeMap.get(knowledgeName) / questions.size() * 100;
         // Unboxing requires every name in knowledgeKeys to be in levelMap, which processQuestions
         // ensures by adding them together.
         knowledgeHands[i] = levelMap.get(knowledgeName);
         LogUtils.log(TAG, "knowledgeName key == " + knowledgeName + ",value == " + knowledgeValues[i]);
      }

      setupKnowledgePie(knowledgeValues, knowledgeKeys, knowledgeHands);
   }

   /**
    * Adds one PieEntry per value in knowledgeKeys order, so entry i, colour i and indicator row i
    * describe the same knowledge point.
    */
   private void setupKnowledgePie(float[] knowledgeValues, String[] knowledgeKeys, int[] levels) {
      ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
      for (int i = 0; i < knowledgeValues.length; i++) {
         yVals1.add(new PieEntry(knowledgeValues[i]));
      }

      PieDataSet dataSet = new PieDataSet(yVals1, "");
      dataSet.setValueTextColor(getResources().getColor(R.color.c01));
      dataSet.setSliceSpace(0f); // 设置饼状之间的距离
      dataSet.setValueTextSize(9);
      dataSet.setValueFormatter(new PercentValuePointFormatter());

      ArrayList<Integer> listColors = new ArrayList<>();
      int[] chartColors = getChartColors(knowledgeValues.length);
      // With zero values getChartColors returns an empty array, and the data set gets an empty
      // colour list.
      if (chartColors != null && chartColors.length > 0) {
         for (int i = 0; i < knowledgeValues.length; i++) {
            listColors.add(i, chartColors[i]);
         }
      }
      dataSet.setColors(listColors);
      // Highlighted slices are drawn without being pushed outward.
      dataSet.setSelectionShift(0);

      PieData data = new PieData(dataSet); // 设置数据源和标记
      knowledgePercentChart.setData(data);
      knowledgePercentChart.invalidate();

      setupKnowledgeIndicators(knowledgeKeys, levels);
   }

   private void setupDifficultyPie(float[] difficultyValues, String[] difficultyKeys) {
      ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
      for (int i = 0; i < difficultyValues.length; i++) {
         yVals1.add(new PieEntry(difficultyValues[i]));
      }

      PieDataSet dataSet = new PieDataSet(yVals1, "");
      dataSet.setValueTextColor(getResources().getColor(R.color.c01));
      dataSet.setSliceSpace(0f); // 设置饼状之间的距离
      dataSet.setValueTextSize(9);
      dataSet.setValueFormatter(new PercentValuePointFormatter());

      ArrayList<Integer> listColors = new ArrayList<>();
      // Colours are picked by difficulty name, not position; a name outside the five known labels
      // keeps the array default 0, which is a fully transparent colour.
      int[] difficultyColors = getDifficultyColors(difficultyKeys);
      if (difficultyColors != null) {
         for (int i = 0; i < difficultyValues.length; i++) {
            listColors.add(i, difficultyColors[i]);
         }
      }
      dataSet.setColors(listColors);
      dataSet.setSelectionShift(0);

      PieData data = new PieData(dataSet); // 设置数据源和标记
      difficultyPercentChart.setData(data);
      difficultyPercentChart.invalidate();

      setupDifficultyIndicators(difficultyKeys);
   }

   private void setupDifficultyIndicators(String[] difficultyKeys) {
      int[] difficultyColors = getDifficultyColors(difficultyKeys);
      // Clearing first keeps repeated calls from stacking duplicate rows.
      difficultyPercentLayout.removeAllViews();
      for (int i = 0; i < difficultyKeys.length; i++) {
         // Inflated with no parent, so the row's XML layout attributes are not applied before
         // addView.
         View view = LayoutInflater.from(this).inflate(R.layout.piechat_indicator_layout, null);
         ImageView colorIv = view.findViewById(R.id.color_iv);
         TextView contentTv = view.findViewById(R.id.content_tv);


         colorIv.setBackgroundColor(difficultyColors[i]);
         contentTv.setText(difficultyKeys[i]);

         difficultyPercentLayout.addView(view);

      }
   }

   private void setupKnowledgeIndicators(String[] knowledgeKeys, int[] levelKeys) {
      int[] chartColors = getChartColors(knowledgeKeys.length);
      // Returns before clearing when there are no keys, so rows from an earlier call stay in
      // place.
      if (chartColors == null || chartColors.length == 0) {
         return;
      }

      knowledgePercentLayout.removeAllViews();
      for (int i = 0; i < knowledgeKeys.length; i++) {
         View view = LayoutInflater.from(this).inflate(R.layout.knowledge_piechat_indicator_layout, null);
         ImageView colorIv = view.findViewById(R.id.color_iv);
         TextView contentTv = view.findViewById(R.id.content_tv);
         RatingBar star = (RatingBar) view.findViewById(R.id.iv_diffcult);

         colorIv.setBackgroundColor(chartColors[i]);
         contentTv.setText(knowledgeKeys[i]);
         // Levels are halved for the star rating; for example, level 7 shows 3.5 stars.
         star.setRating((float)levelKeys[i] / (float)2);

         knowledgePercentLayout.addView(view);

      }
   }

   /**
    * Each key must exactly equal one of five difficulty names, as produced by
    * CommonUtils.getDifficultyName, to get a colour.
    */
   private int[] getDifficultyColors(String[] keys) {
      int[] colors = new int[keys.length];
      for (int i = 0; i < keys.length; i++) {
         if (TextUtils.equals("容易", keys[i])) {
            colors[i] = getResources().getColor(R.color.g01);
         } else if (TextUtils.equals("较易", keys[i])) {
            colors[i] = getResources().getColor(R.color.b03);
         } else if (TextUtils.equals("中等", keys[i])) {
            colors[i] = getResources().getColor(R.color.b01);
         } else if (TextUtils.equals("较难", keys[i])) {
            colors[i] = getResources().getColor(R.color.y04);
         } else if (TextUtils.equals("困难", keys[i])) {
            colors[i] = getResources().getColor(R.color.r01);
         }
      }
      return colors;
   }

   /**
    * Returns the first length colours of a fixed seven-colour palette; beyond seven, every extra
    * slot gets one parsed colour. Example: length 9 yields the seven palette colours, then that
    * colour twice; a length of 0 or less gives an empty array.
    */
   private int[] getChartColors(int length) {

      switch (length) {
         case 1:
            return new int[]{getResources().getColor(R.color.b01)};
         case 2:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04)};
         case 3:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                  getResources().getColor(R.color.g01)};
         case 4:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                  getResources().getColor(R.color.g01), getResources().getColor(R.color.p01),};
         case 5:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                  getResources().getColor(R.color.g01), getResources().getColor(R.color.p01),
                  getResources().getColor(R.color.r01)};
         case 6:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                  getResources().getColor(R.color.g01), getResources().getColor(R.color.p01),
                  getResources().getColor(R.color.r01), getResources().getColor(R.color.b02)};
         case 7:
            return new int[]{getResources().getColor(R.color.b01), getResources().getColor(R.color.y04),
                  getResources().getColor(R.color.g01), getResources().getColor(R.color.p01),
                  getResources().getColor(R.color.r01), getResources().getColor(R.color.b02),
                  getResources().getColor(R.color.p02)};
         default:
            if (length > 7) {
               int[] moreColors = new int[length];
               for (int i = 0; i < length; i++) {
                  if (i == 0) {
                     moreColors[0] = getResources().getColor(R.color.b01);
                  } else if (i == 1) {
                     moreColors[1] = getResources().getColor(R.color.y04);
                  } else if (i == 2) {
                     moreColors[2] = getResources().getColor(R.color.g01);
                  } else if (i == 3) {
                     moreColors[3] = getResources().getColor(R.color.p01);
                  } else if (i == 4) {
                     moreColors[4] = getResources().getColor(R.color.r01);
                  } else if (i == 5) {
                     moreColors[5] = getResources().getColor(R.color.b02);
                  } else if (i == 6) {
                     moreColors[6] = getResources().getColor(R.color.p02);
                  } else {
                     moreColors[i] = Color.parseColor("#5ac4c4");
                  }
               }
               return moreColors;
            }
            return new int[0];
      }
   }


   /**
    * 更新题目的数量
    *
    * @param count           题目总数
    * @param subjectiveCount 主观题数量
    * @param objectiveCount  客观题数量
    */
   private void updateHomeworkCounts(int count, int subjectiveCount, int objectiveCount) {
      LogUtils.log(TAG, "subjective == " + subjectiveCount + ",objective == " + objectiveCount);
      homeworkCountTv.setText(String.format(getString(R.string.raise_score_teacher_coach_preview_homework_count), String.valueOf(count)));
      homeworkSubjectiveCountTv.setText(String.valueOf(subjectiveCount));

      // The subjective view's weight is objectiveCount / count and the objective view's is
      // subjectiveCount / count; for example, 10 total with 3 subjective and 7 objective gives 0.7
      // and 0.3. A count of 0 would make both ratios NaN.
      LinearLayout.LayoutParams subjectiveLayoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT, (float) objectiveCount / count);

      subjectiveLayoutParams.gravity = Gravity.CENTER;
      homeworkSubjectiveCountTv.setLayoutParams(subjectiveLayoutParams);


      this.homeworkObjectiveCountTv.setText(String.valueOf(objectiveCount));
      LinearLayout.LayoutParams objectiveLayoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT, (float) subjectiveCount / count);

      // The objective view centres its text through setGravity, while the subjective view gets
      // gravity only through its layout params.
      this.homeworkObjectiveCountTv.setGravity(Gravity.CENTER);
      this.homeworkObjectiveCountTv.setLayoutParams(objectiveLayoutParams);
   }

   /**
    * Maps the record's subject code to a per-subject event id; any subject without a case leaves
    * the id as an empty string.
    */
   private void setSubjectEventId(int type) {
      Subject mySubject = Subject.getEnum(type);
      String eventId = "";
      switch (mySubject) {
         case Mathematics:
            eventId = "lx_sxzyyl_self_in";
            break;
         case Chinese:
            eventId = "lx_ywzyyl_self_in";
            break;
         case English:
            eventId = "lx_yyzyyl_self_in";
            break;
         case Chemistry:
            eventId = "lx_hxzyyl_self_in";
            break;
         case Physics:
            eventId = "lx_wlzyyl_self_in";
            break;
         case Biology:
            eventId = "lx_swzyyl_self_in";
            break;
         case Politics:
            eventId = "lx_zzzyyl_self_in";
            break;
         case Geography:
            eventId = "lx_dlzyyl_self_in";
            break;
         case History:
            eventId = "lx_lszyyl_self_in";
            break;
         default:
            break;
      }
      setEventId(eventId);
   }

   /**
    * A null or empty local result triggers the network request; otherwise the local questions are
    * processed immediately.
    */
   @Override
   public void onGetPracticeQuestionFromDb(List<QuestionEntity> questions) {
      this.questions = questions;
      if (this.questions == null || this.questions.size() == 0) {
         loadPractiseByType();
      } else {
         processQuestions();
      }
   }

   @Override
   public void onGetPracticeQuestionFromNet(YxHttpResult<List<QuestionEntity>> list) {
      if(list!=null) {
         // Result codes 0 and 9933 are both accepted as carrying questions; any other code shows
         // the result's own message and leaves the screen unchanged. A null result is ignored.
         if (list.getCode()== 0||list.getCode()==9933) {
            questions = list.getData();
            processQuestions();
         } else {
            list.showMessage(this);
         }
      }
   }
}
