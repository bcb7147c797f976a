/*
 * Turns ad and feed-diversion records into Android Intents and performs several other app-wide
 * navigation actions as the app's IntentHelp implementation. createAdIntent and
 * createDiversionIntent hand the record's integer mode and target string to one of two decoders,
 * buildModeIntent or buildH5Intent. For mode 2, those decoders parse the target as a numeric page
 * code and switch on it to choose an Activity and its extras. Many branches act directly instead
 * (WeChat, mini-program, last-exam navigation, dialogs) and return null, so a null result does not
 * by itself mean failure. Exam branches read the school config captured at construction and cast
 * the context to BaseView. openPrize, startLogin and the two customer-service methods start their
 * screens themselves rather than returning an Intent.
 */
package com.allalix.haofenshu.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.m7.imkfsdk.KeFuUtil;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.history.view.HistoryExamActivity;
import com.allalix.exam.paperAnalysis.activity.PaperAnalysisActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.scorepk.view.ScorePkActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.haofenshu.mine.membercenter.MemberCenterActivity;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.Constants;
import com.allalix.hfs.IntentHelp;
import com.allalix.hfs.api.exam.LastExamApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;
import com.allalix.hfs.credit.give.view.GiftListActivity;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;
import com.allalix.hfs.credit.rangkings.activity.RankingActivity;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.homework.activity.HomeworkIntroductionActivity;
import com.allalix.hfs.homework.activity.HomeworkSubjectActivity;
import com.allalix.hfs.raise.activity.IntelligentPracticeStudentActivity;
import com.allalix.hfs.raise.practice.activity.KnowledgeDetailActivity;
import com.allalix.hfs.raise.timeline.activity.KnowledgeTimelineActivity;
import com.allalix.hfs.raise.timeline.activity.PkDetailActivity;
import com.allalix.hfs.score.FeedDetailActivity;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.live.gensee.activity.CombinationCourseIntroductionActivity;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.live.gensee.activity.VideoIntroduceActivity;
import com.allalix.live.gensee.activity.VideoProjectActivity;
import com.allalix.log.LogUtils;
import com.allalix.push.YxPush;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.ClientServiceActivity;
import com.allalix.user.mine.activity.MemberUpgradeActivity;
import com.allalix.user.mine.activity.PrizeActivity;
import com.allalix.user.mine.activity.RedPacketShareActivity;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.noticecenter.NoticeCenterActivity;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.allalix.user.recharge.fudaolessonpackages.activity.FudaoGoodListActivity;
import com.allalix.user.set.activity.AboutActivity;
import com.allalix.user.start.activity.LoginActivity;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.activities.entity.Prize;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

public class IntentHelpImpl implements IntentHelp {

    /**
     * Resolved through ARouter in the constructor; exam branches use it to open the latest exam
     * themselves when no exam id is supplied.
     */
    private LastExamApi lastExamApi;
    /**
     * Snapshot taken once at construction, so a school config saved later is not seen by this
     * instance; the score-check gates keep the old answer until a new instance is created.
     */
    private SchoolConfig schoolConfig;

    /**
     * Both fields are filled only here and never reassigned.
     */
    public IntentHelpImpl() {
        lastExamApi = ARouter.getInstance().navigation(LastExamApi.class);
        schoolConfig = PrefUtil.getSchoolConfig();
    }

    @Override
    public Intent createAdIntent(Context context, AdData adData) {
        // Ads flagged new go to the smaller H5 table; older ads go to the full native table with
        // their id, so the member, score report, recharge and course pages can carry it as
        // "ad_id".
        if (adData == null) return null;
        return adData.isNew() ? buildH5Intent(context, adData.getMode(), adData.getTarget(), adData.getData())
                : buildModeIntent(context, adData.getMode(), adData.getTarget(),
                adData.getData(), false, adData.getId());
    }

    @Override
    public Intent createDiversionIntent(Context context, FeedCrmContent.FunctionDiversion functionDiversion) {
        // Diversion links pass fromDiversion true, which only changes code 9 (the wallet opens at
        // index 1). They pass a null ad id, so no "ad_id" extra is ever attached.
        if (functionDiversion == null) return null;
        return buildModeIntent(context, functionDiversion.getMode(), functionDiversion.getTarget(),
                functionDiversion.getData(), true, null);
    }

