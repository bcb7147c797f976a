/*
 * Retrofit interface for live and recorded course features: tab and subject course lists, the
 * user's own courses, and course, group and teacher details. It also covers session join and
 * replay parameters, calendar counts and debit cards. Each method returns a Flowable of
 * YxHttpResult built from the path constants below. Retrofit fills {courseId}, {mtgKey}, {tabCode}
 * and the other placeholders from @Path parameters and appends @Query values. Every session
 * endpoint needs both a course id and an mtgKey, and several list endpoints page with start and
 * limit.
 */
package com.allalix.yxrequest.lives;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.lives.entity.ActivateTabs;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseConflict;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.CourseTeacherIntro;
import com.allalix.yxrequest.lives.entity.CoursesOverView;
import com.allalix.yxrequest.lives.entity.EverydaySession;
import com.allalix.yxrequest.lives.entity.GoingSession;
import com.allalix.yxrequest.lives.entity.LiveHomePage;
import com.allalix.yxrequest.lives.entity.LiveParam;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;
import com.allalix.yxrequest.lives.entity.MyFinishedLiveCourseInfo;
import com.allalix.yxrequest.lives.entity.MyUnFinishedLiveCourseInfo;
import com.allalix.yxrequest.lives.entity.MyVideoCourse;
import com.allalix.yxrequest.lives.entity.PeriodCoursesDetail;
import com.allalix.yxrequest.lives.entity.ReplayParam;
import com.allalix.yxrequest.lives.entity.StatInfo;
import com.allalix.yxrequest.lives.entity.VideoCourseList;
import com.allalix.yxrequest.lives.entity.VideoPlay;
import com.allalix.yxrequest.lives.request.CourseIdReq;
import com.allalix.yxrequest.lives.request.LiveStatisticsReq;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Same base URL as KnowledgeBaseService, so both interfaces send requests to one host.
 */
@BaseUrl("https://app-backend.example")
public interface LiveService {

    String activatedFreeTabPath = "/v2/lives/activated-free-tab";
    String activatedFinishedTabPath = "/v2/lives/activated-finished-tab";
    String freeCoursesListPath = "/v2/lives/courses-tab/{tabCode}/free-courses-list";
    String finishedCoursesListPath = "/v2/lives/courses-tab/{tabCode}/finished-courses-list";
    String goingSessionPath = "/v2/lives/courses/my-courses/going-session";
    String courseGroupPath = "/v2/lives/courses/groups/{groupId}";
    String myVideosCoursesListPath = "/v2/lives/courses/my-videos-courses/list";
    String videosCoursesListPath = "/v2/lives/courses-tab/{tabCode}/videos-courses-list";
    String activatedVideoTabPath = "/v2/lives/activated-video-tab";
    /**
     * Lives under /v2/payments instead of /v2/lives but still uses this interface's base URL.
     */
    String liveCourseDebitCardPath = "/v2/payments/live-course-debit-card";

    String recommendCoursesPath = "/v2/lives/courses/recommend-courses";
    String subjectCoursesPath = "/v2/lives/courses/subject-courses";
    String myCoursesPath = "/v2/lives/courses/my-courses";
    String myCoursesOverviewPath = "/v2/lives/courses/my-courses/overview";
    /**
     * Ends in /stat, a different resource from the /statistic paths below; getSessionStat reads
     * it.
     */
    String sessionStatPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/stat";
    String sessionParamsPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/params";
    String coursePath = "/v2/lives/courses/{courseId}";
    String courseHomepagePath = "/v2/lives/courses/{courseId}/homepage";
    String courseOutlinePath = "/v2/lives/courses/{courseId}/outline";
    String teacherPath = "/v2/lives/teachers/{teacherId}";
    String questionnaireAnswerPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/questionnaire-answer";
    String replayVerificationCodePath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/replay/verification-code";
    String sessionStatisticPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/statistic";
    String courseConflictCheckPath = "/v2/lives/courses/course-conflict-check";
    String sessionNotificationPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/notification";
    String closestSessionPath = "/v2/lives/courses/my-courses/closest-session";
    String myCoursesListPath = "/v2/lives/courses/my-courses/list";
    String openCoursesPath = "/v2/lives/courses/open-courses";
    String specificRecommendedCoursesPath = "/v2/lives/courses/specific-recommended-courses";
    String attendParamPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/attend-param";
    String replayParamsPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/replay-params";
    /**
     * Same string as sessionStatisticPath; postLiveStatistics posts to it.
     */
    String sessionStatPostPath = "/v2/lives/courses/{courseId}/sessions/{mtgKey}/statistic";

