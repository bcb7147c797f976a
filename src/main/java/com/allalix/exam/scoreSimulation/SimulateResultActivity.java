/*
 * Shows an exam's present score and its class and grade ranks beside the simulated ones, with the
 * change in each, all read from the starting intent. screenShot passes the result container to
 * YxShareUtils to share.
 */
package com.allalix.exam.scoreSimulation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.exam.entity.SimulateInfo;

/** Result of a score simulation: the present score and ranks beside the simulated ones. */
public class SimulateResultActivity extends BaseActivity {

    YxTitleBar mTitle;
    TextView mTvMineScore;
    TextView mTvClassRank;
    TextView mTvGradeRank;
    TextView mTvCurrentSimulate;
    TextView mTvSimulateScore;
    TextView mTvScoreChange;
    TextView mTvSimulateClassRank;
    TextView mTvClassRankChange;
    TextView mTvSimulateGradeRank;
    TextView mTvGradeRankChange;
    Button mBtnScreenshots;
    ScrollView mLlResultContainer;
    TextView mTvClassRankTitle;
    TextView mTvGradeRankTitle;
    TextView mTvSimulateClassRankTitle;
    TextView mTvSimulateGradeRankTitle;
    View mRlBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulate_result);
        ButterKnife.bind(this);
        mTitle.setOnLeftButtonClickListener(v -> finish());
        // type picks the label at index type - 1: 1 is the simulated score, 2 the class rank and 3
        // the grade rank. Any other value throws.
        int type = getIntent().getIntExtra("extra_type", 1);
        // Both SimulateInfo extras must be present, because a missing one is null and the first
        // getter called on it throws.
        SimulateInfo info = (SimulateInfo) getIntent().getSerializableExtra("extra_simulateinfo");
        SimulateInfo result = (SimulateInfo) getIntent().getSerializableExtra("extra_simulateResult");
        mTvCurrentSimulate.setText(new String[]{"模拟分数：", "模拟班级排名：", "模拟年级排名："}[type - 1] + getIntent().getIntExtra("extra_value", 0));
        mTvMineScore.setText(CommonUtils.formatScore(info.getScore()));
        mTvClassRank.setText(String.valueOf(info.getClassRank()));
        mTvGradeRank.setText(String.valueOf(info.getGradeRank()));
        mTvSimulateScore.setText(CommonUtils.formatScore(result.getScore()));
        // Score change is simulated minus present, so 520 against 500 gives 20 and a lower
        // simulated score gives a negative value.
        mTvScoreChange.setText(CommonUtils.formatScore(result.getScore() - info.getScore()));
        mTvSimulateClassRank.setText(String.valueOf(result.getClassRank()));
        // Rank change is present minus simulated, the other way round from the score. Moving from
        // rank 15 to rank 10 shows 5, so a better rank gives a positive number.
        mTvClassRankChange.setText(String.valueOf(info.getClassRank() - result.getClassRank()));
        mTvSimulateGradeRank.setText(String.valueOf(result.getGradeRank()));
        mTvGradeRankChange.setText(String.valueOf(info.getGradeRank() - result.getGradeRank()));
    }

    void screenShot() {
        new YxShareUtils(this).shareScrollView("模拟成绩", "我在好分数模拟了考试成绩", mLlResultContainer);
    }
}
