/*
 * Drives a RecyclerView of past exams in which row 0 is drawn as a large header card and every
 * later row as a compact card that can be expanded or collapsed. onCreateViewHolder picks a layout
 * and holder by view type and reloads the school configuration. onBindViewHolder fills the score
 * text and the exam-mode tag, then asks the bind helpers which feature buttons to show. Button
 * clicks log analytics events and start detail activities; the class-report and joint-exam reports
 * may first need a consume call that unlocks them. Per-exam state (expanded, unlocked) lives on
 * each ListBean, so it survives view recycling, and setLayoutManager must be called before
 * scrollToPosition.
 */
package com.allalix.exam.history.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.associated.AssociatedNewActivity;
import com.allalix.exam.classCross.ClassCrossActivity;
import com.allalix.exam.gossip.view.GossipActivity;
import com.allalix.exam.history.view.DataClubDescriptionActivity;
import com.allalix.exam.paperAnalysis.activity.PaperAnalysisActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.scoreSimulation.SimulateScoreActivity;
import com.allalix.exam.scorepk.view.ScorePkActivity;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ImageUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

/**
 * Binds HistoryExam.ListBean rows; the holders are inner classes, so they use this adapter's
 * context and helper methods such as setTopIcon and setScaledBackground.
 */
public class HistoryExamAdapter extends BaseRecyclerAdapter<HistoryExam.ListBean, RecyclerView.ViewHolder> {