    /**
     * Calendar endpoints take a startTime and endTime window, both as longs.
     */
    String everydaySessionCountPath = "/v2/lives/calendar/everyday-session-count";
    String periodCoursesDetailPath = "/v2/lives/calendar/period-courses-detail";

    String activatedTabPath = "/v2/lives/activated-tab";
    String coursesListPath = "/v2/lives/courses-tab/{tabCode}/courses-list";

    @GET(closestSessionPath)
    Flowable<YxHttpResult<CoursesOverView>> getClosestSession();

    /**
     * Same path as listMyFinishedCourses but a different response type. The courseFinishedStatus
     * value decides what the server sends, so each method must be paired with its matching status.
     */
    @GET(myCoursesListPath)
    Flowable<YxHttpResult<MyUnFinishedLiveCourseInfo>> listUnfinishedCourses(
            @Query("courseFinishedStatus") int statusCode);

    @GET(myCoursesListPath)
    Flowable<YxHttpResult<MyFinishedLiveCourseInfo>> listMyFinishedCourses(
            @Query("courseFinishedStatus") int statusCode);

    /**
     * start and limit go out as query values; for example, start 20 and limit 10 give
     * ?start=20&limit=10.
     */
    @GET(recommendCoursesPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listRecommendCourses(
            @Query("start") int start, @Query("limit") int limit);

    /**
     * tabCode goes into the path: tab 3, start 0, limit 10 requests
     * /v2/lives/courses-tab/3/courses-list?start=0&limit=10.
     */
    @GET(coursesListPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listTabCourses(
            @Path("tabCode") int tabCode,
            @Query("start") int start, @Query("limit") int limit);

    @GET(specificRecommendedCoursesPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listSpecificRecommendedCourses();

    @GET(openCoursesPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listOpenCourses(
            @Query("start") int start, @Query("limit") int limit);

    @GET(activatedTabPath)
    Flowable<YxHttpResult<ActivateTabs>> getActivatedTabs();

    /**
     * POST whose body is the CourseIdReq; the reply is parsed as a CourseConflict.
     */
    @POST(courseConflictCheckPath)
    Flowable<YxHttpResult<CourseConflict>> checkCourseConflict(
            @Body CourseIdReq req);

    @GET(coursePath)
    Flowable<YxHttpResult<CourseDetail>> getCourseDetail(
            @Path("courseId") String courseId);

    /**
     * Group ids go to /courses/groups/{groupId} and parse as CombinationCourseDetail, while single
     * courses use getCourseDetail.
     */
    @GET(courseGroupPath)
    Flowable<YxHttpResult<CombinationCourseDetail>> getCombinationCourseDetail(
            @Path("groupId") String groupId);

    /**
     * Unlike the tab lists, subject is a String query here, sent along with start and limit.
     */
    @GET(subjectCoursesPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listSubjectCourses(
            @Query("subject") String subject,
            @Query("start") int start, @Query("limit") int limit);

    @GET(teacherPath)
    Flowable<YxHttpResult<CourseTeacherIntro>> getTeacherIntro(
            @Path("teacherId") String teacherId);

    /**
     * Both ids fill the path; for example, course c1 and key m1 give
     * /v2/lives/courses/c1/sessions/m1/attend-param.
     */
    @GET(attendParamPath)
    Flowable<YxHttpResult<LiveParam>> getAttendParam(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey);

    @GET(replayParamsPath)
    Flowable<YxHttpResult<ReplayParam>> getReplayParams(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey);

    /**
     * Uses the same replay-params path as getReplayParams, but the reply is parsed into VideoPlay
     * instead of ReplayParam. The two methods differ only in the type the body is read into.
     */
    @GET(replayParamsPath)
    Flowable<YxHttpResult<VideoPlay>> getVideoPlay(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey);

    /**
     * Posts LiveStatisticsReq as the body. The raw YxHttpResult means no reply data is mapped to
     * an entity.
     */
    @POST(sessionStatPostPath)
    Flowable<YxHttpResult> postLiveStatistics(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey,
            @Body LiveStatisticsReq req);

    @POST(sessionNotificationPath)
    Flowable<YxHttpResult> postSessionNotification(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey);

    @GET(everydaySessionCountPath)
    Flowable<YxHttpResult<List<EverydaySession>>> listEverydaySessionCounts(
            @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Takes the same startTime and endTime pair as listEverydaySessionCounts, but returns course
     * details rather than per-day counts.
     */
    @GET(periodCoursesDetailPath)
    Flowable<YxHttpResult<List<PeriodCoursesDetail>>> listPeriodCoursesDetail(
            @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET(courseHomepagePath)
    Flowable<YxHttpResult<LiveHomePage>> getCourseHomepage(
            @Path("courseId") String courseId);

    @GET(courseOutlinePath)
    Flowable<YxHttpResult<List<CourseOutline>>> getCourseOutline(
            @Path("courseId") String courseId);

    /**
     * Reads from sessionStatPath (/stat), not the /statistic path that postLiveStatistics writes
     * to.
     */
    @GET(sessionStatPath)
    Flowable<YxHttpResult<StatInfo>> getSessionStat(
            @Path("courseId") String courseId,
            @Path("mtgKey") String mtgKey);

    @GET(goingSessionPath)
    Flowable<YxHttpResult<GoingSession>> getGoingSession();

    /**
     * Adds grade after the paging values; for example, tab 2, start 0, limit 20 and grade g give
     * ?start=0&limit=20&grade=g on the finished-courses-list path.
     */
    @GET(finishedCoursesListPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listTabFinishedCourses(
            @Path("tabCode") int tabCode,
            @Query("start") int start, @Query("limit") int limit, @Query("grade") String grade);

    /**
     * The video, finished and free tab lookups each take a grade query, while getActivatedTabs
     * takes none.
     */
    @GET(activatedVideoTabPath)
    Flowable<YxHttpResult<ActivateTabs>> getActivatedVideoTab(
            @Query("grade") String grade);

    /**
     * Returns VideoCourseList entries rather than LiveSubjectInfo, from the tab's
     * videos-courses-list path.
     */
    @GET(videosCoursesListPath)
    Flowable<YxHttpResult<List<VideoCourseList>>> listTabVideoCourses(
            @Path("tabCode") int tabCode,
            @Query("start") int start, @Query("limit") int limit, @Query("grade") String grade);

    @GET(myVideosCoursesListPath)
    Flowable<YxHttpResult<MyVideoCourse>> getMyVideoCourses();

    @GET(activatedFinishedTabPath)
    Flowable<YxHttpResult<ActivateTabs>> getActivatedFinishedTab(
            @Query("grade") String grade);

    @GET(activatedFreeTabPath)
    Flowable<YxHttpResult<ActivateTabs>> getActivatedFreeTab(
            @Query("grade") String grade);

    /**
     * Free-course counterpart of listTabFinishedCourses, with the same tabCode, paging and grade
     * parameters.
     */
    @GET(freeCoursesListPath)
    Flowable<YxHttpResult<List<LiveSubjectInfo>>> listTabFreeCourses(
            @Path("tabCode") int tabCode,
            @Query("start") int start, @Query("limit") int limit, @Query("grade") String grade);

    /**
     * The entity comes from the userCenter package; the call takes no parameters and returns a
     * list.
     */
    @GET(liveCourseDebitCardPath)
    Flowable<YxHttpResult<List<LiveCourseDebitCard>>> listLiveCourseDebitCards();
}
