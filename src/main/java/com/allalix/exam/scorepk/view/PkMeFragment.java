/*
 * Shows who has compared scores with the user for one exam: members see a list, non-members see a
 * count and a membership button. It reads isMember and examId from its arguments, binds its views,
 * then starts a PkMePresenter whose callbacks choose between the list, the empty state and the
 * non-member panel. It listens on EventBus for a vip ReChargeEvent so it can reveal the list
 * without reloading. It relies on its host being ScorePkActivity, to which it reports the left
 * value and forwards PK actions.
 */
package com.allalix.exam.scorepk.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.R;
import com.allalix.exam.scorepk.presenter.PkMePresenter;
import com.allalix.exam.scorepk.presenter.ScorePkContract;
import com.allalix.exam.scorepk.view.adapter.PkMeRecordAdapter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.exam.entity.ComparedRecord;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkMeFragment extends BaseFragment implements ScorePkContract.PkMeView{

    private View rootView;
    private boolean isMember;
    private LinearLayout pkBtnLayout;
    private TextView pkSumText;
    private String examId;
    private RecyclerView recordRv;
    private LinearLayout emptyLayout;
    private LinearLayout noMemberLayout;
    private TextView noPkDataText;
    private ImageView statusImage;
    /**
     * Set to true only in onEmptyView's member branch; onReChargeEvent reads it to decide whether
     * emptyLayout is shown.
     */
    private boolean isEmpty;
    private Button becomeMemberButton;

    /**
     * The arguments go into a Bundle so they survive the system recreating the fragment;
     * onViewCreated reads them back under the same keys.
     */
    public static PkMeFragment getInstance(boolean isMember, String examId) {
        PkMeFragment fragment = new PkMeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMember",isMember);
        bundle.putString("examId",examId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so recharge events arrive
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The same inflated tree is returned each time, but onViewCreated still rebinds it and
        // reloads the records every time it runs.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_pkme, container, false);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // Only a recharge of type vip unlocks the list. Records already bound by showRecords
        // become visible without a new request, and emptyLayout shows only if isEmpty was set
        // earlier.
        if (event.getType().equals("vip")) {
            recordRv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(isEmpty?View.VISIBLE:View.GONE);
            noMemberLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isMember = getArguments().getBoolean("isMember", false);
        examId = getArguments().getString("examId");
        recordRv = (RecyclerView) rootView.findViewById(R.id.pkmeRv);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLl);
        noMemberLayout = (LinearLayout) rootView.findViewById(R.id.noMemberLl);
        // The non-member panel starts hidden until the presenter's result chooses which state to
        // show.
        noMemberLayout.setVisibility(View.GONE);
        pkSumText = (TextView) rootView.findViewById(R.id.pkSumTv);
        noPkDataText = (TextView) rootView.findViewById(R.id.noPkDataTv);
        statusImage = (ImageView) rootView.findViewById(R.id.showStatusIv);
        becomeMemberButton = (Button) rootView.findViewById(R.id.becomeMemberBtn);
        pkBtnLayout = (LinearLayout) rootView.findViewById(R.id.pkBtn);
        // The PK button's background follows the app's style preference.
        pkBtnLayout.setBackgroundResource(HfsCommonPref.isNormalStyle() ? R.drawable
                .bg_pk_him_btn : R.drawable.bg_pk_him_btn_p);
        // Tapping this records two analytics events and a purchase-entry tag, then opens the
        // recharge screen by its ARouter path. The view updates if a vip ReChargeEvent later
        // arrives.
        becomeMemberButton.setOnClickListener(v -> {
            UmengEvent.onEvent(getContext(),"exam_cjpk_Bcwhy");
            LogUtils.logEvent("ks_cjpk_cwhy_click");
            BuyPathHelp.trackEntry(getActivity(), "hy016");
            ARouter.getInstance()
                   .build("/user/activity/RechargeActivity")
                   .navigation();
        });
        // getContext() is cast to ScorePkActivity, so this fragment must be hosted by that
        // activity.
        pkBtnLayout.setOnClickListener(v -> ((ScorePkActivity)getContext()).choiceClassStudent());
        // The presenter's doFinally dismisses this progress indicator when the request ends.
        showProgress("加载数据...");
        new PkMePresenter(this).loadComparedRecord(examId);
    }

    /**
     * showRecords always binds the list first. For non-members the adapter is ready but hidden, so
     * a later vip recharge only has to make recordRv visible. Non-members see only the count: a
     * list of 3 records gives text beginning with 3.
     */
    @Override
    public void onComparedRecord(ComparedRecord data) {
        ((ScorePkActivity)getContext()).setLeft(data.getLeft());
        showRecords(data.getRecord());
        if(isMember){
            noMemberLayout.setVisibility(View.GONE);
        }else{
            // The two client checks are separate ifs; if neither holds, pkSumText keeps its
            // previous text.
            if (HfsApp.getInstance().isParentClient()) {
                pkSumText.setText(data.getRecord().size() + "个同学与你的孩子PK过成绩");
            }
            if (HfsApp.getInstance().isStudentClient()) {
                pkSumText.setText(data.getRecord().size() + "个同学与你PK过成绩");
            }
            noMemberLayout.setVisibility(View.VISIBLE);
            recordRv.setVisibility(View.GONE);
            becomeMemberButton.setText("成为会员看谁PK过我");
        }
    }

    /**
     * The list is hidden in both branches. Members get the empty layout; non-members get the panel
     * with the no-PK image and the membership button.
     */
    @Override
    public void onEmptyView(int left) {
        ((ScorePkActivity)getContext()).setLeft(left);
        recordRv.setVisibility(View.GONE);
        if(isMember){
            isEmpty = true;
            noMemberLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            if (HfsApp.getInstance().isParentClient()) {
                noPkDataText.setText("竟然没有同学与你的孩子PK成绩");
            } else if (HfsApp.getInstance().isStudentClient()) {
                noPkDataText.setText("竟然没有同学和你PK成绩");
            }
        }else{
            statusImage.setImageResource(R.drawable.scores_img_nonepk);
            noMemberLayout.setVisibility(View.VISIBLE);
            becomeMemberButton.setText("成为会员看谁PK过我");
            if (HfsApp.getInstance().isParentClient()) {
                pkSumText.setText("竟然没有同学与你的孩子PK成绩");
            } else if (HfsApp.getInstance().isStudentClient()) {
                pkSumText.setText("竟然没有同学和你PK成绩");
            }
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter and layout manager replace any earlier ones on each call. Tapping a record
     * logs an analytics event and passes the record to ScorePkActivity to start a PK with that
     * student.
     */
    private void showRecords(List<ComparedRecord.RecordBean> record) {
        recordRv.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        PkMeRecordAdapter adapter = new PkMeRecordAdapter(getContext());
        adapter.setData(record);
        recordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        recordRv.setAdapter(adapter);
        adapter.setListener(recordBean -> {
            UmengEvent.onEvent(getContext(),"exam_cjpk_Bpkt");
                    ((ScorePkActivity) getContext()).toPkFragmentPkStudent(recordBean);
        });
    }

}
