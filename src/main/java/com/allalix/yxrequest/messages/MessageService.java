/*
 * Declares Retrofit endpoints for in-app messages, each returning an RxJava Flowable of
 * YxHttpResult. They cover unread counts per category, a message list, one message's detail, a
 * receipt post and a read mark. The detail, receipt and read calls fill the {messageId}
 * placeholder from their Path parameter, so the id passed in becomes a URL segment. The list call
 * sends type, limit and latestTime as query parameters, with latestTime as a long.
 */
package com.allalix.yxrequest.messages;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.messages.entity.MessageReadCount;
import com.allalix.yxrequest.messages.entity.SchoolMessage;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl(value = "https://api-server.example")
public interface MessageService {
    String messagesPath = "/v2/messages";
    String notReadCountPath = "/v2/messages/not-read-count";
    /**
     * The {messageId} placeholder must match the name in each Path annotation, or Retrofit throws
     * when it parses that method.
     */
    String messageDetailPath = "/v2/messages/{messageId}";
    String messageListPath = "/v2/messages/list";
    String receiptPath = "/v2/messages/{messageId}/receipt";
    String readStatusPath = "/v2/messages/{messageId}/read-status";
    /**
     * 未读数
     *
     * @return 未读数Count
     */
    @GET(notReadCountPath)
    Flowable<YxHttpResult<MessageReadCount>> getNotReadCount();


    /**
     * 消息列表
     *
     * @param type       消息类型
     * @param limit      每页限制
     * @param latestTime 起始时间
     * @return 公告列表数据
     */
    @GET(messageListPath)
    Flowable<YxHttpResult<SchoolMessage>> getMessageList(@Query("type") int type, @Query("limit") int limit, @Query("latestTime") long latestTime);

    /**
     * 公告消息详情
     *
     * @param msgId 公告Id
     */
    @GET(messageDetailPath)
    Flowable<YxHttpResult<SchoolMessageDetail>> getMessageDetail(@Path("messageId") String msgId);

    /**
     * Posts a receipt for the given message with no request body; the reply uses a raw
     * YxHttpResult with no typed data.
     */
    @POST(receiptPath)
    Flowable<YxHttpResult> postReceipt(@Path("messageId") String messageId);

    /**
     * 标记已读
     *
     * @param msgId 消息Id
     * @return Resp
     */
    @PUT(readStatusPath)
    Flowable<YxHttpResult> markRead(@Path("messageId") String msgId);
}
