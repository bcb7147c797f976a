/*
 * Shows how a paper's questions split across five difficulty levels and which questions in each
 * level lost points. setData sorts the questions into five lists by the difficulty enum. Each
 * refresh method then binds its list to a DifficultyItemView. It shows a names row only when some
 * question scores below its manfen, colouring each name by whether its score is zero. The score
 * mode passed to every item view comes from the school config for the exam, read in onCreateView,
 * so setData relies on onCreateView having run first.
 */
package com.allalix.exam.lostAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.enums.QuestionDifficulty;
import com.allalix.exam.lostAnalysis.view.DifficultyItemView;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题难度情况
 */

public class ExamQuestionDifficultyAnalysisFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "ExamQuestionDifficultyAnalysisFragment";

    /**
     * Item views, row layouts and name texts, one of each per level, bound once in initViews.
     */
    private DifficultyItemView easyView;
    private DifficultyItemView lessEasyView;
    private DifficultyItemView middleView;
    private DifficultyItemView lessHardView;
    private DifficultyItemView hardView;
    private LinearLayout easyLayout;
    private LinearLayout lessEasyLayout;
    private LinearLayout middleLayout;
    private LinearLayout lessHardLayout;
    private LinearLayout hardLayout;
    private TextView easyTv;
    private TextView lessEasyTv;
    private TextView middleTv;
    private TextView lessHardTv;
    private TextView hardTv;

    /**
     * Per-level question lists, rebuilt on every classifyQuestions call and null until the first
     * setData.
     */
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> easyQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> lessEasyQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> middleQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> lessHardQuestions;
    private List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> hardQuestions;

    private View rootView;
    private boolean isSample;
    private String examId;
    private SchoolConfig schoolConfig;
    /**
     * Score mode for the exam, passed to each item view's bindData.
     */
    private boolean scoreMode;

    public static ExamQuestionDifficultyAnalysisFragment getInstance(boolean isSample, String examId) {
        ExamQuestionDifficultyAnalysisFragment fragment = new ExamQuestionDifficultyAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSample", isSample);
        bundle.putString("examId", examId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        isSample = bundle.getBoolean("isSample");
        examId = bundle.getString("examId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated and bound only once; later onCreateView calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_question_difficulty_analysis, container, false);
            initViews();
        }
        // The school config is read on every onCreateView, so scoreMode reflects the config as of
        // the latest view creation.
        schoolConfig = ExamPref.getSchoolConfig();
        scoreMode = schoolConfig.isScore(examId);
        return rootView;
    }

    private void initViews() {
        easyView = (DifficultyItemView) rootView.findViewById(R.id.easy_view);
        lessEasyView = (DifficultyItemView) rootView.findViewById(R.id.less_easy_view);
        middleView = (DifficultyItemView) rootView.findViewById(R.id.middle_view);
        lessHardView = (DifficultyItemView) rootView.findViewById(R.id.less_hard_view);
        hardView = (DifficultyItemView) rootView.findViewById(R.id.hard_view);
        easyLayout = (LinearLayout) rootView.findViewById(R.id.easy_ll);
        lessEasyLayout = (LinearLayout) rootView.findViewById(R.id.less_easy_ll);
        middleLayout = (LinearLayout) rootView.findViewById(R.id.middle_ll);
        lessHardLayout = (LinearLayout) rootView.findViewById(R.id.less_hard_ll);
        hardLayout = (LinearLayout) rootView.findViewById(R.id.hard_ll);
        easyTv = (TextView) rootView.findViewById(R.id.easy_tv);
        lessEasyTv = (TextView) rootView.findViewById(R.id.less_easy_tv);
        middleTv = (TextView) rootView.findViewById(R.id.middle_tv);
        lessHardTv = (TextView) rootView.findViewById(R.id.less_hard_tv);
        hardTv = (TextView) rootView.findViewById(R.id.hard_tv);

        // The help icon opens a dialog with the lost_analysis_tip_01 text under the
        // lost_analysis_title_01 title.
        rootView.findViewById(R.id.difficulty_tip_iv).setOnClickListener(view -> showTipDialog(R.string.lost_analysis_tip_01, getResources().getString(R.string.lost_analysis_title_01)));
        // The sample badge is only ever made visible here; otherwise it keeps the layout's own
        // visibility.
        if (isSample) {
            rootView.findViewById(R.id.sample_tab_iv).setVisibility(View.VISIBLE);
        }
    }

    public void setData(ExamPaperQuestionLostAnalysis examPaperQuestionLostAnalysis) {
        // A null analysis is ignored, and the previous levels stay on screen.
        if (examPaperQuestionLostAnalysis != null) {
            classifyQuestions(examPaperQuestionLostAnalysis.getQuestions());
            refreshAllLevels();
            // When every question on the paper has full marks, the lost-score content area is
            // hidden; a null or empty question list counts as all full too.
            if (isAllFullScore(examPaperQuestionLostAnalysis.getQuestions())) {
                rootView.findViewById(R.id.lost_content_ll).setVisibility(View.GONE);
            }
        }
    }

    private void refreshAllLevels() {
        refreshEasyLevel();
        refreshLessEasyLevel();
        refreshMiddleLevel();
        refreshLessHardLevel();
        refreshHardLevel();
    }

    /**
     * The item view gets the whole level list, including full-score questions, while the names row
     * lists only lost-score ones. Example: scores 5/5, 0/5 and 3/5 make the row visible, with the
     * second name in r25 and the third in y19.
     */
    private void refreshEasyLevel() {
        easyView.bindData(easyQuestions, "", scoreMode);
        if (easyQuestions == null || easyQuestions.size() == 0) {
            easyLayout.setVisibility(View.GONE);
        } else {
            if (isAllFullScore(easyQuestions)) {
                easyLayout.setVisibility(View.GONE);
            } else {
                easyLayout.setVisibility(View.VISIBLE);
                easyTv.setText(buildQuestionNames(easyQuestions, ""));
            }
        }
    }

    /**
     * Same rules as refreshEasyLevel, applied to the less-easy list.
     */
    private void refreshLessEasyLevel() {
        lessEasyView.bindData(lessEasyQuestions, "", scoreMode);
        if (lessEasyQuestions == null || lessEasyQuestions.size() == 0) {
            lessEasyLayout.setVisibility(View.GONE);
        } else {
            if (isAllFullScore(lessEasyQuestions)) {
                lessEasyLayout.setVisibility(View.GONE);
            } else {
                lessEasyLayout.setVisibility(View.VISIBLE);
                lessEasyTv.setText(buildQuestionNames(lessEasyQuestions, ""));
            }
        }
    }

    /**
     * Same rules as refreshEasyLevel, applied to the middle list.
     */
    private void refreshMiddleLevel() {
        middleView.bindData(middleQuestions, "", scoreMode);
        if (middleQuestions == null || middleQuestions.size() == 0) {
            middleLayout.setVisibility(View.GONE);
        } else {
            if (isAllFullScore(middleQuestions)) {
                middleLayout.setVisibility(View.GONE);
            } else {
                middleLayout.setVisibility(View.VISIBLE);
                middleTv.setText(buildQuestionNames(middleQuestions, ""));
            }
        }
    }

    /**
     * Same rules as refreshEasyLevel, applied to the less-hard list.
     */
    private void refreshLessHardLevel() {
        lessHardView.bindData(lessHardQuestions, "", scoreMode);
        if (lessHardQuestions == null || lessHardQuestions.size() == 0) {
            lessHardLayout.setVisibility(View.GONE);
        } else {
            if (isAllFullScore(lessHardQuestions)) {
                lessHardLayout.setVisibility(View.GONE);
            } else {
                lessHardLayout.setVisibility(View.VISIBLE);
                lessHardTv.setText(buildQuestionNames(lessHardQuestions, ""));
            }
        }
    }

    /**
     * Same rules as refreshEasyLevel, applied to the hard list.
     */
    private void refreshHardLevel() {
        hardView.bindData(hardQuestions, "", scoreMode);
        if (hardQuestions == null || hardQuestions.size() == 0) {
            hardLayout.setVisibility(View.GONE);
        } else {
            if (isAllFullScore(hardQuestions)) {
                hardLayout.setVisibility(View.GONE);
            } else {
                hardLayout.setVisibility(View.VISIBLE);
                hardTv.setText(buildQuestionNames(hardQuestions, ""));
            }
        }
    }

    /**
     * Returns true for null or empty input and stops at the first question whose score differs
     * from its manfen. Example: 5/5 followed by 4/5 returns false on the second item.
     */
    private boolean isAllFullScore(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questions) {
        boolean allFullScore = true;
        if (questions == null || questions.size() == 0) {
            return allFullScore;
        }
        for (int i = 0; i < questions.size(); i++) {
            ExamPaperQuestionLostAnalysis.ExamPaperQuestion question = questions.get(i);
            if (question.getScore() != question.getManfen()) {
                allFullScore = false;
                break;
            }
        }
        return allFullScore;
    }

    /**
     * Keeps, in order, the questions whose score differs from their manfen; the list must not be
     * null, because the loop dereferences it.
     */
    public List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> getLosePaperQuestions(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> paperQuestions) {
        List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> list = new ArrayList<>();
        for (ExamPaperQuestionLostAnalysis.ExamPaperQuestion paperQuestion : paperQuestions) {
            if (paperQuestion.getScore() != paperQuestion.getManfen()) {
                list.add(paperQuestion);
            }
        }
        return list;
    }

    /**
     * Builds the coloured, concatenated names of the lost-score questions, starting from
     * questionName; null or empty input yields just questionName.
     */
    private SpannableStringBuilder buildQuestionNames(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questions, String questionName) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(questionName);
        if (questions == null || questions.size() == 0) {
            return stringBuilder;
        }
        List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> questionList = getLosePaperQuestions(questions);
        for (int i = 0; i < questionList.size(); i++) {
            ExamPaperQuestionLostAnalysis.ExamPaperQuestion question = questionList.get(i);
            // Negative scores are skipped and get no name in the text.
            if(question.getScore() < 0) {
                continue;
            }
            String name = question.getName();
            SpannableString spannableString = new SpannableString(name);
            ForegroundColorSpan foregroundColorSpan;
            // A zero score uses colour r25, and any other partial score uses y19.
            if (question.getScore() == 0) {
                foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.r25));
            } else {
                foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.y19));
            }
            // The span covers the whole name, and EXCLUSIVE_EXCLUSIVE keeps it from spreading onto
            // text appended after it.
            spannableString.setSpan(foregroundColorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            if (i != questionList.size() - 1) {
                stringBuilder.append("");
            }
        }
        return stringBuilder;
    }

    /**
     * Replaces all five lists with new ones before sorting, so questions from an earlier setData
     * never linger; null or empty input leaves all five empty.
     */
    private void classifyQuestions(List<ExamPaperQuestionLostAnalysis.ExamPaperQuestion> examPaperQuestions) {
        easyQuestions = new ArrayList<>();
        lessEasyQuestions = new ArrayList<>();
        middleQuestions = new ArrayList<>();
        lessHardQuestions = new ArrayList<>();
        hardQuestions = new ArrayList<>();

        if (examPaperQuestions != null && examPaperQuestions.size() > 0) {
            for (int i = 0; i < examPaperQuestions.size(); i++) {
                ExamPaperQuestionLostAnalysis.ExamPaperQuestion examPaperQuestion = examPaperQuestions.get(i);
                classifyQuestion(examPaperQuestion);
            }
        }
    }

    private void classifyQuestion(ExamPaperQuestionLostAnalysis.ExamPaperQuestion paperQuestion) {
        // Null questions and difficulty values that QuestionDifficulty.getEnum does not map are
        // dropped, so they appear in no level.
        if (paperQuestion == null) {
            return;
        }
        QuestionDifficulty questionDifficulty = QuestionDifficulty.getEnum(paperQuestion.getDifficulty());
        if (questionDifficulty == null) {
            return;
        }

        // Each mapped question goes into exactly one level list.
        switch (questionDifficulty) {
            case EASY:
                easyQuestions.add(paperQuestion);
                break;
            case LESS_EASY:
                lessEasyQuestions.add(paperQuestion);
                break;
            case MIDDLE:
                middleQuestions.add(paperQuestion);
                break;
            case LESS_HARD:
                lessHardQuestions.add(paperQuestion);
                break;
            case HARD:
                hardQuestions.add(paperQuestion);
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示弹层
     *
     * @param tipResId
     * @param title
     */
    private void showTipDialog(@StringRes int tipResId, String title) {
        // Builds a message dialog from the string resource and title, with one positive button
        // that has no listener of its own, and shows it at once.
        DialogUtil.createResMessageDialog(getContext(),
                tipResId, title)
                .setPositiveButton(R.string.i_know, null)
                .create().show();
    }
}
