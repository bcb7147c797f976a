/*
 * Adapts a ranked list of students' progress for a RecyclerView, placing one header row at
 * position 0 and one row per RankListBean after it, so list position equals data index plus one.
 * The header shows either the whole-exam maxima or a paper's maxima and ratios, chosen by whether
 * subject equals "全科". That header state comes from setTotalScores and setPaperScores, each of
 * which rebinds only row 0. Item rows show name, class, a rank badge and a ProgressStarView fed
 * either rank progress or a star count, depending on the school config flag IsRankDegreeShow. The
 * header's help icon forwards clicks to OnClickHelpListener.
 */
package com.allalix.exam.gossip.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.gossip.view.ProgressStarView;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;

public class GoassipAdapter extends BaseRecyclerAdapter<GossipReportsProgressRank.RankListBean, RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Whole-exam maxima, shown only when subject is "全科".
     */
    private float totalClassMaxScore;
    private float totalGradeMaxScore;
    /**
     * Paper values, shown for any other subject.
     */
    private float paperClassMaxScore;
    private float paperGradeMaxScore;
    private String paperName;
    private String paperSubtitle;
    private String examName;
    /**
     * Held as percentages, because setPaperScores multiplies the incoming ratios by 100.
     */
    private float paperClassRatio;
    private float paperGradeRatio;
    /**
     * Overwritten by the constructor argument; compared with "全科" in the header binding.
     */
    private String subject = "";
    /**
     * May be null; the header's click handler checks for that before calling it.
     */
    OnClickHelpListener helpListener;


    public GoassipAdapter(Context context, String subject, OnClickHelpListener listener) {
        super(context);
        this.helpListener = listener;
        this.subject = subject;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty data set gives a count of 1, which the header
        // binding treats as "no data".
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The listener is handed to the header at creation, so the help-click wiring is fixed
            // when the holder is built.
            return new HeaderView(LayoutInflater.from(context)
                    .inflate(R.layout.view_gossip_item_header, parent,
                            false), helpListener);
        } else {
            final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.view_gossip_item, parent, false));

            return holder;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_ITEM) {
            ViewHolder realHolder = ((ViewHolder) holder);
            // Shifts past the header, e.g. position 1 reads item 0.
            GossipReportsProgressRank.RankListBean gossipSubject = getItemAt(position - 1);
            realHolder.mStudentNameTV.setText(gossipSubject.getName());
            realHolder.mClassNameTv.setText(gossipSubject.getClassName() + "班");
            //进步星星数量
            if (ExamPref.getSchoolConfig().getIsRankDegreeShow()) {
                realHolder.starView.showStars(gossipSubject.getRankProgress(), true);
            } else {
                realHolder.starView.showStars(gossipSubject.getProgressStarNum(), false);
            }

            // Positions 1 to 3 use medal drawables and clear the number text, so a recycled row
            // does not keep a stale number.
            if (position == 1) {
                realHolder.mListNumberTv.setText("");
                realHolder.mListNumberTv.setBackgroundResource(R.drawable.rank_icon_01);
            } else if (position == 2) {
                realHolder.mListNumberTv.setText("");
                realHolder.mListNumberTv.setBackgroundResource(R.drawable.rank_icon_02);
            } else if (position == 3) {
                realHolder.mListNumberTv.setText("");
                realHolder.mListNumberTv.setBackgroundResource(R.drawable.rank_icon_03);
            } else {
                // Positions below 10 are zero-padded, e.g. 7 gives " 07" and 12 gives " 12"; the
                // background is reset to transparent to remove any medal.
                realHolder.mListNumberTv.setText(position < 10 ? " 0" + position : " " + position);
                realHolder.mListNumberTv.setBackgroundResource(R.color.transparent);
            }
            // The last row gets the footer background, e.g. with 5 items the count is 6 and
            // position 5 is the foot. Both branches set a background so recycled rows are always
            // updated.
            if (position == getItemCount() - 1) {
                realHolder.mRootLayout.setBackgroundResource(R.drawable.bg_exam_up_list_foot);
            } else {
                realHolder.mRootLayout.setBackgroundResource(R.drawable.bg_exam_up_list_body);
            }
        } else {

            HeaderView headerHolder = (HeaderView) holder;
            // A count of 1 means only the header exists, so the no-data text replaces the header
            // content.
            if (getItemCount() == 1) {
                headerHolder.mNoDataView.setVisibility(View.VISIBLE);
                headerHolder.mHeaderView.setVisibility(View.GONE);
            } else {
                headerHolder.mNoDataView.setVisibility(View.GONE);
                headerHolder.mHeaderView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(subject, "全科")) {
                headerHolder.mClassMaxScore.setText(CommonUtils.formatFloat(totalClassMaxScore));
                headerHolder.mGradeMaxScore.setText(CommonUtils.formatFloat(totalGradeMaxScore));
                // examName is inserted into the gossip_exam string, and Html.fromHtml renders any
                // markup that resource contains.
                String examDes = context.getResources().getString(R.string.gossip_exam, examName);
                headerHolder.mExamDes.setText(Html.fromHtml(examDes));
                // The tip row and its divider are hidden when examName is null or empty.
                headerHolder.setTopTipVisibility(TextUtils.isEmpty(examName) ? View.GONE : View.VISIBLE);
            } else {
                String examDes;
                // Without a subtitle the four-argument-shorter gossip_paper1 format is used;
                // otherwise gossip_paper takes the subtitle as its fifth argument. Ratios get "%"
                // appended, e.g. a stored 25 becomes the formatted 25 plus "%".
                if (TextUtils.isEmpty(paperSubtitle)) {
                    examDes = context.getResources()
                            .getString(R.string.gossip_paper1, paperName,
                                    CommonUtils.formatFloat(paperClassRatio) + "%", CommonUtils.formatFloat(paperGradeRatio) + "%");
                    headerHolder.mExamDes.setText(Html.fromHtml(examDes));
                } else {
                    examDes = context.getResources()
                            .getString(R.string.gossip_paper, paperName,
                                    CommonUtils.formatFloat(paperClassRatio)+"%", CommonUtils.formatFloat(paperGradeRatio)+"%", paperSubtitle);
                    headerHolder.mExamDes.setText(Html.fromHtml(examDes));
                }
                headerHolder.mClassMaxScore.setText(CommonUtils.formatFloat(paperClassMaxScore));
                headerHolder.mGradeMaxScore.setText(CommonUtils.formatFloat(paperGradeMaxScore));
            }
        }
    }

    /**
     * Only row 0 is refreshed, so the item rows are not rebound.
     */
    public void setTotalScores(float classMaxScore, float gradeMaxScore, String examName) {
        this.totalClassMaxScore = classMaxScore;
        this.totalGradeMaxScore = gradeMaxScore;
        this.examName = examName;
        this.notifyItemChanged(0);
    }

    public void setPaperScores(float classMaxScore, float gradeMaxScore, String paperName,
                               String paperSubtitle, float paperClassRatio, float paperGradeRatio) {
        this.paperClassMaxScore = classMaxScore;
        this.paperGradeMaxScore = gradeMaxScore;
        this.paperSubtitle = paperSubtitle;
        this.paperName = paperName;
        // Converts a fraction into a percentage for display, e.g. 0.25 becomes 25.
        this.paperClassRatio = paperClassRatio * 100;
        this.paperGradeRatio = paperGradeRatio * 100;
        this.notifyItemChanged(0);
    }


    public static class HeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.topTipLl)
        RelativeLayout mTopTipLayout;
        @BindView(R.id.examDes)
        TextView mExamDes;
        @BindView(R.id.classMaxScore)
        TextView mClassMaxScore;
        @BindView(R.id.gradeMaxScore)
        TextView mGradeMaxScore;
        @BindView(R.id.noDataView)
        TextView mNoDataView;
        @BindView(R.id.headerView)
        LinearLayout mHeaderView;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.iv_help)
        View ivHelp;//帮助

        @BindView(R.id.tv_progress_tip)
        TextView tvProgressTip;

        /**
         * Keeps the divider line and the tip layout in step, since both are always given the same
         * visibility.
         */
        public void setTopTipVisibility(int visibility) {
            topLine.setVisibility(visibility);
            mTopTipLayout.setVisibility(visibility);
        }

        public HeaderView(View itemView, final OnClickHelpListener listener) {
            super(itemView);
            // Must run before the fields below are touched, because they are null until bound.
            ButterKnife.bind(this, itemView);
            // The config is read once per holder, so an existing header keeps the mode it was
            // built with until it is recreated.
            if (ExamPref.getSchoolConfig().getIsRankDegreeShow()) {
                ivHelp.setVisibility(View.GONE);
                tvProgressTip.setText("年级进步");
            } else {
                tvProgressTip.setText("年级进步之星");
                ivHelp.setVisibility(View.VISIBLE);
                // The lambda captures the listener given at construction and ignores clicks when
                // it is null.
                ivHelp.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClickHelp();
                    }
                });
            }


        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.listNumberTv)
        TextView mListNumberTv;
        @BindView(R.id.studentNameTV)
        TextView mStudentNameTV;
        @BindView(R.id.classNameTv)
        TextView mClassNameTv;
        @BindView(R.id.rootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.progress_start_view)
        ProgressStarView starView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields that the adapter reads in onBindViewHolder.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Callback raised when the header's help icon is tapped, which happens only in star mode.
     */
    public interface OnClickHelpListener {
        void onClickHelp();
    }

}
