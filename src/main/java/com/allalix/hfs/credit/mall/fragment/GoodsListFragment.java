/*
 * Lists goods page by page for the source given by the goodfrom argument. The first onCreateView
 * picks a GoodAdapter for HAOFENSHU or a FudaoGoodAdapter otherwise, and requests the first page
 * of PAGE_SIZE items. For HAOFENSHU it also requests recommended goods. The presenter answers
 * through onGetGoodList and onGetRecommonedGoodList. Pull to refresh reloads from offset 0, and
 * load-more uses the current item count as the offset.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.adapter.FudaoGoodAdapter;
import com.allalix.hfs.credit.mall.adapter.GoodAdapter;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.GoodListPresenter;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.enums.GoodsFrom;

import java.util.List;

public class GoodsListFragment extends BaseFragment implements CreditMallContract.GoodListView, ScrollableHelper.ScrollableContainer {
    /**
     * Page length for every request; load-more offsets advance by the number of items held, for
     * example 20 after one full page.
     */
    private static final int PAGE_SIZE = 20;
    private GoodListPresenter presenter;

    @BindView(R.id.goodListRv)
    RecyclerView mGoodListRv;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private GoodAdapter haofenshuAdapter;
    private FudaoGoodAdapter fudaoAdapter;
    private int goodFrom;
    private View rootView;

    public GoodsListFragment() {

    }

    /**
     * Stores the source in the arguments so it survives fragment recreation; onCreateView compares
     * it with GoodsFrom values.
     */
    public static GoodsListFragment newInstance(int goodFrom) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodfrom", goodFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once per fragment instance; later calls reuse the cached view without
        // reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
            ButterKnife.bind(this, rootView);
            goodFrom = getArguments().getInt("goodfrom");
            presenter = new GoodListPresenter(this);
            mGoodListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            // Only this branch requests recommended goods, and onGetRecommonedGoodList hands them
            // to the HAOFENSHU adapter.
            if (goodFrom == GoodsFrom.HAOFENSHU.getValue()) {
                haofenshuAdapter = new GoodAdapter(getContext());
                mGoodListRv.setAdapter(haofenshuAdapter);
                presenter.loadRecommendedGoods(GoodsFrom.HAOFENSHU.getValue());
            } else {
                fudaoAdapter = new FudaoGoodAdapter(getContext());
                mGoodListRv.setAdapter(fudaoAdapter);

            }
            presenter.loadGoodList(0, PAGE_SIZE, goodFrom);
            initRefresh();
        }
        return rootView;
    }

    @Override
    public void onGetGoodList(boolean isRefresh, List<SoldGood> goods) {

        // A refresh with results replaces the list, stores the first good's last-modify time
        // through CreditPref and enables load-more. An empty refresh disables load-more and keeps
        // the old items.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            if (!ListUtils.isEmpty(goods)) {
                if (goodFrom == GoodsFrom.HAOFENSHU.getValue()) {
                    haofenshuAdapter.setItems(goods);
                } else {
                    fudaoAdapter.setItems(goods);
                }
                CreditPref.setUserLongSetting(goods.get(0).getLastModifyTime());
                mRefreshLayout.setEnableLoadMore(true);

            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // Load-more appends. An empty page shows a no-more toast and disables load-more until
            // a refresh that returns results turns it back on.
            mRefreshLayout.finishLoadMore();

            if (!ListUtils.isEmpty(goods)) {
                if (goodFrom == GoodsFrom.HAOFENSHU.getValue()) {

                    haofenshuAdapter.addItems(goods);
                } else {

                    fudaoAdapter.addItems(goods);
                }
            } else {
                ToastUtils.show(getContext(), "没有更多了");
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }


    @Override
    public void onGetRecommonedGoodList(List<SoldGood> goods) {
        haofenshuAdapter.setRecommendedGoods(goods);
        // The first recommended good's last-modify time is stored only when the list is non-empty.
        if (goods.size() > 0){
            CreditPref.setUserSecondLongSetting(goods.get(0).getLastModifyTime());
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (goodFrom == GoodsFrom.HAOFENSHU.getValue()) {
                    // The offset is the count already shown: with 40 items loaded, the next
                    // request starts at 40 for PAGE_SIZE items.
                    presenter.loadGoodList(haofenshuAdapter.getItems().size(), PAGE_SIZE, 1);
                } else {
                    presenter.loadGoodList(fudaoAdapter.getItems().size(), PAGE_SIZE, 2);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from offset 0, and its response then replaces the
                // adapter's items.
                presenter.loadGoodList(0, PAGE_SIZE, goodFrom);
            }
        });

    }

    @Override
    public View getScrollableView() {
        return mGoodListRv;
    }
}
