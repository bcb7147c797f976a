/*
 * Shows how one subject's exam questions split into scored, lost and raisable groups, with a
 * summary of how many points and rank places could be gained. The factory packs the ids and flags
 * into arguments, onCreate copies them into fields, and onCreateView inflates the layout and wires
 * the click handlers only once. A host then calls setData, which sorts the questions by their
 * analysis tag into three lists and shows or hides one section per list. The click handlers open
 * either the sign-up flow or the per-question score screen, reusing the stored exam id, paper id
 * and flags.
 */
package com.allalix.exam.lostAnalysis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.enums.QuestionLostScoreType;
import com.allalix.exam.lostAnalysis.activity.ExamQuestionLostScoreActivity;
import com.allalix.exam.lostAnalysis.view.QuestionLostScoreView;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoTask;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.FuDaoTabData;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionLostAnalysisFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "ExamQuestionLostAnalysisFragment";

    /**
     * Cached across onCreateView calls, so the inflated tree and its listeners are built once and
     * returned again whenever the view is re-created.
     */
    private View rootView;
    private QuestionLostScoreView getScoreView;
    private QuestionLostScoreView lostScoreView;
    private QuestionLostScoreView raiseScoreView;
    private TextView subjectRaiseTv;
    private TextView totalRaiseTv;
    private RelativeLayout fuDaoLayout;
    private Button fuDaoSignUpBtn;
    private RelativeLayout questionLostEntranceRl;

    /**
     * These stay null until setData receives a non-empty question list; the update methods treat
     * null the same as an empty list.
     */
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> getScoreQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> lostScoreQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> raiseScoreQuestions;

    private String subject;
    private String examId;
    private String paperId;
    private boolean isSample;
    private boolean isYlt;

    /**
     * The argument keys written here must match the keys read in onCreate.
     */
    public static ExamQuestionLostAnalysisFragment getInstance(boolean isYlt, String subject, String examId, String paperId, boolean isSample) {
        ExamQuestionLostAnalysisFragment fragment = new ExamQuestionLostAnalysisFragment();
        Bundle args = new Bundle();
        args.putString("subject", subject);
        args.putString("examId", examId);
        args.putString("paperId", paperId);
        args.putBoolean("isSample", isSample);
        args.putBoolean("isYlt", isYlt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set; a fragment created without getInstance would fail with a
        // NullPointerException on the first getString.
        Bundle bundle = getArguments();
        subject = bundle.getString("subject");
        examId = bundle.getString("examId");
        paperId = bundle.getString("paperId");
        isSample = bundle.getBoolean("isSample");
        // The default of true only applies when the key is absent, since getInstance always writes
        // it.
        isYlt = bundle.getBoolean("isYlt", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false so the fragment framework attaches it;
        // later calls skip initViews entirely.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_question_lost_analysis_fragment,
                    container, false);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        getScoreView = rootView.findViewById(R.id.get_score_view);
        lostScoreView = rootView.findViewById(R.id.lost_score_view);
        raiseScoreView = rootView.findViewById(R.id.raise_score_view);
        subjectRaiseTv = rootView.findViewById(R.id.subject_raise_tv);
        totalRaiseTv = rootView.findViewById(R.id.total_raise_tv);
        fuDaoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fudao);

        // The sign-up block's visibility is decided once, at inflation, from the school config.
        if (ExamPref.getSchoolConfig().isFudaoSignUpShow()) {
            fuDaoLayout.setVisibility(View.VISIBLE);
        } else {
            fuDaoLayout.setVisibility(View.GONE);
        }

        //学生端走深度定制 老师端走H5
        fuDaoSignUpBtn = rootView.findViewById(R.id.fu_dao_sign_up_btn);
        // A non-student client goes to the web page only when the pay-apply config exists and its
        // enabled flag is exactly 1; every other case logs the event and opens the same sign-up
        // dialog as students.
        fuDaoSignUpBtn.setOnClickListener(v -> {
            if (!HfsApp.getInstance().isStudentClient()) {
                ControlConfig.FdPayApplyBean fdPayApply = HfsCommonPref.getControlConfig().getFdPayApply();
                if (fdPayApply != null && fdPayApply.getEnabled() == 1) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // A null or empty configured URL falls back to a web URL built from a fixed
                    // route.
                    if (!TextUtils.isEmpty(fdPayApply.getH5Url())) {
                        intent.putExtra("url", fdPayApply.getH5Url());

                    } else {
                        intent.putExtra("url", Constants.buildWebUrl("#/shifenAnalyse"));
                    }
                    intent.putExtra("activityId", FuDaoActivityId.SFFX_BAOMING_FUDAO.getActivityId());
                    startActivity(intent);
                } else {
                    UmengEvent.onEvent(getActivity(), "exam_cjbg_sffx_Bafd");
                    showFuDaoSignUp();
                }
            } else {
                UmengEvent.onEvent(getActivity(), "exam_cjbg_sffx_Bafd");
                showFuDaoSignUp();
            }
        });


        questionLostEntranceRl = rootView.findViewById(R.id.question_lost_score_entrance_rl);
        // The extras use the key_ names so the score activity can rebuild the same exam, paper and
        // flag context.
        questionLostEntranceRl.setOnClickListener(v -> {
            UmengEvent.onEvent(getActivity(), "exam_cjbg_sffx_Bztsfgc");
            Intent intent = new Intent(getActivity(), ExamQuestionLostScoreActivity.class);
            intent.putExtra("key_paper_id", paperId);
            intent.putExtra("key_exam_id", examId);
            intent.putExtra("key_is_sample", isSample);
            intent.putExtra("key_is_ylt", isYlt);
            startActivity(intent);
        });

        //显示详细提示信息
        rootView.findViewById(R.id.tip_iv).setOnClickListener(v ->
                showTipDialog(R.string.lost_analysis_tip_02, getResources().getString(R.string.lost_analysis_title_02)));
    }

    /**
     * Fetches tab data asynchronously and registers the subscription with addDisposable. The
     * direct-enroll flag stays false when the response has no data, and the host activity must be
     * a BaseActivity or the cast fails.
     */
    private void showFuDaoSignUp() {
        addDisposable(new FuDaoTask().fetchFuDaoTabData()
                .subscribeWith(new YxSubscriber<YxHttpResult<FuDaoTabData>>() {
                    @Override
                    public void onResult(YxHttpResult<FuDaoTabData> result) {
                        boolean dravotecDirectlyEnrollEnabled = false;
                        if (result.getData() != null) {
                            dravotecDirectlyEnrollEnabled = result.getData().isDravotecDirectlyEnrollEnabled();
                        }
                        new SignUpDialogHelper((BaseActivity) getActivity()).
                                showSignUpDialogWithSource(dravotecDirectlyEnrollEnabled, FuDaoActivityId.LOSE,
                                        examId);
                    }
                }));
    }

    /**
     * Null data is ignored. The views must already exist, because this writes to subjectRaiseTv
     * and looks up dividers through rootView. The subject line is the subject plus a resource
     * string, a colon, the formatted raisable score and the unit 分; the rank line appends 位.
     */
    public void setData(ExamPaperQuestionLostAnalysis data) {
        if (data != null) {
            classifyQuestions(data.getQuestions());
            updateScoreSections();
            subjectRaiseTv.setText(subject + getResources().getString(R.string.question_lost_subject_raise)
                    + ":" + CommonUtils.formatNumber(data.getCanRaiseScore()) + "分");
            totalRaiseTv.setText(getResources().getString(R.string.question_lost_total_raise) + ":"
                    + data.getCanRaiseRank() + "位");
        }
    }

    private void updateScoreSections() {
        updateGetScoreSection();
        updateLostScoreSection();
        updateRaiseScoreSection();
    }

    /**
     * An empty or null group hides both the section and its divider; otherwise the list is set
     * before the title and instruction.
     */
    private void updateGetScoreSection() {
        if (getScoreQuestions == null || getScoreQuestions.size() == 0) {
            getScoreView.setVisibility(View.GONE);
            rootView.findViewById(R.id.first_divider).setVisibility(View.GONE);
        } else {
            getScoreView.setQuestionList(getScoreQuestions);
            getScoreView.setTypeTitle(R.string.question_lost_type_1);
            getScoreView.setInstruction(R.string.question_lost_instruction_1);
        }
    }

    private void updateLostScoreSection() {
        if (lostScoreQuestions == null || lostScoreQuestions.size() == 0) {
            lostScoreView.setVisibility(View.GONE);
            rootView.findViewById(R.id.second_divider).setVisibility(View.GONE);
        } else {
            lostScoreView.setQuestionList(lostScoreQuestions);
            lostScoreView.setTypeTitle(R.string.question_lost_type_2);
            lostScoreView.setInstruction(R.string.question_lost_instruction_2);
        }
    }

    private void updateRaiseScoreSection() {
        if (raiseScoreQuestions == null || raiseScoreQuestions.size() == 0) {
            raiseScoreView.setVisibility(View.GONE);
            rootView.findViewById(R.id.second_divider).setVisibility(View.GONE);
        } else {
            raiseScoreView.setQuestionList(raiseScoreQuestions);
            raiseScoreView.setTypeTitle(R.string.question_lost_type_3);
            raiseScoreView.setInstruction(R.string.question_lost_instruction_3);
        }
    }

    /**
     * New lists are created only for non-empty input, so a null or empty question list leaves any
     * lists from an earlier call in place.
     */
    private void classifyQuestions(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questions) {
        if (questions != null && questions.size() > 0) {
            getScoreQuestions = new ArrayList<>();
            lostScoreQuestions = new ArrayList<>();
            raiseScoreQuestions = new ArrayList<>();

            // Each group keeps the questions in their input order.
            for (int i = 0; i < questions.size(); i++) {
                classifyQuestion(questions.get(i));
            }
        }
    }

    /**
     * Null questions, and tags that getEnum maps to null, are skipped. Any type outside the three
     * cases falls through the switch and is dropped.
     */
    private void classifyQuestion(ExamPaperQuestionLostAnalysis.ExamPaperQuestion question) {
        if (question == null) {
            return;
        }
        QuestionLostScoreType type = QuestionLostScoreType.getEnum(question.getQuestionAnalysisTag());
        if (type == null) {
            return;
        }

        switch (type) {
            case CAN_RAISE: //可提分题目
                raiseScoreQuestions.add(question);
                break;
            case GET_SCORE: //得分题目
                getScoreQuestions.add(question);
                break;
            case LOST_SCORE: //失分题目
                lostScoreQuestions.add(question);
                break;
        }
    }

    /**
     * The positive button is given a null listener, so it has no action of its own beyond closing
     * the dialog.
     */
    private void showTipDialog(@StringRes int content, String title) {
        DialogUtil.createResMessageDialog(getContext(), content, title)
                .setPositiveButton(R.string.i_know, null)
                .create()
                .show();
    }

}
