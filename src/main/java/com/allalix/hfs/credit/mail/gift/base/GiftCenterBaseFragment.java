/*
 * An abstract fragment that shows a paged, pull-to-refresh list of BoxInfo mail items, where
 * subclasses supply the adapter, the page request and what marking items as read means. The root
 * view is inflated only once, and that first inflation also creates the presenter and wires up the
 * list and refresh layout. Becoming visible triggers a first page of 20, while pull-down reloads
 * from offset 0 and load-more asks from the current item count. Every page comes back through
 * onGetGiftlist, which replaces or appends the data and turns load-more on or off.
 */
package com.allalix.hfs.credit.mail.gift.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mail.gift.GiftCenterPresenter;
import com.allalix.page.YxPage1A;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.mails.entity.BoxInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件中心基类
 */

public abstract class GiftCenterBaseFragment<VH extends RecyclerView.ViewHolder,
		D extends BaseRecyclerAdapter<BoxInfo,VH>> extends BaseFragment
		implements GiftCenterContract.View {

	private RecyclerView recyclerView;			//列表
	private SmartRefreshLayout refreshLayout;	//下拉刷新
	private YxPage1A emptyView;					//空view
	private View rootView ;
	private GiftCenterContract.Presenter presenter;
	private D adapter;
	/**
	 * Stays -1 until the first onGetGiftlist stores the reported total, which lets lazyLoad tell
	 * "never loaded" apart from "loaded but empty".
	 */
	private int total = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Caching the root view means a recreated view reuses the same views, presenter and
		// adapter instead of building new ones and reloading.
		if(null == rootView){
			rootView = inflater.inflate(R.layout.fragment_gift_center,container,false);
			// The presenter must be set before initViews, because subclasses pass getPresenter()
			// into their adapters inside createAdapter.
			presenter = new GiftCenterPresenter(this);
			initViews();
		}
		return rootView;
	}

	private void initViews(){
		recyclerView = rootView.findViewById(R.id.recyclerView);
		refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
		emptyView = rootView.findViewById(R.id.empty);
		setupRecyclerView();
	}
	private void setupRecyclerView(){
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		int topOffset = CommonUtils.dp2px(getActivity(),10);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// only the first item gets a top gap
				if(parent.getChildAdapterPosition(view) == 0)
					outRect.set(0,topOffset,0,0);
            }
        });
		recyclerView.setFocusable(false);
		adapter = createAdapter();
		adapter.setEmptyView(emptyView);
		recyclerView.setAdapter(adapter);
		setupRefresh();
	}

	@Override
	protected void onFragmentVisible() {
		lazyLoad();
	}

	protected void lazyLoad() {
		// This loads only while the list is empty and no response has arrived yet, so showing the
		// fragment again after a load, even an empty one, sends no request.
		if(adapter.getItems().size() == 0 &&  total < 0)
			loadPage(0,20);
	}

	@Override
	public void onGetGiftlist(int offset, int total,List<BoxInfo> infos) {
		this.total = total;
		// Offset 0 marks a refresh or first page, and the newest item's time (the first in the
		// list) is then passed to markRead.
		if(offset == 0){
			refreshLayout.finishRefresh();
			if(!ListUtils.isEmpty(infos)){
				markRead(infos.get(0).getTime());
				adapter.setData(infos);
				refreshLayout.setEnableLoadMore(true);
			}else {
				adapter.setData(new ArrayList<>());
				// An empty first page clears the list and disables load-more, so the empty view
				// cannot trigger paging.
				refreshLayout.setEnableLoadMore(false);
			}
		}else{
			refreshLayout.finishLoadMore();
			if(!ListUtils.isEmpty(infos)){
				adapter.addData(infos);
			}else {
				// An empty appended page is taken as the end of the data, so a toast saying there
				// is no more is shown and load-more is switched off.
				ToastUtils.showShort(getContext(),"没有更多了");
				refreshLayout.setEnableLoadMore(false);
			}
		}
	}
	private void setupRefresh(){
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				// The next offset is the number of items already shown; for example, with 40 items
				// loaded this requests loadPage(40, 20).
				loadPage(adapter.getItems().size(), 20);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				loadPage(0,20);
			}
		});
	}

	protected abstract D createAdapter();
	protected abstract String getEmptyText();
	protected abstract void loadPage(int offset, int limit);
	protected abstract void markRead(long time);

	public GiftCenterContract.Presenter getPresenter() {
		return presenter;
	}

	/**
	 * loadPage reads the presenter on each call, so a presenter set here is used by later loads.
	 */
	public void setPresenter(GiftCenterContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
