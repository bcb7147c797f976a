/*
 * Splits the coupon list from the arguments into usable and unusable coupons and gives both to the
 * adapter, along with an empty view. When the adapter reports a chosen coupon, the coupon is kept,
 * a progress dialog is shown and the presenter is asked to use it by id. onUseCoupons then hides
 * the progress, stores the result or updates preferences depending on the coupon's good type, and
 * shows a success message that names the good. The RecyclerView is also exposed as the scrollable
 * view for the surrounding scroll layout.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.VouchersPresenter;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.VouchersAdapter;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.UseCoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠码列表
 */

public class VouchersFragment extends BaseFragment implements PaymentContract.VouchersView, ScrollableHelper.ScrollableContainer, VouchersAdapter.IUserCoupons {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The raw list from the arguments; each entry goes into exactly one of the two lists below.
     */
    private List<Coupons> coupons;
    private List<Coupons> usableCoupons;
    private List<Coupons> unusableCoupons;
    private VouchersPresenter presenter;
    @BindView(R.id.ll_function_empty)
    LinearLayout mEmptyLl;

    /**
     * The coupon from the latest userCoupons call. onUseCoupons reads its good type, because the
     * result does not carry it.
     */
    private Coupons selectedCoupon;
    private View rootView;
    private VouchersAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the lists are built only once per fragment instance; returning to
        // the fragment reuses the same split.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_failure_card, container, false);
            ButterKnife.bind(this, rootView);

            presenter = new VouchersPresenter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // This is an unchecked cast. A null or empty list leaves both lists empty.
            coupons = (List<Coupons>) getArguments().getSerializable("couponse");
            usableCoupons = new ArrayList<>();
            unusableCoupons = new ArrayList<>();
            adapter = new VouchersAdapter(getActivity(), this);
            mRecyclerView.setAdapter(adapter);

            if (coupons != null && coupons.size() > 0) {
                for (int i = 0; i < coupons.size(); i++) {
                    Coupons card = coupons.get(i);
                    // A coupon is usable only when all four checks pass: it is valid for the
                    // current client type, its use status is 1, it expires after now, and it
                    // became available before now. For example, a coupon whose available start
                    // equals the current millisecond goes to the unusable list. Each time check
                    // reads the clock separately.
                    if (card.isTargetValid(HfsApp.getInstance().isStudentClient())
                            && card.getUseStatus() == 1
                            && card.getExpireTime() > System.currentTimeMillis()
                            && card.getAvailableStartTime() < System.currentTimeMillis()) {
                        usableCoupons.add(coupons.get(i));
                    } else {
                        unusableCoupons.add(coupons.get(i));
                    }
                }
            }

            // The unusable coupons are passed separately from the main items, so the adapter can
            // show them apart.
            adapter.setFailureCoupons(unusableCoupons);

            Log.d("VouchersFragment", "onCreateView: " + usableCoupons.size());
            adapter.setItems(usableCoupons);
            adapter.setEmptyView(mEmptyLl);
        }
        return rootView;
    }

    public static VouchersFragment newInstance(List<Coupons> couponsList) {
        VouchersFragment voucherFragment = new VouchersFragment();
        Bundle arguments = new Bundle();
        // The cast needs the list to implement Serializable, as ArrayList does; other lists throw
        // ClassCastException here. The key must match the one read in onCreateView.
        arguments.putSerializable("couponse", (Serializable) couponsList);
        voucherFragment.setArguments(arguments);
        return voucherFragment;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void userCoupons(Coupons couponse) {
        // The coupon is stored before the request so the callback can tell which good was used.
        selectedCoupon = couponse;
        // The progress is closed in onUseCoupons on every path, including a null result.
        showProgress("正在加载...");
        presenter.useCoupons(couponse.getCouponId());
    }

    @Override
    public void onUseCoupons(UseCoupon reChargeInfo) {
        dismissProgress();
        // A null result closes the progress silently, with no message and no state change.
        if (reChargeInfo == null) {
            return;
        }

        // Membership coupons save the result and post a vip recharge event for subscribers; every
        // other type only updates preferences.
        if (selectedCoupon.getGoodType() == Good.MEMBERSHIP.getValue()) {
            HfsCommonPref.saveUseCoupon(reChargeInfo);
            EventBus.getDefault().post(new ReChargeEvent("vip"));
        } else {
            HfsCommonPref.updateAfterCouponUse();
        }

        YxAlertDialog.Builder dialogBuilder =
                new YxAlertDialog.Builder(getActivity());
        String msg = "使用成功！快去体验好分数";
        // For example, a membership coupon gives "使用成功！快去体验好分数会员功能吧！". Any type other than
        // membership or study coin is labelled 学习包.
        if (selectedCoupon.getGoodType() == Good.MEMBERSHIP.getValue()) {
            msg += "会员";
        } else if (selectedCoupon.getGoodType() == Good.STUDYCOIN.getValue()) {
            msg += "学币";
        } else {
            msg += "学习包";
        }
        msg += "功能吧！";
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(R.string.i_know, null);
        dialogBuilder.create().show();
    }
}