    /**
     * View type for position 0 only; getItemViewType returns TYPE_ITEM for every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Reloaded from ExamPref each time a holder is created, and read by onBindViewHolder and the
     * bind helpers, so holder creation must run before any bind. RecyclerView always creates a
     * holder before it binds one.
     */
    private SchoolConfig schoolConfig;
    /**
     * Supplied by the host through setLayoutManager; scrollToPosition dereferences it without a
     * check.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Filled in by ARouter.getInstance().inject(this) in the constructor and left unset before
     * that call, so the field is not private.
     */
    @Autowired
    ConsumeActivityApi mConsumeActivity;

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The super constructor runs first so that context is available; injection then fills
     * mConsumeActivity before any click can reach the consume paths.
     */
    public HistoryExamAdapter(Context context) {
        super(context);
        ARouter.getInstance().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshing here lets a newly created holder pick up configuration changes, but holders
        // that are only rebound keep using whatever configuration was loaded last.
        schoolConfig = ExamPref.getSchoolConfig();
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_history_exam_header, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_exam_history_item, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Decodes the full resource bitmap, rounds its corners with a 7dp radius through ImageUtils,
     * and sets the result as a background; this is used only for the header's top area.
     */
    private void setScaledBackground(View targetView, int drawableRes) {
        Bitmap topGround = BitmapFactory.decodeResource(context.getResources(),
                drawableRes);
        Bitmap scaledBitmap = ImageUtils.toRoundCorner(topGround, CommonUtils.dp2px(7));
        Drawable mBackground = new BitmapDrawable(null, scaledBitmap);
        targetView.setBackground(mBackground);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's bind runs first; the item comes from getItemAt with the same
        // position, so header and items share one data list.
        super.onBindViewHolder(holder, position);
        final HistoryExam.ListBean listBean = getItemAt(position);
        // Both flags are computed for every row before the type switch, because header and item
        // rows pass them to the same bind helpers.
        boolean showGossipBtn = schoolConfig.isGossipReport(listBean.getExamId());
        boolean showLiankaoBtn = schoolConfig.isLiankaoReport(listBean.getExamId());
        if (getItemViewType(position) == TYPE_HEADER) {
            final HeadViewHolder vh = (HeadViewHolder) holder;
            // Set true only in the new-gaokao modes below, where a pre-grading score exists; the
            // score-visibility block later uses it.
            boolean showOriginScore = false;

            switch (listBean.getMode()) {
                // Each mode branch resets the background, padding, drawable and click listener
                // that the other branches change, so a rebound header never keeps the look of a
                // previous mode.
                case WEN_LI:
                    vh.mExamTypeTv.setVisibility(View.VISIBLE);
                    vh.mExamTypeTv.setText(listBean.getGroupName());
                    vh.mExamTypeTv.setBackgroundResource(R.drawable.bg_exam_history_head_mode);
                    vh.mExamTypeTv.setPadding(CommonUtils.dp2px(4), CommonUtils.dp2px(2), CommonUtils.dp2px(4),
                            CommonUtils.dp2px(2));
                    vh.mExamTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            null);
                    vh.mExamTypeTv.setOnClickListener(null);
                    break;

                // THREE_ONE_TWO and THREE_THREE share one branch; the help icon comes from the
                // holder's helpIconRes, which HeadViewHolder chooses per client type, and tapping
                // the tag opens the mode explanation dialog.
                case THREE_ONE_TWO:
                case THREE_THREE:
                    vh.mExamTypeTv.setVisibility(View.VISIBLE);
                    vh.mExamTypeTv.setText("新高考");
                    vh.mExamTypeTv.setBackgroundResource(0);
                    vh.mExamTypeTv.setPadding(0, 0, 0, 0);
                    Drawable drawable = ContextCompat.getDrawable(context, vh.helpIconRes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    vh.mExamTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                            null);
                    vh.mExamTypeTv.setOnClickListener(v -> showExamModeDialog(listBean.getMode()));

                    // The prefix "(原始成绩 " is six characters, so the raw score begins at index 6.
                    // With a score of 85 the text is "(原始成绩 85/100分)", and the span covers indices
                    // 6 to 8, making "85" 13dp. String.valueOf produces the same text as the
                    // concatenation, so the span end matches for any score value.
                    String beforeGrading = "(原始成绩 " + listBean.getScoreBeforeGrading() + "/"
                            + listBean.getManfenBeforeGrading() + "分)";
                    SpannableString spannableString = new SpannableString(beforeGrading);
                    spannableString.setSpan(
                            new AbsoluteSizeSpan(CommonUtils.dp2px(
                                    13)), 6, 6 + String.valueOf(listBean.getScoreBeforeGrading()).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.mOriginScoreTv.setText(spannableString);

                    showOriginScore = true;
                    break;

                default:
                    vh.mExamTypeTv.setVisibility(View.GONE);
                    break;
            }

            // When the school hides scores, the score block and original score are removed, and
            // the exam name is enlarged to 17sp in the darker colour, with a placeholder view
            // filling the space.
            if (!schoolConfig.isScore(listBean.getExamId())) {
                vh.mTvScoreContent.setVisibility(View.GONE);
                vh.mOriginScoreTv.setVisibility(View.GONE);
                vh.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                vh.mTvName.setTextColor(ContextCompat.getColor(context, R.color.c01));
                vh.mPlaceholderView.setVisibility(View.VISIBLE);
            } else {
                vh.mPlaceholderView.setVisibility(View.GONE);
                vh.mTvScoreContent.setVisibility(View.VISIBLE);
                // The original score is shown only when scores are allowed and the mode branch set
                // showOriginScore.
                vh.mOriginScoreTv.setVisibility(showOriginScore ? View.VISIBLE : View.GONE);
                vh.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                vh.mTvName.setTextColor(ContextCompat.getColor(context, R.color.c01_80));
            }

            // The title joins the display name of the exam type with the formatted exam time.
            vh.mTvName.setText(
                    ExamType.getEnum(listBean.getType()).getName() + DateUtils.formatDate(
                            listBean.getTime()));
            // The close control is hidden when the header is the only row in the list.
            vh.mCloseTv.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);
            vh.mHelpTv.setOnClickListener(
                    v -> context.startActivity(new Intent(context, DataClubDescriptionActivity.class)));
            vh.mTvScore.setText(CommonUtils.formatScore(listBean.getScore()));
            vh.mTvManfenScore.setText(
                    " /" + CommonUtils.formatScore(listBean.getManfen()) + "分");
            // getIsYLT is an int flag; only the value 1 becomes true for the analysis screens.
            vh.mLoseAnalysisDt.setOnClickListener(
                    v -> openPaperAnalysis(listBean.getExamId(), listBean.getIsYLT() == 1));

            vh.mScoreAnalysisDt.setOnClickListener(
                    v -> openScoreReport(listBean.getExamId(), listBean.getIsYLT() == 1));

            vh.mTeacherCommentIv.setVisibility(
                    listBean.getHasTeacherComment() == 1 ? View.VISIBLE : View.GONE);

            // Each helper sets the visibility of its own button. All of them must run before
            // updateActionVisibility, which reads those visibilities.
            bindCrossView(vh.mCrossTv, listBean);
            bindSimulationView(vh.mSimulationTv, listBean);
            bindGossipView(vh.mGossipTv, showGossipBtn, listBean);
            bindLiankaoView(vh.mLiankaoTv, showLiankaoBtn, listBean);
            bindPkView(vh.mPkTv, listBean.getExamId());

            // updateActionVisibility also hides or shows the action row as a side effect. The
            // divider is hidden when none of the four checked buttons is visible, or when the
            // joint-exam button is gone; that button is not part of the four-button check.
            if (vh.updateActionVisibility() || (vh.mLiankaoTv.getVisibility() == View.GONE)) {
                vh.mLine.setVisibility(View.GONE);
            } else {
                vh.mLine.setVisibility(View.VISIBLE);
            }
        } else {

            // Item rows bind the same feature buttons as the header but render the score as HTML
            // from string resources, and add the expand/collapse control.
            ViewHolder vh = (ViewHolder) holder;

            bindPkView(vh.mPkTv, listBean.getExamId());
            bindCrossView(vh.mCrossTv, listBean);
            bindSimulationView(vh.mSimulationTv, listBean);
            bindGossipView(vh.mGossipTv, showGossipBtn, listBean);
            bindLiankaoView(vh.mLiankaoTv, showLiankaoBtn, listBean);

            vh.mHelpTv.setOnClickListener(
                    v -> context.startActivity(new Intent(context, DataClubDescriptionActivity.class)));
            vh.mTeacherCommentIv.setVisibility(
                    listBean.getHasTeacherComment() == 1 ? View.VISIBLE : View.GONE);
            vh.mTvName.setText(
                    ExamType.getEnum(listBean.getType()).getName() + DateUtils.formatDate(
                            listBean.getTime()));

            // The WEN_LI case has its own braces, so its local score and mainColor do not clash
            // with the names declared in the later cases.
            switch (listBean.getMode()) {
                case WEN_LI: {
                    vh.mExamTypeTv.setVisibility(View.VISIBLE);
                    vh.mExamTypeTv.setText(listBean.getGroupName());
                    vh.mExamTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    vh.mExamTypeTv.setOnClickListener(null);
                    // Formats score and full marks into the history_exam_score resource; each
                    // literal "maincolor" in the result is then replaced with the client's main
                    // colour string before Html.fromHtml parses it.
                    String score = context.getResources()
                            .getString(R.string.history_exam_score,
                                    CommonUtils.formatScore(listBean.getScore()),
                                    CommonUtils.formatScore(listBean.getManfen()));
                    String mainColor = HfsCommonPref.isStudentClient() ?
                            context.getResources()
                                    .getString(R.string.stuent_main_color)
                            :
                            context.getResources()
                                    .getString(R.string.parent_main_color);
                    score = score.replace("maincolor", mainColor);
                    vh.mTvScore.setText(Html.fromHtml(score));
                    break;
                }

                // Uses the four-argument resource so that the pre-grading score and its full marks
                // appear next to the graded score.
                case THREE_ONE_TWO:
                case THREE_THREE:
                    vh.mExamTypeTv.setVisibility(View.VISIBLE);
                    vh.mExamTypeTv.setText("新高考");
                    Drawable drawable = ContextCompat.getDrawable(context, vh.helpIconRes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    vh.mExamTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                            null);
                    vh.mExamTypeTv.setOnClickListener(v -> showExamModeDialog(listBean.getMode()));
                    String score = context.getResources()
                            .getString(R.string.history_exam_score_with_origin,
                                    CommonUtils.formatScore(listBean.getScore()),
                                    CommonUtils.formatScore(listBean.getManfen()),
                                    CommonUtils.formatScore(listBean.getScoreBeforeGrading()),
                                    CommonUtils.formatScore(listBean.getManfenBeforeGrading()));

                    String mainColor1 = HfsCommonPref.isStudentClient() ?
                            context.getResources()
                                    .getString(R.string.stuent_main_color)
                            :
                            context.getResources()
                                    .getString(R.string.parent_main_color);
                    score = score.replace("maincolor", mainColor1);
                    vh.mTvScore.setText(Html.fromHtml(score));

                    break;

                // Reuses the score variable declared in the THREE_ONE_TWO/THREE_THREE case. This
                // is legal because those cases share the switch block and default assigns the
                // variable before reading it.
                default:
                    vh.mExamTypeTv.setVisibility(View.GONE);
                    score = context.getResources()
                            .getString(R.string.history_exam_score,
                                    CommonUtils.formatScore(listBean.getScore()),
                                    CommonUtils.formatScore(listBean.getManfen()));

                    String mainColor2 = HfsCommonPref.isStudentClient() ?
                            context.getResources()
                                    .getString(R.string.stuent_main_color)
                            :
                            context.getResources()
                                    .getString(R.string.parent_main_color);
                    score = score.replace("maincolor", mainColor2);
                    vh.mTvScore.setText(Html.fromHtml(score));
                    break;
            }

            // Only the score text is toggled here; the item's name keeps the same size either way,
            // unlike in the header.
            if (schoolConfig.isScore(listBean.getExamId())) {
                vh.mTvScore.setVisibility(View.VISIBLE);
            } else {
                vh.mTvScore.setVisibility(View.GONE);
            }

            vh.mLoseAnalysisDt.setOnClickListener(
                    v -> openPaperAnalysis(listBean.getExamId(), listBean.getIsYLT() == 1));

            vh.mScoreAnalysisDt.setOnClickListener(
                    v -> openScoreReport(listBean.getExamId(), listBean.getIsYLT() == 1));

            // The expanded state is read from the bean so that a recycled holder shows each exam's
            // own state rather than the previous row's state.
            if (listBean.isVisible()) {
                vh.mTabLl.setVisibility(View.VISIBLE);
                vh.mOpenTv.setText("收起");
                vh.mOpenTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exam_icon_closed, 0);
            } else {
                vh.mTabLl.setVisibility(View.GONE);
                vh.mOpenTv.setText("展开");
                vh.mOpenTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exam_icon_open, 0);
            }

