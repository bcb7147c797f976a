/*
 * Offers Alipay and WeChat as payment methods and returns the one the user taps. The list marks as
 * checked the method whose id matches the value stored in HfsCommonPref under the page type. A tap
 * checks that row, puts its id under VALUE_PAYTYPE with RESULT_OK, and finishes. The choice is not
 * saved back to preferences here.
 */
package com.allalix.user.recharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.user.recharge.entity.PayTypeInfo;
import com.allalix.yxdnaui.YxTitleBar1b;

import java.util.ArrayList;

@Route(path = "/user/activity/PayTypeActivity")
public class PayTypeActivity extends BaseActivity {

	/**
	 * Ids returned to the caller; they are also compared with the stored preference value to
	 * decide which row is checked.
	 */
	public static final int TYPE_ALIPAY = 11;
	public static final int TYPE_WECHAT = 14;

	public static final String ACTION_WECHAT = "action_wechat";
	public static final String VALUE_PAYTYPE = "value_paytype";
	public static final String PAGE_TYPE = "page_type";
	public static final String GOODTYPE_VIP = "good_type_vip";
	public static final String GOODTYPE_XUEBI = "good_type_xuebi";
	public static final String GOODTYPE_FUDAO_LESSON = "good_type_fudao_lesson";
	public static final String GOODTYPE_LIVE = "good_type_live";
	public static final String GOODTYPE_COACH = "good_type_coach";
	public static final String GOODTYPE_PRACTISE = "good_type_practise";

	private RecyclerView recyclerView;
	private MyAdapter adapter;

	/**
	 * Preference key for the stored choice; onCreate overwrites this default with the PAGE_TYPE
	 * extra, which is null when absent.
	 */
	private String pageType = GOODTYPE_VIP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_topmargin);
		setEventId("wd_zffs_self_in");
		// Must be set before initViews, because the adapter constructor reads pageType to look up
		// the stored choice.
		pageType = this.getIntent().getStringExtra(PAGE_TYPE);
		initViews();

	}

	private void initViews() {

		YxTitleBar1b title = (YxTitleBar1b) findViewById(R.id.title);
			title.getTitleView().setText("支付方式");

		recyclerView = (RecyclerView) findViewById(R.id.lv_content);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MyAdapter(this, getPayTypes());
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Checks the tapped row before finishing, then returns that row's id, e.g. 14 for
				// the second row, WeChat.
				adapter.selectItem(postion);
				Intent intent = new Intent();
				intent.putExtra(VALUE_PAYTYPE, ((PayTypeInfo) adapter.getItemAt(postion)).getId());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Non-static inner class so the constructor can read the activity's pageType.
	 */
	private class MyAdapter extends BaseRecyclerAdapter {

		/**
		 * The id of the checked method, not a position; -1 matches neither 11 nor 14, so no row
		 * would be checked.
		 */
		private int selectedId = -1;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItemViewHolder((ViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		public MyAdapter(Context context, ArrayList<PayTypeInfo> payTypes) {
			super(context);
			items = payTypes;
			// Replaces -1 with the stored value; a stored id other than 11 or 14 leaves every row
			// unchecked.
			selectedId = HfsCommonPref.getStudentIntValue(pageType);
		}

		public void setSelectedId(int id) {
			this.selectedId = id;
			notifyDataSetChanged();
		}

		/**
		 * Converts a row position to its method id, so the check follows the id rather than the
		 * position.
		 */
		public void selectItem(int position) {
			int id = ((PayTypeInfo) items.get(position)).getId();
			setSelectedId(id);
			notifyDataSetChanged();
		}

		public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(context).inflate(
					R.layout.list_item_paytype, parent, false));
		}

		public void bindItemViewHolder(ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);

			PayTypeInfo payType = (PayTypeInfo) items.get(position);
			holder.nameText.setText(payType.getName());
			// Exactly one row is checked when selectedId equals one of the listed ids; otherwise
			// none is.
			holder.checkBox.setChecked(payType.getId() == selectedId);
			holder.iconView.setImageResource(payType.getResId());
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			private TextView nameText;
			private CheckBox checkBox;
			private ImageView iconView;

			public ViewHolder(View itemView) {
				super(itemView);
				nameText = (TextView) itemView.findViewById(R.id.tv_paytype_name);
				checkBox = (CheckBox) itemView.findViewById(R.id.cb_paytype_check);
				iconView = (ImageView) itemView.findViewById(R.id.iv_paytype_icon);
			}

		}
	}

	/**
	 * Three parallel arrays are read at the same index, so they must stay the same length and
	 * order. For example, i = 1 builds id 14, name "微信" and the wechat_icon image. The loop runs
	 * to drawables.length, so adding a method means extending all three arrays.
	 */
	public ArrayList<PayTypeInfo> getPayTypes() {
		ArrayList<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();
		String[] names = { "支付宝", "微信" };
		int[] ids = { TYPE_ALIPAY, TYPE_WECHAT };
		int[] drawables = { R.drawable.alipay_icon, R.drawable.wechat_icon};
		for (int i = 0; i < drawables.length; i++) {
			PayTypeInfo info = new PayTypeInfo();
			info.setId(ids[i]);
			info.setName(names[i]);
			info.setResId(drawables[i]);
			payTypes.add(info);
		}
		return payTypes;
	}

}
