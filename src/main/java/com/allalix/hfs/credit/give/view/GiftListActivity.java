/*
 * Lists the gifts a member can give, built from two chained requests. Each time the screen
 * resumes, the presenter loads the sold-good tickets. onGetSoldGoodTickets stores that map and
 * only then asks for member free gifts. onGetMemberFreeGifts joins the stored tickets with the
 * free-gift quotas by code and hands the resulting GiftBean list to the adapter. The order
 * matters: the join reads soldGoodTickets, so it relies on the ticket callback having run first.
 */
package com.allalix.hfs.credit.give.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.R2;
import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.entity.GiftBean;
import com.allalix.hfs.credit.give.presenter.GiveGiftsListPresenter;
import com.allalix.hfs.credit.give.view.adapter.GiftListAdapter;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftListActivity extends BaseActivity implements GiveConstract.GiftsListView {

    @BindView(R2.id.giftsListRv)
    RecyclerView mGiftsListRv;

    private GiveGiftsListPresenter presenter;
    // 存放所有商品信息
    private Map<VirtualGoodCode, CreditTickets> soldGoodTickets;

    GiftListAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the list is rebuilt whenever the user comes
        // back to this screen.
        presenter.loadSoldGoodTickets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
        // The presenter must exist before onResume calls loadSoldGoodTickets; onCreate always runs
        // first.
        presenter = new GiveGiftsListPresenter(this);
        adapter = new GiftListAdapter(this);
        mGiftsListRv.setLayoutManager(new LinearLayoutManager(this));
        mGiftsListRv.setAdapter(adapter);
    }

    @Override
    public void onGetMemberFreeGifts(Map<VirtualGoodCode, MemberFreeGifts> giftsListMap) {
        List<GiftBean> data = new ArrayList<>();
        // One bean per ticket entry; the free-gift map only adds counts and never adds rows of its
        // own.
        for(Map.Entry<VirtualGoodCode, CreditTickets> items : soldGoodTickets.entrySet()){
            // 过滤不能购买礼物
            if(items.getValue().getPointCost() == -1 && items.getValue().getStudyCoinCostFloat() == -1){
                continue;
            }
            GiftBean bean = new GiftBean();
            bean.setCode(items.getKey().getCode());
            bean.setName(items.getValue().getName());
            // Matching goes by code value. When no free-gift entry matches, count and left keep
            // the GiftBean defaults. When several match, the last one wins.
            for(Map.Entry<VirtualGoodCode, MemberFreeGifts> gift : giftsListMap.entrySet()){
                if(items.getKey().getCode() == gift.getKey().getCode()){
                    bean.setCount(gift.getValue().getTotal());
                    bean.setLeft(gift.getValue().getLeft());
                }
            }
            // Only the first picture is used; with an empty list the icon is left unset.
            if(items.getValue().getPictures().size() > 0){
                bean.setIcon(items.getValue().getPictures().get(0));
            }

            data.add(bean);
        }

        // Replaces the adapter's whole list instead of appending, so repeated resumes do not
        // duplicate rows.
        adapter.setItems(data);
    }

    @Override
    public void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> creditTicketsMap) {
        soldGoodTickets = creditTicketsMap;
        presenter.loadMemberFreeGifts();
    }
}
