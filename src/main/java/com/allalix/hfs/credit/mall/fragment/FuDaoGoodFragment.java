/*
 * Shows recommended goods from the FUDAO source. The first onCreateView inflates the layout, binds
 * views, creates the presenter and adapter, and asks the presenter for the recommended list. The
 * presenter answers through onGetRecommonedGoodList, which fills the adapter. The root view is
 * cached, so later onCreateView calls return it without reloading. Both the more-goods text and
 * the empty-state button open the credit mall activity.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;
import com.allalix.hfs.credit.mall.adapter.FudaoGoodAdapter;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.GoodListPresenter;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.enums.GoodsFrom;

import java.util.List;

@Route(path = "/fd_growth_center/chosen_goods_fragment")
public class FuDaoGoodFragment extends BaseFragment implements CreditMallContract.GoodListView {


    private GoodListPresenter presenter;
    @BindView(R.id.moreGoods)
    TextView mMoreGoods;

    @BindView(R.id.goodsList)
    RecyclerView mGoodsList;

    private FudaoGoodAdapter adapter;
    private View rootView;

    @BindView(R.id.ll_empty)
    ConstraintLayout mLlEmpty;

    @BindView(R.id.tv_btn_more)
    TextView mTvBtnMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView lives as long as the fragment instance, so setup and the single load happen
        // only on the first view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fudao_goods_list, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new GoodListPresenter(this);
            adapter = new FudaoGoodAdapter(getContext());
            mGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mGoodsList.setAdapter(adapter);
            adapter.setEmptyView(mLlEmpty);
            presenter.loadRecommendedGoods(GoodsFrom.FUDAO.getValue());
        }
        // These listeners are set on every onCreateView call, including when the cached view is
        // returned.
        mMoreGoods.setOnClickListener(v -> openCreditMall());
        mTvBtnMore.setOnClickListener(v -> openCreditMall());
        return rootView;
    }

    private void openCreditMall() {
        Intent intent = new Intent(getActivity(), CreditMallActivity.class);
        intent.putExtra("index",1);
        startActivity(intent);
    }

    @Override
    public void onGetRecommonedGoodList(List<SoldGood> goods) {
        // A result that ListUtils treats as empty leaves the adapter's current items in place.
        if (!ListUtils.isEmpty(goods)) {
            adapter.setItems(goods);
        }
    }

    @Override
    public void onGetGoodList(boolean success, List<SoldGood> goods) {

    }
}
