/*
 * Shows the gifts the user has sent by plugging a GiveGiftsAdapter into the base list and loading
 * pages through the presenter's given-gift call. Marking items as read does nothing here.
 */
package com.allalix.hfs.credit.mail.gift.fragment;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.mail.gift.adapter.GiveGiftsAdapter;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterBaseFragment;
import com.allalix.hfs.utils.UmengEvent;

/**
 * 赠送的礼物
 */

public class GiveGiftsFragment extends GiftCenterBaseFragment {


	public static GiveGiftsFragment newInstance(){
		return new GiveGiftsFragment();
	}

	@Override
	protected BaseRecyclerAdapter createAdapter() {
		return buildAdapter();
	}

	protected GiveGiftsAdapter buildAdapter() {
		return new GiveGiftsAdapter(getContext());
	}

	@Override
	protected void loadPage(int offset, int limit) {
		getPresenter().loadGivenGifts(offset,limit);
	}

	@Override
	protected void markRead(long time) {
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// The analytics event is sent every time the fragment becomes visible, even when
		// super.lazyLoad skips loading.
		UmengEvent.onEvent(getContext(), "other_tzzx_lwzx_Bzsjl");
	}

	@Override
	protected String getEmptyText() {
		return "当前没有赠送记录";
	}
}
