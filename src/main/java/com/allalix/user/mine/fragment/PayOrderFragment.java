/*
 * Lists payment orders of one category, chosen by the "tag" argument, through MyPayOrderPresenter
 * in pages of 20; results come back through the MyPayOrderView callbacks. The root view is
 * inflated once and reused, and onCreateView calls getData, which loads the first page and wires
 * refresh and load-more, only when tag is 1. Any OrderEvent on EventBus reloads from offset 0, as
 * do certain results from the order detail screens. A delete stores the record and position until
 * onDeletePayment confirms, and then removes that row.
 */
package com.allalix.user.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.OrderEvent;
import com.allalix.hfs.fudao.FuDaoPaySuccessDialog;
import com.allalix.page.YxPage1A;
import com.allalix.user.R;
import com.allalix.user.mine.activity.OrderDetailActivity;
import com.allalix.user.mine.activity.PayOrderDetailActivity;
import com.allalix.user.mine.adapter.OrderListAdapter;
import com.allalix.user.mine.presenter.MyPayOrderPresenter;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.payments.entity.ChargeRecords;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderFragment extends BaseFragment implements OrderListAdapter.OnItemClickListener, PaymentContract.MyPayOrderView {
    /**
     * Result code from a launched order screen that reloads the list and also opens the mini
     * program via FuDaoPaySuccessDialog.
     */
    public static final int RESULT_CODE_CONTACT_TEACHER = 2;
    @BindView(R.id.orderRV)
    RecyclerView mOrderRv;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    YxPage1A mEmptyView;
    private OrderListAdapter orderAdapter;
    /**
     * Built at field initialisation, before any view exists, so its callbacks may touch views only
     * after onCreateView has bound them.
     */
    private MyPayOrderPresenter presenter = new MyPayOrderPresenter(this);
    private View rootView;
    private ChargeRecords selectedRecord;
    /**
     * -1 means no row is pending deletion; onDeletePayment then removes nothing.
     */
    private int selectedPosition = -1;
    private int tag;

    /**
     * The tag is kept only in the arguments bundle, and every load reads it back from
     * getArguments.
     */
    public static PayOrderFragment newInstance(int tag) {
        PayOrderFragment payOrderFragment = new PayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        payOrderFragment.setArguments(bundle);
        return payOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so OrderEvents
        // are received between those two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        // Any order event reloads the first page (offset 0, 20 items) for this fragment's tag.
        presenter.loadOrders(0, 20, getArguments().getInt("tag"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // On later view creations the cached rootView is returned as it is, so binding, adapter
        // setup and the tag-1 load happen only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_payorder, container, false);
            ButterKnife.bind(this, rootView);
            orderAdapter = new OrderListAdapter(getContext(), this);
            mOrderRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mOrderRv.setAdapter(orderAdapter);
            orderAdapter.setEmptyView(mEmptyView);

            if (getArguments().getInt("tag") == 1) {
                getData();
            }

        }
        return rootView;
    }

    public void getData() {
        presenter.loadOrders(0, 20, getArguments().getInt("tag"));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current row count is the next offset: with 40 rows shown, this asks for 20
                // more starting at 40.
                presenter.loadOrders(orderAdapter.getItemCount(), 20, getArguments().getInt("tag"));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadOrders(0, 20, getArguments().getInt("tag"));
            }
        });

    }

    @Override
    public void onGetOrderList(boolean isRefresh, List<ChargeRecords> chargeRecordsList) {
        // A page shorter than 20 is treated as the last one; for example, 13 rows disables
        // load-more until onLoadComplete(true) turns it back on.
        if (ListUtils.isEmpty(chargeRecordsList) || chargeRecordsList.size() < 20) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mEmptyView.setVisibility(View.GONE);
        // A load-more page that comes back empty only shows a toast, and the rows already shown
        // stay as they are.
        if (!isRefresh) {
            if (ListUtils.isEmpty(chargeRecordsList)) {
                ToastUtils.show(getContext(), "没有更多了");
                return;
            }
            orderAdapter.addItems(chargeRecordsList);
        } else {
            orderAdapter.setItems(chargeRecordsList);
        }
    }

    @Override
    public void onDeletePayment() {
        HfsCommonPref.showChargeRecordToast(getContext(), selectedRecord);
        // Guards the case where no deletePayment call has set a position yet.
        if (selectedPosition != -1) {
            orderAdapter.removeItem(selectedPosition);
        }
    }

    @Override
    public void deletePayment(int position, ChargeRecords chargeRecords) {
        this.selectedRecord = chargeRecords;
        this.selectedPosition = position;
        // The row is removed only when the presenter confirms through onDeletePayment, using the
        // position stored above.
        presenter.cancelPayment(chargeRecords.getId());
    }

    @Override
    public void payOrder(int position, ChargeRecords chargeRecords) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("ChargeRecords", chargeRecords);
        // Request code 1 is shared with onItemClick, so onActivityResult treats returns from both
        // screens alike.
        startActivityForResult(intent, 1);
    }

    /**
     * 跳转到订单详情页面
     */
    @Override
    public void onItemClick(int position, ChargeRecords chargeRecords) {
        Intent intent = new Intent(getContext(), PayOrderDetailActivity.class);
        intent.putExtra("charge_records", chargeRecords);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CODE_CONTACT_TEACHER reload; any other result, such as a
        // cancel, leaves the list unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadOrders(0, 20, getArguments().getInt("tag"));
            } else if (resultCode == RESULT_CODE_CONTACT_TEACHER){
                presenter.loadOrders(0, 20, getArguments().getInt("tag"));
                FuDaoPaySuccessDialog.openFuDaoMiniProgram(getActivity());
            }
        }
    }

    @Override
    public void onLoadComplete(boolean hasData) {
        // True ends the refresh animation and re-enables load-more; false ends only the load-more
        // animation.
        if (hasData) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showNoData(boolean isRefresh) {
        // Null checks cover calls that arrive before onCreateView, since the presenter exists from
        // construction.
        if (orderAdapter != null) {
            orderAdapter.clear();
        }

        if(mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
