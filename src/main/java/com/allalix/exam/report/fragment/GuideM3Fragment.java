/*
 * Shows the free "guide" portion of the score report for one exam: an option list and up to three
 * text sections. After the view is created, the presenter reports the user's saved choice
 * (onGetMeSelection) or that none exists (onNoSelection). Picking an option saves it and then
 * applies it. The chosen choice selects a fixed order of sections, which getM3 requests one at a
 * time. Each section arrives through one of the onGetM3D callbacks and is formatted into a
 * highlighted item. shownCount is shared by the loading, the item cap and the buy dialog, and it
 * picks both the next section and the dialog text.
 */
package com.allalix.exam.report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allalix.exam.ClientCompat;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.report.contract.M3Presenter;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;
import com.allalix.yxrequest.v3.enums.QuestionType;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D3;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D4;
import com.allalix.yxrequest.v3.exam.entity.GuideQuestion;
import com.allalix.yxrequest.v3.exam.entity.M3Choice;

import java.util.ArrayList;
import java.util.List;

public class GuideM3Fragment extends BaseFragment implements ScoreReportContract.M3View {

    public static final String TAG = "GuideM3Fragment";
    /**
     * Short aliases for the four choices; the text builders compare currentSelection against these
     * by reference to decide whether to prepend the intro paragraph.
     */
    private static final NotMemberAnalysisSelection bestLevelSelection = NotMemberAnalysisSelection.BEST_SUBJECT_EXCELLENT_LEVEL;
    private static final NotMemberAnalysisSelection worstLevelSelection = NotMemberAnalysisSelection.WROST_SUBJECT_BAD_LEVEL;
    private static final NotMemberAnalysisSelection bestPointSelection = NotMemberAnalysisSelection.BEST_SIBJECT_SHINING_POINT;
    private static final NotMemberAnalysisSelection worstPointSelection = NotMemberAnalysisSelection.WROST_SUBJECT_BAD_POINT;
    Unbinder unbinder;
    @BindView(R2.id.m3OptionLy)
    LinearLayout mM3OptionLy;
    @BindView(R2.id.m3ContentLy)
    LinearLayout mM3ContentLy;
    @BindView(R2.id.moreTv)
    TextView mMoreTv;
    @BindView(R2.id.guideLy)
    LinearLayout mGuideLy;
    private View rootView;
    private M3Presenter presenter;
    private String examId;
    /**
     * Number of content items added so far, capped at 3 by addContentItem; it is the next index
     * into the order arrays and the 1-based index into the index arrays.
     */
    private int shownCount = 0;
    /**
     * Set only by applySelection; getM3, getM3T and the text builders all read it.
     */
    private NotMemberAnalysisSelection currentSelection;
    /**
     * Per-choice load order for getM3, indexed by shownCount. The chosen choice comes first, so
     * the first item is the one that gets the intro paragraph.
     */
    private NotMemberAnalysisSelection[] bestLevelOrder = new NotMemberAnalysisSelection[]{
            bestLevelSelection,
            bestPointSelection,
            worstPointSelection
    };
    private NotMemberAnalysisSelection[] worstLevelOrder = new NotMemberAnalysisSelection[]{
            worstLevelSelection,
            bestPointSelection,
            worstPointSelection
    };
    private NotMemberAnalysisSelection[] bestPointOrder = new NotMemberAnalysisSelection[]{
            bestPointSelection,
            bestLevelSelection,
            worstPointSelection
    };
    private NotMemberAnalysisSelection[] worstPointOrder = new NotMemberAnalysisSelection[]{
            worstPointSelection,
            worstLevelSelection,
            bestPointSelection
    };
    /**
     * Per-choice dialog text, read by getM3T at shownCount - 1; each value is a 1-based position
     * in contentStringIds, e.g. bestPointIndexes[1] = 2 selects guideM3T2.
     */
    private int[] bestLevelIndexes = new int[]{1, 2, 7};
    private int[] worstLevelIndexes = new int[]{3, 4, 7};
    private int[] bestPointIndexes = new int[]{5, 2, 7};
    private int[] worstPointIndexes = new int[]{6, 3, 7};
    /**
     * index-1
     */
    private int[] contentStringIds = new int[]{
            ClientCompat.String.guideM3T1(), // 1
            ClientCompat.String.guideM3T2(), // 2
            ClientCompat.String.guideM3T3(), // 3
            ClientCompat.String.guideM3T4(), // 4
            ClientCompat.String.guideM3T5(), // 5
            ClientCompat.String.guideM3T6(), // 6
            ClientCompat.String.guideM3T7()  // 7
    };


