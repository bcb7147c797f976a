package com.allalix.yxrequest.mails;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.ContactInfo;
import com.allalix.yxrequest.mails.entity.InBoxList;
import com.allalix.yxrequest.mails.entity.MailTemplateInfo;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;
import com.allalix.yxrequest.mails.entity.OutBoxList;
import com.allalix.yxrequest.mails.entity.SendMailRep;
import com.allalix.yxrequest.mails.request.SendMailReq;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path below is resolved from the root of this host.
 */
@BaseUrl(value = "https://api-server.example")
public interface MailService {
    /**
     * The trailing slash makes the send URL end in a slash, and the server must accept that form.
     */
    String mailsPath = "/v2/mails/";
    String inBoxPath = "/v2/mails/in-box";
    String outBoxPath = "/v2/mails/out-box";
    /**
     * The double slash is part of the literal path and goes out as written, so it must match the
     * route the server expects.
     */
    String deleteInBoxPath="/v2/mails//in-box/{mailId}";
    String mailGiftsPath = "/v2/mails/{mailId}/gifts";
    String templateInfoPath = "/v2/mails/template-info";
    String contactClassPath = "/v2/mails/contact/class-contact";
    /**
     * The response map is keyed by VirtualGoodCode, so the converter has to turn the JSON object
     * keys into enum values.
     */
    String memberFreeGiftsPath = "/v2/mails/gifts/member-free-gifts";

    /**
     * 获取联系人数据
     *
     * @return 班级联系人数据
     */
    @GET(contactClassPath)
    Flowable<YxHttpResult<List<ContactInfo>>> getClassContacts();

    /**
     * 获取模版数据
     *
     * @param templateType 模版类型
     * @return 模版数据
     */
    @GET(templateInfoPath)
    Flowable<YxHttpResult<MailTemplateInfo>> getTemplateInfo(@Query("templateType") int templateType);

    /**
     * 获取收件箱列表
     *
     * @param type         类型
     * @param templateType 模版类型
     * @param start        起始数
     * @param limit        条数
     * @return 数据列表
     */
    @GET(inBoxPath)
    Flowable<YxHttpResult<InBoxList>> getInBox(@Query("type") int type, @Query("templateType") int templateType
            , @Query("start") int start, @Query("limit") int limit);


    /**
     * 发送消息
     *
     * @param mailReq 发送信件data
     * @return 信件ID
     */
    @POST(mailsPath)
    Flowable<YxHttpResult<SendMailRep>> sendMail(@Body SendMailReq mailReq);

    /**
     * 领取信件封装的奖励
     *
     * @param mailId 信件ID
     * @return 领取结果
     */
    @POST(mailGiftsPath)
    Flowable<YxHttpResult> postMailGifts(@Path("mailId") String mailId);


    /**
     * 删除一封来自收件箱的邮件
     *
     * @param mailId 信件ID
     * @return 删除结果
     */
    @DELETE(deleteInBoxPath)
    Flowable<YxHttpResult> deleteInBoxMail(@Path("mailId") String mailId);

    /**
     * 获取全部会员免费赠品数据
     *
     * @return 数据列表
     */
    @GET(memberFreeGiftsPath)
    Flowable<YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>>> getMemberFreeGifts();


    /**
     * 获取发件箱列表
     *
     * @param type         类型
     * @param templateType 模版类型
     * @param start        起始数
     * @param limit        条数
     * @return 数据列表
     */
    @GET(outBoxPath)
    Flowable<YxHttpResult<OutBoxList>> getOutBox(@Query("type") int type, @Query("templateType") int templateType
            , @Query("start") int start, @Query("limit") int limit);

}
