/*
 * Wraps the tiku service's question-bank endpoints: profiles, knowledge trees, book and tree
 * configs, filters, and knowledge-point question lists. fetchQuestion and fetchUserConfig reduce a
 * list response to the single element matching a period or subject and rebuild the YxHttpResult
 * around it. The other methods forward their arguments to one service call each. A fresh service
 * is built per instance and is also exposed through getTikuService.
 */
package com.allalix.hfs.knowledge.task;

import android.text.TextUtils;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.BookKnowledge;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionTreeConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.Knowledge;
import com.allalix.yxrequest.tikuApi.entity.KnowledgePointQuestionList;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

public class ExamQuestionTask {

    private TikuService tikuService = ServiceCreator.create(TikuService.class);

    public TikuService getTikuService() {
        return tikuService;
    }

    /**
     * <p>加载与学段匹配的真题信息</p>
     *
     * @param period 学段
     */
    public Flowable<YxHttpResult<ExamQuestion>> fetchQuestion(final String period) {
        // period is final because the anonymous Function below reads it.
        return tikuService.fetchExamQuestionsProfile(period)
                .map(new Function<YxHttpResult<List<ExamQuestion>>, YxHttpResult<ExamQuestion>>() {
                    @Override
                    public YxHttpResult<ExamQuestion> apply(YxHttpResult<List<ExamQuestion>> result) throws
                            Exception {

                        YxHttpResult<ExamQuestion> item = new YxHttpResult<>();
                        // The code is copied before any filtering, so code 0 with no matching
                        // period yields success with null data. On failure only the code is kept;
                        // the server's message is not carried over.
                        item.setCode(result.getCode());
                        if (result.getCode() == 0) {
                            List<ExamQuestion> items = result.getData();
                            // For a null or empty list, return early with the copied code and no
                            // data.
                            if (items == null || items.size() == 0) {
                                return item;
                            }
                            for (int i = 0; i < items.size(); i++) {
                                ExamQuestion question = items.get(i);
                                // The break makes the first match win. TextUtils.equals also
                                // matches when both period values are null.
                                if (TextUtils.equals(question.getPeriod(), period)) {
                                    item.setData(question);
                                    break;
                                }
                            }
                        }
                        return item;
                    }
                });
    }

    /**
     * <p>加载用户配置信息</p>
     *
     * @param subject  科目
     * @param userId   用户id
     * @param category 类别
     */
    public Flowable<YxHttpResult<ExamQuestionUserConfig>> fetchUserConfig(final String subject, String userId,
                                                                          String category) {
        // userId and category select the profile list on the server; subject is applied locally
        // below.
        return tikuService.fetchUserBooksProfile(userId, category)
                .map(result -> {
                    YxHttpResult<ExamQuestionUserConfig> item = new YxHttpResult<>();
                    // Copied up front so callers can tell a failed request (non-zero code) from a
                    // successful one that has no config for this subject (code 0, null data).
                    item.setCode(result.getCode());
                    if (result.getCode() == 0) {
                        List<ExamQuestionUserConfig> items = result.getData();
                        if (items == null || items.size() <= 0) {
                            return item;
                        }
                        for (int i = 0; i < items.size(); i++) {
                            ExamQuestionUserConfig config = items.get(i);
                            if (TextUtils.equals(config.getSubject(), subject)) {
                                item.setData(config);
                                return item;
                            }
                        }
                    }
                    // On a non-zero code, the result holds only that code. The message is dropped
                    // here, unlike in ExamPaperTask.fetchUserConfig.
                    return item;
                });
    }


    /**
     * <p>加载系统知识点</p>
     *
     * @param blockId 模块id
     */
    public Flowable<YxHttpResult<BookKnowledge>> fetchBookKnowledge(int blockId) {
        return tikuService.fetchBookKnowledge(blockId);
    }

    /**
     * <p>加载知识点</p>
     *
     * @param knowledgeId  知识点id
     */
    public Flowable<YxHttpResult<Knowledge>> fetchKnowledge(int knowledgeId) {
        return tikuService.fetchKnowledgeTree(knowledgeId);
    }

    /**
     * 加载知识模块的配置
     *
     * @param subject  科目
     * @param category 类别
     */
    public Flowable<YxHttpResult<ExamQuestionBookConfig>> fetchBookConfig(String subject, String category) {
        return tikuService.fetchExamQuestionBooks(subject, category);
    }

    /**
     * 加载知识点树的配置
     *
     * @param subject  科目
     * @param category 类别
     */
    public Flowable<YxHttpResult<ExamQuestionTreeConfig>> fetchTreeConfig(String subject, String category) {
        return tikuService.fetchExamQuestionTreeConfig(subject, category);
    }

    /**
     * <p>保存用户配置</p>
     * @param userConfig 用户配置
     */
    public Flowable<YxHttpResult> saveUserConfig(ExamQuestionUserConfig userConfig) {
        // saveUserConfig and submitUserConfig both call updateExamQuestionUserConfig with the same
        // argument, so either name sends the same request.
        return tikuService.updateExamQuestionUserConfig(userConfig);
    }

    /**
     * <p>保存用户配置</p>
     * @param userConfig 用户配置
     */
    public Flowable<YxHttpResult> submitUserConfig(ExamQuestionUserConfig userConfig) {
        return tikuService.updateExamQuestionUserConfig(userConfig);
    }

    /**
     * 获取筛选列表
     *
     * @param subject 科目
     */
    public Flowable<YxHttpResult<List<ExamQuestionFilter>>> fetchQuestionFilters(String subject) {
        return tikuService.fetchExamQuestionFilters(subject);
    }

    /**
     * 获取知识点真题列表
     */
    public Flowable<YxHttpResult<KnowledgePointQuestionList>> fetchKnowledgePointQuestions(
            long knowledgeId,
            String subject,
            String city,
            String category,
            int limit,
            int offset) {
        // The trailing "mobile" is fixed; the other six values pass through in the order given.
        return tikuService.fetchKnowledgePointQuestions(knowledgeId, subject, city, category, limit, offset, "mobile");
    }

}
