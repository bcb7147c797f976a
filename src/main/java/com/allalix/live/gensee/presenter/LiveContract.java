/*
 * Groups the contracts between the live and video course screens and their presenters. Each screen
 * has a public View interface that extends BaseView and a package-private Presenter interface
 * whose load methods start requests. The presenters in this package call addDisposable,
 * dismissProgress and context on these views even where the View interface declares none of them,
 * so those methods come from BaseView. A load method starts a request, and the matching View
 * method is called later with the server data, usually only when the result reports success. The
 * Presenter interfaces have no access modifier, so only classes in this package can implement
 * them.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseConflict;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.CourseTeacherIntro;
import com.allalix.yxrequest.lives.entity.GoingSession;
import com.allalix.yxrequest.lives.entity.LiveHomePage;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;
import com.allalix.yxrequest.lives.entity.MyLiveSubjectInfo;
import com.allalix.yxrequest.lives.entity.MyVideoCourse;
import com.allalix.yxrequest.lives.entity.StatInfo;
import com.allalix.yxrequest.lives.entity.VideoCourseList;
import com.allalix.yxrequest.lives.entity.VideoPlay;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import java.util.List;

public class LiveContract {

    public interface LiveMainView extends BaseView {
        /**
         * tabNames and values are parallel lists built in one pass, so index i of each describes
         * the same tab. LiveMainPresenter calls this only when the tab request returns code 0.
         */
        void onGetLiveTabs(List<String> tabNames, List<Integer> values);
        void onGetGoingSession(GoingSession data);
        /**
         * keyword is the search string given to loadFreeCourseList, handed back together with the
         * results.
         */
        void showFreeCourseList(String keyword, List<LiveSubjectInfo> courseList);

    }

    interface LiveMainPresenter {
        void loadLiveTabs();
        void loadGoingSession();

        /**
         * LiveMainPresenter forwards all four arguments, in this positional order, to
         * LiveTask.getLiveSubjectsByKeyword.
         */
        void loadFreeCourseList(int type, int subjectCode, int skuType, String keyword);
    }

    public interface LiveSubjectView extends BaseView {
        void showLiveCourses(List<LiveSubjectInfo> courses);
    }

    interface LiveSubjectPresenter {
        void loadLiveCourses(int type, int subjectCode, int gradeCode);
    }

    public interface LiveCourseSetView extends BaseView {
        void showCourseList(List<LiveSubjectInfo> courses);
        /**
         * Has the same parallel-list shape as onGetLiveTabs: tabCodes.get(i) is the code of
         * tabNames.get(i).
         */
        void onGetCourseSetTabs(List<String> tabNames, List<Integer> tabCodes);
    }

    interface LiveCourseSetPresenter {
        /**
         * LiveCourseSetPresenter reads type as a selector: 1 and 2 pick different LiveTask
         * queries, and any other value sends no request. The other four arguments are passed on in
         * order.
         */
        void loadCourseList(int type, int from, int grade, int subCode, String tabName);
        /**
         * The int argument is also a selector, 1 or 2, that chooses between two tab endpoints; any
         * other value does nothing.
         */
        void loadCourseSetTabs(int type, String subjectCode);
    }

    public interface LiveMyCourseView extends BaseView {
        void showMyCourse(List<MyLiveSubjectInfo> courses);
    }

    interface LiveMyCoursePresenter {
        void loadMyCourse(int type);
    }

    public interface VideoProjectView extends BaseView {
        void showVideoListTabs(List<String> tabNames, List<Integer> tabCodes);
        void showVideoListCourses(List<VideoCourseList> courseList);
    }

    interface VideoProjectPresenter {
        void loadVideoListTabs(String subjectCode);

        void loadVideoListCourses(int type, int subCode, int orderCode, String keyword);
    }

    public interface MyVideoCourseView extends BaseView {
        void showMyVideoCourse(MyVideoCourse course);
    }

    interface MyVideoCoursePresenter {
        void loadMyVideoCourse();
    }

    public interface VideoHomepageView extends BaseView {
        void showHomePage(LiveHomePage data);
        void showVideoFailed(String message);
        void showVideoPlay(VideoPlay data);
    }

    interface VideoHomepagePresenter {
        void loadHomePage(String id);
        void loadVideoPlay(String id, String type);
    }

    public interface VideoDirectoryView extends BaseView {
        void showDirectory(List<CourseOutline> mList);
    }

    interface VideoDirectoryPresenter {
        void loadDirectory(String id);
    }

    public interface VideoIntroduceView extends BaseView {
        void getRedPacketListSucc(List<CourseCoupons> couponsList);
        void setShiedPayOrder(PaymentsResult paymentsResult);
        void showNoRedPacket();
        void showVideoIntroduce(CourseDetail courseDetail);
    }

    interface VideoIntroducePresenter {
        void loadRedPacketList(int type, String courseId);
        void submitPayOrder(VoSendPayReq voSendPayReq);
        void loadVideoIntroduce(String courseId);
    }

    public interface LiveOrderView extends BaseView {
        void setPayOrder(PaymentsResult paymentsResult);
        void showCourseOutline(List<CourseOutline> mList);
        void onGetLiveCard(List<LiveCourseDebitCard> cardList);
        void setMyReceivesCoupons(List<Coupons> couponsList);
    }

    interface LiveOrderPresenter {
        void submitPayOrder(VoSendPayReq payOrder);
        void loadOrderCourseOutline(String id);
        void loadLiveCard();
        void loadMyReceivedCoupons();
    }

    public interface LiveTeacherView extends BaseView {
        void showTeacherInto(CourseTeacherIntro courseTeacherIntro);
    }

    interface LiveTeacherPresenter {
        void loadTeacherIntro(String id);
    }

    public interface LiveCourseIntroView extends BaseView {
        /**
         * Called only when the order request succeeds; a failed submission shows a toast and does
         * not call this.
         */
        void setShiedPayOrder(PaymentsResult paymentsResult);
        /**
         * Called both when the coupon list is empty and when the coupon request fails, so the view
         * cannot tell the two cases apart.
         */
        void showNoRedPacket();
        /**
         * Called only with a list that ListUtils reports as non-empty.
         */
        void getRedPacketListSucc(List<CourseCoupons> couponsList);
        void setCourseConflict(CourseConflict courseConflict);
        void showCourseDetail(CourseDetail courseDetail);
        void showCombinationCourseDetail(CombinationCourseDetail courseDetail);
        /**
         * LiveCourseIntroPresenter calls this with false when a detail, conflict or
         * combination-detail request ends, whatever the outcome. It does not call it after payment
         * or coupon requests.
         */
        void showProgress(boolean showProgress);
    }

    interface LiveCourseIntroPresenter {
        void submitPayOrder(VoSendPayReq voSendPayReq);
        /**
         * The implementation treats the int as a coupon type and the String as a course id.
         */
        void loadRedPacketList(int id, String id2);
        void loadCourseConflict(String courseId);
        void loadCourseDetail(String courseId);
        void loadCombinationCourseDetail(String courseId);
    }

    public interface LiveCourseHomeView extends BaseView {
        void showCourseDetail(CourseDetail courseDetail);
        void showLiveHomePage(LiveHomePage liveHomePage);
    }

    interface LiveCourseHomePresenter {
        void loadCourseDetail(String courseId);
        void loadLiveHomePage(String courseId);
    }

    public interface LiveCourseCountView extends BaseView {
        /**
         * Called only when the statistics request reports success; on failure the only view call
         * is dismissProgress.
         */
        void showCourseCount(StatInfo statInfo);
    }

    interface LiveCourseCountPresenter {
        /**
         * The start and end times are passed through unchanged as strings, unlike the calendar
         * contract, which uses long values.
         */
        void loadCourseCount(String startTime, String endTime);
    }

    public interface LiveCourseOutlineView extends BaseView{
        void showCourseOutline(List<CourseOutline> courseOutlineList);
    }

    interface LiveCourseOutlinePresenter {
        void loadCourseOutline(String courseId);
    }
}
