/*
 * Wraps the question-bank service created in the constructor into one call per step of English
 * follow-read practice: book config, textbook and chapter lookups, audio scoring and rank lists.
 * Each method builds its request and returns the service's Flowable without subscribing. Some
 * requests also take the student grade stored in KnowledgePref. The word, sentence and dialog
 * detail lookups share one pattern: the id list is turned into a comma-separated string, and on a
 * zero result code each returned item gets its locally saved score from
 * EnglishFollowReadAudioResultImpl.INSTANCE before reaching the subscriber. Only the two rank-list
 * methods apply a scheduler transformer themselves.
 */
package com.allalix.hfs.englishfollowread;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.room.student.impl.EnglishFollowReadAudioResultImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadWordDetail;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;
import com.allalix.yxrequest.tikuApi.request.BookChapterReq;
import com.allalix.yxrequest.tikuApi.request.EnglishBookReq;
import com.allalix.yxrequest.tikuApi.request.ReadAudioReq;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class EnglishFollowReadTask {

    /**
     * Created once per task object in the constructor; every method sends its request through this
     * one service instance.
     */
    private TikuService tikuService;

    public EnglishFollowReadTask() {

        tikuService = ServiceCreator.create(TikuService.class);
    }

    /**
     * 获取试卷配置
     */
    public Flowable<YxHttpResult<ExamQuestionBookConfig>> getBookConfig() {

        // Both arguments are fixed literals, so every call requests the same config.
        return tikuService.fetchExamQuestionBooks("英语", "初中");
    }

    /**
     * 获取英语的书籍数据
     */
    public Flowable<YxHttpResult<ScoreEnglishReadPK>> fetchEnglishBook(String pressCode, String
            gradeCode, String textbook, long type) {
        // The first argument is always the literal "book" and the subject is fixed; the caller
        // supplies press, grade, textbook and type.
        EnglishBookReq req = new EnglishBookReq("book", pressCode, "英语", gradeCode, textbook, type);
        return tikuService.updateEnglishBook(req);
    }

    /**
     * 获取书本章节
     */
    public Flowable<YxHttpResult> fetchBookChapters(long bookId, List<String> chapterIds) {

        // The grade is read from KnowledgePref at call time and mapped to its knowledge grade
        // code, so a grade change takes effect on the next call.
        String grade = Student.Grade.getKnowledgeGrade(KnowledgePref.getGrade());
        BookChapterReq bookChapterReq = new BookChapterReq(bookId, "book", grade, chapterIds);
        return tikuService.updateBookChapterTrace(bookChapterReq);
    }

    /**
     * 进行朗读测评
     */
    public Flowable<YxHttpResult<EnglishFollowReadAudioResult>> evaluateReadAudio(long itemId,
                                                                                  String itemType,
                                                                                  String itemText,
                                                                                  String itemFormat,
                                                                                  String voiceSet,
                                                                                  File readFile) {
        // The whole recording is read into one string and sent inside the request body, so the
        // full file is held in memory at once.
        String audio = FileUtil.readFileAsString(readFile);
        return tikuService.submitReadAudio(new ReadAudioReq(itemId, itemType, itemText, itemFormat, voiceSet,
                audio));
    }

    /**
     * 获取英语的资源信息
     */
    public Flowable<YxHttpResult<EnglishFollowReadBookResource>> getBookResource() {
        // Same grade mapping as fetchBookChapters; the returned resources follow whatever grade is
        // stored when this is called.
        String grade = Student.Grade.getKnowledgeGrade(KnowledgePref.getGrade());
        return tikuService.fetchEnglishFollowReadBooks(grade);
    }

    /**
     * 获取单词的基本信息
     */
    public Flowable<YxHttpResult<List<EnglishFollowReadWordDetail>>> getWordDetails(List<Long>
                                                                                            ids) {
        // The ids are serialized and the first and last characters are then cut off, so a JSON
        // array text such as [12,34] becomes 12,34 for the service; if an empty list serializes as
        // [], the result is an empty string.
        String idsStr = JsonUtils.toJson(ids);
        idsStr = idsStr.substring(1, idsStr.length() - 1);
        return tikuService.fetchEnglishWordDetails(idsStr)
                .map(result -> {
                    // Saved results are merged only when the code is 0; any other code passes the
                    // result through untouched, and a null or empty list skips the loop.
                    if (result.getCode() == 0) {
                        List<EnglishFollowReadWordDetail> list = result.getData();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                EnglishFollowReadWordDetail detail = list.get(i);
                                // Looks up the locally stored score by item id; an item with no
                                // stored score keeps whatever result it came with.
                                EnglishFollowReadAudioResult fllowResult = EnglishFollowReadAudioResultImpl.INSTANCE.getResult(detail.getId());
                                if (fllowResult != null) {
                                    detail.setResult(fllowResult);
                                }
                            }
                        }
                    }
                    // The same result object is returned after its items were changed in place, so
                    // subscribers see the merged scores.
                    return result;
                });
    }

    /**
     * 获取句子的基本信息
     */
    public Flowable<YxHttpResult<List<EnglishFollowReadSentenceDetail>>> getSentenceDetails(List<Long>
                                                                                                    ids) {
        // Same id-string conversion and merge as getWordDetails, applied to sentence items.
        String idsStr = JsonUtils.toJson(ids);
        idsStr = idsStr.substring(1, idsStr.length() - 1);
        return tikuService.fetchEnglishSentenceDetails(idsStr)
                .map(result -> {
                    if (result.getCode() == 0) {
                        List<EnglishFollowReadSentenceDetail> list = result.getData();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                EnglishFollowReadSentenceDetail detail = list.get(i);
                                EnglishFollowReadAudioResult fllowResult = EnglishFollowReadAudioResultImpl.INSTANCE.getResult(detail.getId());
                                if (fllowResult != null) {
                                    detail.setResult(fllowResult);
                                }
                            }
                        }
                    }
                    return result;
                });
    }

    /**
     * 获取英语对话的基本信息
     */
    public Flowable<YxHttpResult<List<EnglishFollowReadDialogDetail>>> getDialogDetails(List<Long>
                                                                                                ids) {
        String idsStr = JsonUtils.toJson(ids);
        idsStr = idsStr.substring(1, idsStr.length() - 1);
        // Dialogs nest sentences, so the merge walks each dialog, then its turns, then each turn's
        // sentences, and sets the saved result on sentences only; the dialog and turn objects get
        // none.
        return tikuService.fetchEnglishDialogDetails(idsStr)
                .map(new Function<YxHttpResult<List<EnglishFollowReadDialogDetail>>, YxHttpResult<List<EnglishFollowReadDialogDetail>>>() {


                    @Override
                    public YxHttpResult<List<EnglishFollowReadDialogDetail>> apply(YxHttpResult<List<EnglishFollowReadDialogDetail>> result) throws Exception {
                        if (result.getCode() == 0) {
                            List<EnglishFollowReadDialogDetail> list = result.getData();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    EnglishFollowReadDialogDetail detail = list.get(i);
                                    // Null dialogs are skipped, and a null or empty turn list or
                                    // sentence list ends that branch without error.
                                    if (detail != null) {
                                        List<EnglishFollowReadDialogDetail.EnglishFollowReadDetail> dialog =
                                                detail.getDialog();
                                        if (dialog != null && dialog.size() > 0) {
                                            for (int j = 0; j < dialog.size(); j++) {
                                                EnglishFollowReadDialogDetail.EnglishFollowReadDetail
                                                        readDetail =
                                                        dialog.get(j);
                                                List<EnglishFollowReadSentenceDetail> sentences =
                                                        readDetail.getSentences();
                                                if (sentences != null && sentences.size() > 0) {
                                                    for (int k = 0; k < sentences.size(); k++) {
                                                        EnglishFollowReadSentenceDetail sentenceDetail
                                                                = sentences.get(k);
                                                        EnglishFollowReadAudioResult fllowResult =
                                                                EnglishFollowReadAudioResultImpl.INSTANCE
                                                                        .getResult(sentenceDetail.getId());
                                                        // As in the word and sentence paths, a missing saved
                                                        // result leaves the sentence as it is.
                                                        if (fllowResult != null) {
                                                            sentenceDetail.setResult(fllowResult);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * 获取排行榜信息
     */
    public Flowable<YxHttpResult<EnglishFollowRankList>> getRankList(String id) {
        // Word ranks; unlike the detail methods, the scheduler transformer is applied here rather
        // than by the caller.
        return tikuService.fetchEnglishWordRank(id).compose(YxSchedulers.switchSchedulers());
    }


    /**
     * 获取排行榜信息
     */
    public Flowable<YxHttpResult<EnglishFollowRankList>> getRankListSecondary(String id) {
        // Sentence ranks; identical to getRankList except for the service call used.
        return tikuService.fetchEnglishSentenceRank(id).compose(YxSchedulers.switchSchedulers());
    }
}
