/*
 * Wraps the mail service so that each method sends one request, passing fixed numeric arguments as
 * they stand together with the offset and limit, or a mail id. Every resulting Flowable is passed
 * through YxSchedulers.switchSchedulers before it is returned. Nothing is subscribed here, so a
 * request runs only when the caller subscribes.
 */
package com.allalix.hfs.credit.mail.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.mails.MailService;
import com.allalix.yxrequest.mails.entity.InBoxList;
import com.allalix.yxrequest.mails.entity.OutBoxList;

import io.reactivex.Flowable;

public class MailTask {

	private MailService mailService;
	public MailTask(){
		// The service proxy is created once for each MailTask and shared by all its calls.
		mailService = ServiceCreator.create(MailService.class);
	}
	/**
	 * 获取邮件列表
	 */
	public Flowable<YxHttpResult<InBoxList>> getInBoxList(int offset,int limit){
		return mailService.getInBox(2,-1,offset,limit)
				.compose(YxSchedulers.switchSchedulers());
	}
	/**
	 * 获取发件箱列表
	 */
	public Flowable<YxHttpResult<OutBoxList>> getOutBoxList(int offset,int limit){

		return mailService.getOutBox(1,3,offset,limit)
				.compose(YxSchedulers.switchSchedulers());
	}


	/**
	 * 收到的礼物
	 */
	public Flowable<YxHttpResult<InBoxList>> getGiftInbox(int offset, int limit){
		// This call differs from getGiftInboxByStatus only in its second fixed argument (3 here
		// instead of 2).
		return mailService.getInBox(1,3,offset,limit)
				.compose(YxSchedulers.switchSchedulers());
	}
	/**
	 * 获取一定状态的礼物列表
	 */
	public Flowable<YxHttpResult<InBoxList>> getGiftInboxByStatus(int offset, int limit){
		return mailService.getInBox(1,2,offset,limit)
				.compose(YxSchedulers.switchSchedulers());
	}
	/**
	 * 主动撤回
	 */
	public Flowable<YxHttpResult> withdrawMail(String mailId) {
		// Withdrawing goes through postMailGifts, and the result is an untyped YxHttpResult with
		// no payload type.
		return mailService.postMailGifts(mailId).compose(YxSchedulers.switchSchedulers());
	}

	/**
	 * 删除邮件
	 */
	public Flowable<YxHttpResult> deleteMail(String mailId) {
		return mailService.deleteInBoxMail(mailId).compose(YxSchedulers.switchSchedulers());
	}
}
