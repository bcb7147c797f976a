/*
 * Shows a student's own result for one exam and lets them enter a target score, class rank or
 * grade rank, which is sent as a simulation request whose answer opens the result page. onCreate
 * reads the exam from the intent, binds views, injects the consume service and asks a presenter to
 * load simulation info by exam id; setSimulateInfo stores that info and fills the score and rank
 * views. The three simulate taps share showSimulateDialog with type 1, 2 or 3. Its text watcher
 * writes the parsed number into inputValue, which the confirm button reads. Until simulateInfo is
 * set, those taps do nothing.
 */
package com.allalix.exam.scoreSimulation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.allalix.exam.ClientCompat;
import com.allalix.exam.R;
import com.allalix.exam.paperAnalysis.activity.PaperAnalysisActivity;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxButton2;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.exam.entity.SimulateInfo;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

public class SimulateScoreActivity extends BaseActivity implements SimulateContract.View{

    /**
     * Filled by ARouter.inject in onCreate, not by the layout; the confirm button in
     * showSimulateDialog uses it to send the simulation request.
     */
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;

    @BindView(R.id.title)
    YxTitleBar mTitle;
    @BindView(R.id.creditTipTv)
    TextView mCreditTipTv;

    @BindView(R.id.tv_exam_time)
    TextView mTvExamTime;
    @BindView(R.id.tv_mine_score)
    TextView mTvMineScore;
    @BindView(R.id.tv_class_rank)
    TextView mTvClassRank;
    @BindView(R.id.tv_grade_rank)
    TextView mTvGradeRank;


    @BindView(R.id.paperAnalysisBtn)
    YxButton2 mPaperAnalysisBtn;
    @BindView(R.id.practiceBtn)
    YxButton2 mPracticeBtn;

    @BindView(R.id.tv_class_rank_title)
    TextView mTvClassRankTitle;
    @BindView(R.id.tv_grade_rank_title)
    TextView mTvGradeRankTitle;

    @BindView(R.id.tv_usage_tip_more)
    View mViewMore;
    /**
     * Intent key under which the caller must put a HistoryExam.ListBean. onCreate dereferences
     * that exam right away, so the activity cannot start without it.
     */
    public static final String EXTRA_TREND = "extra_trend";
    private HistoryExam.ListBean exam;
    private SimulateContract.Presenter presenter;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    // -1 marks an input that could not be parsed
    private int inputValue = -1;

