/*
 * Shows the gifts the user has received, loading pages through the presenter's received-gift call
 * with a ReceiveGiftsAdapter that is given this fragment and the presenter. It records an
 * analytics event on each lazy-load call and, whenever a first page arrives, saves the newest item
 * time and announces the change.
 */
package com.allalix.hfs.credit.mail.gift.fragment;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.mail.gift.adapter.ReceiveGiftsAdapter;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterBaseFragment;
import com.allalix.hfs.noticeCenter.MailNoticeEvent;
import com.allalix.hfs.utils.UmengEvent;

import org.greenrobot.eventbus.EventBus;

public class ReceiveGiftsFragment extends GiftCenterBaseFragment {

	public static ReceiveGiftsFragment newInstance(){
		return new ReceiveGiftsFragment();
	}

	@Override
	protected BaseRecyclerAdapter createAdapter() {
		return buildAdapter();
	}

	protected ReceiveGiftsAdapter buildAdapter() {
		// getPresenter() is not null here, because the base class creates the presenter before it
		// builds the adapter.
		return new ReceiveGiftsAdapter(this,getPresenter());
	}

	@Override
	protected void loadPage(int offset, int limit) {
		getPresenter().loadReceivedGifts(offset,limit);
	}

	@Override
	protected void markRead(long time) {
		//设置收到的礼物页面最后浏览时间
		HfsCommonPref.setMailReceiveLastTime(time);
		// Posting on the default EventBus lets any subscribers to MailNoticeEvent react after the
		// last-viewed time changes.
		EventBus.getDefault().post(new MailNoticeEvent(0));
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		UmengEvent.onEvent(getContext(), "other_tzzx_lwzx_Bsdlw");
	}

	@Override
	protected String getEmptyText() {
		return "当前没有收到的礼物";
	}

}
