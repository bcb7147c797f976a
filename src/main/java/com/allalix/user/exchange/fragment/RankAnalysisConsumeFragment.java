/*
 * Fragment on the report consume screen. It shows a warning listing which rank and average data
 * the school config hides for this exam, plus a banner that navigates according to the banner
 * config. examId arrives through the arguments set in newInstance. The host supplies creditTickets
 * and the banner image through setters. The banner click reads creditTickets only when it is
 * tapped, so a value set after creation still applies.
 */
package com.allalix.user.exchange.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.ui.PercentImageView;
import com.allalix.user.R;
import com.allalix.user.exchange.ConfigInfo;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;

public class RankAnalysisConsumeFragment extends BaseFragment {

    public static final String TAG = "RankAnalysisConsumeFragment";
    Unbinder unbinder;
    private View rootView;
    private SchoolConfig schoolConfig;
    @BindView(R.id.sweetTipTv)
    TextView mSweetTipTv;
    @BindView(R.id.piv_banner)
    PercentImageView mPivBanner;
    /**
     * Stays null until setmCreditTickets is called; in that case the banner falls back to the
     * sample report.
     */
    private CreditTickets creditTickets;

    private String examId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inflation happens once while
        // binding happens on every onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rank_analysis_consume, container, false);
        }
        unbinder=ButterKnife.bind(this, rootView);
        // Refreshed on each view creation because showSweetTip reads it immediately.
        schoolConfig = ConfigInfo.getSchoolConfig();
        showSweetTip();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so setImageUrl and showSweetTip need a live view.
        unbinder.unbind();
    }

    /**
     * Storing examId in the arguments lets it survive recreation; onCreate reads it back before
     * onCreateView needs it in showSweetTip.
     */
    public static RankAnalysisConsumeFragment newInstance(String examId) {
        RankAnalysisConsumeFragment fragment =new RankAnalysisConsumeFragment();
        Bundle args= new Bundle();
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            examId = getArguments().getString("examId");
        }
    }

    @OnClick(R.id.piv_banner)
    void sampleReport() {
        // Without tickets or a banner config, the tap opens the sample report for this exam.
        if (creditTickets == null || creditTickets.getBannerConfig() == null) {
            ARouter.getInstance()
                    .build("/exam/ScoreReportSampleActivity")
                    .withString("exam_id", examId)
                    .navigation();
        } else {
            if (creditTickets.getBannerConfig().getMode()==2){       //原生跳转
                // When shielded, mode 2 does nothing, whatever the target.
                if (ShieldUtil.isShielded()){
                    // 屏蔽时不跳转

                }else if(TextUtils.equals(creditTickets.getBannerConfig().getTarget(),"2")){     //会员中心
                    ARouter.getInstance().build("/app/memberCenter").navigation();

                }else if (TextUtils.equals(creditTickets.getBannerConfig().getTarget(),"8")){    //充值页
                    ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
                }
            }else if (creditTickets.getBannerConfig().getMode()==3){      //微信小程序跳转
                WXUtil.openMiniProgram(getActivity(), creditTickets.getBannerConfig().getTarget(), null);
            }else {      //原生报告页
                ARouter.getInstance()
                        .build("/exam/ScoreReportSampleActivity")
                        .withString("exam_id", examId)
                        .navigation();
            }
        }


    }

    /**
     * @param imageUrl 图片url
     */
    public void setImageUrl(String imageUrl){
        // A null or empty URL leaves the current banner image unchanged.
        if (TextUtils.isEmpty(imageUrl)){
            return;
        }
        // Passes scores_img_banner as the default drawable for the load.
        GlideUtil.loadImage(getContext(),imageUrl,R.drawable.scores_img_banner,mPivBanner);
    }

    public void setmCreditTickets(CreditTickets creditTickets) {
        this.creditTickets = creditTickets;
    }

    /**
     * 屏蔽后解锁提示
     */
    void showSweetTip() {
        // Items are appended with a trailing Chinese comma each; the last one is trimmed below.
        String unlockNames="";
        // Each position entry tests its own rank setting against 5, so either may be added alone.
        if (schoolConfig.getClassRank(examId)==5){
            unlockNames=unlockNames+"班级所处位置，";
        }

        if (schoolConfig.getGradeRank(examId)==5){
            unlockNames=unlockNames+"年级所处位置，";
        }

        // Average entries are added when the flag is false, unlike the rank entries, which are
        // compared with 5.
        if (!schoolConfig.isClassAvg(examId)){
            unlockNames=unlockNames+"班级平均分，";
        }

        if (!schoolConfig.isGradeAvg(examId)){
            unlockNames=unlockNames+"年级平均分，";
        }

        // When nothing is hidden, the tip is removed from layout and no text is built.
        if (TextUtils.isEmpty(unlockNames)){
            mSweetTipTv.setVisibility(View.GONE);
            return;
        }else {
            mSweetTipTv.setVisibility(View.VISIBLE);
            // Drops the final comma: two items "A，B，" become "A，B".
            unlockNames=unlockNames.substring(0,unlockNames.length()-1);
        }
        String tipEnd="";
        // The shield state only switches the closing sentence between exchange wording and
        // purchase wording.
        if (ShieldUtil.isShielded()){

            tipEnd="。兑换报告后您将无法查看相关数据，请谨慎兑换报告。";
        } else{

            tipEnd="。购买报告后您将无法查看相关数据，请谨慎购买报告。";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("温馨提示：");
        ssb.append("根据相关教育部门要求，本场考试已经屏蔽了"+unlockNames+tipEnd);

        //字体颜色
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.r01));//设置字体颜色
        // The range 0 to 5 covers exactly the five characters of the "温馨提示：" prefix, so only the
        // label is coloured.
        ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色
        mSweetTipTv.setText(ssb);
    }

}