    /**
     * Null until setSimulateInfo runs; showSimulateDialog returns early on null, so simulate taps
     * before loading are ignored.
     */
    private SimulateInfo simulateInfo;
    /**
     * Created on the first share tap and reused for later taps.
     */
    private YxShareUtils shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ks_mncj_self_in");
        setContentView(R.layout.activity_simulate_score);
        // Views are bound before setupViews, which writes to them, and the service is injected
        // before any dialog can use it.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        exam = (HistoryExam.ListBean) getIntent().getSerializableExtra(EXTRA_TREND);
        setupViews();
        mTitle.setOnLeftButtonClickListener(v -> finish());
        mTitle.setOnRightButtonClickListener(v -> {
            if (shareUtils == null) {
                shareUtils = new YxShareUtils(this);
            }
            UmengEvent.onEvent(this, "exam_mbcj_Bfx");
            LogUtils.trackEvent("ks_mncj_fx_click");
            // The share callback ignores which platform was chosen and always shares the same
            // text, icon and download page link.
            shareUtils.showShareDialog(share_media ->
                    shareUtils.shareContent("学习宝是由于使用学习宝阅卷的学校的学生使用的查分，看解析，提成绩的学习应用","我正在使用学习宝来模拟考试成绩，邀请你也来试试。", R.drawable.share_app_icon,
                            Constants.buildWebUrl("download.html")));
        });
        presenter = new SimulatePresenter(this);
        // Started after setupViews, so the views are ready for whatever the presenter writes back
        // through this view.
        presenter.loadSimulateInfo(exam.getExamId());

    }

    private void setupViews() {
        // Rank type 1 selects the position wording and 2 the rank wording for both title views;
        // any other value leaves the layout's own text.
        if(exam.getClassRankType()==1){
            mTvClassRankTitle.setText("班级所处位置");
            mTvClass.setText("班级所处位置");
        }else if(exam.getClassRankType()==2){
            mTvClassRankTitle.setText("班级排名");
            mTvClass.setText("班级排名");
        }

        if(exam.getGradeRankType()==1){
            mTvGradeRankTitle.setText("年级所处位置");
            mTvGrade.setText("年级所处位置");
        }else if(exam.getGradeRankType()==2){
            mTvGradeRankTitle.setText("年级排名");
            mTvGrade.setText("年级排名");
        }

        mCreditTipTv.setText(ClientCompat.String.getCreditTip());
        // In shield mode the member-center link is hidden.
        if(ShieldUtil.isShield()){
            mViewMore.setVisibility(View.GONE);
        }else{
            mViewMore.setVisibility(View.VISIBLE);
        }

        // The text joins the exam type's name, the formatted exam date and a fixed suffix meaning
        // exam score.
        mTvExamTime.setText(ExamType.getEnum(exam.getType()).getName()+ DateUtils.formatDate(exam.getTime())+
                "考试成绩");
        mTvMineScore.setText(CommonUtils.formatScore(exam.getScore()));
        mPaperAnalysisBtn.setOnClickListener(v -> {
            LogUtils.trackEvent("ks_mncj_stjx_click");
            Intent paperIntent = new Intent(this, PaperAnalysisActivity.class);
            paperIntent.putExtra("extra_examId", exam.getExamId());
            startActivity(paperIntent);
        });

        mPracticeBtn.setOnClickListener(v -> {
            LogUtils.trackEvent("ks_mncj_znlx_click");
            startActivity(HfsApp.getInstance().getIntentHelp().getPracticeIntent(this, Subject.All.getValue()));
        });
        // These hints show only while the rank text is empty, which setSimulateInfo produces for
        // rank -1.
        setRankHint(mTvGradeRank);
        setRankHint(mTvClassRank);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(shareUtils!=null){
            shareUtils = null;
        }
    }

    @Override
    @OnClick(R.id.tv_usage_tip_more)
    public void startMemberCenter() {
        // Records the entry point before navigating to the member-center route.
        BuyPathHelp.trackEntry(this, "hy002");
        ARouter.getInstance().build("/app/memberCenter").navigation();
    }

    @OnClick(R.id.ll_simulate_score)
    void simulateScore() {
        UmengEvent.onEvent(this, "exam_mbcj_Bfs");
        LogUtils.trackEvent("ks_mncj_fs_click");
        // Type 1 means score, 2 class rank and 3 grade rank; the same code goes into the request
        // and into the result page extras.
        showSimulateDialog(simulateInfo, 1);
    }

    @OnClick(R.id.ll_simulate_class_rank)
    void simulateClassRank() {
        UmengEvent.onEvent(this, "exam_mbcj_Bbjpm");
        LogUtils.trackEvent("ks_mncj_bjpm_click");
        showSimulateDialog(simulateInfo, 2);
    }

    @OnClick(R.id.ll_simulate_grade_rank)
    void simulateGradeRank() {
        UmengEvent.onEvent(this, "exam_mbcj_Bnjpm");
        LogUtils.trackEvent("ks_mncj_njpm_click");
        showSimulateDialog(simulateInfo, 3);
    }

    @Override
    public void showSimulateDialog(SimulateInfo info, final int type) {
        // No info yet means no dialog at all.
        if(info==null){
            return;
        }else if(info.getGradeRank()== -1&&type==3){
            if(!ShieldUtil.isShield()){
                DialogUtil.createTitleDialog(this, "模拟年级所处位置是会员特权，成为会员还可以享受更多特权，点击了解")
                        .setPositiveButton("了解会员", (dialog, which) -> {
                            ARouter.getInstance().build("/app/memberCenter").navigation();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            }
            return;
        }
        String hint = "";
        switch (type) {
            case 1:
                hint = "输入想要考到的分数";
                break;
            case 2:
                // Only rank type 2 gets the rank wording; type 1 and any other value fall back to
                // the position wording.
                hint = exam.getClassRankType()==1?"输入想要考到的班级所处位置":exam.getClassRankType()==2?"输入想要考到的班级排名":"输入想要考到的班级所处位置";
                break;
            case 3:
                hint = exam.getGradeRankType()==1?"输入想要考到的年级所处位置":exam.getGradeRankType()==2?"输入想要考到的年级排名":"输入想要考到的年级所处位置";
                break;
        }
        // Each dialog gets a fresh watcher, and inputValue is an activity field, so it is reset
        // here before the new dialog opens.
        inputValue = -1;
        // Each dialog gets its own watcher instance, but all of them write the same field.
        DialogUtil.createInputDialog(this, hint, new MyTextWatcher())
                .setPositiveButton("确定", (dialog, which) -> {
                    // Rejects zero, negatives and the -1 parse-failure marker, and keeps the
                    // dialog open so the user can correct the number.
                    if (inputValue < 0 || inputValue == 0) {
                        Toast.makeText(SimulateScoreActivity.this, "请输入大于0的数字", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // Takes a snapshot of the input for the request and the result page, because
                    // inputValue changes if another dialog is opened before the response arrives.
                    final int value = inputValue;
                    SimulationReq req = new SimulationReq(exam.getExamId(), type, value);
                    addDisposable(
                            mConsumeActivityApi.requestSimulation(this, req)
                                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                        @Override
                                        public void onResult(YxHttpResult result) {
                                            // Opens the result page only for a successful result
                                            // whose data is a SimulateInfo; any other outcome
                                            // opens nothing here.
                                            if (result.isSuccess() && result.getData() instanceof SimulateInfo) {
                                                openResultPage(info,(SimulateInfo) result.getData(), type, value);
                                            }
                                        }
                                    }));
                    // Dismisses right after subscribing, so the dialog closes before the response
                    // arrives.
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();

    }


    /**
     * info is the student's own result before simulation and data is the simulated result from the
     * server; both go to the result page together with the type and the requested value.
     */
    private void openResultPage(SimulateInfo info, SimulateInfo data,int type, int value) {
        Intent intent = new Intent(this, SimulateResultActivity.class);
        intent.putExtra("extra_type", type);
        // value is the number that was sent in the request.
        intent.putExtra("extra_value", value);
        intent.putExtra("extra_simulateinfo", info);
        intent.putExtra("extra_simulateResult", data);
        startActivity(intent);
    }

    @Override
    public void setSimulateInfo(SimulateInfo simulateInfo) {
        this.simulateInfo = simulateInfo;
        mTvMineScore.setText(CommonUtils.formatScore(simulateInfo.getScore()));
        // Rank -1 becomes empty text so the member hint shows, -2 shows the hidden label, and any
        // other value is printed as a number, for example 12 shows as "12".
        mTvClassRank.setText(simulateInfo.getClassRank()==-1?"":simulateInfo.getClassRank()==-2?"已隐藏":simulateInfo.getClassRank()+"");
        mTvGradeRank.setText(simulateInfo.getGradeRank()==-1?"":simulateInfo.getGradeRank()==-2?"已隐藏":simulateInfo.getGradeRank()+"");
    }

    private void setRankHint(TextView tv) {
        // Shield mode shows a not-visible hint; otherwise the hint says members can see the value.
        if(ShieldUtil.isShield()){
            tv.setHint("暂不可见");
        }else {
            tv.setHint("会员可见");
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Parses on every change, so inputValue follows the full text; for example, typing
                // 6 then 5 gives 6 and then 65.
                inputValue = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
               inputValue = -1;
                Toast.makeText(SimulateScoreActivity.this, "输入有误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so the share started from the title bar can
        // complete its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
