/*
 * Turns a credit-task jump code into navigation. The int is first resolved to a
 * CreditTaskJumpCode, then a switch calls one private opener per destination. Most openers build
 * ARouter routes; some start activities directly or hand off to InvitationHelper or WXUtil. The
 * latest-report and exam-list destinations are gated on the school config and show a notice dialog
 * instead of navigating when score checking is off.
 */
package com.allalix.hfs.credit.creditTask;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.api.exam.LastExamApi;
import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.credit.creditTask.activity.ClassMateListActivity;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskJumpCode;
import com.allalix.hfs.credit.give.view.GiftListActivity;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.config.entity.SchoolConfig;

public class CreditTaskJumpUtils {

    /**
     * 根据类型跳转到对应的地方
     */
    public static void jumpToCreditTask(Context context, int jumpTypeCode) {
        // If the lookup gives null, the method returns without doing anything.
        CreditTaskJumpCode jumpCode = CreditTaskJumpCode.getJumpCode(jumpTypeCode);
        if (jumpCode == null) return;
        // The config is read for every code, but only the LATEST_REPORT and EXAM_LIST branches use
        // it.
        SchoolConfig config = HfsCommonPref.getSchoolConfig();
        switch (jumpCode) {
            // 我的：关于
            case USER_SETTING_ABOUT:
                openAbout(context);
                break;
            // 我的
            case USER_PROFILE:
                openUserProfile(context);
                break;
            // 首页：同步学习
            case HOMEPAGE_SYNCHRONOUS_LEARN:
                openKnowledgeTimeline(context);
                break;
            // 首页: 知识试卷_数学
            case HOMEPAGE_KNOWLEDGE_PAPER_MATH:
                openExamPaperList(context);
                break;
            // 首页: 知识试卷_数学 - 设置
            case HOMEPAGE_KNOWLEDGE_PAPER_MATH_SET_VERSION:
                openExamPaperConfig(context);
                break;
            // 首页: 知识题目_数学
            case HOMEPAGE_KNOWLEDGE_QUESTION_MATH:
                openSubjectKnowledge(context);
                break;
            // 首页: 知识题目_数学 - 设置
            case HOMEPAGE_KNOWLEDGE_QUESTION_MATH_SET_VERSION:
                openExamQuestionSetting(context);
                break;
            // 首页: 智能练习
            case SMART_PRACTICE:
                openSmartPractice(context);
                break;
            // 首页: 直播课首页
            case LIVE_COURSE:
                openLiveCourse(context);
                break;
            // 首页: 直播课首页 - 我的课程
            case LIVE_COURSE_MY_COURSE:
                openMyCourse(context);
                break;
            // 首页: 错题本
            case CUO_TI_BEN:
                openErrorSubjectList(context);
                break;
            // 首页: 错题本 - 导出错题本
            case CUO_TI_BEN_EXPORT:
                openErrorExport(context);
                break;
            // 首页: 最新成绩
            case LATEST_REPORT:
                // When score checking is off, the method shows a notice and returns instead of
                // navigating.
                if (!config.isScoreCheck()) {
                    DialogUtil.showTitledTextDialog(context, "你所在的学校暂无此服务", "提示");
                    return;
                }
                openScoreReport(context);
                break;
            case MEMBER_CENTER:
                openMemberCenter(context);
                break;
            case CHARGE:
                openRecharge(context);
                break;
            case GIFT:
                openGiftList(context);
                break;
            case HOME_FEED:
                openHome();
                break;
            case EXAM_LIST:
                if (!config.isScoreCheck()) {
                    DialogUtil.showTitledTextDialog(context, "你所在学校暂无此服务", "提示");
                    return;
                }
                openExamHistory(context);
                break;
            case INVITATION_STUDENT:
                openStudentInvitation(context);
                break;
            case INVITATION_PARENT:
                openParentInvitation(context);
                break;
            case FOCUS_BIND_WECHAT:
                // registerApp is called before subscribeMessage requests the subscription for
                // scene SCENE_HFS.
                WXUtil.registerApp(context);
                WXUtil.subscribeMessage(context, WXUtil.Scene.SCENE_HFS.scene);
                break;
        }
    }