    public GuideM3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having stored the id under the "examId" key.
        examId = getArguments().getString("examId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's lifetime, so content items already added
        // survive a view recreation; only the bindings are redone below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_guide_m3, container, false);
        }
        // Bound again on every onCreateView and released in onDestroyView, so the bound fields are
        // usable only between those two calls.
        unbinder = ButterKnife.bind(this, rootView);
        setupMoreButton();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Also starts the presenter, so the saved choice is queried again each time the view is
     * created.
     */
    private void setupMoreButton() {
        if (ShieldUtil.isShielded()) {
            mMoreTv.setVisibility(View.GONE);
        } else {
            mMoreTv.setVisibility(View.VISIBLE);
            mMoreTv.setText("立即获取完整报告");
        }

        initPresenter();
    }


    /**
     * Required way to create the fragment, because onCreate reads examId back from these
     * arguments.
     */
    public static GuideM3Fragment newInstance(String examId) {
        GuideM3Fragment fragment = new GuideM3Fragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        fragment.setArguments(args);

        return fragment;
    }

    void initPresenter() {
        // The presenter exists only when the host activity implements the report contract;
        // otherwise nothing loads.
        if (getActivity() instanceof ScoreReportContract.View) {
            presenter = new M3Presenter(this);
            presenter.loadMeSelection(examId);
        }
    }


    /**
     * Presenter callback for a saved choice; it leads into applySelection.
     */
    @Override
    public void onGetMeSelection(M3Choice choice) {
        applySelection(choice.getChoice());
    }

    /**
     * Shared by the saved-choice callback and a successful save after a click.
     */
    private void applySelection(NotMemberAnalysisSelection selection) {
        currentSelection = selection;
        // A one-element array, so the option drawn here ignores clicks (see showOptions).
        showOptions(new NotMemberAnalysisSelection[]{selection});
        // Only the first section of the chosen order is loaded here; items already shown stay in
        // the kept view when it is recreated.
        if (shownCount == 0) {
            getM3(examId, currentSelection, shownCount);
        }
    }

    @Override
    public void onNoSelection() {
        // Lists every choice as clickable and hides the guide area until addContentItem shows it
        // again.
        showOptions(NotMemberAnalysisSelection.values());
        mGuideLy.setVisibility(View.GONE);
    }


    /**
     * Each of the four section callbacks formats its data with the matching builder and appends
     * it.
     */
    @Override
    public void onGetM3D1(GuideM3D1 m3D1) {
        addContentItem(buildBestSubjectText(m3D1));
    }


    @Override
    public void onGetM3D2(GuideM3D2 m3D2) {
        addContentItem(buildWorstSubjectText(m3D2));
    }


    @Override
    public void onGetM3D3(GuideM3D3 m3D3) {
        addContentItem(buildExcellentQuestionText(m3D3));
    }

    @Override
    public void onGetM3D4(GuideM3D4 m3D4) {
        addContentItem(buildUnexpectWrongText(m3D4));
    }

