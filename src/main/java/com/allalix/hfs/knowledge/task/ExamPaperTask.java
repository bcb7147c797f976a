/*
 * Wraps the tiku service's exam-paper endpoints as Flowables for callers to subscribe to. Most
 * methods forward their arguments unchanged. fetchListFilter and fetchUserConfig instead reduce a
 * list response to the one item matching a period or subject and rebuild the YxHttpResult around
 * it. fetchPaperList converts its numeric dataType to a string first. Each instance builds its own
 * service through ServiceCreator and exposes it via getTikuService for calls not wrapped here.
 */
package com.allalix.hfs.knowledge.task;

import android.text.TextUtils;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperCityFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperListFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

import io.reactivex.Flowable;

import java.util.List;

public class ExamPaperTask {

    /**
     * Created once per task instance, when the object is constructed.
     */
    private TikuService tikuService = ServiceCreator.create(TikuService.class);

    public TikuService getTikuService() {
        return tikuService;
    }

    public Flowable<YxHttpResult<ExamPaperLastUpdateInfo>> fetchLastUpdateInfo(String paperType, String type) {
        return tikuService.fetchExamPaperLastUpdate(paperType, type);
    }

    /**
     * <p>加载试卷总览</p>
     *
     * @param subject 科目
     */
    public Flowable<YxHttpResult<List<ExamPaperSubjectOverView>>> fetchSubjectOverViews(String subject) {
        return tikuService.fetchExamPaperSubjectOverView(subject);
    }

    /**
     * <p>加载试卷筛选条件</p>
     *
     * @param version 要匹配的学段
     */
    public Flowable<YxHttpResult<ExamPaperListFilter>> fetchListFilter(String version) {
        // The server returns filters for many periods; the map keeps the first one whose period
        // equals version.
        return tikuService.fetchExamPaperListFilters(version)
                .map(result -> {
                    YxHttpResult<ExamPaperListFilter> item = new YxHttpResult<>();
                    // The code is copied only on a match. When the list is empty or no period
                    // equals version, the new result keeps whatever code and data its constructor
                    // gives it, and the message is not copied.
                    if (result.getCode() == 0) {
                        List<ExamPaperListFilter> items = result.getData();
                        if (items == null || items.size() <= 0) {
                            return item;
                        }
                        for (int i = 0; i < items.size(); i++) {
                            ExamPaperListFilter listFilter = items.get(i);
                            // TextUtils.equals treats two nulls as equal, so a null version
                            // matches a filter whose period is null.
                            if (TextUtils.equals(listFilter.getPeriod(), version)) {
                                item.setCode(result.getCode());
                                item.setData(listFilter);
                                break;
                            }
                        }
                    } else {
                        // On failure, the server's code and message pass through with no data.
                        item.setCode(result.getCode());
                        item.setMessage(result.getMessage());
                    }
                    return item;
                });
    }

    /**
     * <p>加载有试卷的城市列表</p>
     */
    public Flowable<YxHttpResult<ExamPaperCityFilter>> fetchCityFilter() {
        return tikuService.fetchCityFilters();
    }

    /**
     * <p>加载用户配置信息</p>
     *
     * @param userId   用户id
     * @param version  版本
     * @param subject  科目
     */
    public Flowable<YxHttpResult<ExamPaperUserConfig>> fetchUserConfig(String userId, String version, String subject) {
        return tikuService.fetchUserExamPapersProfile(userId, version)
                .map(result -> {
                    YxHttpResult<ExamPaperUserConfig> item = new YxHttpResult<>();
                    // Unlike fetchListFilter, the code is copied before searching. A successful
                    // response with no config for this subject therefore still reports code 0,
                    // just with no data.
                    item.setCode(result.getCode());
                    if (result.getCode() == 0) {
                        List<ExamPaperUserConfig> items = result.getData();
                        if (items == null || items.size() <= 0) {
                            return item;
                        }
                        for (int i = 0; i < items.size(); i++) {
                            ExamPaperUserConfig config = items.get(i);
                            // Picks the first config for the subject. version only narrows the
                            // server query and is not checked here.
                            if (TextUtils.equals(config.getSubject(), subject)) {
                                item.setData(config);
                                return item;
                            }
                        }

                    } else {
                        item.setMessage(result.getMessage());
                    }
                    return item;
                });
    }

    /**
     * <p>加载试卷列表</p>
     *
     * @param por      周期
     * @param subject  科目
     * @param city     城市
     * @param district 区县
     * @param dataType 数据类型, -1 时传空字符串
     * @param limit    每页条数
     * @param offset   偏移量
     */
    public Flowable<YxHttpResult<ExamPaperList>> fetchPaperList(int por, String subject, String city, String district,
                                                                int dataType, int limit, int offset) {
        // A dataType of -1 means no data type and is sent as an empty string; any other value is
        // sent as its decimal text, so 3 becomes "3".
        String dataTypeName = dataType != -1 ? String.valueOf(dataType) : "";
        // The service takes subject after dataTypeName, not in this method's parameter order, so
        // keep this argument mapping when editing either signature.
        return tikuService.searchExamPapers(por, city, district, dataTypeName, subject, limit, offset);
    }

    /**
     * <p>加载试卷配置</p>
     */
    public Flowable<YxHttpResult<ExamPaperConfig>> fetchPaperConfig(String paperId, String configId) {
        return tikuService.fetchExamPaperConfig(paperId, configId);
    }

    /**
     * <p>上传用户配置</p>
     *
     * @param userConfig 用户配置
     */
    public Flowable<YxHttpResult> uploadUserConfig(ExamPaperUserConfig userConfig) {
        return tikuService.updateExamPaperUserConfig(userConfig);
    }


    /**
     * <p>加载试卷题目列表</p>
     *
     * @param paperId 试卷id
     */
    public Flowable<YxHttpResult<ExamPaperQuestionList>> fetchQuestionList(long paperId) {
        // The three fixed strings are sent unchanged on every question-list request; only paperId
        // varies.
        return tikuService.fetchExamPaperQuestions(paperId, "full", "stem", "mobile");
    }
}