    /**
     * Opens the main activity on tab 0 and asks it to show the feed position. Unlike
     * openLiveCourse and openUserProfile, it sets no task-clearing flags.
     */
    private static void openHome() {
        ARouter.getInstance().build("/app/mainActivity")
                .withInt("launch_tab_key", 0)
                .withBoolean("show_feed_position", true)
                .navigation();
    }

    /**
     * InvitationHelper only fetches a secret and shows the share dialog when the context is a
     * BaseActivity; for any other context, nothing happens.
     */
    private static void openParentInvitation(Context context) {
        new InvitationHelper(context).inviteParent();
    }

    private static void openStudentInvitation(Context context) {
        context.startActivity(new Intent(context, ClassMateListActivity.class));
    }

    private static void openExamHistory(Context context) {
        ARouter.getInstance().build("/exam/HistoryExamActivity").navigation();

    }

    private static void openGiftList(Context context) {
        context.startActivity(new Intent(context, GiftListActivity.class));
    }

    private static void openKnowledgeTimeline(Context context) {
        ARouter.getInstance().build("/raise/timeline/KnoweledgeTimelineActivity").navigation();
    }

    private static void openRecharge(Context context) {
        // When isShielded() is true the tap does nothing; openMemberCenter uses the same guard.
        if (ShieldUtil.isShielded()) return;
        ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
    }

    private static void openMemberCenter(Context context) {
        if(ShieldUtil.isShielded()) return;
        // Path "hy109" is recorded before navigating, so it is in place by the time the member
        // center opens.
        BuyMemberPathHelp.recordPath(context,"hy109");
        ARouter.getInstance().build("/app/memberCenter").navigation();
    }

    /**
     * The context is cast to BaseView, so callers choosing this code must pass a context that
     * implements BaseView, or the cast throws ClassCastException.
     */
    private static void openScoreReport(Context context) {
        ARouter.getInstance().navigation(LastExamApi.class)
                .openLastExam((BaseView) context, ExamPage.SCORE_REPORT);
    }

    private static void openErrorExport(Context context) {
        ARouter.getInstance().build("/error/ErrorExportActivity").navigation();
    }

    private static void openErrorSubjectList(Context context) {
        ARouter.getInstance().build("/error/ErrorSubjectListActivity").navigation();
    }

    private static void openMyCourse(Context context) {
        ARouter.getInstance().build("/live/activity/my_course").navigation();
    }

    private static void openLiveCourse(Context context) {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task and starts
        // the main activity as its new root, here on tab 1.
        ARouter.getInstance().build("/app/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withInt("launch_tab_key",1).navigation();
    }

    private static void openSmartPractice(Context context) {
        // Parent clients and student clients open different practice routes.
        if (HfsApp.getInstance().isParentClient()) {
            ARouter.getInstance().build("/raise/practice_parent_activity").navigation();
        } else {
            ARouter.getInstance().build("/raise/practice_student_activity").navigation();
        }
    }

    private static void openExamQuestionSetting(Context context) {
        // The subject is fixed to "数学", and config type 1001 is passed through as it stands.
        ARouter.getInstance().build("/knowledge/ExamQuestionSettingActivity").
                withString("key_subject", "数学").
                withInt("key_config_type", 1001).
                navigation();
    }

    private static void openSubjectKnowledge(Context context) {
        ARouter.getInstance().build("/knowledge/SubjectKnowledgeActivity").withString("key_subject", "数学").navigation();
    }

    /**
     * 跳转到相应的考试试卷配置页面
     */
    private static void openExamPaperConfig(Context context) {
        ARouter.getInstance().build("/knowledge/ExamPaperConfigSettingActivity")
                .withString("key_subject_name", "数学")
                .navigation();
    }

    /**
     * 跳转到相应的考试试卷页面
     */
    private static void openExamPaperList(Context context) {
        ARouter.getInstance().build("/knowledge/ExamPaperListActivity")
                .withString("key_subject_name", "数学")
                .navigation();
    }

    private static void openAbout(Context context) {
        ARouter.getInstance().build("/user/activity/AboutActivity").navigation();
    }

    private static void openUserProfile(Context context) {
        // Uses the same task-clearing flags as openLiveCourse, but opens tab 3.
        ARouter.getInstance().build("/app/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withInt("launch_tab_key",3).navigation();
    }
}
