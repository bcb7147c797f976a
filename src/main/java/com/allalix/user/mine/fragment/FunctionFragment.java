/*
 * Fragment that lists the function cards the user owns in a fixed order inside a RecyclerView. On
 * its first view creation it binds the views, creates the adapter with an empty-state view, and
 * asks the presenter to load cards. The presenter answers through showFunctionCard with a map from
 * card code to ticket. That method keeps only the codes listed in initVirtualGoodCodes, in that
 * order, removes tickets with a zero owning count, and attaches the result. getScrollableView
 * hands the list to the scroll helper.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.FunctionPresenter;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.mine.adapter.FunctionAdapter;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FunctionFragment extends BaseFragment implements PaymentContract.FunctionView, ScrollableHelper.ScrollableContainer{

    /**
     * Cached so that inflating, binding and loading happen only once per fragment instance, even
     * if the view is requested again.
     */
    private View rootView;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_function_empty)
    LinearLayout mEmptyLl;
    private FunctionAdapter adapter;
    private FunctionPresenter presenter;
    List<VirtualGoodCode> virtualGoodCodes;  // 需要展示的功能卡码
    List<CreditTickets> creditTickets; // 需要展示的功能卡信息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view without reloading the cards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_funciton, container, false);
            ButterKnife.bind(this, rootView);
            adapter = new FunctionAdapter(getActivity());
            // The empty-state view is given to the adapter before any items exist.
            adapter.setEmptyView(mEmptyLl);
            presenter = new FunctionPresenter(this);
            // Results arrive asynchronously through showFunctionCard.
            presenter.loadFunctionCards();
        }
        return rootView;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
    /**
     * presenter回调，展示功能卡
     */
    @Override
    public void showFunctionCard(Map<VirtualGoodCode, CreditTickets> functionCards) {
        // A null or empty map leaves the list and adapter exactly as they were.
        if (functionCards==null||functionCards.size()<=0)
            return;
        // Both lists are rebuilt on every callback, so repeated loads do not pile up entries.
        virtualGoodCodes = new ArrayList<VirtualGoodCode>();
        creditTickets = new ArrayList<CreditTickets>();
        initVirtualGoodCodes();
        // Walks the fixed display order rather than the map's order; codes missing from the map
        // are skipped, and map entries whose codes are not listed are never shown.
        for (int i=0;i<virtualGoodCodes.size();i++){
            if (functionCards.containsKey(virtualGoodCodes.get(i))){
                CreditTickets creditTicket = functionCards.get(virtualGoodCodes.get(i));
                creditTickets.add(creditTicket);
            }
        }
        // When an item is removed, both count and i are decremented so the element that shifts
        // into slot i is checked next. Example: counts [0,0,3] remove index 0, recheck index 0,
        // remove it again, and keep [3].
        for (int i=0,count=creditTickets.size();i<count;i++){
            if (creditTickets.get(i).getOwningCount()== 0){
                creditTickets.remove(i);
                count--;
                i--;
            }
        }
        adapter.setItems(creditTickets);
        // The layout manager and adapter are attached only here, after a non-empty result.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }
    /**
    * 初始化展示的卡顺序
    */
    private void initVirtualGoodCodes() {
        // The order of additions is the display order, and a code added here appears only if the
        // presenter's map contains it.
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_EXAM_ANALYSIS);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_EXAM_GOSSIP);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_EXAM_PK);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_XUEBA_ANSWER);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_CROSS);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_SIMULATION);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_SYNC_PRACTICE);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_CUOTIBEN_UNLOCK);

        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_KNOWLEDGE_LIB_ANSWER);//知识库答案
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_KNOWLEDGE_LIB_DOWNLOAD);//知识点库下载

        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_EXAM_LIANKAO);
        virtualGoodCodes.add(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS);
    }

}
