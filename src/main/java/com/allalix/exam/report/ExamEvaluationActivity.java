/*
 * Shows a fixed legend of score medals and progress medals for an exam report and records how long
 * it stays on screen. onCreate inflates one row per label for each of two lists. The school config
 * flag rankDegreeShow picks which label arrays fill the rows, so the same icons are captioned
 * either with defeat-rate percentages and class rank changes, or with grade levels and level
 * changes. onResume stamps the time and onPause logs the elapsed stay, and both statistics calls
 * happen only when an exam id came in with the intent.
 */
package com.allalix.exam.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.enums.ProgressiveBadge;
import com.allalix.exam.enums.ScoreBadge;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;

/**
 * 考试评价
 */

public class ExamEvaluationActivity extends BaseActivity {

    /**
     * Intent extra key for the exam id; when it is absent or empty, both statistics calls are
     * skipped.
     */
    public static final String EXAM_ID = "exam_id";

    /**
     * Each loop reads several of these arrays with the same counter, so every array read in a loop
     * must hold at least as many entries as that loop's bound array.
     */
    private String[] rankLevelLabels = new String[]{
            "A1-A5",
            "B1-B5",
            "C1-C5",
            "D1-D5",
            "E",
    };

    private String[] rankCountLabels = new String[]{
            "15名以上",
            "10-14名",
            "5-9名",
            "负4-4名",
            "负5名及以上",
    };

    private String[] percentRanges = new String[]{
            "90%-100%",
            "80%-90%",
            "65%-80%",
            "50%-65%",
            "20%-50%",
            "0%-20%",
    };

    private String[] progressDescriptionsByClass = new String[] {
            "一鸣惊人，班级内进步",
            "刮目相看，班级内进步",
            "进步可喜，班级内进步",
            "保持水平，班级内进步",
            "需要重视，班级内退步",
    };

    private String[] gradeRankCountLabels = new String[]{
            "8个等第以上",
            "5-7个等第",
            "1-4个等第",
            "0个等第",
            "1个等第以上",
    };

    private String[] progressDescriptionsByGrade = new String[] {
            "一鸣惊人，班级等第提升",
            "刮目相看，班级等第提升",
            "进步可喜，班级等第提升",
            "保持水平，班级等第提升",
            "需要重视，班级等第下降",
    };

    /**
     * Read once when the activity object is constructed, before onCreate, so a config change only
     * reaches this screen through a new instance. True selects the percentage and class-based
     * arrays; false selects the level and grade-based ones.
     */
    private boolean rankDegreeShow = HfsCommonPref.getSchoolConfig().getIsRankDegreeShow();

    private String examId;
    private long resumeTimeMillis;

    /**
     * The loops read these enums from index 1 onwards, so each enum needs at least one more value
     * than its loop has rows.
     */
    private ScoreBadge[] scoreBadges = ScoreBadge.values();
    private ProgressiveBadge[] progressiveBadges = ProgressiveBadge.values();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_evaluation);

        examId = getIntent().getStringExtra(EXAM_ID);
        if (!TextUtils.isEmpty(examId)) {
            BossStatisticsUtils.logCjbg("ks_kspj_self_in", examId);
        }

        LinearLayout scoreMedalLayout = (LinearLayout) findViewById(R.id.ll_score_medal);
        LinearLayout progressMedalLayout = (LinearLayout) findViewById(R.id.ll_progress_medal);

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < rankLevelLabels.length; i++) {
            // attachToRoot is false so the row takes its layout params from the parent but is only
            // attached by addView below; passing true would return the parent instead of the row.
            View view = inflater.inflate(R.layout.item_exam_evaluation, scoreMedalLayout, false);
            ImageView ivMedal = (ImageView) view.findViewById(R.id.iv_medal);
            // Badge index 0 is skipped and row i uses badge i + 1; for example, row 2 gets
            // scoreBadges[3] and, with rankDegreeShow false, the content C1-C5.
            ivMedal.setImageResource(scoreBadges[i + 1].getIcon());

            if(rankDegreeShow) {
                ((TextView) view.findViewById(R.id.tv_medal_name)).setText("年级击败率");
            }else {
                ((TextView) view.findViewById(R.id.tv_medal_name)).setText("年级等第");
            }
            String contentLabel = rankDegreeShow ? percentRanges[i] : rankLevelLabels[i];
            ((TextView) view.findViewById(R.id.tv_medal_content)).setText(contentLabel);

            scoreMedalLayout.addView(view);
        }

        // With rankDegreeShow true, row 0 reads 一鸣惊人，班级内进步 with 15名以上; with false, it reads
        // 一鸣惊人，班级等第提升 with 8个等第以上.
        for (int i = 0; i < gradeRankCountLabels.length; i++) {
            View view = inflater.inflate(R.layout.item_exam_evaluation, progressMedalLayout, false);

            ImageView ivMedal = (ImageView) view.findViewById(R.id.iv_medal);

            ivMedal.setImageResource(progressiveBadges[i + 1].getIcon());
            String medalDes = rankDegreeShow ? progressDescriptionsByClass[i] : progressDescriptionsByGrade[i];
            String medalLabel = rankDegreeShow ? rankCountLabels[i] : gradeRankCountLabels[i];
            ((TextView) view.findViewById(R.id.tv_medal_name)).setText(medalDes);
            ((TextView) view.findViewById(R.id.tv_medal_content)).setText(medalLabel);
            progressMedalLayout.addView(view);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so every visible stretch is measured on its own.
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(examId)) {

            // Elapsed milliseconds since the last onResume; a resume at 10000 followed by a pause
            // at 25000 logs 15000.
            BossStatisticsUtils.logCjbgCount("ks_kspj_self_stay",
                    examId, System.currentTimeMillis() - resumeTimeMillis);

        }
    }
}
