/*
 * Retrofit interface with two parameterless GET calls on the host named by @BaseUrl. One returns
 * question type tags and the other common questions, each as a Flowable of a YxHttpResult-wrapped
 * list.
 */
package com.allalix.yxrequest.csQuestion;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.csQuestion.entity.CSCommonQuestion;
import com.allalix.yxrequest.csQuestion.entity.CsQuestionType;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

@BaseUrl(value = "http://cs-question.example")
public interface CSQService {

    /**
     * The paths are compile-time constants because Retrofit annotation values must be constants.
     */
    String questionTypesPath = "/v1/cs-question/user-sides/2/question-types";
    String commonQuestionsPath = "/v1/cs-question/user-sides/2/common-questions";

    /**
     * 获取问题类型标签
     */
    @GET(questionTypesPath)
    Flowable<YxHttpResult<List<CsQuestionType>>> fetchQuestionTypes();

    /**
     * 获取常见问题列表
     */
    @GET(commonQuestionsPath)
    Flowable<YxHttpResult<List<CSCommonQuestion>>> fetchCommonQuestions();
}
