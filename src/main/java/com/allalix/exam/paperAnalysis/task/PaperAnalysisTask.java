/*
 * Fetches an exam paper's answer data and question detail from ExamService and reshapes them for
 * display. fetchPaperAnswer runs processAnswer on each code-0 answer result. processAnswer turns
 * each question's region strings into BlockInfo entries matched to the answer-sheet images they
 * start with, totals the scores, and then calls mergeBlockInfo to fold entries that share one
 * region string into a filtered list. fetchQuestionDetail saves each successful detail through
 * PaperQuestionAnalysisDbImpl, and loadQuestionList chains onto it to read the question list back
 * from that store. The school config read in the constructor decides whether scores are drawn.
 */
package com.allalix.exam.paperAnalysis.task;

import com.allalix.exam.ExamPref;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.exam.entity.PaperAnswer.BlockInfo;
import com.allalix.yxrequest.exam.entity.PaperAnswer.PaperAnswerQuestion;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaperAnalysisTask {

    /**
     * Read once, at construction. isScore(examId) sets drawScore on the paper and can turn it off
     * on every block.
     */
    private SchoolConfig schoolConfig;
    private ExamService examService;

    public PaperAnalysisTask() {
        schoolConfig = ExamPref.getSchoolConfig();
        examService = ServiceCreator.create(ExamService.class);
    }

    public Flowable<YxHttpResult<PaperAnswer>> fetchPaperAnswer(final String examId, String paperId) {
        return examService.getPaperAnswerPicture(examId, paperId)
                .map(new Function<YxHttpResult<PaperAnswer>, YxHttpResult<PaperAnswer>>() {
                    @Override
                    public YxHttpResult<PaperAnswer> apply(YxHttpResult<PaperAnswer> result) throws Exception {
                        // A null result or a non-zero code passes through unchanged. processAnswer
                        // changes the data inside the result and returns the same result object.
                        if (result != null && result.getCode() == 0) {
                            return processAnswer(result, examId);
                        }
                        return result;
                    }
                });
    }

    /**
     * Repeats the null and code checks, so it does nothing on a null result, a non-zero code or
     * null data.
     */
    private YxHttpResult<PaperAnswer> processAnswer(YxHttpResult<PaperAnswer> result, final String examId) {
        if (result != null && result.getCode() == 0) {
            PaperAnswer parseData = result.getData();
            if (parseData != null) {
                if (schoolConfig.isScore(examId)) {
                    parseData.setDrawScore(true);
                } else {
                    parseData.setDrawScore(false);
                }
                // Every image URL is paired with every region string of every question. A region
                // string whose text before its first '@' is a prefix of the image URL yields one
                // BlockInfo for that image. When the image list is null or empty, no block list is
                // built here.
                List<String> imgList = parseData.getUrl();
                if (imgList != null && imgList.size() > 0) {
                    List<BlockInfo> blockInfoList = new ArrayList<>();
                    for (int i = 0; i < imgList.size(); i++) {
                        String imgUrl = imgList.get(i);
                        List<PaperAnswerQuestion> questions = parseData.getQuestions();
                        if (questions != null && questions.size() > 0) {
                            for (int j = 0; j < questions.size(); j++) {
                                PaperAnswerQuestion question = questions.get(j);
                                List<String> ids = question.getUrl();
                                if (ids != null && ids.size() > 0) {
                                    for (int k = 0; k < ids.size(); k++) {
                                        String id = ids.get(k);
                                        // Region strings without '@' are skipped. For
                                        // "img1@cox=10&coy=20&w=30&h=40&" the tag is "img1", and
                                        // the block gets x 10, y 20, width 30 and height 40.
                                        if (id.contains("@")) {
                                            int endPosition = id.indexOf("@", 0);
                                            String tag = id.substring(0, endPosition);
                                            // The paper's tag is written for every region string
                                            // that contains '@'. It therefore ends up as the tag
                                            // of the last one visited, whether or not that one
                                            // matched an image.
                                            parseData.setTag(tag);
                                            if (imgUrl.startsWith(tag)) {
                                                BlockInfo blockInfo = new BlockInfo();
                                                // Only a question's first region string (k == 0) may
                                                // draw the score, so a question split over several
                                                // regions shows its score once. The next check turns
                                                // drawing off for every block when the config says
                                                // this exam's scores are not shown.
                                                if (k == 0) {
                                                    blockInfo.setDrawScore(true);
                                                } else {
                                                    blockInfo.setDrawScore(false);
                                                }
                                                if (!schoolConfig.isScore(examId)) {
                                                    blockInfo.setDrawScore(false);
                                                }
                                                // currentPage is the question's index j in the
                                                // question list, not the image index i.
                                                blockInfo.setCurrentPage(j);
                                                blockInfo.setId(question.getId());
                                                blockInfo.setName(question.getName());
                                                // Each extractor returns the text after its key up
                                                // to the next '&' or '?', or "0" when the key is not
                                                // found. Integer.parseInt throws on non-numeric
                                                // text, and an exception inside map ends the
                                                // Flowable with an error.
                                                blockInfo.setPositionX(Integer.parseInt(extractPositionX(id)));
                                                blockInfo.setPositionY(Integer.parseInt(extractPositionY(id)));
                                                blockInfo.setWidth(Integer.parseInt(extractWidth(id)));
                                                blockInfo.setHeight(Integer.parseInt(extractHeight(id)));
                                                blockInfo.setTag(tag);
                                                blockInfo.setType(question.getType());
                                                blockInfo.setUrl(id);
                                                //得分
                                                blockInfo.setScore(question.getScore());
                                                //满分
                                                blockInfo.setManfen(question.getManfen());

                                                // For exam2 data a block keeps only the remark2
                                                // marks whose getI() equals its region index k, so
                                                // each region gets its own marks. Otherwise every
                                                // remark of the question is copied to each of that
                                                // question's blocks.
                                                if (parseData.isExam2()) {
                                                    List<MarkInfoNew> remarks = question.getRemark2();
                                                    if (remarks != null && remarks.size() > 0) {
                                                        List<MarkInfoNew> markInfos = new ArrayList<>();
                                                        for (int l = 0; l < remarks.size(); l++) {
                                                            MarkInfoNew markInfo = remarks.get(l);
                                                            if (markInfo.getI() == k) {
                                                                markInfos.add(markInfo);
                                                            }
                                                        }
                                                        blockInfo.setRemark2(markInfos);
                                                    }
                                                } else {
                                                    List<MarkInfo> remarks = question.getRemark();
                                                    if (remarks != null && remarks.size() > 0) {
                                                        List<MarkInfo> markInfos = new ArrayList<>();
                                                        for (int l = 0; l < remarks.size(); l++) {
                                                            markInfos.add(remarks.get(l));
                                                        }
                                                        blockInfo.setRemark(markInfos);
                                                    }
                                                }
                                                blockInfoList.add(blockInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Set whenever there is at least one image, so if no region matched, the paper
                    // gets an empty list.
                    parseData.setBlockInfoList(blockInfoList);
                }
                // The totals cover all questions, whether or not any of their regions matched an
                // image.
                float score = 0;
                float subjectScore = 0;
                float objectScore = 0;
                List<PaperAnswerQuestion> questions = parseData.getQuestions();
                if (questions != null && questions.size() > 0) {
                    for (int i = 0; i < questions.size(); i++) {
                        PaperAnswerQuestion question = questions.get(i);
                        if (question.getScore() < 0) {
                            continue;
                        }
                        score += question.getScore();
                        // Type 1 adds to subjectScore, type 2 adds to objectScore. Other types count
                        // only in the total. Example: scores 3 (type 1), 5 (type 2) and -1 give
                        // total 8, subjectScore 3, objectScore 5.
                        if (question.getType() == 1) {
                            subjectScore += question.getScore();
                        } else if (question.getType() == 2) {
                            objectScore += question.getScore();
                        }
                    }
                }
                parseData.setScore(score);
                parseData.setObjectScore(objectScore);
                parseData.setSubjectScore(subjectScore);
                // Must run after setBlockInfoList, because the merge reads the block list back
                // from the data.
                mergeBlockInfo(parseData);
            }
        }
        return result;
    }

    private String extractPositionX(String url) {
        String str = "0";
        // The lazy match stops at the first '&' or '?' after the key. If nothing follows the
        // value, there is no match and "0" is kept. When the key appears more than once, the last
        // match wins.
        Pattern pattern = Pattern.compile("cox=.*?(?=[&?])");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            String group = matcher.group();
            str = group.substring(group.indexOf("cox=") + "cox=".length());
        }
        return str;
    }

    private String extractPositionY(String url) {
        String str = "0";
        Pattern pattern = Pattern.compile("coy=.*?(?=[&?])");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            String group = matcher.group();
            str = group.substring(group.indexOf("coy=") + "coy=".length());
        }
        return str;
    }

    private String extractHeight(String url) {
        String str = "0";
        // "h=" is matched anywhere, including at the end of a longer key, and the last such match
        // wins. The same holds for "w=" in extractWidth.
        Pattern pattern = Pattern.compile("h=.*?(?=[&?])");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            String group = matcher.group();
            str = group.substring(group.indexOf("h=") + "h=".length());
        }
        return str;
    }

    private String extractWidth(String url) {
        String str = "0";
        Pattern pattern = Pattern.compile("w=.*?(?=[&?])");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            String group = matcher.group();
            str = group.substring(group.indexOf("w=") + "w=".length());
        }
        return str;
    }

    /**
     * 合并相同 url 的题块信息
     */
    private void mergeBlockInfo(PaperAnswer parseData) {
        if (parseData != null) {
            List<BlockInfo> blockInfoList = parseData.getBlockInfoList();
            if (blockInfoList != null && blockInfoList.size() > 0) {
                // Keyed by the full region string, so blocks built from the same string, such as
                // one region listed under two questions, collapse into the first block seen. That
                // first block is changed in place, so the same object in the unfiltered block list
                // also shows the sums. Example: scores 2 and 3 with manfen 4 and 5 leave one block
                // with score 5 and manfen 9.
                Map<String, BlockInfo> map = new HashMap<>();
                for (int i = 0; i < blockInfoList.size(); i++) {
                    BlockInfo blockInfo = blockInfoList.get(i);
                    String currentId = blockInfo.getUrl();
                    BlockInfo tempBlockInfo = map.get(currentId);
                    if (tempBlockInfo == null) {
                        map.put(currentId, blockInfo);
                    } else {
                        tempBlockInfo.setManfen(tempBlockInfo.getManfen() + blockInfo.getManfen());
                        tempBlockInfo.setScore(tempBlockInfo.getScore() + blockInfo.getScore());
                    }
                }
                if (map.size() > 0) {
                    // HashMap iteration order is not defined, so the filtered list need not follow
                    // the order of the block list.
                    List<BlockInfo> filterBLockInfos = new ArrayList<>();
                    Set<Map.Entry<String, BlockInfo>> entries = map.entrySet();
                    for (Map.Entry<String, BlockInfo> blockInfoEntry : entries) {
                        filterBLockInfos.add(blockInfoEntry.getValue());
                    }
                    parseData.setFilterBlockInfoList(filterBLockInfos);
                }
            }
        }

    }

    /**
     * @param examId       考试id
     * @param subjectId    科目id
     */
    public Flowable<YxHttpResult<PaperQuestionDetail>> fetchQuestionDetail(boolean forceRefresh, String examId, String subjectId) {
        // Only successful results are written to the local store; the result is passed on
        // unchanged either way.
        return examService.getPaperQuestionDetail(forceRefresh, examId, subjectId)
                .map(new Function<YxHttpResult<PaperQuestionDetail>, YxHttpResult<PaperQuestionDetail>>() {
                    @Override
                    public YxHttpResult<PaperQuestionDetail> apply(YxHttpResult<PaperQuestionDetail> result) throws Exception {
                        if (result.isSuccess()) {
                            PaperQuestionAnalysisDbImpl.INSTANCE.saveDetail(examId, subjectId, result.getData());
                        }
                        return result;
                    }
                });
    }

    /**
     * 加载试卷题目列表
     *
     * @param subjectId    科目id
     */
    public Flowable<List<PaperQuestionDetail.QuestionListBean>> loadQuestionList(boolean forceRefresh, final String examId, final String subjectId, final boolean republic) {
        // The fetched result only triggers the read. The list comes from the local store that
        // fetchQuestionDetail has just written, with the republic flag passed through. A null read
        // becomes an empty list.
        return fetchQuestionDetail(forceRefresh, examId, subjectId)
                .map(new Function<YxHttpResult<PaperQuestionDetail>, List<PaperQuestionDetail.QuestionListBean>>() {
                    @Override
                    public List<PaperQuestionDetail.QuestionListBean> apply(YxHttpResult<PaperQuestionDetail> result) throws Exception {
                        List<PaperQuestionDetail.QuestionListBean> questions = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions(examId, subjectId, republic);
                        if (questions == null) {
                            questions = new ArrayList<>();
                        }
                        return questions;
                    }
                });
    }
}
