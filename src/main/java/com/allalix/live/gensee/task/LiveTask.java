/*
 * Wraps a LiveService and a PaymentsService behind methods that each return the service's Flowable
 * for one call, so callers subscribe and read the YxHttpResult themselves. The services come from
 * ServiceCreator or, for LiveService only, from the caller. Methods differ in threading: some
 * compose YxSchedulers.applySchedulers(), some only add subscribeOn(Schedulers.io()), and the rest
 * return the service stream untouched. A few add local writes on success: the coupon list and a
 * canceled payment's coupon update RedPacketImpl, and one tab-course listing is saved to
 * LiveCoursesDbImpl per course type. release() nulls both services, so the request methods cannot
 * be used after it.
 */
package com.allalix.live.gensee.task;

import android.text.TextUtils;

import com.allalix.hfs.room.student.impl.LiveCoursesDbImpl;
import com.allalix.hfs.room.student.impl.RedPacketImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.lives.LiveService;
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
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentCancle;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.CouponGroupReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveTask {

    /**
     * Source of every live-course request; set by either constructor and nulled by release().
     */
    private LiveService liveService;
    /**
     * Used only by the coupon and payment methods; the LiveService-only constructor leaves it
     * null, so those methods need the no-argument constructor.
     */
    private PaymentsService paymentsService;

    /**
     * Callback pair of a success payload and an integer error code; in this class only
     * dispatchResponse takes it.
     */
    public interface OnResponseListener<T> {
        void onSuccess(T data);
        void onError(int error);
    }

    public LiveTask() {
        liveService = ServiceCreator.createService(LiveService.class);
        paymentsService = ServiceCreator.createService(PaymentsService.class);
    }

    /**
     * Lets the caller supply its own LiveService instance; paymentsService is not assigned here.
     */
    public LiveTask(LiveService liveService) {
        this.liveService = liveService;
    }

    /**
     * Requests the parameters for attending one session of a course, with
     * YxSchedulers.applySchedulers() already composed, so the caller only subscribes; the replay
     * variant below works the same way.
     */
    public Flowable<YxHttpResult<LiveParam>> fetchLiveParam(String courseId, String sessionId) {
        return liveService.getAttendParam(courseId, sessionId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<ReplayParam>> fetchReplayParam(String courseId, String sessionId) {
        return liveService.getReplayParams(courseId, sessionId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Subscribes at once with YxSubscriber.emptySubscriber(), so the request starts when this
     * method is called and the caller gets no result or error back.
     */
    public void reportLiveStatistics(String courseId, String sessionId, LiveStatisticsReq req) {
        liveService.postLiveStatistics(courseId, sessionId, req).compose(YxSchedulers.applySchedulers()).subscribe(YxSubscriber.emptySubscriber());
    }

    /**
     * Both times are forwarded unchanged and no scheduler is applied here, so the caller decides
     * which thread subscribes and observes.
     */
    public Flowable<YxHttpResult<List<EverydaySession>>> getEverydaySessions(long startTime, long endTime) {
        return liveService.listEverydaySessionCounts(startTime, endTime);
    }

    public Flowable<YxHttpResult<List<PeriodCoursesDetail>>> getPeriodCourses(long startTime, long endTime) {
        return liveService.listPeriodCoursesDetail(startTime, endTime);
    }

    /**
     * Returns the service's closest-session call as the course overview, with no scheduler
     * applied.
     */
    public Flowable<YxHttpResult<CoursesOverView>> getCoursesOverView() {
        return liveService.getClosestSession();
    }

    /**
     * page is forwarded unchanged with no scheduler; the finished-course variant below works the
     * same way.
     */
    public Flowable<YxHttpResult<MyUnFinishedLiveCourseInfo>> getUnfinishedCourses(int page) {
        return liveService.listUnfinishedCourses(page);
    }

    public Flowable<YxHttpResult<MyFinishedLiveCourseInfo>> getFinishedCourses(int page) {
        return liveService.listMyFinishedCourses(page);
    }

    public Flowable<YxHttpResult<StatInfo>> getStatInfo(String courseId, String courseCode) {
        return liveService.getSessionStat(courseId, courseCode);
    }

    public Flowable<YxHttpResult<CourseDetail>> getCourseDetail(String courseId) {
        return liveService.getCourseDetail(courseId);
    }

    public Flowable<YxHttpResult<CombinationCourseDetail>> getCombinationCourseDetail(String courseId) {

        return liveService.getCombinationCourseDetail(courseId);
    }

    public Flowable<YxHttpResult<LiveHomePage>> getLiveHomePage(String CourseId) {

        return liveService.getCourseHomepage(CourseId);
    }

    /**
     * Only subscribeOn(Schedulers.io()) is applied, so the request is subscribed on an io thread
     * but no observeOn moves results elsewhere.
     */
    public Flowable<YxHttpResult<List<CourseOutline>>> getCourseOutline(String action) {

        return liveService.getCourseOutline(action)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<YxHttpResult<CourseTeacherIntro>> getCourseTeacherIntro(String courseId) {

        return liveService.getTeacherIntro(courseId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The service takes a request body, so the course id is wrapped in a CourseIdReq first.
     */
    public Flowable<YxHttpResult<CourseConflict>> checkCourseConflict(String courseId) {

        return liveService.checkCourseConflict(new CourseIdReq(courseId));
    }

    public Flowable<YxHttpResult<List<Coupons>>> getAvailableCoupons() {

        // The argument 1 is passed to getCoupons as is. The map stores the coupon list in
        // RedPacketImpl only when isSuccess() is true, then passes the same result on unchanged; a
        // failed response leaves the stored coupons as they were.
        return paymentsService.getCoupons(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<Coupons>>, YxHttpResult<List<Coupons>>>() {
                    @Override
                    public YxHttpResult<List<Coupons>> apply(YxHttpResult<List<Coupons>> listYxHttpResult) throws Exception {
                        if (listYxHttpResult.isSuccess()) {
                            RedPacketImpl.INSTANCE.saveCoupons(listYxHttpResult.getData());
                        }
                        return listYxHttpResult;
                    }
                });
    }

    public Flowable<YxHttpResult<PaymentCancle>> cancelPayment(String payNo) {

        // The map runs before the schedulers are composed; on a successful cancel that carries a
        // coupon id it marks that coupon unused in RedPacketImpl, and a success without a coupon
        // id changes nothing locally.
        return paymentsService.cancelPayment(payNo)
        .map(new Function<YxHttpResult<PaymentCancle>, YxHttpResult<PaymentCancle>>() {
            @Override
            public YxHttpResult<PaymentCancle> apply(YxHttpResult<PaymentCancle> pre) throws Exception {
                // getData() is read only after isSuccess(), and TextUtils.isEmpty covers both a
                // null and an empty coupon id.
                if(pre.isSuccess() && !TextUtils.isEmpty(pre.getData().getCouponId())){
                    RedPacketImpl.INSTANCE.markUnused(pre.getData().getCouponId());
                }
                return pre;
            }
        })
        .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PaymentsResult>> sendPayment(VoSendPayReq req) {
        // Returns the create-payment stream with no scheduler and no local bookkeeping.
        return paymentsService.createPayment(req);
    }

    /**
     * The three tab methods call three different endpoints: all activated tabs, the free tab for a
     * course code, and the finished tab for a course code.
     */
    public Flowable<YxHttpResult<ActivateTabs>> getActivateTabs() {

        return liveService.getActivatedTabs();
    }

    public Flowable<YxHttpResult<ActivateTabs>> getCourseActivateTabs(String courseCode) {

        return liveService.getActivatedFreeTab(courseCode);
    }

    public Flowable<YxHttpResult<ActivateTabs>> getActivateTabsByCode(String courseCode) {

        return liveService.getActivatedFinishedTab(courseCode);
    }

    public Flowable<YxHttpResult<List<LiveSubjectInfo>>> getLiveSubjects(int page, int pageSize,
                                                                         final int courseType) {

        // Success here is judged by getCode() == 0 rather than isSuccess(); on that code the page
        // is saved to LiveCoursesDbImpl together with courseType. courseType is final because the
        // anonymous Function reads it.
        return liveService.listTabCourses(courseType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<LiveSubjectInfo>>, YxHttpResult<List<LiveSubjectInfo>>>() {
                    @Override
                    public YxHttpResult<List<LiveSubjectInfo>> apply(YxHttpResult<List<LiveSubjectInfo>> listYxHttpResult) throws Exception {
                        if (listYxHttpResult.getCode() == 0) {
                            LiveCoursesDbImpl.INSTANCE.saveCourses(courseType, listYxHttpResult.getData());
                        }
                        return listYxHttpResult;
                    }
                });
    }

    public Flowable<YxHttpResult<List<LiveSubjectInfo>>> getLiveSubjectsNoCache(int page, int pageSize,
                                                                                int courseType) {

        // Same request as getLiveSubjects but without the map, so nothing is written to
        // LiveCoursesDbImpl.
        return liveService.listTabCourses(courseType, page, pageSize)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<YxHttpResult<List<LiveSubjectInfo>>> getLiveSubjectsByKeyword(int index,
                                                                                  int size,
                                                                                  int type,
                                                                                  String keyword) {
        // Calls the free-course tab listing with the type first; nothing is cached.
        return liveService.listTabFreeCourses(type, index, size, keyword)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<YxHttpResult<List<LiveSubjectInfo>>> getLiveSubjectsByKeywordNoCache(int index,
                                                                                         int size,
                                                                                         int type,
                                                                                         String keyword) {
        // Calls the finished-course tab listing, not the free-course one used above; nothing is
        // cached.
        return liveService.listTabFinishedCourses(type, index, size, keyword)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<YxHttpResult<GoingSession>> getGoingSession() {
        return liveService.getGoingSession()
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<MyVideoCourse>> getMyVideoCourse() {
        return liveService.getMyVideoCourses()
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<VideoCourseList>>> getVideoCourseList(int index,
                                                                            int size,
                                                                            int type,
                                                                            String keyword) {
        // Arguments go to listTabVideoCourses in index, size, type, keyword order, unlike
        // listTabCourses, which takes the type first.
        return liveService.listTabVideoCourses(index, size, type, keyword)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<YxHttpResult<ActivateTabs>> getLiveActivateTabs(String subjectCode) {
        return liveService.getActivatedVideoTab(subjectCode)
        .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<VideoPlay>> getVideoPlay(String subjectCode, String resourceId) {
        return liveService.getVideoPlay(subjectCode, resourceId)
        .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<CourseCoupons>>> getCourseCoupons(int type, String courseId) {
        return paymentsService.getCourseCoupons(type, courseId)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> receiveCouponGroup(String groupId) {

        // The group id is wrapped in a CouponGroupReq body, and the result is the raw YxHttpResult
        // with no typed payload.
        CouponGroupReq req = new CouponGroupReq();
        req.setCouponGroupId(groupId);

        return paymentsService.receiveSystemCoupons(req)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> postLiveEvent(String code, String sessionId){
        // Posts a session notification for the given code and session with no scheduler applied.
        return liveService.postSessionNotification(code, sessionId);

    }

    public Flowable<YxHttpResult<List<LiveCourseDebitCard>>> getLiveCourseDebitCards() {
        return liveService.listLiveCourseDebitCards();
    }

    /** Drops the services; the task is not used after this. */
    public void release() {
        // Any request method called after this throws a NullPointerException on the nulled field.
        liveService = null;
        paymentsService = null;
    }

    /**
     * Calls onSuccess with null and then onError with 0 on the same listener, in that order; the
     * listener must not be null.
     */
    public void dispatchResponse(OnResponseListener<LiveParam> listener) {
        listener.onSuccess(null);
        listener.onError(0);
    }
}
