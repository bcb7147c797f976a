/*
 * Lists wish requests and lets the user answer one by sending a gift. wishReceipt copies the
 * sender into a ContactInfo, picks the first gift's code, opens GiveAndWishGiftActivity for a
 * result and hands back a PublishProcessor. When that activity returns OK with a mail id,
 * onActivityResult emits the id once and completes the processor. Marking items as read saves the
 * newest time, clears the host activity's wish notice and posts a MailNoticeEvent.
 */
package com.allalix.hfs.credit.mail.gift.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.give.view.GiveAndWishGiftActivity;
import com.allalix.hfs.credit.mail.gift.GiftCenterActivity;
import com.allalix.hfs.credit.mail.gift.adapter.WishGiftsAdapter;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterBaseFragment;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterContract;
import com.allalix.hfs.noticeCenter.MailNoticeEvent;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.mails.entity.BoxInfo;
import com.allalix.yxrequest.mails.entity.ContactInfo;
import com.allalix.yxrequest.mails.entity.Gift;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import org.greenrobot.eventbus.EventBus;

/**
 * 许愿
 */

public class WishGiftsFragment extends GiftCenterBaseFragment
		implements GiftCenterContract.WishView {

	public static final int CODE_WISH_RECEIPT = 100;
	/**
	 * Only the processor from the latest wishReceipt call is kept, because each call replaces it,
	 * so only the most recent request can receive a result.
	 */
	private PublishProcessor<String> receiptProcessor;




	public static WishGiftsFragment newInstance(){
		return new WishGiftsFragment();
	}

	@Override
	protected BaseRecyclerAdapter createAdapter() {
		return buildAdapter();
	}

	protected WishGiftsAdapter buildAdapter() {
		return new WishGiftsAdapter(this,getPresenter());
	}

	@Override
	protected void loadPage(int offset, int limit) {
		getPresenter().loadWishGifts(offset,limit);
	}

	@Override
	protected void markRead(long time) {
		//设置许愿页面最后浏览时间
		HfsCommonPref.setMailWishLastTime(time);
		// The notice is cleared only when the fragment is hosted by GiftCenterActivity, and any
		// other host is left untouched.
		if(getActivity() instanceof GiftCenterActivity)
			((GiftCenterActivity)getActivity()).hideWishNotice(2);
		EventBus.getDefault().post(new MailNoticeEvent(0));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes, or cancelled results, are ignored, so the processor
		// stays open.
		if(requestCode == CODE_WISH_RECEIPT && resultCode == Activity.RESULT_OK){
			if(null != data){
				String mailId = data.getStringExtra("key_mailid");
				// Emits only when a processor exists, it has not completed yet and the mail id is
				// non-empty; it then emits once and completes, so each Flowable yields at most one
				// id.
				if(null != receiptProcessor && !receiptProcessor.hasComplete() && !TextUtils.isEmpty(mailId)){
					receiptProcessor.onNext(mailId);
					receiptProcessor.onComplete();
				}
			}
		}
	}

	@Override
	public Flowable<String> wishReceipt(BoxInfo info) {
		// A PublishProcessor delivers only to subscribers that are present when it emits, so
		// callers must subscribe before the activity result comes back.
		receiptProcessor = PublishProcessor.create();
		ContactInfo contactInfo = new ContactInfo();
		BoxInfo.User user = info.getSender();
		contactInfo.setAvatar(user.getAvatar());
		contactInfo.setNickName(user.getNickName());
		contactInfo.setUserId(user.getId());
		contactInfo.setStudentName(user.getName());
		// Only the first gift is used, which means getGifts() must hold at least one entry or
		// get(0) throws.
		Gift gift = info.getGifts().get(0);
		Intent intent = new Intent(getActivity(),GiveAndWishGiftActivity.class);
		intent.putExtra("from_key",0);
		intent.putExtra("key_receiptFor",info.getId());
		intent.putExtra("virtual_good_code",gift.getVirtualGoodCode().getCode());
		intent.putExtra("student_info", contactInfo);
		startActivityForResult(intent,CODE_WISH_RECEIPT);
		// The Flowable emits nothing until onActivityResult receives an OK result carrying a
		// non-empty mail id.
		return receiptProcessor;
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		UmengEvent.onEvent(getContext(), "other_tzzx_lwzx_Bxyqq");
	}

	@Override
	protected String getEmptyText() {
		return "当前没有许愿请求";
	}

}
