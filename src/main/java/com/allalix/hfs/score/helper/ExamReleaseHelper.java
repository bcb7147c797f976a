/*
 * Binds the most recent exam's summary card in the multi-type feed list. ExamViewHolder collapses
 * itself for a null feed. For a RecentlyExamOverview it puts the student name in the title and
 * builds an HTML tip from either the full-score flag or the grade defeat level, followed by
 * lost-score, rank-raise and worst-subject sentences. Tapping the detail text opens an
 * ExamReleasePop over the activity's decor view. setActivity must be called before any non-null
 * bind, because bindData reads the activity's window.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.ad.examRelease.ExamClentCompat;
import com.allalix.hfs.ad.examRelease.ExamReleasePop;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.StringUtils;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;

public class ExamReleaseHelper implements MultiTypeHelper {
    /**
     * Shared by every holder this helper creates, since ExamViewHolder is an inner class that
     * reads it.
     */
    private BaseActivity activity;

    @NonNull
    @Override
    public MultiViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    @NonNull
    public ExamViewHolder createViewHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_exam, parent, false);
        return new ExamViewHolder(convertView, this);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public class ExamViewHolder extends MultiViewHolder<Feed> {
        private Context context;
        private TextView titleView;
        private TextView contentView;
        private TextView detailView;
        private RecentlyExamOverview overview;
        private RelativeLayout rootView;

        /**
         * Sets the root height to 0 to hide the card while it stays in the list, and back to
         * WRAP_CONTENT to show it.
         */
        public void setContainerVisible(boolean flag) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = flag ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            rootView.setLayoutParams(params);
            rootView.invalidate();
        }

        public ExamViewHolder(View view, MultiTypeHelper adapter) {
            super(view, adapter);
            this.context = view.getContext();
            titleView = view.findViewById(R.id.title_exam_tv);
            contentView = view.findViewById(R.id.content_exam_tv);
            detailView = view.findViewById(R.id.detail_exam_tv);
            rootView = view.findViewById(R.id.rootview);
        }

        @Override
        public void bindData(Feed feed) {
            // A non-null feed that is not a RecentlyExamOverview leaves the card visible with its
            // previous text and listener.
            if (feed == null) {
                setContainerVisible(false);
                return;
            }
            setContainerVisible(true);
            final ViewGroup decorView = (ViewGroup) activity
                    .getWindow().getDecorView();
            if (feed instanceof RecentlyExamOverview) {
                overview = (RecentlyExamOverview) feed;
                // Formats the stored student name into the client-specific title resource that
                // ExamClentCompat supplies.
                titleView.setText(context.getString(ExamClentCompat.String.getNameTipConciseRes(), StringUtils.formatName(HfsCommonPref.getStudentName())));
                updateContent();
                // The lambda reads the overview field at tap time, so it shows whichever overview
                // was bound last.
                detailView.setOnClickListener((v) -> {
                    UmengEvent.onEvent(context, "kf_sy_Bdjckxq");
                    ExamReleasePop pop = new ExamReleasePop(overview, activity);
                    pop.show(decorView, null);
                });
            }
        }

        private void updateContent() {
            if (overview.isIsManfen()) {
                contentView.setText(Html.fromHtml(getManfenTip()));
            } else {
                // Levels 1 to 5 map from the good tip to the bad tip; any other level leaves
                // contentView's previous text in place.
                switch (overview.getGradeDefeatLevel()) {
                    case 1:
                        contentView.setText(Html.fromHtml(getGoodTip()));
                        break;
                    case 2:
                        contentView.setText(Html.fromHtml(getMidHighTip()));
                        break;
                    case 3:
                        contentView.setText(Html.fromHtml(getMidTip()));
                        break;
                    case 4:
                        contentView.setText(Html.fromHtml(getMidLowTip()));
                        break;
                    case 5:
                        contentView.setText(Html.fromHtml(getBadTip()));
                        break;
                }
            }
        }

        /**
         * The parent client gets a tip with the student's name and the student client a tip
         * without it; the string is later parsed as HTML in updateContent.
         */
        private String getManfenTip() {
            return HfsApp.getInstance().isParentClient()
                    ? context.getString(R.string.p_manfen_tip_concise, HfsCommonPref.getStudentName())
                    : context.getString(R.string.s_manfen_tip_concise);
        }

        private String getGoodTip() {
            return appendLostTips(new StringBuilder().append(HfsApp.getInstance().isParentClient()
                    ? context.getString(R.string.p_good_tip_concise, HfsCommonPref.getStudentName())
                    : context.getString(R.string.s_good_tip_concise))).toString();
        }

        private String getMidHighTip() {
            return appendLostTips(new StringBuilder()
                    .append(HfsApp.getInstance().isParentClient()
                            ? context.getString(R.string.p_mid_high_tip_concise, HfsCommonPref.getStudentName())
                            : context.getString(R.string.s_mid_high_tip_concise))).toString();
        }

        /**
         * The mid, mid-low and bad tips use the same text for both clients.
         */
        private String getMidTip() {
            return appendLostTips(new StringBuilder().append(context.getString(R.string.mid_tip_concise))).toString();
        }

        private String getMidLowTip() {
            return appendLostTips(new StringBuilder().append(context.getString(R.string.mid_low_tip_concise))).toString();
        }

        private String getBadTip() {
            return appendLostTips(new StringBuilder().append(context.getString(R.string.bad_tip_concise))).toString();
        }

        /**
         * Adds the lost-score sentence when simple or middle questions lost points, and the
         * rank-raise sentence when rankRaise is above 0, joined by a full-width comma. A
         * full-width stop follows if either was added, and the worst-subject sentence always comes
         * last. For example, lost scores 0 and 3 with rankRaise 5 give the lose text, comma, raise
         * text, stop, then the subject text.
         */
        private StringBuilder appendLostTips(StringBuilder stringBuilder) {
            String text = null;
            if (overview.getSimpleQuestionLostScores() > 0 || overview.getMiddleQuestionLostScores() > 0) {
                text = context.getString(R.string.all_lose_concise, CommonUtils.formatScore(overview.getScoreRaise()));
                stringBuilder.append(text);
            }
            if (overview.getRankRaise() > 0) {
                if (!TextUtils.isEmpty(text)) {
                    stringBuilder.append("，");
                }
                text = context.getString(R.string.all_raise_concise, "" + overview.getRankRaise());
                stringBuilder.append(text);
            }
            if (!TextUtils.isEmpty(text)) {
                stringBuilder.append("。");
            }
            stringBuilder.append(context.getString(R.string.tip_mid, overview.getWorstSubjectText()));
            return stringBuilder;
        }

    }
}
