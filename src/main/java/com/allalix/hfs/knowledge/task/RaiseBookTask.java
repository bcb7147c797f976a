/*
 * Wraps the tiku endpoints behind the raise-book screens: the overview page, a paper's question
 * list, a question lookup by image URL, and a call to recordDownloadTimes. The raise-book
 * presenters each call one of these methods and subscribe to the returned Flowable. fetchOverView
 * reads the stored grade itself, so callers pass only paging values.
 */
package com.allalix.hfs.knowledge.task;

import com.allalix.hfs.KnowledgePref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;
import com.allalix.yxrequest.tikuApi.request.ImageUrlReq;

import io.reactivex.Flowable;

import java.util.List;

public class RaiseBookTask {

    private TikuService tikuService = ServiceCreator.create(TikuService.class);


    /**
     * <p>加载涨分秘籍总览</p>
     *
     * @param pageSize 每页条数
     * @param offset   偏移量
     */
    public Flowable<YxHttpResult<RaiseBookOverView>> fetchOverView(int pageSize, int offset) {
        // The grade is read from KnowledgePref and converted by Student.Grade.getKnowledgeGrade on
        // every call, so a changed grade is picked up by the next page request.
        String grade = Student.Grade.getKnowledgeGrade(KnowledgePref.getGrade());
        // The first argument is always null; only grade and paging values are supplied.
        return tikuService.fetchRaiseBookOverView(null, grade, pageSize, offset);
    }

    /**
     * <p>加载试卷题目列表</p>
     *
     * @param paperId 试卷id
     */
    public Flowable<YxHttpResult<RaiseBookExamPaperQuestionList>> fetchExamPaperQuestions(
            String paperId) {
        String rich = "stem";
        return tikuService.fetchRaiseBookExamPaper(paperId, rich);
    }

    /**
     * <p>加载题目详情, 取返回列表中的第一题</p>
     *
     * @param imageUrl 图片Url
     */
    public Flowable<YxHttpResult<RaiseBookExamPaperQuestionList.ExamPaperQuestion>> fetchPaperQuestion(
            String imageUrl) {
        ImageUrlReq req = new ImageUrlReq(imageUrl);
        // The image URL is wrapped in an ImageUrlReq body, and the server answers with a list of
        // questions.
        return tikuService.submitImageUrls(req)
                .map(result -> {
                    YxHttpResult<RaiseBookExamPaperQuestionList.ExamPaperQuestion> data = new YxHttpResult<>();
                    // The code is copied first, so code 0 with a null or empty list yields success
                    // with null data, which the detail presenter passes on to its view.
                    data.setCode(result.getCode());
                    if (result.getCode() == 0) {
                        List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> items = result.getData();
                        if (items != null && items.size() > 0) {
                            // Only the first question is kept; any further entries are dropped.
                            data.setData(items.get(0));
                        }
                    }
                    return data;
                });
    }

    public Flowable<YxHttpResult> fetchExtra(String knowledgeryIdRestriction) {
        // Passes knowledgeryIdRestriction unchanged to recordDownloadTimes and returns its untyped
        // result.
        return tikuService.recordDownloadTimes(knowledgeryIdRestriction);
    }

}
