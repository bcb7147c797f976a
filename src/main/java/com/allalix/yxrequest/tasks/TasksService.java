/*
 * Declares the Retrofit endpoints for the credit task feature. It covers listing tasks by type,
 * rankings and their refresh time, point totals, reading and claiming the sign-in reward, claiming
 * a single task's reward, the count of claimable tasks, and new-task flags. Each method returns a
 * Flowable of YxHttpResult, whose type argument names the entity the body is read into. With
 * Retrofit's RxJava2 adapter, the request is sent on subscription. The path constants are shared
 * with the annotations, so each URL is edited in one place.
 */
package com.allalix.yxrequest.tasks;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tasks.entity.CreditRankingListUpdateTime;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;
import com.allalix.yxrequest.tasks.entity.CreditTaskNewStateFlag;
import com.allalix.yxrequest.tasks.entity.Rankings;
import com.allalix.yxrequest.tasks.entity.TaskCanReceivedCount;
import com.allalix.yxrequest.tasks.entity.TaskReward;
import com.allalix.yxrequest.tasks.entity.WeekPoints;
import com.allalix.yxrequest.tasks.request.SubmitTaskReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl("https://backend.example")
public interface TasksService {

    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets them appear inside Retrofit annotations. Every other path is built on this prefix; for
     * example, TASK_LIST_PATH becomes /v2/tasks/list. The leading slash makes Retrofit resolve
     * each path against the host root and drop any path part of the base URL.
     */
    String BASE_PATH = "/v2/tasks";
    String TASK_LIST_PATH = BASE_PATH + "/list";
    String RANKING_LIST_PATH = BASE_PATH + "/ranking-list";
    String TASK_OPERATION_PATH = BASE_PATH + "/task-operation";
    String POINTS_STATS_PATH = BASE_PATH + "/points/stats";
    String TASK_REWARD_PATH = BASE_PATH + "/{taskId}/reward";
    String SIGN_IN_REWARD_PATH = BASE_PATH + "/sign-in-reward";
    /**
     * This is the same string as SIGN_IN_REWARD_PATH. The GET that reads sign-in state and the
     * POST that claims the reward share one URL and differ only by HTTP method, so editing one
     * constant without the other splits them.
     */
    String SIGN_IN_REWARD_POST_PATH = BASE_PATH + "/sign-in-reward";
    String COULD_RECEIVED_TASKS_PATH = BASE_PATH + "/could-received-tasks";
    String RANKING_LIST_UPDATE_TIME_PATH = BASE_PATH + "/ranking-list-update-time";
    String NEW_TASKS_FLAG_PATH = BASE_PATH + "/new-tasks-flag";

    /**
     * 获取学分任务列表
     *
     * @param taskType 1：出勤考核模块 2：自主学习模块 3：学霸训练营模块
     * @return 学分任务列表
     */
    @GET(TASK_LIST_PATH)
    Flowable<YxHttpResult<List<CreditTaskItem>>> getTaskList(@Query("taskType") int taskType);

    /**
     * 获取学分排行榜
     *
     * @param timeDimension 1: 本周, 2: 本月, 3: 本学期
     * @param rankingType   1：个人积分排行榜 2：年级段累计积分排行榜
     * @param rangeDimension 1：班级排行榜 2：学校排行榜
     * @return 学分排行榜
     */
    @GET(RANKING_LIST_PATH)
    Flowable<YxHttpResult<Rankings>> getRankings(@Query("timeDimension") int timeDimension,
                                                 @Query("rankingType") int rankingType,
                                                 @Query("rangeDimension") int rangeDimension);

    /**
     * 学分任务提交
     * @param submitTaskReq 学分任务提交请求
     * @return 是否提交成功
     */
    @POST(TASK_OPERATION_PATH)
    Flowable<YxHttpResult> submitTaskOperation(@Body SubmitTaskReq submitTaskReq);

    /**
     * 获取本周学分概况
     * @param dimension 时间维度 week: 本周	semester: 本学期
     * @return 本周学分概况
     */
    @GET(POINTS_STATS_PATH)
    Flowable<YxHttpResult<WeekPoints>> getWeekPoints(@Query("dimension") String dimension);

    /**
     * 获取签到奖励
     */
    @GET(SIGN_IN_REWARD_PATH)
    Flowable<YxHttpResult<CreditSignInState>> getSignInState();

    /**
     * 领取签到奖励
     */
    @POST(SIGN_IN_REWARD_POST_PATH)
    Flowable<YxHttpResult<CreditSignInReward>> receiveSignInReward();

    /**
     * 领取任务奖励
     * @param taskId 任务id
     */
    @POST(TASK_REWARD_PATH)
    Flowable<YxHttpResult<TaskReward>> receiveTaskReward(@Path("taskId") String taskId);

    /**
     * 获取可领取学分任务数量
     */
    @GET(COULD_RECEIVED_TASKS_PATH)
    Flowable<YxHttpResult<TaskCanReceivedCount>> getTaskCanReceivedCount();

    /**
     * 获取积分榜刷新时间
     */
    @GET(RANKING_LIST_UPDATE_TIME_PATH)
    Flowable<YxHttpResult<CreditRankingListUpdateTime>> getRankingListUpdateTime();

    /**
     * 获取新任务标记
     */
    @GET(NEW_TASKS_FLAG_PATH)
    Flowable<YxHttpResult<CreditTaskNewStateFlag>> getNewTasksFlag();
}
