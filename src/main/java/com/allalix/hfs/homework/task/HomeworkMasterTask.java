/*
 * Wraps homework and question-bank remote calls as Flowables, each with
 * YxSchedulers.applySchedulers composed on the end. Both services are created once in the
 * constructor and reused by every method. Most methods pass the service call straight through.
 * getAnswerItems also reshapes a chapter-grouped answer payload into one flat list of named answer
 * items.
 */
package com.allalix.hfs.homework.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.homeworkApi.HomeworkService;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerChapterList;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerItem;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkSubject;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMasterTask {

    /**
     * Set only in the constructor; getSubjects, getBookDetail, getBookConfig and getAnswerItems
     * read it, while submitUserConfig uses tikuService instead.
     */
    private HomeworkService homeworkService;
    private TikuService tikuService;

    public HomeworkMasterTask() {
        homeworkService = ServiceCreator.create(HomeworkService.class);
        tikuService = ServiceCreator.create(TikuService.class);
    }

    public Flowable<YxHttpResult<List<HomeworkSubject>>> getSubjects(String classId) {
        return homeworkService.listSubjects(classId)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<HomeworkBookDetail>> getBookDetail(String classId, String subjectId) {
        return homeworkService.getSubjectBook(classId, subjectId)
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * Returns the book configuration type even though it goes through homeworkService.listBooks
     * rather than tikuService.
     */
    public Flowable<YxHttpResult<ExamQuestionBookConfig>> getBookConfig(String subjectId) {
        return homeworkService.listBooks(subjectId)
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * The result carries no typed data, so callers can rely only on its code and message.
     */
    public Flowable<YxHttpResult> submitUserConfig(ExamQuestionUserConfig body) {
        return tikuService.updateExamQuestionUserConfig(body)
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * Requests a chapter's answers with the "mobile" argument, then rebuilds the result so each
     * inner answer list becomes its own item tagged with its chapter name. The map runs before the
     * scheduler transform is composed.
     */
    public Flowable<YxHttpResult<List<HomeworkAnswerItem>>> getAnswerItems(String chapterId) {
        return homeworkService.getChapterAnswers(chapterId, "mobile")
                .map(new Function<YxHttpResult<HomeworkAnswerChapterList>, YxHttpResult<List<HomeworkAnswerItem>>>() {
                    @Override
                    public YxHttpResult<List<HomeworkAnswerItem>> apply(YxHttpResult<HomeworkAnswerChapterList>
                                                                                homeworkAnswerChapterListYxHttpResult) throws Exception {
                        // The new result copies code and message from the source, so a failed
                        // response keeps its status even when no data follows.
                        YxHttpResult<List<HomeworkAnswerItem>> childResult = new YxHttpResult<>();
                        childResult.setCode(homeworkAnswerChapterListYxHttpResult.getCode());
                        childResult.setMessage(homeworkAnswerChapterListYxHttpResult.getMessage());

                        HomeworkAnswerChapterList answerChapterList = homeworkAnswerChapterListYxHttpResult.getData();
                        // With no data, the result goes out with code and message only and its
                        // data left unset.
                        if (answerChapterList != null) {
                            List<HomeworkAnswerChapterList.HomeworkAnswerChapter> chapters = answerChapterList.getChapters();
                            List<HomeworkAnswerItem> items = new ArrayList<>();

                            // Example: chapter A holds three answer lists and chapter B holds
                            // none, so three items named A are produced and B adds nothing.
                            for (int i = 0; i < chapters.size(); i++) {
                                HomeworkAnswerChapterList.HomeworkAnswerChapter chapter = chapters.get(i);
                                String chapterName = chapter.getName();
                                List<List<KbLatex>> lists = chapter.getAnswersMobile();
                                // Chapters whose mobile answers are null or empty contribute no
                                // items.
                                if (lists != null && lists.size() > 0) {
                                    for (int j = 0; j < lists.size(); j++) {
                                        HomeworkAnswerItem answerItem = new HomeworkAnswerItem();
                                        answerItem.setName(chapterName);
                                        answerItem.setAnswer(lists.get(j));
                                        items.add(answerItem);
                                    }
                                }
                            }
                            // Data is set here even when every chapter was skipped, giving an
                            // empty list rather than no data.
                            childResult.setData(items);
                        }
                        return childResult;
                    }
                })
                .compose(YxSchedulers.applySchedulers());
    }
}