    /**
     * Rebuilds the option list from scratch. Text depends on whether the app is the student client
     * or not.
     */
    private void showOptions(NotMemberAnalysisSelection[] selections) {
        mM3OptionLy.removeAllViews();
        for (NotMemberAnalysisSelection selection : selections) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_m3_option, mM3OptionLy, false);
            TextView optionTv = itemView.findViewById(R.id.optionTv);
            optionTv.setText(selection.getOption());
            TextView contentTv = itemView.findViewById(R.id.optionContentTv);
            if (HfsApp.getInstance().isStudentClient()) {
                contentTv.setText(selection.getStudent());
            } else {
                contentTv.setText(selection.getParent());
            }
            itemView.setOnClickListener(v -> {
                // Clicks act only when several options are listed, i.e. before a choice exists.
                if (selections.length > 1) {
                    trackSelection(selection);
                    BossStatisticsUtils.logCjbg("ks_cjbg_zdxxxx_click", examId);
                    showProgress();
                    // The progress indicator is dismissed in doFinally whether the save succeeds
                    // or fails; the choice is applied only when the server returns true.
                    addDisposable(presenter.saveSelection(examId, selection)
                            .doFinally(this::dismissProgress)
                            .subscribeWith(new YxSubscriber<Boolean>() {
                                @Override
                                public void onCallback(Boolean success) {
                                    if (success) {
                                        applySelection(selection);
                                    }
                                }
                            }));
                }
            });
            mM3OptionLy.addView(itemView);
        }
    }


    /**
     * Sends one analytics event per choice; any other value sends nothing.
     */
    void trackSelection(NotMemberAnalysisSelection selection) {
        switch (selection) {
            case BEST_SUBJECT_EXCELLENT_LEVEL:
                UmengEvent.onEvent(getContext(), "exam_cjbg_BAdyx");
                break;
            case WROST_SUBJECT_BAD_LEVEL:
                UmengEvent.onEvent(getContext(), "exam_cjbg_BBdyz");
                break;
            case BEST_SIBJECT_SHINING_POINT:
                UmengEvent.onEvent(getContext(), "exam_cjbg_BCyxdf");
                break;
            case WROST_SUBJECT_BAD_POINT:
                UmengEvent.onEvent(getContext(), "exam_cjbg_BDwtzn");
                break;
            default:
        }
    }

    /**
     * Anything past the third item is dropped, so callbacks that arrive late never exceed the
     * three free sections.
     */
    private void addContentItem(String content) {
        if (shownCount >= 3) {
            return;
        }
        if (mGuideLy.getVisibility() != View.VISIBLE) {
            mGuideLy.setVisibility(View.VISIBLE);
        }
        // Counted before the view is built, so the next getM3 or getM3T call sees the new total.
        shownCount++;
        View itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_m3_content, mM3ContentLy, false);
        TextView contentTv = itemView.findViewById(R.id.contentTv);
        // Brace-delimited parts of the formatted text are highlighted in the r01 color.
        contentTv.setText(ExamUtils.highlightBraces(content, getResources().getColor(R.color.r01), false));

        mM3ContentLy.addView(itemView);
    }

    /**
     * Builds the best-subject text: optional intro, the subject's rank, then the class and grade
     * differences, each shown only when above zero.
     */
    String buildBestSubjectText(GuideM3D1 m3D1) {
        String subject = m3D1.getBestSubject();
        int grade = m3D1.getGradeRank();
        float classDifference = m3D1.getDifference();
        float gradeDifference = m3D1.getContribution();
        StringBuilder builder = new StringBuilder();
        // Intro only when this section is the user's own choice, which is the first item of that
        // choice's order.
        if (currentSelection == bestLevelSelection) {
            builder.append(getString(ClientCompat.String.guideM3D13P1(), subject))
                    .append(getString(ClientCompat.String.guideM3P2()));
        }
        builder.append(getString(ClientCompat.String.guideM3D1P3Start(), subject));
        String rankStr;
        // exact rank text when ranks may be shown, otherwise only the rank level
        if (HfsCommonPref.getConfig().getIsRankDegreeShow()) {
            // Rank types 1 and 2 show the grade rank number and 3 shows the defeat ratio with a
            // percent sign, e.g. 87.5 gives "87.5%".
            switch (m3D1.getGradeRankType()) {
                case 1:
                    rankStr = getString(R.string.guide_rank_1, "" + grade);
                    break;
                case 2:
                    rankStr = getString(R.string.guide_rank_2, "" + grade);
                    break;
                case 3:
                    rankStr = getString(R.string.guide_rank_3,
                            CommonUtils.formatDecimal(m3D1.getGradeDefeatRatio()) + "%");
                    break;
                case 4:
                // Types 4 and 5 leave the rank slot empty.
                case 5:
                    rankStr = "";
                    break;
                // Unknown types fall back to the type 1 wording.
                default:
                    rankStr = getString(R.string.guide_rank_1, "" + grade);
                    break;
            }
        } else {
            rankStr = getString(R.string.guide_rank_level, m3D1.getGradeRankPart());
        }
        builder.append(getString(ClientCompat.String.guideM3D1P3List1(), rankStr));
        // A zero or negative difference is left out entirely rather than shown.
        if (classDifference > 0) {
            builder.append(getString(ClientCompat.String.guideM3D1P3List2(), CommonUtils.formatDecimal(classDifference)));
        }

        if (gradeDifference > 0) {
            builder.append(getString(ClientCompat.String.guideM3D1P3List3(), CommonUtils.formatDecimal(gradeDifference)));
        }

        return builder.toString();
    }


    /**
     * Same rank logic as buildBestSubjectText, but for the weakest subject and with a closing
     * paragraph.
     */
    String buildWorstSubjectText(GuideM3D2 m3D2) {
        String subject = m3D2.getWorstSubject();
        int grade = m3D2.getGradeRank();
        float classDifference = m3D2.getDifference();
        float gradeDifference = m3D2.getContribution();
        StringBuilder builder = new StringBuilder();
        if (currentSelection == worstLevelSelection) {
            builder.append(getString(ClientCompat.String.guideM3D24P1(), subject))
                    .append(getString(ClientCompat.String.guideM3P2()));
        }
        builder.append(getString(ClientCompat.String.guideM3D2P3Start(), subject));
        String rankStr;
        // exact rank text when ranks may be shown, otherwise only the rank level
        if (HfsCommonPref.getConfig().getIsRankDegreeShow()) {
            switch (m3D2.getGradeRankType()) {
                case 1:
                    rankStr = getString(R.string.guide_rank_1, "" + grade);
                    break;
                case 2:
                    rankStr = getString(R.string.guide_rank_2, "" + grade);
                    break;
                case 3:
                    rankStr = getString(R.string.guide_rank_3,
                            CommonUtils.formatDecimal(m3D2.getGradeDefeatRatio()) + "%");
                    break;
                case 4:
                case 5:
                    rankStr = "";
                    break;
                default:
                    rankStr = getString(R.string.guide_rank_1, "" + grade);
                    break;
            }
        } else {
            rankStr = getString(R.string.guide_rank_level, m3D2.getGradeRankPart());
        }
        builder.append(getString(ClientCompat.String.guideM3D2P3List1(), rankStr));
        if (classDifference > 0) {
            builder.append(getString(ClientCompat.String.guideM3D2P3List2(), CommonUtils.formatDecimal(classDifference)));
        }
        // Unlike the best-subject text, the grade difference is always appended; a negative value
        // adds an extra phrase to the second format argument.
        builder.append(getString(ClientCompat.String.guideM3D2P3List3(), CommonUtils.formatDecimal(gradeDifference), gradeDifference < 0 ? "是负值，" : ""));
        // Closing paragraph naming the subject.
        builder.append(getString(ClientCompat.String.guideM3D2P4(), subject));

        return builder.toString();
    }

    /**
     * Groups the well-answered questions into objective and other (subjective) questions, each
     * with its formatted score difference, and collects every knowledge point name.
     */
    String buildExcellentQuestionText(GuideM3D3 m3D3) {
        List<GuideQuestion> questions = m3D3.getExcellentQuestions();
        List<String> choiceNames = new ArrayList<>();
        List<String> choiceScores = new ArrayList<>();
        List<String> subjectiveNames = new ArrayList<>();
        List<String> subjectScores = new ArrayList<>();
        List<String> knowledges = new ArrayList<>();
        for (GuideQuestion question : questions) {
            // Names and scores go into parallel lists, so the n-th joined score belongs to the
            // n-th joined name.
            if (question.getType() == QuestionType.OBJECTIVE) {
                choiceNames.add(question.getName());
                choiceScores.add(CommonUtils.formatDecimal(question.getDifference()));
            } else {
                subjectiveNames.add(question.getName());
                subjectScores.add(CommonUtils.formatDecimal(question.getDifference()));
            }
            // Knowledge points from all questions are merged into one list; duplicates are kept.
            List<GuideQuestion.KnowLedge> knowLedges = question.getKnowledge();
            for (GuideQuestion.KnowLedge konwledge : knowLedges) {
                knowledges.add(konwledge.getName());
            }
        }
        String subject = m3D3.getSubject();
        // Each list is joined with a full-width comma; an empty list gives an empty string, which
        // the checks below rely on.
        String choiceNamesStr = CommonUtils.join(choiceNames, '，');
        String choiceScoresStr = CommonUtils.join(choiceScores, '，');
        String subjectiveNamesStr = CommonUtils.join(subjectiveNames, '，');
        String subjectScoresStr = CommonUtils.join(subjectScores, '，');
        String knowledgeStr = CommonUtils.join(knowledges, '，');
        StringBuilder builder = new StringBuilder();
        if (currentSelection == bestPointSelection) {
            builder.append(getString(ClientCompat.String.guideM3D13P1(), subject))
                    .append(getString(ClientCompat.String.guideM3P2()));
        }
        // With no questions or knowledge points, a separate opening is used instead of the lists.
        if (TextUtils.isEmpty(choiceNamesStr) && TextUtils.isEmpty(subjectiveNamesStr) && TextUtils.isEmpty(knowledgeStr)) {
            builder.append(getString(ClientCompat.String.guideM3D3P3Start1()));
        } else {
            builder.append(getString(ClientCompat.String.guideM3D3P3Start2()));
            if (!TextUtils.isEmpty(choiceNamesStr)) {
                builder.append(getString(ClientCompat.String.guideM3D3P3List1(), choiceNamesStr, choiceScoresStr));
            }
            if (!TextUtils.isEmpty(subjectiveNamesStr)) {
                builder.append(getString(ClientCompat.String.guideM3D3P3List2(), subjectiveNamesStr, subjectScoresStr));
            }
            if (!TextUtils.isEmpty(knowledgeStr)) {
                builder.append(getString(ClientCompat.String.guideM3D3P3List3(), knowledgeStr));
            }

        }
        return builder.toString();
    }


    /**
     * Builds the unexpected-mistakes text: the names of the questions and the size of the total
     * point difference.
     */
    String buildUnexpectWrongText(GuideM3D4 m3D4) {
        List<GuideQuestion> questions = m3D4.getUnexpectWrongQuestions();
        List<String> names = new ArrayList<>();
        float sumAmount = 0;
        for (GuideQuestion question : questions) {
            sumAmount += question.getDifference();
            names.add(question.getName());
        }
        // The sign is dropped after summing, e.g. differences -1.5 and -2 give -3.5 and are shown
        // as 3.5.
        sumAmount = Math.abs(sumAmount);
        String subject = m3D4.getSubject();
        String namesStr = CommonUtils.join(names, '，');
        StringBuilder builder = new StringBuilder();
        if (currentSelection == worstPointSelection) {
            builder.append(getString(ClientCompat.String.guideM3D24P1(), subject))
                    .append(getString(ClientCompat.String.guideM3P2()));
        }
        // With no questions, only the alternate opening is written.
        if (TextUtils.isEmpty(namesStr)) {
            builder.append(getString(ClientCompat.String.guideM3D4P3Start1()));
        } else {
            builder.append(getString(ClientCompat.String.guideM3D4P3Start2()));

            if (!TextUtils.isEmpty(namesStr)) {
                builder.append(getString(ClientCompat.String.guideM3D4P4(), namesStr, CommonUtils.formatDecimal(sumAmount)));
            }
        }

        return builder.toString();
    }


    /**
     * Runs for taps on moreTv through the binding class, and from the buy dialog's positive
     * button.
     */
    @OnClick(R2.id.moreTv)
    void buyRankAnalysis() {
        UmengEvent.onEvent(getContext(), "exam_cjbg_ljgd_hqwzbg");
        BossStatisticsUtils.logCjbg("ks_cjbg_hqwzbg_click", examId);
        // The purchase is delegated to the host activity; hosts of other types only get the two
        // analytics events.
        if (getActivity() instanceof ScoreReportActivity) {
            ((ScoreReportActivity) getActivity()).buyRankAnalysis();
        }
    }

    /**
     * Offers purchase after at least one item is shown; the text is chosen by getM3T for the
     * current choice and item count.
     */
    void showBuyDialog() {
        if (shownCount < 1) {
            return;
        }
        int contentStringId = getM3T(currentSelection, shownCount);

        YxAlertDialog.Builder builder = DialogUtil.createTitleResDialog(getActivity(), contentStringId)
                .setPositiveButton("获取专属报告", (di, i) -> {
                    buyRankAnalysis();
                });
        // After the third item, moreTv's click handler is swapped for one that goes straight to
        // purchase, and the dialog offers no free item.
        if (shownCount >= 3) {
            mMoreTv.setText("立即获取完整报告");
            mMoreTv.setOnClickListener(v -> {
                buyRankAnalysis();
            });
        } else {
            // Fewer than three items: the negative button requests the next section, using
            // shownCount as the order index.
            builder.setNegativeButton("再看一条免费的", (di, i) -> {
                // to show more
                getM3(examId, currentSelection, shownCount);
            });
        }
        builder.create().show();
    }


    /**
     * Maps the chosen choice and a 0-based position to the section to request, e.g.
     * WROST_SUBJECT_BAD_POINT with num 1 gives worstPointOrder[1] = WROST_SUBJECT_BAD_LEVEL. The
     * result arrives through one of the onGetM3D callbacks.
     */
    public void getM3(String examId, NotMemberAnalysisSelection selection, int num) {
        NotMemberAnalysisSelection getSelection = null;
        switch (selection) {
            case BEST_SUBJECT_EXCELLENT_LEVEL:
                getSelection = bestLevelOrder[num];
                break;
            case WROST_SUBJECT_BAD_LEVEL:
                getSelection = worstLevelOrder[num];
                break;
            case BEST_SIBJECT_SHINING_POINT:
                getSelection = bestPointOrder[num];
                break;
            case WROST_SUBJECT_BAD_POINT:
                getSelection = worstPointOrder[num];
                break;
        }
        presenter.loadSelectionGuide(examId, getSelection);
    }

    /**
     * num is the count of items already shown (1 to 3). Example: BEST_SUBJECT_EXCELLENT_LEVEL with
     * num 2 gives bestLevelIndexes[1] = 2, then contentStringIds[1] = guideM3T2.
     */
    @StringRes
    public int getM3T(NotMemberAnalysisSelection selection, int num) {
        int contentIndex = 0;
        switch (selection) {
            case BEST_SUBJECT_EXCELLENT_LEVEL:
                contentIndex = bestLevelIndexes[num - 1];
                break;
            case WROST_SUBJECT_BAD_LEVEL:
                contentIndex = worstLevelIndexes[num - 1];
                break;
            case BEST_SIBJECT_SHINING_POINT:
                contentIndex = bestPointIndexes[num - 1];
                break;
            case WROST_SUBJECT_BAD_POINT:
                contentIndex = worstPointIndexes[num - 1];
                break;
        }
        // Converts the 1-based position to the array index.
        return contentStringIds[contentIndex - 1];
    }
}
