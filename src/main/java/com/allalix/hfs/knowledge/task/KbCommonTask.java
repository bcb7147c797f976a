/*
 * Wraps three tiku endpoints shared by the knowledge screens: question detail, error reporting and
 * knowledge content. Each method makes one service call and adds fixed string arguments that the
 * caller does not choose.
 */
package com.allalix.hfs.knowledge.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.ErrorMessage;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

import io.reactivex.Flowable;

public class KbCommonTask {

    private TikuService tikuService = ServiceCreator.create(TikuService.class);

    /**
     * <p>加载题目详情</p>
     *
     * @param questionId 题目id
     */
    public Flowable<YxHttpResult<KbQuestionDetail>> fetchQuestionDetail(long questionId) {
        // "mobile" is appended to every detail request; only questionId varies.
        return tikuService.fetchQuestionDetail(questionId, "mobile");
    }

    /**
     * <p>错误上报</p>
     *
     * @param message 错误信息
     */
    public Flowable<YxHttpResult> reportError(ErrorMessage message) {
        return tikuService.submitErratum(message);
    }

    /**
     * <p>加载知识点内容</p>
     */
    public Flowable<YxHttpResult<KnowledgeContent>> fetchKnowledgeContent(String type) {
        // Only type varies; the other two strings are constant on every call.
        return tikuService.fetchKnowledgeContent(type, "common", "mobile");
    }
}
