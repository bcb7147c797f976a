/*
 * Binds the home feature row. FeathersHolder reads the school config once at construction, sets
 * one click handler per entry, and on each bind chooses which entries are visible. The exam entry
 * depends on isScoreCheck and itemLxg on isExerciseHouseShow; homework mode shows itemZycy in
 * place of itemCzda, and a non-null MiniProgram shows llXcx with its image and name. Callers call
 * setKsHighlighted before bindData for the alternate exam icon to appear; a tap while it is set
 * clears the new-exam flag and restores the normal icon before navigating.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.config.entity.MiniProgram;
import com.allalix.yxrequest.config.entity.SchoolConfig;

public class FeathersHelper implements MultiTypeHelper {

    @NonNull
    @Override
    public MultiViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    @NonNull
    public FeathersHolder createViewHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_score_features, parent, false);
        return new FeathersHolder(context, convertView, this);
    }

    public static class FeathersHolder extends MultiViewHolder<MiniProgram> {
        private TextView itemKs;//考试
        private TextView itemCtgg;//错题巩固
        private TextView itemLxg;//练习馆
        private TextView itemCzda;//成长档案
        private LinearLayout llXcx;
        private ImageView ivXcx;
        private TextView tvXcx;
        private TextView itemZycy;
        private Context mContext;
        /**
         * Holds the last non-null program bound; a null bind hides llXcx but does not clear this
         * field.
         */
        private MiniProgram mMiniProgram;
        /**
         * Read only in the constructor, so this holder does not see later changes to the stored
         * config.
         */
        private SchoolConfig schoolConfig;
        /**
         * Chooses the alternate exam icon in bindData and the flag-clearing path on tap.
         */
        private boolean isKSAnim;

        public FeathersHolder(Context context, View view, MultiTypeHelper adapter) {
            super(view, adapter);
            mContext = context;
            itemKs = view.findViewById(R.id.item_ks);
            itemCtgg = view.findViewById(R.id.item_ctgg);
            itemLxg = view.findViewById(R.id.item_lxg);
            itemCzda = view.findViewById(R.id.item_czda);
            llXcx = view.findViewById(R.id.ll_xcx);
            ivXcx = view.findViewById(R.id.iv_xcx);
            tvXcx = view.findViewById(R.id.tv_xcx);
            itemZycy = view.findViewById(R.id.item_zycy);

            schoolConfig = HfsCommonPref.getSchoolConfig();
            // Runs after every findViewById above, because each listener is attached to one of
            // those views.
            bindClicks();
        }

        @Override
        public void bindData(MiniProgram program) {

            // Homework mode picks exactly one of itemZycy and itemCzda to show.
            if (HfsCommonPref.isHomeworkMode()) {
                itemZycy.setVisibility(View.VISIBLE);
                itemCzda.setVisibility(View.GONE);
            } else {
                itemCzda.setVisibility(View.VISIBLE);
                itemZycy.setVisibility(View.GONE);
            }
            if (program == null) {
                llXcx.setVisibility(View.GONE);
            } else {
                llXcx.setVisibility(View.VISIBLE);
                mMiniProgram = program;
                GlideUtil.loadImageWithPlaceholder(mContext, program.getImage(), R.drawable.home_icon_default, ivXcx);
                tvXcx.setText(program.getName());
            }
            if (schoolConfig.isScoreCheck()) {
                itemKs.setVisibility(View.VISIBLE);
                // Only switches to the alternate icon; when isKSAnim is false this branch leaves
                // the current icon as it is, and applyKsIcon restores the normal one on tap.
                if (isKSAnim) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.home_icon_ks_02);
                    itemKs.setGravity(Gravity.CENTER_HORIZONTAL);
                    itemKs.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            } else {
                itemKs.setVisibility(View.GONE);
            }

            if (schoolConfig.isExerciseHouseShow()) {
                itemLxg.setVisibility(View.VISIBLE);
            } else {
                itemLxg.setVisibility(View.GONE);
            }
        }

        private void bindClicks() {
            // isKSAnim is read at tap time, so setKsHighlighted changes what the next tap does
            // even without a rebind.
            itemKs.setOnClickListener(v -> {
                if (isKSAnim) {
                    applyKsIcon(itemKs);
                } else {
                    openHistoryExam();
                }
            });

            itemCtgg.setOnClickListener(v -> openErrorBook());

            itemLxg.setOnClickListener(v -> openPractice());

            itemCzda.setOnClickListener(v -> openGrowing());

            llXcx.setOnClickListener(v -> openMiniProgram());

            itemZycy.setOnClickListener(v -> openHomework());
        }

        /**
         * Call before bindData for the icon to change; the value is not cleared by a tap.
         */
        public void setKsHighlighted(boolean kSAnim) {
            isKSAnim = kSAnim;
        }

        private void openHistoryExam() {
            LogUtils.logAction("sy_home_ks_click");
            UmengEvent.onEvent(mContext, "kf_sy_Bks");
            ARouter.getInstance()
                    .build("/exam/HistoryExamActivity")
                    .navigation();
        }

        /**
         * Logs the same events as openHistoryExam, clears the stored new-exam flag, puts back the
         * normal icon, then navigates with mContext; isKSAnim is left unchanged.
         */
        private void applyKsIcon(TextView itemKs) {
            LogUtils.logAction("sy_home_ks_click");
            UmengEvent.onEvent(mContext, "kf_sy_Bks");
            int iconRes = R.drawable.home_icon_ks;
            HfsCommonPref.clearNewExamFlag();
            itemKs.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            ARouter.getInstance()
                    .build("/exam/HistoryExamActivity")
                    .navigation(mContext);
        }

        private void openErrorBook() {
            UmengEvent.onEvent(mContext, "kf_sy_Bctb");
            LogUtils.logAction("sy_home_ctb_click");
            LogUtils.logAction("hy101_sy_home_ctb_click");
            // Records the hy101 path, matching the hy101 action logged above, before the error
            // subject list opens.
            BuyMemberPathHelp.recordPath(mContext, "hy101");
            ARouter.getInstance()
                    .build("/error/ErrorSubjectListActivity")
                    .navigation(mContext);
        }

        private void openHomework() {
            ARouter.getInstance()
                    .build("/online/view/HomeWorkTestListActivity")
                    .navigation(mContext);
        }

        public void openPractice() {
            UmengEvent.onEvent(mContext, "kf_sy_Blxg");
            ARouter.getInstance()
                    .build("/user/PracticePlaceActivity")
                    .navigation(mContext);
        }

        public void openGrowing() {
            UmengEvent.onEvent(mContext, "kf_sy_Bczda");
            ARouter.getInstance()
                    .build("/app/score/growing/GrowingActivity")
                    .navigation(mContext);
        }

        /**
         * Does nothing until a non-null program has been bound. Otherwise it logs the program id
         * and passes the program's id and path to WXUtil.
         */
        public void openMiniProgram() {
            if (mMiniProgram == null) {
                return;
            }
            UmengEvent.onEvent(mContext, "kf_sy_Bxcx");
            LogUtils.logActionWithParams("sy_xcx_djxcx_click",
                    "xcx", mMiniProgram.getProgramId(), "@");
            WXUtil.openMiniProgram(mContext, mMiniProgram.getId(), mMiniProgram.getPath());

        }
    }
}
