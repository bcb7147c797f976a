/*
 * Runs a timed online answer-sheet exam: the exam passed in the intent supplies the end time, and
 * the presenter fetches server time. The difference between the two drives a one-second countdown,
 * and question loading starts only once that difference is known to be positive. Two pages, the
 * original paper and the answer sheet, sit in a ViewPager, and every submit path reads its answers
 * from the answer-sheet fragment. When the countdown hits zero an end dialog opens and submission
 * starts by itself: pending answer images go first, failed rounds can be retried up to a limit,
 * then the answers go to the presenter, whose callbacks update that dialog.
 */
package com.allalix.exam.line.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.button.YxButtonAB;
import com.allalix.exam.R;
import com.allalix.exam.line.AnswerEntityUtil;
import com.allalix.exam.line.constract.OnlineExamContract;
import com.allalix.exam.line.presenter.OnlineExamPresenter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxdnaui.NewDialog;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.OnlineExam;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 在线考试（作业答题卡）
 */

public class HomeWorkTestActivity extends BaseActivity implements OnlineExamContract.HomeWorkTestView {
    
    public static final String END_TIME = "startTime";
    private YxTitleBar1b titleBar;
    
    private TextView countDownView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PaperAdapter paperAdapter;
    
    
    private OnlineExamPresenter presenter;
    private HomeWorkPaperFragment paperFragment;
    private HomeWorkTestFragment testFragment;
    
    /**
     * Exam end time in milliseconds, copied from examBean in initViews; if examBean is null it
     * stays 0, so getTimeStampSuccess finishes the activity for any non-negative server time.
     */
    private long endTime = 0L;
    
    /**
     * Number of image-upload rounds that ended with images still pending; once it reaches 4 the
     * answers are submitted without the remaining images.
     */
    private int retryCount = 0;
    