            // In item rows the divider depends only on the four feature buttons, not on the
            // joint-exam button.
            if (vh.updateActionVisibility()) {
                vh.mLine.setVisibility(View.GONE);
            } else {
                vh.mLine.setVisibility(View.VISIBLE);
            }

            // The listener updates the views from the current flag and then inverts the flag, so
            // the next tap takes the other branch. Bounds are set explicitly because
            // setCompoundDrawables uses them as given.
            vh.mOpenTv.setOnClickListener(v -> {
                if (listBean.isVisible()) {
                    vh.mOpenTv.setText("展开");
                    Drawable drawable1 = context.getResources()
                            .getDrawable(R.drawable.exam_icon_open);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    vh.mOpenTv.setCompoundDrawables(null, null, drawable1, null);
                    vh.mTabLl.setVisibility(View.GONE);
                    UmengEvent.onEvent(context, "exam_kslb_Bksjsq");
                } else {
                    vh.mOpenTv.setText("收起");
                    Drawable drawable2 = context.getResources()
                            .getDrawable(R.drawable.exam_icon_closed);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    vh.mOpenTv.setCompoundDrawables(null, null, drawable2, null);
                    vh.mTabLl.setVisibility(View.VISIBLE);
                    UmengEvent.onEvent(context, "exam_kslb_Bksjzk");
                }
                listBean.setVisible(!listBean.isVisible());
            });
        }
    }

    /**
     * THREE_ONE_TWO selects content312; every other mode, including THREE_THREE, falls back to
     * content33.
     */
    private void showExamModeDialog(ExamMode examMode) {
        String[] content;
        if (examMode == ExamMode.THREE_ONE_TWO) {
            content = context.getResources().getStringArray(R.array.content312);
        } else {
            content = context.getResources().getStringArray(R.array.content33);
        }

        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        // A fresh content view is inflated on each call, so the TextViews added below never
        // accumulate across dialogs.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_exam_mode_content, null);
        TextView titleDialog = contentView.findViewById(R.id.text1);
        titleDialog.setText(R.string.exam_mode_title);

        LinearLayout contentLayout = contentView.findViewById(R.id.desContent);
        // Adds one TextView per array entry, each with 5dp top spacing and text size taken from
        // the T05 dimension in pixels.
        for (String s : content) {
            TextView textView = new TextView(context);
            textView.setText(s);
            textView.setTextColor(ContextCompat.getColor(context, R.color.c10));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.T05));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, CommonUtils.dp2px(5), 0, 0);
            textView.setLayoutParams(params);
            contentLayout.addView(textView);
        }

        // The dialog has a single acknowledge button with a null listener, which only dismisses
        // it.
        builder.setTitle("新高考说明")
                .setCustomView(contentView)
                .setPositiveButton(R.string.i_know, null);

        builder.create().show();
    }

    /**
     * Visibility depends only on the school flag passed in; whether the report is unlocked is
     * decided later in openGossip.
     */
    private void bindGossipView(TextView view, boolean showGossipBtn,
            HistoryExam.ListBean listBean) {
        view.setOnClickListener(v -> {
            UmengEvent.onEvent(context, "exam_kslb_Bbgbg");
            openGossip(listBean);
        });
        view.setVisibility(showGossipBtn ? View.VISIBLE : View.GONE);
    }

    private void bindLiankaoView(TextView view, boolean showLiankaoBtn,
            HistoryExam.ListBean listBean) {
        // The button is shown only when the school allows joint-exam reports and the exam's
        // liankao status is 1.
        view.setVisibility(showLiankaoBtn && listBean.getLiankaoStatus() == 1 ? View.VISIBLE :
                View.GONE);
        view.setOnClickListener(v -> {
            UmengEvent.onEvent(context, "exam_kslb_Blkbg");
            // The status is checked again at click time; when it is not 1, a toast explains that
            // no joint-exam report exists.
            if (listBean.getLiankaoStatus() == 1) {
                openLiankaoReport(listBean);
            } else {
                ToastUtils.showToast(context, "本次考试非联考，无法提供联考报告");
            }
        });
    }

    /**
     * The report opens directly when the student flag is set or this exam's liankao report is
     * already unlocked (value 1); otherwise a consume request for FUNCTION_EXAM_LIANKAO is sent
     * first.
     */
    private void openLiankaoReport(HistoryExam.ListBean listBean) {

        BossStatisticsUtils.logCjbg("ks_home_lkbg_click", listBean.getExamId());
        if (ExamPref.isStudentFlagSet() || listBean.getLiankaoVisible() == 1) {
            Intent intent = new Intent(context, AssociatedNewActivity.class);
            intent.putExtra("examId", listBean.getExamId());
            intent.putExtra("examName", listBean.getName());
            intent.putExtra("examMode", listBean.getMode());
            intent.putExtra("isYlt", listBean.getIsYLT() == 1);
            context.startActivity(intent);
        } else {
            // The cast requires the adapter's context to be a BaseActivity; any other Context
            // throws ClassCastException here.
            mConsumeActivity.consume((BaseActivity) context,
                    VirtualGoodCode.FUNCTION_EXAM_LIANKAO, listBean.getExamId())
                    .subscribe(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult yxHttpResult) {
                            // Only a successful result unlocks the report. Setting liankaoVisible
                            // to 1 on the bean makes later taps take the direct branch without
                            // another consume call. A failed result opens nothing.
                            if (yxHttpResult.isSuccess()) {
                                listBean.setLiankaoVisible(1);
                                Intent intent = new Intent(context, AssociatedNewActivity.class);
                                intent.putExtra("examId", listBean.getExamId());
                                intent.putExtra("examName", listBean.getName());
                                intent.putExtra("examMode", listBean.getMode());
                                context.startActivity(intent);
                            }
                        }
                    });
        }

    }

    /**
     * Follows the same gate as openLiankaoReport, checking gossioVisible and consuming
     * FUNCTION_EXAM_GOSSIP when the report is locked.
     */
    private void openGossip(HistoryExam.ListBean listBean) {
        BossStatisticsUtils.logCjbg("ks_home_bgbg_click",
                listBean.getExamId());
        Log.e("listBean", listBean.getGossioVisible() + "=" + listBean.getExamId());
        if (ExamPref.isStudentFlagSet() || listBean.getGossioVisible() == 1) {
            Intent intent = new Intent(context, GossipActivity.class);
            intent.putExtra("examId", listBean.getExamId());
            intent.putExtra("examMode", listBean.getMode());
            context.startActivity(intent);
        } else {
            // These two calls run only on the locked path, before the consume request, recording
            // the event and a purchase-path marker.
            LogUtils.logEvent("hy112_ks_kslb_bgbg_click");
            BuyMemberPathHelp.recordPath(context, "hy112");
            mConsumeActivity.consume((BaseActivity) context,
                    VirtualGoodCode.FUNCTION_EXAM_GOSSIP, listBean.getExamId())
                    .subscribe(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult yxHttpResult) {
                            if (yxHttpResult.isSuccess()) {
                                // Marks the report as unlocked on the bean, so the next tap in
                                // this list opens it directly.
                                listBean.setGossioVisible(1);
                                Intent intent = new Intent(context, GossipActivity.class);
                                intent.putExtra("examId", listBean.getExamId());
                                intent.putExtra("examMode", listBean.getMode());
                                context.startActivity(intent);
                            }
                        }
                    });
        }
    }


    /**
     * setCompoundDrawables uses the drawable's current bounds, so they are fixed at 27dp square
     * first; without them the icon would not be drawn at a usable size.
     */
    private void setTopIcon(TextView tv, int resId, Context context) {
        Drawable bjbg = ContextCompat.getDrawable(context, resId);
        bjbg.setBounds(0, 0, CommonUtils.dp2px(27), CommonUtils.dp2px(27));
        tv.setCompoundDrawables(null, bjbg, null, null);
    }

    /**
     * The button is shown with a listener only when the school enables exam PK for this exam. A
     * hidden button keeps whatever listener it had before, but it cannot be tapped.
     */
    private void bindPkView(View pkView, final String examId) {
        if (!schoolConfig.isExamPK(examId)) {
            pkView.setVisibility(View.GONE);
        } else {
            pkView.setVisibility(View.VISIBLE);
            pkView.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "exam_cjbg_Bcjpk");
                UmengEvent.onEvent(context, "exam_cjbg_cjpk_Bkspk");
                LogUtils.logEvent("ks_home_cjpk_click");
                Intent intent = new Intent(context, ScorePkActivity.class);
                intent.putExtra("examId", examId);
                context.startActivity(intent);
            });

        }
    }

    /**
     * Decision chain by example: cross disabled hides the button. With cross enabled and
     * rank-degree display off, the button shows. With display on, a class rank of 5 hides it, and
     * a class rank of 3 without classDefeat hides it. Any other value, such as 2, shows it and
     * attaches the listener.
     */
    void bindCrossView(View crossView, final HistoryExam.ListBean listBean) {
        if (!schoolConfig.isCross(listBean.getExamId())) {
            crossView.setVisibility(View.GONE);
            return;
        } else if (!schoolConfig.getIsRankDegreeShow()) {
            crossView.setVisibility(View.VISIBLE);
        } else if (schoolConfig.getClassRank(listBean.getExamId()) == 5) {
            crossView.setVisibility(View.GONE);
            return;
        } else if (schoolConfig.getClassRank(listBean.getExamId()) == 3
                && !schoolConfig.isClassDefeat(listBean.getExamId())) {
            crossView.setVisibility(View.GONE);
            return;
        } else {
            crossView.setVisibility(View.VISIBLE);
        }
        crossView.setVisibility(View.VISIBLE);
        // The listener checks isCross again when tapped and shows the unsupported-service dialog
        // if it is no longer true.
        crossView.setOnClickListener(v -> {
            UmengEvent.onEvent(context, "exam_cjbg_Bbjcy");
            if (schoolConfig.isCross(listBean.getExamId())) {
                UmengEvent.onEvent(context, "exam_cjbg_bjcy_Bkscy");
                LogUtils.logEvent("ks_home_bjcy_click");
                Intent intent = new Intent(context, ClassCrossActivity.class);
                intent.putExtra("extra_trend", listBean);
                context.startActivity(intent);
            } else {
                showUnsupportedDialog();
            }
        });
    }

    /**
     * The button is hidden unless rank-degree display is on, simulation is enabled, and neither
     * the class nor the grade rank value is 3, 4 or 5. For example, classRank 2 with gradeRank 4
     * hides it, and 1 with 2 shows it.
     */
    void bindSimulationView(View simulationView, final HistoryExam.ListBean listBean) {
        int classRank = schoolConfig.getClassRank(listBean.getExamId());
        int gradeRank = schoolConfig.getGradeRank(listBean.getExamId());
        if (!schoolConfig.getIsRankDegreeShow()
                || !schoolConfig.isSimulation(listBean.getExamId())
                || (classRank == 3 || classRank == 4
                || classRank == 5)
                || (gradeRank == 3 || gradeRank == 4
                || gradeRank == 5)) {
            simulationView.setVisibility(View.GONE);
        } else {
            simulationView.setVisibility(View.VISIBLE);
            simulationView.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "exam_cjbg_Bmncj");
                if (schoolConfig.isSimulation(listBean.getExamId())) {
                    UmengEvent.onEvent(context, "exam_cjbg_mncj_Bksmn");
                    LogUtils.logEvent("ks_home_mncj_click");
                    Intent intent = new Intent(context, SimulateScoreActivity.class);
                    intent.putExtra("extra_trend", listBean);
                    context.startActivity(intent);
                } else {
                    showUnsupportedDialog();
                }
            });
        }
    }

    /**
     * Shared by the cross and simulation click handlers when the school flag fails at tap time.
     */
    void showUnsupportedDialog() {
        DialogUtil.createMessageDialog(context, "你所在学校暂无此服务")
                .setPositiveButton(R.string.i_know, null).create().show();
    }

    /**
     * Starts PaperAnalysisActivity with the exam id under "extra_examId" and the isYlt flag, after
     * logging two analytics events.
     */
    public void openPaperAnalysis(String examId, boolean isYlt) {
        UmengEvent.onEvent(context, "exam_kslb_Bstjx");
        LogUtils.logEvent("ks_home_stjx_click");
        Intent intent = new Intent(context, PaperAnalysisActivity.class);
        intent.putExtra("extra_examId", examId);
        intent.putExtra("extra_isYlt", isYlt);
        context.startActivity(intent);
    }

    /**
     * Note the lower-case key "extra_examid" here, unlike openPaperAnalysis; each key belongs to
     * its own target screen.
     */
    public void openScoreReport(String examId, boolean isYlt) {
        UmengEvent.onEvent(context, "exam_kslb_Bcjbg");
        BossStatisticsUtils.logCjbg("ks_home_cjbg_click",
                examId);
        Intent intent = new Intent(context, ScoreReportActivity.class);
        intent.putExtra("extra_examid", examId);
        intent.putExtra("extra_isYlt", isYlt);
        context.startActivity(intent);
    }

    /**
     * Puts the given position at the top edge. Any non-zero position also switches the layout
     * manager to stack from the end, and a later call with 0 does not switch it back.
     */
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        if (position != 0) {
            layoutManager.setStackFromEnd(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Holds the views that both layouts share, so both layouts must define every id bound here or
     * ButterKnife.bind fails.
     */
    public class BaseExamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pkTv)
        TextView mPkTv;

        @BindView(R.id.crossTv)
        TextView mCrossTv;


        @BindView(R.id.simulationTv)
        TextView mSimulationTv;


        @BindView(R.id.gossipTv)
        TextView mGossipTv;

        @BindView(R.id.liankaoTv)
        TextView mLiankaoTv;

        @BindView(R.id.loseAnalysisDt)
        Button mLoseAnalysisDt;

        @BindView(R.id.scoreAnalysisDt)
        Button mScoreAnalysisDt;

        @BindView(R.id.teacher_comment_iv)
        ImageView mTeacherCommentIv;

        @BindView(R.id.exam_type_tv)
        TextView mExamTypeTv;

        @BindView(R.id.help_tv)
        ImageView mHelpTv;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_score)
        TextView mTvScore;

        @BindView(R.id.ji_rl)
        View mJiRl;

        @BindView(R.id.line)
        View mLine;

        @BindView(R.id.open_tv)
        TextView mOpenTv;

        @BindView(R.id.tabLl)
        View mTabLl;
        /**
         * Defaults to plan_help_icon; HeadViewHolder replaces it per client type, and
         * onBindViewHolder reads it for the new-gaokao tag icon.
         */
        int helpIconRes = R.drawable.plan_help_icon;

        /**
         * The base setupIcons is private, so subclasses do not override it: it runs here first,
         * and each subclass constructor then runs its own setupIcons. Binding must come before
         * either, because both touch the bound views.
         */
        public BaseExamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupIcons();
        }

        /**
         * Chooses the parent or student icon set for the four feature buttons and the
         * teacher-comment badge; this is fixed when the holder is created, not on each bind.
         */
        private void setupIcons() {
            if (HfsApp.getInstance().isParentClient()) {
                setTopIcon(mGossipTv, R.drawable.exam_icon_bjbg_parent, context);
                setTopIcon(mPkTv, R.drawable.exam_icon_parent_cjpk, context);
                setTopIcon(mCrossTv, R.drawable.exam_icon_parent_bjcy, context);
                setTopIcon(mSimulationTv, R.drawable.exam_icon_parent_mncj, context);
                mTeacherCommentIv.setImageResource(R.drawable.exam_sign_teacher_red);
            } else {
                mTeacherCommentIv.setImageResource(R.drawable.exam_sign_teacher_yellow);
                setTopIcon(mGossipTv, R.drawable.exam_icon_xs_bjbg, context);
                setTopIcon(mPkTv, R.drawable.exam_icon_xs_cjpk, context);
                setTopIcon(mCrossTv, R.drawable.exam_icon_xs_bjcy, context);
                setTopIcon(mSimulationTv, R.drawable.exam_icon_xs_mncj, context);
            }
        }

        /**
         * Despite its name, this returns true when all four feature buttons are GONE, hiding the
         * action row mJiRl in that case and showing it otherwise; the joint-exam button is not
         * checked.
         */
        public boolean updateActionVisibility() {
            if (mGossipTv.getVisibility() == View.GONE && mPkTv.getVisibility() == View.GONE
                    && mSimulationTv.getVisibility() == View.GONE && mCrossTv.getVisibility()
                    == View.GONE) {
                mJiRl.setVisibility(View.GONE);
                return true;
            } else {
                mJiRl.setVisibility(View.VISIBLE);
                return false;
            }
        }
    }

    /**
     * The header card adds the close control, the separate score and full-marks views, the
     * original-score line and a placeholder shown when scores are hidden.
     */
    public class HeadViewHolder extends BaseExamViewHolder {
        @BindView(R.id.close_tv)
        TextView mCloseTv;

        @BindView(R.id.tv_score_content)
        LinearLayout mTvScoreContent;
        @BindView(R.id.tv_manfen_score)
        TextView mTvManfenScore;

        @BindView(R.id.top_view)
        RelativeLayout mTopView;

        @BindView(R.id.origin_score_tv)
        TextView mOriginScoreTv;

        @BindView(R.id.placeholderView)
        View mPlaceholderView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            setupIcons();
        }

        /**
         * The expand control is always hidden in the header. This also sets the client-specific
         * help icon, the styling of the analysis buttons and the rounded top background.
         */
        private void setupIcons() {
            mOpenTv.setVisibility(View.GONE);
            if (HfsApp.getInstance().isParentClient()) {
                helpIconRes = R.drawable.ks_icon_sm_jz;
                mLoseAnalysisDt.setBackgroundResource(R.drawable.bg_history_exam_cjbg_btn_p);
                mLoseAnalysisDt.setTextColor(context.getResources().getColor(R.color.y15));
                mScoreAnalysisDt.setBackgroundResource(R.drawable.bg_history_exam_cjbg_btn_p);
                mScoreAnalysisDt.setTextColor(context.getResources().getColor(R.color.y15));
                setScaledBackground(mTopView, R.drawable.exam_bg_toutu_jz);
            } else {
                helpIconRes = R.drawable.ks_icon_sm;
                setScaledBackground(mTopView, R.drawable.exam_bg_toutu);
                mLoseAnalysisDt.setBackgroundResource(R.drawable.bg_history_exam_cjbg_btn);
                mLoseAnalysisDt.setTextColor(context.getResources().getColor(R.color.r25));
                mScoreAnalysisDt.setBackgroundResource(R.drawable.bg_history_exam_cjbg_btn);
                mScoreAnalysisDt.setTextColor(context.getResources().getColor(R.color.r25));
            }
        }
    }

    /**
     * Compact row holder; it adds nothing to the shared view set beyond its own styling.
     */
    public class ViewHolder extends BaseExamViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            setupIcons();
        }

        /**
         * Keeps the expand control visible and styles both analysis buttons with the parent or
         * student selector and text colour.
         */
        private void setupIcons() {
            mOpenTv.setVisibility(View.VISIBLE);
            if (HfsApp.getInstance().isParentClient()) {
                mLoseAnalysisDt.setBackgroundResource(R.drawable.bg_exam_p_item_btn_selector);
                mScoreAnalysisDt.setBackgroundResource(R.drawable.bg_exam_p_item_btn_selector);
                mScoreAnalysisDt.setTextColor(ContextCompat.getColor(context, R.color.y15));
                mLoseAnalysisDt.setTextColor(ContextCompat.getColor(context, R.color.y15));
            } else {
                mLoseAnalysisDt.setBackgroundResource(R.drawable.bg_exam_xs_item_btn_selector);
                mScoreAnalysisDt.setBackgroundResource(R.drawable.bg_exam_xs_item_btn_selector);
                mScoreAnalysisDt.setTextColor(ContextCompat.getColor(context, R.color.r25));
                mLoseAnalysisDt.setTextColor(ContextCompat.getColor(context, R.color.r25));
            }
        }
    }
}
