/*
 * Builds the recommended-columns row and acts as its click listener. The helper keeps the newest
 * holder, and the holder's constructor writes the helper's context, so the click callbacks work
 * only after a holder exists. An item click opens the column's home page and "more" opens the full
 * column list. Close removes the card, and subscribe calls the server and, on success, removes the
 * card and stores the column locally. bind collapses the row to zero height when there is nothing
 * to recommend and restores its height otherwise.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.column.AllColumnActivity;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.hfs.column.ColumnTask;
import com.allalix.hfs.column.adapter.ColumnRecommendAdapter;
import com.allalix.hfs.column.adapter.ColumnRecommendAdapter.OnRecommendClickListener;
import com.allalix.hfs.room.student.impl.SubscribeColumnImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.ArrayList;
import java.util.List;

public class RecommendColumnHelper implements MultiTypeHelper, ColumnRecommendAdapter.OnRecommendClickListener {


	private Context context;
	/**
	 * Callbacks act on this holder's adapter, so they always target the most recently created row.
	 */
	private RecommendViewHolder holder;

	@NonNull
	@Override
	public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
		return createRecommendViewHolder(context, parent);
	}

	@NonNull
	public RecommendViewHolder createRecommendViewHolder(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_column_recommend, parent, false);
		holder = new RecommendViewHolder(view, this);
		return holder;
	}

	@Override
	public void onItemClick(ColumnDetail column) {
		Intent intent = new Intent(context, ColumnHomepageActivity.class);
		intent.putExtra("columnId", column.getId());
		context.startActivity(intent);
	}

	@Override
	public void onCloseClick(int position) {
		holder.adapter.removeItem(position);
	}

	@Override
	public void onSubscribeClick(final String columnId, final int position) {
		// Subscribes with status true; the result passes through the result checker, and only the
		// success path is handled here.
		new ColumnTask().changeSubscribeStatus(columnId, true).compose(YxResultChecker.checkResult()).subscribeWith(new YxSubscriber<YxHttpResult>() {
			@Override
			public void onSuccess(YxHttpResult yxHttpResult) {
				// Mark first, then remove, so both calls see the card at its original position.
				holder.adapter.markSubscribed(position);
				holder.adapter.removeItem(position);
				// Saves a single local record holding just the id and a zero article total.
				SubscribeColumnImpl.INSTANCE.saveColumns(buildColumnList(columnId));
			}
		});
	}

	@Override
	public void onMoreClick() {
		Intent intent = new Intent(context, AllColumnActivity.class);
		context.startActivity(intent);
	}

	private List<ColumnDetail> buildColumnList(String columnId) {
		List<ColumnDetail> columnDetailList = new ArrayList<>();
		ColumnDetail columnDetail = new ColumnDetail();
		columnDetail.setId(columnId);
		columnDetail.setArticleTotal(0);
		columnDetailList.add(columnDetail);
		return columnDetailList;
	}

	public class RecommendViewHolder extends MultiViewHolder<List<ColumnDetail>> {

		private ColumnRecommendAdapter adapter;
		private OnRecommendClickListener clickListener;
		private LinearLayout recommendLayout;
		private int recommendHeight;

		/**
		 * Gives callers the enclosing helper, which also implements OnRecommendClickListener.
		 */
		public RecommendColumnHelper getRecommendHelper() {
			return RecommendColumnHelper.this;
		}

		/**
		 * Constructor.
		 *
		 * @param itemView View
		 * @param helper   helper
		 */
		public RecommendViewHolder(View itemView, MultiTypeHelper helper) {
			super(itemView, helper);
			context = itemView.getContext();
			initRecyclerView();
		}

		public void setClickListener(OnRecommendClickListener clickListener) {
			this.clickListener = clickListener;
			adapter.setListener(clickListener);
		}

		private void initRecyclerView() {
			recommendLayout = itemView.findViewById(R.id.recommendLl);
			// Remembers the height set by the layout at creation so bind can restore it after a
			// collapse; a wrap_content value is stored and restored unchanged.
			recommendHeight = recommendLayout.getLayoutParams().height;
			RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			adapter = new ColumnRecommendAdapter(context);
			recyclerView.setAdapter(adapter);
			recyclerView.setFocusable(false);
			recyclerView.setFocusableInTouchMode(false);
		}

		@Override
		public void bind(List<ColumnDetail> object) {
			// An empty list collapses the row to zero height and clears the adapter. A non-empty
			// list restores the original height and sets the row visible.
			if (ListUtils.isEmpty(object)) {
				// The cast assumes this layout's params come from a RecyclerView parent.
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recommendLayout.getLayoutParams();
				layoutParams.height = 0;
				recommendLayout.setLayoutParams(layoutParams);
				// Casting null selects the List overload of setColumns.
				adapter.setColumns((List<ColumnDetail>) null);
			} else {
				ViewGroup.LayoutParams layoutParams = recommendLayout.getLayoutParams();
				layoutParams.height = recommendHeight;
				recommendLayout.setLayoutParams(layoutParams);
				recommendLayout.setVisibility(View.VISIBLE);
				adapter.setColumns(object);
			}
		}
	}
}
