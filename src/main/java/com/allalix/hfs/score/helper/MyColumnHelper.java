/*
 * Builds the "my subscriptions" row of a multi-type list: the helper inflates the layout, the
 * holder's constructor sets up a horizontal RecyclerView backed by ColumnMySubscribeAdapter, and
 * bind hands each new column list to that adapter. Clicks reach callers through a listener that
 * the holder forwards to the adapter.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.column.adapter.ColumnMySubscribeAdapter;
import com.allalix.hfs.score.ScoreItemDecoration;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.List;

public class MyColumnHelper implements MultiTypeHelper {

	@NonNull
	@Override
	public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
		return createMyColumnViewHolder(context,parent);
	}

	@NonNull
	public MyColumnViewHolder createMyColumnViewHolder(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_column_my_subscribe, parent, false);
		return new MyColumnViewHolder(view,this);
	}

	public class MyColumnViewHolder extends MultiViewHolder<List<ColumnDetail>> {

		private Context context;
		private ColumnMySubscribeAdapter.OnColumnClickListener clickListener;
		private ColumnMySubscribeAdapter adapter;

		/**
		 * Constructor.
		 *
		 * @param itemView View
		 * @param helper   helper
		 */
		public MyColumnViewHolder(View itemView, MultiTypeHelper helper) {
			super(itemView, helper);
			context = itemView.getContext();
			initRecyclerView();
		}

		/**
		 * Safe to call once constructed, since the constructor already created the adapter; the
		 * listener replaces any earlier one on the adapter.
		 */
		public void setClickListener(ColumnMySubscribeAdapter.OnColumnClickListener clickListener) {
			this.clickListener = clickListener;
			adapter.setOnColumnClickListener(this.clickListener);
		}

		private void initRecyclerView() {
			RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			adapter = new ColumnMySubscribeAdapter(context);
			recyclerView.addItemDecoration(new ScoreItemDecoration(9, 0));
			recyclerView.setAdapter(adapter);
			// Keeps the nested horizontal list from taking focus away from the surrounding list.
			recyclerView.setFocusable(false);
			recyclerView.setFocusableInTouchMode(false);
		}

		@Override
		public void bind(List<ColumnDetail> object) {
			// The list goes to the adapter as given; empty or null handling is left to setColumns.
			adapter.setColumns(object);
		}
	}
}