    OnlineExam.ExamsBean examBean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The exam must be read from the intent before initViews, which uses it for the title and
        // end time, and the views must exist before the timestamp request returns and starts the
        // countdown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_test);
        loadExam();
        presenter = new OnlineExamPresenter(this);
        initViews();
        presenter.fetchTimeStamp();
    }
    
    /**
     * 加载携带的信息
     */
    private void loadExam() {
        examBean = (OnlineExam.ExamsBean) getIntent().getSerializableExtra("examBean");
    }
    
    private void initViews() {
        YxTitleBar1b title = findViewById(R.id.title);
        title.getLeftIconView().setVisibility(View.GONE);
        countDownView = findViewById(R.id.tvDownTime);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        titleBar = findViewById(R.id.title);
        // Keeps the title to one centred line of at most 13 ems, cut with an ellipsis at the end.
        titleBar.getBottomView().setVisibility(View.GONE);
        titleBar.getTitleView().setMaxLines(1);
        titleBar.getTitleView().setMaxEms(13);
        titleBar.getTitleView().setGravity(Gravity.CENTER);
        titleBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        
        if (examBean != null) {
            titleBar.getTitleView().setText(examBean.getSubject() + " " + examBean.getName());
        }
        // The list order fixes the page order: index 0 is the paper, index 1 the answer sheet,
        // matching PaperAdapter's titles and the indexes passed to setChoice.
        paperFragment = (HomeWorkPaperFragment) HomeWorkPaperFragment.getInstance();
        testFragment = (HomeWorkTestFragment) HomeWorkTestFragment.getInstance();
        List<BaseFragment> list = new ArrayList<>();
        list.add(paperFragment);
        list.add(testFragment);
        paperAdapter = new PaperAdapter(getSupportFragmentManager(), list);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(paperAdapter);
        
        if (examBean != null) {
            endTime = examBean.getEndTime();
        }
    }
    
    public void setChoice(int choice) {
        if (viewPager != null && paperAdapter != null && choice < paperAdapter.getCount()) {
            viewPager.setCurrentItem(choice);
        }
    }
    
    @Override
    public void getTimeStampSuccess(long timeStamp) {
        // Both values are milliseconds; for example endTime - timeStamp = 90500 gives 90 whole
        // seconds. A gap under one second gives 0, which makes the countdown open the end dialog
        // at once.
        if (endTime > timeStamp) {
            long seconds = (endTime - timeStamp) / 1000;
            startCountDown(seconds, countDownView);
            if (examBean != null) {
                // Questions are loaded only while time remains; when the exam has already ended
                // the activity closes without loading anything.
                presenter.loadQuestionAndOriginal(examBean.getExamid(), examBean.getPaperId());
            }
            
        } else {
            finish();
        }
        
    }
    
    @Override
    public void getTimeStampFailure() {
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the exam screen cannot be left this way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void getQuestionAndOriginalSucc(QuestionsAndOriginal questionsAndOriginal) {
        // The paper page gets only the original paper, while the answer-sheet page gets the whole
        // object, because the answer sheet is later read back through getCurrentQuestions for
        // every submit.
        if (paperFragment != null && questionsAndOriginal != null) {
            paperFragment.setPapers(questionsAndOriginal.getOriginPaper());
        }
        if (testFragment != null && questionsAndOriginal != null) {
            testFragment.setQuestions(questionsAndOriginal);
        }
    }
    
    @Override
    public void getQuestionAndOriginalFail() {
        
    }
    
    @Override
    public void uploadSucc() {
        // The dialog views are set only by showEndDialog, so when a submit started from
        // showSubmitDialog succeeds, the activity just finishes.
        if (stateTip != null && stateImage != null && okButton != null) {
            stateImage.setImageResource(R.drawable.zxdtk_img_cg);
            // pendingImages still holds the images that were left out after the last allowed
            // upload round, so a non-empty list means a partial submit.
            if (ListUtils.isEmpty(pendingImages)) {
                stateTip.setText("上传成功");
            } else {
                stateTip.setText("部分测验图片提交超时，已为你提交未超时部分。");
            }
            stateTip.setTextColor(getResources().getColor(R.color.g05));
            okButton.setText("知道了");
            okButton.setEnabled(true);
            okButton.setOnClickListener((v) -> {
                ToastUtils.showToast(getApplicationContext(), "上传成功");
                finish();
            });
        } else {
            finish();
        }
    }
    
    @Override
    public void uploadFail() {
        // Without the end dialog's views, as after a manual submit, failure only shows a toast and
        // the user can submit again from the answer sheet.
        if (stateTip != null && stateImage != null && okButton != null) {
            stateImage.setImageResource(R.drawable.zxdtk_img_sb);
            stateTip.setText("上传失败");
            stateTip.setTextColor(getResources().getColor(R.color.r25));
            okButton.setText("重新上传");
            okButton.setEnabled(true);
            okButton.setOnClickListener((v) -> {
                if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
                    stateImage.setImageResource(R.drawable.zxdtk_img_scz);
                    okButton.setEnabled(false);
                    stateTip.setText("上传中...");
                    okButton.setText("知道了");
                    // While fewer than 4 rounds have failed and images remain, only the
                    // still-pending images are sent again; otherwise the answers are submitted as
                    // they are, after merging the images already uploaded.
                    if (retryCount < 4 && !ListUtils.isEmpty(pendingImages)) {
                        uploadPendingImages();
                    } else {
                        submitAnswer(answerEntity);
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "请打开网络");
                }
            });
        } else {
            ToastUtils.showToast(this, "上传失败，请重新再试");
        }
    }
    
    /**
     * Converts seconds to HH:MM:SS; for example 3725 gives hour 1, remainder 125, second 5, minute
     * 2, so "01:02:05". Zero or negative input shows all zeros.
     */
    public String change(long time) {
        if (time <= 0) {
            return "00:00:00";
        }
        int hour = (int) (time / 3600);
        time = time % 3600;
        int second = (int) (time % 60);
        int minute = (int) (time / 60);
        return addZero(hour) + ":" + addZero(minute) + ":" + addZero(second);
    }
    
    private String addZero(int number) {
        // Pads single digits only, so 7 becomes "07" while 123 hours stays "123".
        return number >= 10 ? number + "" : "0" + number;
    }
    
    private static class PaperAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments = new ArrayList<>();
        /**
         * Titles are looked up by page index and must stay in step with the fragment list built in
         * initViews.
         */
        private String[] titles = {"查看试卷", "在线答题卡"};
        
        public PaperAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            if (fragments.size() == 0) {
                fragments.addAll(list);
            }
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }
        
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    
    /**
     * Views of the end dialog, assigned in showEndDialog; the upload callbacks test them for null
     * to choose between updating that dialog and finishing or toasting.
     */
    TextView stateTip;
    ImageView stateImage;
    YxButtonAB okButton;
    
    private void showFiveMinuteTips() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_five_tips, null);
        LinearLayout llNoComplete = view.findViewById(R.id.ll_no_complete);
        // The unfinished-answers row is shown only when some question is still unanswered.
        if (AnswerEntityUtil.isAllAnswered(getCurrentQuestions())) {
            llNoComplete.setVisibility(View.GONE);
        } else {
            llNoComplete.setVisibility(View.VISIBLE);
        }
        
        AfdDialogsKt.createDialog1b(this, dialog -> {
            dialog.setDialogTitle("测验还剩5分钟");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setOkButton("知道了", true, d -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }).display();
    }
    
    public void showSubmitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_submit, null);
        LinearLayout llNoComplete = view.findViewById(R.id.ll_no_complete);
        ImageView ivTip = view.findViewById(R.id.iv_tip);
        if (AnswerEntityUtil.isAllAnswered(getCurrentQuestions())) {
            llNoComplete.setVisibility(View.GONE);
            ivTip.setVisibility(View.GONE);
        } else {
            llNoComplete.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
        }
        AfdDialogsKt.createDialog1a(this, dialog -> {
            dialog.setDialogTitle("确定提交答题卡吗？");
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.setCancelButton("暂不提交", true, d -> null);
            dialog.setOkButton("提交", true, d -> {
                // Manual submits are refused while any image is still uploading; only the
                // automatic end-of-exam path uploads pending images itself.
                if (AnswerEntityUtil.hasUnuploadedImages(getCurrentQuestions())) {
                    ToastUtils.showToast(this, "你尚有未上传完的图片");
                } else {
                    if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
                        submitAnswer(AnswerEntityUtil.toAnswerEntity(getCurrentQuestions()));
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请打开网络");
                    }
                }
                
                return null;
            });
            return null;
        }).display();
    }
    
    private void showEndDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_end_submit, null);
        // These fields are assigned before the dialog is built so the upload callbacks can update
        // the same views later.
        stateImage = view.findViewById(R.id.iv_state);
        stateTip = view.findViewById(R.id.tv_state_tip);
        NewDialog newDialog = AfdDialogsKt.createDialog1b(this, dialog -> {
            dialog.setDialogTitle("测验结束");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            // okButton is assigned only inside this configuration block, and the lines below use
            // it right after createDialog1b returns.
            okButton = dialog.findViewById(R.id.okBtn);
            return Unit.INSTANCE;
        });
        stateImage.setImageResource(R.drawable.zxdtk_img_scz);
        okButton.setEnabled(false);
        stateTip.setText("上传中...");
        okButton.setText("知道了");
        newDialog.display();
        // Snapshots the answers at the moment time runs out; later merges of image URLs work on
        // answerEntity built from this snapshot.
        submittedQuestions = getCurrentQuestions();
        answerEntity = AnswerEntityUtil.toAnswerEntity(submittedQuestions);
        if (AnswerEntityUtil.hasUnuploadedImages(submittedQuestions)) {
            pendingImages.addAll(AnswerEntityUtil.getUnuploadedImages(submittedQuestions));
            // hasUnuploadedImages can be true while getUnuploadedImages yields nothing, and then
            // the answers are submitted directly.
            if (ListUtils.isEmpty(pendingImages)) {
                submitAnswer(answerEntity);
            } else {
                uploadPendingImages();
            }
        } else {
            submitAnswer(answerEntity);
        }
    }
    
    QuestionsAndOriginal submittedQuestions;
    AnswerEntity answerEntity;
    /**
     * Images still to upload; successful uploads move from here to uploadedImages, which keeps
     * growing across retry rounds.
     */
    List<QuestionsAndOriginal.AnswerImage> pendingImages = new ArrayList<>();
    List<QuestionsAndOriginal.AnswerImage> uploadedImages = new ArrayList<>();
    
    /**
     * Finished uploads in the current round, reset to 0 when the round completes so a retry round
     * counts from zero.
     */
    private int uploadCount;
    
    /**
     * Each image is sent on its own and the results are counted; onImagesUploadDone runs once when
     * the success count reaches the number of pending images at the start. Files that are missing
     * or empty are skipped but still counted, so that total is still reached.
     */
    private void uploadPendingImages() {
        final int count = pendingImages.size();
        for (int i = 0; i < count; i++) {
            File file = new File(pendingImages.get(i).getFilePath());
            if (file.exists() && file.length() > 0) {
                final QuestionsAndOriginal.AnswerImage answerImage = pendingImages.get(i);
                addDisposable(UploadKSCloudUtil.upload(file, answerImage.getKey(), "yx-yuejuan")
                        .compose(YxSchedulers.switchSchedulers())
                        .subscribeWith(new YxSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    answerImage.setUrl(s);
                                    // Status 0 marks an image that received a URL; status 1 marks
                                    // an empty result, and that image stays in pendingImages for
                                    // the next round.
                                    answerImage.setUploadStatus(0);
                                    uploadedImages.add(answerImage);
                                    pendingImages.remove(answerImage);
                                } else {
                                    answerImage.setUploadStatus(1);
                                }
                                uploadCount++;
                                if (uploadCount == count) {
                                    onImagesUploadDone();
                                    uploadCount = 0;
                                }
                            }
                        })
                );
            } else {
                uploadCount++;
                if (uploadCount == count) {
                    onImagesUploadDone();
                    uploadCount = 0;
                }
            }
        }
    }
    
    /**
     * For example, with 3 pending images of which 2 upload, the merge receives those 2, one image
     * stays pending, and retryCount becomes 1, so the retry button appears. After the fourth such
     * round the answers are submitted without the missing image.
     */
    private void onImagesUploadDone() {
        if (!ListUtils.isEmpty(uploadedImages)) {
            // Because uploadedImages is never cleared, each merge receives every image uploaded in
            // all rounds so far.
            answerEntity = AnswerEntityUtil.mergeUploadedImages(answerEntity, uploadedImages);
        }
        if (!ListUtils.isEmpty(pendingImages)) {
            retryCount++;
            if (retryCount < 4) {
                uploadFail();
            } else {
                submitAnswer(answerEntity);
            }
        } else {
            submitAnswer(answerEntity);
        }
    }
    
    private void submitAnswer(AnswerEntity entity) {
        if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
            // A null entity is rebuilt from the answer sheet's current state, so the retry button
            // can still submit if no entity was ever built.
            if (entity == null) {
                entity = AnswerEntityUtil.toAnswerEntity(getCurrentQuestions());
            }
            if (entity != null) {
                presenter.uploadAnswer(entity, examBean.getExamid(), examBean.getPaperId());
            }
        } else {
            // Going offline counts as a failure, so the end dialog offers its retry button, and
            // the toast tells the user why.
            uploadFail();
            ToastUtils.showToast(getApplicationContext(), "请打开网络");
        }
    }
    
    private QuestionsAndOriginal getCurrentQuestions() {
        if (testFragment != null) {
            // Returns null until the answer-sheet fragment exists; the AnswerEntityUtil calls
            // receive that value as is.
            return testFragment.getQuestionAndAnswer();
        }
        return null;
    }
    
    private void startCountDown(final long downTime, final TextView textView) {
        // Emits 0 through downTime, the first at once and then one per second, so the remaining
        // time downTime - aLong runs from downTime down to 0. For example, with downTime 600 the
        // five-minute tip shows at aLong 300 and the end dialog at aLong 600; with less than 300
        // seconds at the start the tip never shows.
        addDisposable(Flowable.intervalRange(0, downTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    //5分钟提示
                    if (downTime - aLong == 5 * 60) {
                        showFiveMinuteTips();
                    }
                    if (downTime - aLong <= 0) {
                        showEndDialog();
                    }
                    textView.setText("倒计时 " + change(downTime - aLong));
                })
                .subscribe()
        );
    }
}