    // mode: 1 web page, 2 native page code in target, 3 WeChat, 4 WeChat with path, 5 sign-up dialog
    private Intent buildModeIntent(Context context, int mode, String target, AdData.Data data,
                                   boolean fromDiversion, String adId) {
        Intent intent = null;
        // Mode 5 opens the sign-up dialog only for a BaseActivity context and then keeps going. No
        // later branch matches 5, so this mode always ends with null, either at the empty-target
        // check or at the final return.
        if (mode == 5 && context instanceof BaseActivity) {
            new SignUpDialogHelper((BaseActivity) context).startSignUp(FuDaoActivityId.FEED_AD);
        }
        // Mode 4 is checked before the empty-target guard, so an empty target still reaches the
        // mini-program call. A null data argument passes a null path.
        if (mode == 4) {
            WXUtil.openMiniProgram(context, target, data != null ? data.getPath() : null);
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so both stop every remaining mode here, as
        // does mode 0.
        if (mode == 0 || TextUtils.isEmpty(target)) {
            return null;
        }

        if (mode == 1) {
            intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url", target);
            // pageFrom 1 is set only on this native path; the H5 table's web branch omits it.
            intent.putExtra("pageFrom", 1);
        } else if (mode == 3) {
            WXUtil.copyAndOpenWeChat(context, target);
            return null;
        } else if (mode == 2) {
            int code;
            try {
                // A non-numeric target such as "abc" throws here; the error is logged and the
                // caller gets null instead of an exception.
                code = Integer.parseInt(target);
            } catch (NumberFormatException e) {
                LogUtils.error("parseIntent", e.getMessage());
                return null;
            }

            // Each case either builds an Intent for the caller or acts at once and leaves intent
            // null. An unlisted code falls to default and also yields null.
            switch (code) {
                case 2: {
                    // The purchase path "hy014" is recorded when the Intent is built, not when the
                    // page opens.
                    BuyMemberPathHelp.recordPath(context, "hy014");
                    intent = new Intent(context, MemberCenterActivity.class);
                    if (!TextUtils.isEmpty(adId))
                        intent.putExtra("ad_id", adId);
                }
                break;
                case 3: {
                    // When the school's score check is off, a dialog is shown and null is
                    // returned. With an exam id, the report Intent is built; without one,
                    // openLastExam navigates itself, forwarding adId when present. That call casts
                    // the context to BaseView, so a context that does not implement it throws
                    // ClassCastException.
                    if (schoolConfig.isScoreCheck()) {
                        String examId = data != null ? data.getExamId() : null;
                        if (!TextUtils.isEmpty(examId)) {
                            intent = new Intent(context, ScoreReportActivity.class);
                            intent.putExtra("extra_examid", examId);
                            if (!TextUtils.isEmpty(adId))
                                intent.putExtra("ad_id", adId);
                        } else {
                            //当时间考试Id为空，去考试id页
                            if (TextUtils.isEmpty(adId))
                                lastExamApi.openLastExam(((BaseView) context), ExamPage.SCORE_REPORT);
                            else
                                lastExamApi.openLastExam(((BaseView) context), ExamPage.SCORE_REPORT, adId);
                        }
                    } else {
                        DialogUtil.showTitledTextDialog(context, "你所在学校暂无此服务", "提示");
                    }
                }
                break;
                // Unlike codes 3, 21, 22 and 23, code 999 has no score-check gate and carries no
                // ad id.
                case 999: {
                    String examId = data != null ? data.getExamId() : null;
                    if (!TextUtils.isEmpty(examId)) {
                        intent = new Intent(context, PaperAnalysisActivity.class);
                        // This key is "extra_examId", while code 3 uses "extra_examid"; each
                        // target activity reads its own spelling.
                        intent.putExtra("extra_examId", examId);
                    } else {
                        //当时间考试Id为空，去考试id页
                        lastExamApi.openLastExam((BaseView) context, ExamPage.PAPER_ANALYSIS);
                    }
                }
                break;
                case 4:
                    intent = new Intent(context, ErrorSubjectListActivity.class);
                    break;
                case 1:
                    intent = new Intent(context, PrizeActivity.class);
                    break;
                case 6:
                    intent = new Intent(context, IntelligentPracticeStudentActivity.class);
                    break;
                case 23: {
                    // Code 23 uses the same school-config gate as code 3, but has no exam-id
                    // handling.
                    if (schoolConfig.isScoreCheck()) {
                        intent = new Intent(context, HistoryExamActivity.class);
                    } else {
                        DialogUtil.showTitledTextDialog(context, "你所在学校暂无此服务", "提示");
                    }
                }
                break;

                case 13:
                    intent = new Intent(context, NoticeCenterActivity.class);
                    break;

                case 10:
                    intent = new Intent(context, PersonalInfoActivity.class);
                    break;

                case 11:
                    intent = new Intent(context, AboutActivity.class);
                    break;
                case 8:
                    intent = new Intent(context, RechargeActivity.class);
                    if (!TextUtils.isEmpty(adId))
                        intent.putExtra("ad_id", adId);
                    // When the request comes from a RechargeActivity, that screen is finished
                    // first, so a started copy of the returned Intent replaces it rather than
                    // stacking on it.
                    if (context instanceof RechargeActivity) {
                        ((RechargeActivity) context).finish();
                    }
                    break;
                case 9:
                    intent = new Intent(context, WalletActivity.class);
                    // Only diversion links open the wallet at index 1; ads open it with no index
                    // extra.
                    if (fromDiversion) {
                        intent.putExtra("index", 1);
                    }
                    break;
                // Code 14 is accepted but builds nothing, so it returns null.
                case 14:
                    break;
                case 12:
                    intent = new Intent(context, ClientServiceActivity.class);
                    break;
                case 16: {
                    intent = new Intent(context, CreditTaskActivity.class);
                }
                break;
                case 17: {
                    intent = new Intent(context, CreditMallActivity.class);
                }
                break;
                case 18: {
                    intent = new Intent(context, RankingActivity.class);
                }
                break;
                case 19: {
                    intent = new Intent(context, GiftListActivity.class);
                }
                break;
                case 20: {
                    String courseId = data != null ? data.getCourseId() : null;
                    // A null data or empty course id opens the video list with the fixed grade
                    // string. Otherwise the "zb004" entry is tracked and the intro page opens for
                    // that course.
                    if (TextUtils.isEmpty(courseId)) {
                        intent = new Intent(context, VideoProjectActivity.class);
                        intent.putExtra("mGrades", "初一,初中,全部");
                    } else {
                        BuyPathHelp.trackEntry(context, "zb004");
                        intent = new Intent(context, VideoIntroduceActivity.class);
                        intent.putExtra("courseId", courseId);
                    }
                }
                break;
                case 5: {
                    String courseId = data != null ? data.getCourseId() : null;
                    // Without a course id, code 5 falls back to MainActivity at tab 1 (code 7 uses
                    // tab 3). With one, the course intro opens and the ad id is forwarded.
                    if (TextUtils.isEmpty(courseId)) {
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("launch_tab_key", 1);
                    } else {
                        BuyPathHelp.trackEntry(context, "zb004");
                        intent = new Intent(context, CourseIntroductionActivity.class);
                        intent.putExtra("extra_courseid", courseId);
                        if (!TextUtils.isEmpty(adId))
                            intent.putExtra("ad_id", adId);
                    }
                }
                break;
                case 7:
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("launch_tab_key", 3);
                    break;
                case 24: {
                    intent = new Intent(context, KnowledgeTimelineActivity.class);
                }
                break;
                case 15:
                    // On the first request the introduction is chosen and the shown flag is set at
                    // once. Every later code 15 request then goes straight to the subject list,
                    // even if this Intent was never started.
                    if (PrefUtil.isHomeWorkIntroductionShown()) {
                        intent = new Intent(context, HomeworkSubjectActivity.class);
                    } else {
                        intent = new Intent(context, HomeworkIntroductionActivity.class);
                        // This path marks the introduction shown before opening it.
                        PrefUtil.setHomeWorkIntroductionShown();
                    }
                    break;
                case 22:
                    // Same gate as code 3 but without an ad id; a missing exam id hands off to
                    // openLastExam for the PK page.
                    if (schoolConfig.isScoreCheck()) {
                        String examId = data != null ? data.getExamId() : null;
                        if (!TextUtils.isEmpty(examId)) {
                            intent = new Intent(context, ScorePkActivity.class);
                            intent.putExtra("examId", examId);
                        } else {
                            //当时间考试Id为空，去考试id页
                            lastExamApi.openLastExam((BaseView) context, ExamPage.SCORE_PK);
                        }
                    } else {
                        DialogUtil.showTitledTextDialog(context, "你所在学校暂无此服务", "提示");
                    }
                    break;
                case 21:
                    // Code 21 never builds an Intent: openExam and openLastExam both navigate
                    // themselves, so every path returns null.
                    if (schoolConfig.isScoreCheck()) {
                        String examId = data != null ? data.getExamId() : null;
                        if (!TextUtils.isEmpty(examId)) {
                            lastExamApi.openExam(((BaseView) context), ExamPage.CLASS_CROSS, examId);
                        } else {
                            lastExamApi.openLastExam((BaseView) context, ExamPage.CLASS_CROSS);
                        }
                    } else {
                        DialogUtil.showTitledTextDialog(context, "你所在学校暂无此服务", "提示");
                    }
                    break;
                case 25:
                    // When Fudao goods are shielded, this yields null with no dialog.
                    if (!ShieldUtil.isFudaoGoodsShielded()) {
                        intent = new Intent(context, FudaoGoodListActivity.class);
                    }
                    break;
                case 28: {
                    // The "zb004" entry is tracked before the page is chosen, whether or not a
                    // course id exists.
                    BuyPathHelp.trackEntry(context, "zb004");
                    intent = new Intent(context, CombinationCourseIntroductionActivity.class);
                    // Unlike the other course cases, a null data still opens this page, with a
                    // null course id.
                    intent.putExtra("extra_courseid", data != null ? data.getCourseId() : null);
                }
                break;
                case 27:
                    // Every path returns null; the jump to the parent app happens here unless it
                    // is shielded.
                    if (!ShieldUtil.isParentJumpShielded(context)) {
                        ParentJumpUtil.jumpToParentApp(context);
                    }
                    break;
                default:
                    break;
            }
        }
        return intent;
    }

    /**
     * Handles only modes 1, 2 and 3, so mode 0, 4 or 5 and an empty target return null with no
     * side effect. Its mode 2 codes mean something else than in buildModeIntent: 1, 2 and 3 open
     * practice-PK, knowledge and feed pages, and only 28 matches the native table.
     */
    private Intent buildH5Intent(Context context, int mode, String target, AdData.Data data) {
        Intent intent = null;
        if (mode != 0 && !TextUtils.isEmpty(target)) {

            if (mode == 1) {
                intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", target);
            } else if (mode == 3) {
                WXUtil.copyAndOpenWeChat(context, target);
                return null;
            } else if (mode == 2) {
                int code;
                try {
                    code = Integer.parseInt(target);
                } catch (NumberFormatException e) {
                    LogUtils.error("parseH5Intent", e.getMessage());
                    return null;
                }
                switch (code) {
                    case 2:
                        String id = null;
                        int subject = -1;
                        long knowledgeId = -1;
                        String knowledgeName = null;
                        // If data is null, id stays null and no Intent is built. The -1 and null
                        // defaults therefore never reach an extra, and every extra that is set
                        // comes from data.
                        if (data != null) {
                            id = data.getId();
                            subject = data.getSubject();
                            knowledgeId = data.getKnowledgeId();
                            knowledgeName = data.getKnowledgeName();
                        }
                        if (!TextUtils.isEmpty(id)) {
                            intent = new Intent(context, KnowledgeDetailActivity.class);
                            intent.putExtra("pk_id", id);
                            intent.putExtra("subject", subject);
                            intent.putExtra("knowledge_id", knowledgeId);
                            intent.putExtra("knowledge_name", knowledgeName);

                        }
                        break;
                    case 1:
                        // This reuses the id variable declared in case 2, since all cases of a
                        // switch share one scope; it is assigned before use here.
                        id = data != null ? data.getId() : null;
                        if (!TextUtils.isEmpty(id)) {
                            intent = new Intent(context, PkDetailActivity.class);
                            intent.putExtra("practicePkId", id);
                        }
                        break;
                    case 3:
                        String feedId = null;
                        String url = null;
                        if (data != null) {
                            feedId = data.getFeedId();
                            url = data.getDetailUrl();
                        }
                        // Both the feed id and the detail URL are required. The exposure is
                        // reported with a FeedContent holding only the feed id, when the Intent is
                        // built.
                        if (!TextUtils.isEmpty(feedId) && !TextUtils.isEmpty(url)) {
                            intent = new Intent(context, FeedDetailActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("feed_id", feedId);
                            intent.putExtra("type", FeedPageType.PAGE_H5.getCode());
                            FeedContent feedContent = new FeedContent();
                            feedContent.setFeedId(feedId);
                            FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_H5, feedContent, FeedCustomType.FEED_CONTENT);
                        }
                        break;
                    case 28:
                        BuyPathHelp.trackEntry(context, "zb004");
                        intent = new Intent(context, CombinationCourseIntroductionActivity.class);
                        // As in the native table, a null data passes a null course id.
                        intent.putExtra("extra_courseid", data != null ? data.getCourseId() : null);
                        break;
                    default:
                        break;
                }
            }
        }
        return intent;
    }

    @Override
    public Intent getPracticeIntent(Context context, int subjectCode) {
        Intent intent = new Intent(context, IntelligentPracticeStudentActivity.class);
        intent.putExtra("subject_code", subjectCode);
        return intent;
    }

    @Override
    public void openPrize(Context context, Prize prize) {
        Intent intent = null;

        // Switching on an enum dereferences it, so a null prize or a null type throws
        // NullPointerException here.
        switch (prize.getType()) {
            case Coupon:
                intent = new Intent(context, RedPacketShareActivity.class);
                intent.putExtra("url", Constants.buildWebUrl("#/shareRed"));
                intent.putExtra("title", prize.getName());
                break;
            case CommonHtml:
                intent = new Intent(context, WebViewActivity.class);
                // The activity id is appended as a path segment: for example, base "base/act" and
                // id "7" give "base/act/7". RawHtml uses the URL unchanged.
                intent.putExtra("url", prize.getActivityUrl() + "/" + prize.getActivityId());
                break;
            case RawHtml:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", prize.getActivityUrl());
                break;
            case Native:
                // Only "999" is acted on, mirroring native code 999. openLastExam navigates
                // itself, so intent stays null and nothing is started below; any other Native
                // value does nothing.
                if (TextUtils.equals("999", prize.getActivityUrl())) {
                    lastExamApi.openLastExam((BaseView) context, ExamPage.PAPER_ANALYSIS);
                }
                break;
            case TasteUpgrade:
                intent = new Intent(context, MemberUpgradeActivity.class);
                intent.putExtra("url",
                        Constants.buildWebUrl("#/tasteUpgrade") + "/" + PrefUtil.getUpgradeParam());
                intent.putExtra("title", prize.getName());
                break;
            default:
                // Any type not listed shows this toast and starts nothing.
                Toast.makeText(context, "请升级最新版查看活动！", Toast.LENGTH_SHORT).show();
        }
        if (intent != null) context.startActivity(intent);
    }

    @Override
    public void startLogin(Context context, boolean showErrorMsg) {

        // Returns at once when no user is logged in, so a second call after logout does nothing.
        // Otherwise the cookies, stored user info and login flag are cleared before push logout
        // and unbinding.
        if (!App.isUserLogin()) return;
        App.clearCookie();
        App.clearUserInfo();
        App.setIsLogin(false);
        YxPush.INSTANCE.onEvent("Logout");
        YxPush.INSTANCE.unbindAccount();
        // Fudao logout is skipped while Fudao is shielded.
        if (!ShieldUtil.isFudaoShielded()) {
            FudaoUserApi.INSTANCE.logout();
        }
        if (showErrorMsg)
            ToastUtils.show(context, "登录状态异常");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, leaving the login screen
        // alone so Back cannot reach pages of the old session. NEW_TASK also lets a non-Activity
        // context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startCustomerService(BaseActivity mAct) {
        // Both customer-service methods make the same two calls with colour r01, the account name
        // and the user id, and differ only in the first string of the second call.
        KeFuUtil.a(ContextCompat.getColor(mAct, R.color.r01));
        KeFuUtil.a("YOUR_KEFU_ACCESS_ID_1", PrefUtil.getAccountName(), App.getUserId_2(), mAct);
    }

    @Override
    public void toService(BaseActivity mAct) {
        KeFuUtil.a(ContextCompat.getColor(mAct, R.color.r01));
        KeFuUtil.a("YOUR_KEFU_ACCESS_ID_2", PrefUtil.getAccountName(), App.getUserId_2(), mAct);
    }
}
