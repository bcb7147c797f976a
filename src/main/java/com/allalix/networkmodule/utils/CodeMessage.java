/*
 * Maps the integer result codes sent by the backend to display text, and decides for each code
 * whether a toast should appear. A lazily created singleton builds one HashMap from code to a
 * private message record in its constructor, and after that the map is only read. getMessage turns
 * a code into text. It prefers the record's user-facing tip, then its descriptive message, then
 * the caller's fallback. showToast does its own lookup first and checks the record's toast flag;
 * for a code with no record it shows the raw fallback with the code appended. The public int
 * constants name each code and are the keys used when the map is filled.
 */
package com.allalix.networkmodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台返回的code与说明对应
 */
public class CodeMessage {

    /**
     * Shared instance. It is null until the first getInstance call and is assigned only inside
     * getInstance, under the null check.
     */
    private static CodeMessage instance;

    /**
     * Creates the instance on the first call. The method is synchronized on the class, so two
     * threads calling it at once cannot both see null and build two tables. The same lock makes
     * the fully built map visible to every later caller. Every call takes the lock, including the
     * calls made after the instance exists.
     */
    public static synchronized CodeMessage getInstance() {
        // Only the first call reaches the constructor, so initMessages runs once for the life of
        // the class and the table is never rebuilt.
        if (instance == null) {
            instance = new CodeMessage();
        }
        return instance;
    }

    /**
     * Table from code to record, keyed by the boxed int code. Only initMessages fills it, during
     * construction; getMessage and showToast read it. Nothing in this class adds or removes
     * entries later, so concurrent lookups never meet a structural change. Both readers treat a
     * code with no entry as unknown.
     */
    private Map<Integer, YxMessage> messages = new HashMap<>();

    /**
     * Private, so getInstance is the only way to get a filled table. The table is built here,
     * before getInstance stores the instance in the static field, so no caller can see a
     * half-filled map through getInstance.
     */
    private CodeMessage() {
        initMessages();
    }

    /**
     * 初始化Messages
     */
    private void initMessages() {
        // Registration order does not affect lookup. HashMap.put replaces any earlier value for
        // the same key, so if two constants ever share a value, the entry put later wins. The
        // three-argument form sets the toast flag explicitly. Here SUCCESS gets false, so
        // showToast(ctx, 0, msg) shows nothing. getMessage(0, msg) still returns the message "成功",
        // because the tip is empty.
        messages.put(SUCCESS, new YxMessage("成功", "", false));
        // The two-argument constructor always sets toast to true. The tip is empty, so getMessage
        // falls through to the message: code 1 resolves to "没有数据", and showToast displays that
        // text.
        messages.put(NO_DATA, new YxMessage("没有数据", ""));
        // Example of the tip winning: getMessage(10, "x") returns the tip "请绑定手机激活账号", not the
        // message "需要激活". showToast displays that tip, because the two-argument form turns
        // toasting on.
        messages.put(NEED_ACTIVATION, new YxMessage("需要激活", "请绑定手机激活账号"));
        // Entries with an empty tip and toast false show nothing in showToast. getMessage still
        // returns their message text to callers that display it themselves.
        messages.put(NEED_BIND_STUDENT, new YxMessage("需要绑定学生", "",false));
        messages.put(NEED_BIND_WECHAT, new YxMessage("需要绑定微信", "",false));
        messages.put(WECHAT_USER_TYPE_MISMATCH, new YxMessage("微信登录用户类型不匹配", "",false));
        messages.put(BINDING, new YxMessage("绑定中", "",false));
        // Tip and message hold the same text here, so the result is the same whichever field
        // resolves.
        messages.put(INTERNAL_ERROR, new YxMessage("内部错误", "内部错误"));
        messages.put(PARAM_ERROR, new YxMessage("参数错误", "参数错误"));
        // The tip is non-empty, so getMessage(1002, msg) returns "数据异常" rather than the message
        // "全局异常".
        messages.put(GLOBAL_EXCEPTION, new YxMessage("全局异常", "数据异常"));
        messages.put(NO_PERMISSION, new YxMessage("无权操作", "无权操作"));
        messages.put(NOT_MEMBER, new YxMessage("非会员", "非会员"));
        // Trace for 3001: the record exists and its tip is non-empty. Both getMessage and
        // showToast therefore use "数据异常,请稍后重新登录尝试", and the caller's fallback is ignored.
        messages.put(INVALID_COOKIE, new YxMessage("无效的cookie", "数据异常,请稍后重新登录尝试"));
        messages.put(COOKIE_PARSE_USER_ID_FAILED, new YxMessage("cookie解析userId失败", "",false));
        messages.put(COOKIE_PARSE_STUDENT_ID_FAILED, new YxMessage("cookie解析studentId失败", "",false));
        messages.put(COOKIE_PARSE_SCHOOL_ID_FAILED, new YxMessage("cookie解析schoolId失败", "",false));
        messages.put(COOKIE_PARSE_USER_TYPE_FAILED, new YxMessage("cookie解析userType失败", "",false));
        messages.put(COOKIE_PARSE_EXP_FAILED, new YxMessage("cookie解析exp失败", "",false));
        messages.put(GET_TEACHER_INFO_ERROR, new YxMessage("获取老师信息错误", "数据或网络异常,无法获取老师信息"));
        messages.put(GET_WEAK_POINT_DETAIL_ERROR, new YxMessage("获取薄弱知识点详细信息错误", "数据或网络异常,无法获取知识点"));
        // Same message text as the 1700 entry, but registered with toast false. The two codes
        // differ only in whether showToast displays anything.
        messages.put(GET_WEAK_POINT_INFO_ERROR, new YxMessage("获取薄弱知识点详细信息错误", "",false));
        messages.put(GET_TUTOR_PRACTICE_LIST_ERROR, new YxMessage("获取老师辅导练习列表错误", "数据或网络异常,无法获取练习信息"));
        messages.put(GET_TUTOR_PRACTICE_QUESTIONS_ERROR, new YxMessage("获取某次老师辅导练习题目错误", "",false));
        messages.put(GET_TUTOR_PRACTICE_ANALYSIS_ERROR, new YxMessage("获取某次老师辅导练习题目解析错误", "",false));
        messages.put(SUBMIT_TUTOR_PRACTICE_ERROR, new YxMessage("提交某次老师辅导练习答案和答题行为错误", "提交失败，请稍后再试"));
        messages.put(GET_TUTOR_PAY_STATUS_ERROR, new YxMessage("获取老师辅导支付状态错误", "",false));
        messages.put(GET_TARGETED_PRACTICE_LIST_ERROR, new YxMessage("获取针对练习列表错误", "数据或网络异常,无法获取练习信息"));
        messages.put(START_TARGETED_PRACTICE_ERROR, new YxMessage("发起一次针对练习错误", "操作失败,请稍后再试"));
        messages.put(GET_TARGETED_PRACTICE_QUESTIONS_ERROR, new YxMessage("获取某次针对练习题目错误", "数据或网络异常,无法获取练习信息"));
        messages.put(GET_TARGETED_PRACTICE_ANALYSIS_ERROR, new YxMessage("获取某次针对练习题目解析错误", "",false));
        messages.put(SUBMIT_TARGETED_PRACTICE_ERROR, new YxMessage("提交某次针对练习答案和答题行为错误", "操作失败，请稍后再试"));
        messages.put(GET_SMART_PRACTICE_OVERVIEW_ERROR, new YxMessage("获取智能练习各科目概览错误", "数据或网络异常,无法获取练习信息"));
        messages.put(GET_SUBJECT_FINISHED_SMART_PRACTICE_ERROR, new YxMessage("获取某科目已完成智能练习错误", "",false));
        messages.put(UPLOAD_TUTORIAL_STATUS_ERROR, new YxMessage("上传教程完成状态并获取学币失败", "提交失败，请稍后再试"));
        messages.put(GET_TARGETED_PRACTICE_DETAIL_ERROR, new YxMessage("获取某次针对练习的详细信息", "",false));
        messages.put(JOIN_SCORE_PLAN_ERROR, new YxMessage("用户参加提分计划错误", "操作失败，已参加提分计划"));
        messages.put(GET_SCORE_PLAN_STATUS_ERROR, new YxMessage("获取提分计划的参加情况错误", "数据或网络异常,无法获取计划状态"));
        messages.put(QUIT_SCORE_PLAN_ERROR, new YxMessage("退出提分计划错误", "操作失败，请稍后再试"));
        messages.put(GET_SCORE_REPORT_OVERVIEW_ERROR, new YxMessage("获取提分报告概览错误", "数据或网络异常，无法获取报告信息"));
        messages.put(GET_SCORE_REPORT_WRONG_QUESTION_ERROR, new YxMessage("获取提分报告错题巩固错误", "",false));
        messages.put(GET_SCORE_REPORT_PRACTICE_ERROR, new YxMessage("获取提分报告练习错误", "",false));
        messages.put(GET_SCORE_REPORT_EXERCISE_ERROR, new YxMessage("获取提分报告练习错误", "",false));
        // The message string ends with a space. The tip is empty, so getMessage returns the
        // message with that trailing space.
        messages.put(GET_SCORE_REPORT_TRAINING_ERROR, new YxMessage("获取提分报告练习错误 ", "",false));
        messages.put(INVITE_CHILD_SCORE_PLAN_ERROR, new YxMessage("邀请孩子参加提分计划错误", "操作失败，请稍后再试"));
        messages.put(REGISTER_USER_ERROR, new YxMessage("注册用户错误", "注册用户错误"));
        messages.put(SEND_ACTIVATION_SMS_FAILED, new YxMessage("发送激活短信失败", "短信发送失败,请稍后再试"));
        messages.put(SEND_ACTIVATION_EMAIL_FAILED, new YxMessage("发送激活邮件失败", "邮件发送失败,请稍后再试"));
        messages.put(MOBILE_SEND_VERIFY_CODE_ERROR, new YxMessage("移动端发送验证码错误", "短信发送失败,请稍后再试"));
        messages.put(MOBILE_REGISTER_USER_ERROR, new YxMessage("移动端注册用户错误", "注册发生错误,请稍后再试"));
        messages.put(LOGIN_FAILED, new YxMessage("登录失败", "登录失败"));
        messages.put(GET_MATCHED_STUDENT_ERROR, new YxMessage("获取匹配学生错误", "获取学生信息错误,请稍后再试"));
        messages.put(GET_MATCHED_USER_ERROR, new YxMessage("获取匹配用户错误", "获取用户信息错误,请稍后再试"));
        messages.put(CHANGE_PASSWORD_ERROR, new YxMessage("修改密码错误", "修改失败"));
        messages.put(BIND_STUDENT_FAILED, new YxMessage("绑定学生失败", "绑定失败"));
        messages.put(SEND_PASSWORD_RESET_SMS_ERROR, new YxMessage("发送密码找回短信错误", "短信发送失败,请稍后再试"));
        messages.put(SEND_PASSWORD_RESET_EMAIL_ERROR, new YxMessage("发送密码找回邮件错误", "邮件发送失败,请稍后再试"));
        messages.put(GET_PASSWORD_RESET_TOKEN_STATUS_ERROR, new YxMessage("获取找回密码邮件Token状态错误", "数据异常,请稍后再试"));
        messages.put(SET_RESET_PASSWORD_ERROR, new YxMessage("设置找回密码新密码错误", "修改失败"));
        messages.put(USER_ALREADY_ACTIVATED, new YxMessage("用户已经激活", "用户已经激活"));
        messages.put(ACTIVATION_FAILED, new YxMessage("激活失败", "激活失败"));
        messages.put(IMPORTED_USER_REGISTER_FAILED, new YxMessage("导入用户注册失败", "",false));
        messages.put(EMAIL_ACCOUNT_REGISTER_FAILED, new YxMessage("邮箱帐户注册失败", "注册失败,请稍后再试"));
        messages.put(PHONE_ACCOUNT_REGISTER_FAILED, new YxMessage("手机帐户注册失败", "注册失败,请稍后再试"));
        messages.put(SELF_REGISTERED_USER_ACTIVATION_FAILED, new YxMessage("自主注册用户激活失败", "激活失败,请稍后再试"));
        messages.put(IMPORTED_USER_ACTIVATION_ERROR, new YxMessage("导入用户激活错误", "激活错误,请稍后再试"));
        messages.put(VERIFY_CODE_ERROR, new YxMessage("验证码错误", "验证码有误或已失效"));
        messages.put(VERIFY_EMAIL_ERROR, new YxMessage("验证邮件错误", "验证邮件错误或已失效"));
        messages.put(RESEND_ACTIVATION_ERROR, new YxMessage("重新发送激活信息错误", "发送失败"));
        messages.put(ACCOUNT_ALREADY_USED, new YxMessage("账号已经被使用", "账号已经被使用"));
        messages.put(ACCOUNT_CANCELLED, new YxMessage("账号已经被注销", "账号已经被注销"));
        messages.put(USER_NOT_EXIST, new YxMessage("用户不存在", "用户不存在"));
        messages.put(PASSWORD_MISMATCH, new YxMessage("密码不匹配", "密码不匹配"));
        messages.put(NEED_IMAGE_VERIFY_CODE, new YxMessage("需要输入图形验证码", "需要输入图形验证码"));
        messages.put(WECHAT_BOUND_OTHER_ACCOUNT, new YxMessage("微信已绑定其他端账号", "",false));
        // Codes 4098 and 4099 resolve to the same message, and showToast shows nothing for either.
        messages.put(WECHAT_BOUND_OTHER_CLIENT_ACCOUNT, new YxMessage("微信已绑定其他端账号", "",false));
        messages.put(GET_HOME_INFO_ERROR, new YxMessage("获取首页综合信息错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_ACCOUNT_INFO_ERROR, new YxMessage("获取账户信息错误", "",false));
        messages.put(GET_USER_PUBLIC_INFO_FAILED, new YxMessage("获取用户公开信息失败", "",false));
        messages.put(UPDATE_USER_PUBLIC_INFO_FAILED, new YxMessage("修改用户公开信息失败", "操作失败，请稍后再试"));
        messages.put(GET_BOUND_STUDENT_INFO_ERROR, new YxMessage("获取绑定的学生信息错误", "数据或网络异常,无法获取学生信息"));
        messages.put(UPDATE_BOUND_STUDENT_INFO_ERROR, new YxMessage("修改绑定的学生信息错误", "操作失败，请稍后再试"));
        messages.put(GET_RELATED_STUDENT_INFO_FAILED, new YxMessage("获取关联学生信息失败", "数据或网络异常,无法获取学生信息"));
        messages.put(SWITCH_STUDENT_FAILED, new YxMessage("切换学生失败", "操作失败,请稍后再试"));
        messages.put(SEND_BIND_PHONE_SMS_ERROR, new YxMessage("发送绑定手机短信错误", "短信发送失败,请稍后再试"));
        messages.put(BIND_PHONE_ERROR, new YxMessage("绑定手机错误", "操作失败,请稍后再试"));
        messages.put(SEND_BIND_EMAIL_ERROR, new YxMessage("发送绑定邮箱邮件错误", "邮件发送失败,请稍后再试"));
        messages.put(BIND_EMAIL_FAILED, new YxMessage("绑定邮箱失败", "操作失败,请稍后再试"));
        messages.put(GET_PAYMENT_INFO_FAILED, new YxMessage("获取付费信息失败", "",false));
        messages.put(CHANGE_USERNAME_FAILED, new YxMessage("修改用户名失败", "操作失败,请稍后再试"));
        messages.put(GET_STUDENT_TEACHERS_ERROR, new YxMessage("获取当前学生所有授课教师错误", "数据或网络异常,无法获取老师信息"));
        messages.put(GET_USER_CONFIG_ERROR, new YxMessage("获取用户自定义配置错误", "",false));
        messages.put(UPDATE_USER_CONFIG_ERROR, new YxMessage("修改用户自定义配置错误", "数据或网络异常,无法修改个人信息"));
        messages.put(USERNAME_EXISTS, new YxMessage("用户名已存在", "用户名已存在"));
        messages.put(USER_CONFIG_NEEDS_RESET, new YxMessage("自定义配置需要重新设置", "",false));
        messages.put(CARD_ALREADY_ACTIVATED, new YxMessage("该卡已经激活", "该卡已经激活"));
        messages.put(GET_RECHARGE_RECORD_ERROR, new YxMessage("获取充值记录错误", "数据或网络异常,无法获取充值记录"));
        messages.put(GET_COIN_RECORD_ERROR, new YxMessage("获取学币记录错误", "数据或网络异常,无法获取学币记录"));
        messages.put(GET_COIN_BALANCE_ERROR, new YxMessage("获取学币余额错误", "数据或网络异常"));
        messages.put(GET_GOODS_LIST_ERROR, new YxMessage("获取商品列表错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_ACTIVITY_RED_PACKET_RECORD_ERROR, new YxMessage("获取特定活动红包记录错误", "数据或网络异常,无法获取红包记录"));
        messages.put(CREATE_RED_PACKET_ERROR, new YxMessage("创建红包错误", "",false));
        messages.put(RECEIVE_RED_PACKET_ERROR, new YxMessage("领取红包错误", "操作失败，请稍后再试"));
        messages.put(GET_RECEIVED_RED_PACKET_RECORD_ERROR, new YxMessage("获取我收到的红包记录错误", "数据或网络异常,无法获取红包记录"));
        messages.put(USE_RED_PACKET_ERROR, new YxMessage("使用红包错误", "操作失败，请稍后再试"));
        messages.put(START_PAYMENT_ERROR, new YxMessage("发起支付错误", "支付异常,请稍后再试"));
        messages.put(VERIFY_MEMBER_RECHARGE_CODE_ERROR, new YxMessage("验证会员充值码错误", "验证时发生异常, 请稍后再试"));
        messages.put(RED_PACKET_ALREADY_RECEIVED, new YxMessage("已经领取过红包", "",false));
        messages.put(ALIPAY_CALLBACK_ERROR, new YxMessage("支付宝回调错误", "支付异常,请稍后再试"));
        messages.put(UNIONPAY_REDIRECT_ERROR, new YxMessage("银联redirect错误", "支付异常,请稍后再试"));
        messages.put(UNIONPAY_CALLBACK_ERROR, new YxMessage("银联回调错误", "支付异常.请稍后再试"));
        messages.put(MOBILE_ALIPAY_CALLBACK_ERROR, new YxMessage("移动端支付宝回调错误", "支付异常,请稍后再试"));
        messages.put(MOBILE_WECHAT_CALLBACK_ERROR, new YxMessage("移动端微信回调错误", "支付异常,请稍后再试"));
        messages.put(IAP_PAY_ERROR, new YxMessage("IAP支付错误", "支付异常,请稍后再试"));
        messages.put(INVALID_MEMBER_RECHARGE_CODE, new YxMessage("错误的会员充值码", "充值码错误或已失效"));
        messages.put(GET_REWARD_ACTIVITY_LIST_ERROR, new YxMessage("获取有奖活动列表错误", "数据或网络异常,无法获取活动"));
        messages.put(GET_REWARD_ACTIVITY_STATUS_ERROR, new YxMessage("获取指定有奖活动的状态错误", "",false));
        messages.put(UPDATE_ACTIVITY_STATUS_ERROR, new YxMessage("更改指定活动的状态错误", "",false));
        messages.put(SUBMIT_REFERRAL_INFO_ERROR, new YxMessage("提交导流信息错误", "提交信息异常，请稍后再试"));
        messages.put(GET_REFERRAL_URL_ERROR, new YxMessage("获取导流地址错误", "",false));
        messages.put(GET_REFERRAL_SIGNUP_STATUS_ERROR, new YxMessage("获取导流报名情况错误", "",false));
        messages.put(BUY_SIMULATED_SCORE_ERROR, new YxMessage("购买模拟成绩错误", "支付异常,请稍后再试"));
        messages.put(BUY_SCORE_ANALYSIS_ERROR, new YxMessage("购买成绩分析错误", "支付异常,请稍后再试"));
        messages.put(BUY_CLASS_CROSSING_ERROR, new YxMessage("购买班级穿越错误", "支付异常,请稍后再试"));
        messages.put(BUY_FULL_ANALYSIS_REPORT_ERROR, new YxMessage("购买全科分析报告错误", "支付异常,请稍后再试"));
        messages.put(COIN_BALANCE_NOT_ENOUGH, new YxMessage("学币余额不足", "学币余额不足"));
        messages.put(GOODS_ALREADY_BOUGHT, new YxMessage("已经购买过该商品", "",false));
        messages.put(GET_SCHOOL_CONFIG_ERROR, new YxMessage("获取学校配置错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_QQ_GROUP_KEY_ERROR, new YxMessage("获取qq群key错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_EVALUATION_RECORD_ERROR, new YxMessage("获取测评记录错误", "数据或网络异常,无法获取测评记录"));
        messages.put(SUBMIT_EVALUATION_ANSWER_ERROR, new YxMessage("提交测评答案错误", "操作失败, 请稍后再试"));
        messages.put(RECEIVE_EVALUATION_REWARD_ERROR, new YxMessage("领取测评奖励错误", "操作失败,请稍后再试"));
        // Two-argument form with an empty tip. Toast is true, so showToast displays the message
        // text instead of nothing, unlike the neighbouring entries that pass false.
        messages.put(PARENT_GET_LATEST_EVALUATION_FAILED, new YxMessage("家长端获取最近一次测评状态及信息失败", ""));
        messages.put(GET_EVALUATION_RESULT_FAILED, new YxMessage("获取测评结果失败", "数据或网络异常,无法获取测评结果"));
        messages.put(STUDENT_GET_LATEST_EVALUATION_FAILED, new YxMessage("学生端获取最近一次测评状态及信息失败", "",false));
        messages.put(CREATE_PSYCHOLOGICAL_EVALUATION_FAILED, new YxMessage("创建心理测评失败", "操作失败,请稍后再试"));
        messages.put(PUSH_EVALUATION_NOTICE_FAILED, new YxMessage("推送通知测评失败", "",false));
        messages.put(GET_PARTICIPANT_COUNT_FAILED, new YxMessage("获取参与人数失败", "",false));
        // Passing true explicitly has the same effect as the two-argument form: showToast displays
        // the resolved text, here the tip.
        messages.put(REWARD_ALREADY_RECEIVED, new YxMessage("已经领取过奖励", "已经领取过奖励", true));
        messages.put(NEED_STUDENT_ACCOUNT, new YxMessage("需要学生账户", "需要绑定学生"));
        // Toast is true and the tip is empty, so showToast displays the message itself,
        // "学生与测评不匹配".
        messages.put(STUDENT_EVALUATION_MISMATCH, new YxMessage("学生与测评不匹配", "",true));
        messages.put(GET_EXAM_SUMMARY_ERROR, new YxMessage("获取一场考试的摘要信息错误", "数据或网络异常"));
        messages.put(GET_EXAM_TREND_ERROR, new YxMessage("获取考试趋势错误", "",false));
        messages.put(SIMULATED_SHARE_ERROR, new YxMessage("模拟分享错误", "操作失败,请稍后再试"));
        messages.put(SIMULATED_RANK_ERROR, new YxMessage("模拟排名错误", "操作失败，请稍后再试"));
        messages.put(GET_SIMULATED_INFO_ERROR, new YxMessage("获取模拟信息错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_EXAM_TOTAL_SCORE_ANALYSIS_ERROR, new YxMessage("获取一场考试总成绩分析错误", "",false));
        messages.put(GET_EXAM_SUBJECT_GROUP_ANALYSIS_ERROR, new YxMessage("获取一场考试单科同组成绩分析错误", "",false));
        messages.put(GET_EXAM_BEAT_RATE_ANALYSIS_ERROR, new YxMessage("获取一场考试成绩击败率分析错误", "",false));
        messages.put(GET_EXAM_BEAT_RATE_PROGRESS_ERROR, new YxMessage("获取一场考试成绩历史击败率进步分析错误", "",false));
        messages.put(GET_CROSSING_HISTORY_ERROR, new YxMessage("获取历史穿越信息错误", "数据或网络异常,无法获取穿越记录"));
        messages.put(CLASS_CROSSING_ERROR, new YxMessage("班级穿越错误", "操作失败,请稍后再试"));
        messages.put(CROSSING_SHARE_ERROR, new YxMessage("穿越分享错误", "操作失败,请稍后再试"));
        messages.put(GET_SUBJECT_SCORE_DETAIL_ERROR, new YxMessage("获取单科成绩详情信息错误", "数据或网络异常"));
        messages.put(GET_SUBJECT_BEAT_RATE_TREND_ERROR, new YxMessage("获取单科击败率趋势错误", "",false));
        messages.put(GET_SUBJECT_QUESTION_ANALYSIS_ERROR, new YxMessage("获取单科题目分析错误", "",false));
        messages.put(GET_EXAM_SUBJECT_QUESTION_DETAIL_ERROR, new YxMessage("获取一场考试科目题目分析详情错误", "",false));
        messages.put(ALL_CLASSES_CROSSED, new YxMessage("已经穿越所有班级错误", "",false));
        messages.put(GET_SUBJECT_GROUP_ANALYSIS_ERROR, new YxMessage("获取单科同组分析信息错误", "",false));
        messages.put(GET_SUBJECT_KNOWLEDGE_ANALYSIS_ERROR, new YxMessage("获取单科知识点分析信息错误", "",false));
        messages.put(CROSSING_TIMES_USED_UP, new YxMessage("穿越次数用尽", "",false));
        messages.put(GET_EXAM_COMMENT_ERROR, new YxMessage("获取考试评价错误", "数据或网络异常, 无法获取老师评价"));
        messages.put(THANK_TEACHER_COMMENT_ERROR, new YxMessage("感谢老师点评错误", "操作失败，请稍后再试"));
        messages.put(SEND_FLOWER_TO_TEACHER_ERROR, new YxMessage("为教师点评送花错误", "操作失败，请稍后再试"));
        messages.put(GET_EXAM_TREND_SUMMARY_ERROR, new YxMessage("获取考试趋势摘要信息", "",false));
        messages.put(GET_PUSHED_SCORE_REPORT_ERROR, new YxMessage("获取消息推送成绩报告信息", "",false));
        messages.put(GET_MAJOR_EXAM_TREND_ERROR, new YxMessage("获取大考趋势错误", "数据或网络异常,无法获取成绩趋势"));
        messages.put(GET_ALL_TEACHER_COMMENTS_ERROR, new YxMessage("所有教师评论", "数据或网络异常,无法获取老师评价"));
        messages.put(GET_LATEST_MAJOR_EXAM_BEAT_RATE_ERROR, new YxMessage("获取学生最近一场大考各科击败率", "数据或网络异常,无法获取击败率"));
        messages.put(GET_COURSE_DETAIL_ERROR, new YxMessage("获取课程详情错误", "数据或网络异常,无法获取课程信息"));
        messages.put(GET_COURSE_OUTLINE_ERROR, new YxMessage("获取课程大纲（课节信息）错误", "数据或网络异常,无法获取课程大纲"));
        messages.put(GET_TEACHER_INTRO_ERROR, new YxMessage("获取教师介绍错误", "数据或网络异常,无法获取教师介绍"));
        messages.put(GET_COURSE_PLAYBACK_URL_ERROR, new YxMessage("获取课程回放地址错误", "数据或网络异常,无法获取回放课程"));
        messages.put(GET_COURSE_PLAYBACK_CODE_ERROR, new YxMessage("获取课程回放验证码错误", "获取回放验证码错误,请稍后再试"));
        messages.put(GET_CLASS_PARAMS_ERROR, new YxMessage("获取上课所需参数", "",false));
        messages.put(PARENT_REMIND_STUDENT_ERROR, new YxMessage("家长提醒学生上课错误", "操作失败，请稍后再试"));
        messages.put(GET_MY_COURSE_OVERVIEW_ERROR, new YxMessage("获取我的课程概览", "数据或网络异常,无法获取课程概览"));
        messages.put(GET_MY_COURSE_LIST_ERROR, new YxMessage("获取我的课程列表", "数据或网络异常,无法获取课程表"));
        messages.put(GET_RECOMMENDED_COURSE_LIST_ERROR, new YxMessage("获取推荐课程列表错误", "",false));
        messages.put(GET_SUBJECT_COURSE_LIST_ERROR, new YxMessage("获取某科目课程列表错误", "",false));
        messages.put(GET_AD_ERROR, new YxMessage("获取广告错误", "",false));
        messages.put(SUBMIT_STUDENT_ANSWER_ERROR, new YxMessage("提交学生答案错误", "数据或网络异常,提交答案失败"));
        messages.put(COURSE_CONFLICT, new YxMessage("检测课程冲突", "",false));
        messages.put(LEAVE_LIVE_ROOM_CALLBACK_ERROR, new YxMessage("学生离开直播间的回调错误（上传统计数据）", "",false));
        messages.put(COURSE_ID_MTGKEY_MISMATCH, new YxMessage("课程id与mtgkey不匹配", "",false));
        // For code 5122, getMessage returns the tip "没有购买该课程，无法进入", and showToast displays it
        // because toast is true.
        messages.put(COURSE_NOT_BOUGHT, new YxMessage("未购买该课程", "没有购买该课程，无法进入",true));
        messages.put(INVALID_ENTER_TIME, new YxMessage("进入时间不正确", "教室还未开放，无法进入",true));
        messages.put(COURSE_OFF_SHELF, new YxMessage("课程不在上架状态", "课程已下架"));
        messages.put(COURSE_DELETED, new YxMessage("课程已被删除", "该课程已被删除",true));
        messages.put(COURSE_VERIFY_CODE_ERROR, new YxMessage("验证码错误", "验证码错误"));
        messages.put(PLAYBACK_NOT_READY, new YxMessage("未到回放时间", "本节课还未结束，没有回放",true));
        messages.put(PLAYBACK_NOT_SUPPORTED, new YxMessage("不支持所请求的直播回放", "不支持回放",true));
        messages.put(LIVE_ROOM_FULL, new YxMessage("直播间人数超限", "房间已满，您可以在课程结束后观看回放",true));
        messages.put(NO_LIVE_ROOM_PERMISSION, new YxMessage("无进入该直播间权限，请联系老师", "无进入该直播间权限，请联系老师",true));
        messages.put(SHARE_GET_COURSE_DETAIL_ERROR, new YxMessage("分享页面获取课程详情错误", "数据或网络异常，无法获取课程信息"));
        messages.put(SHARE_GET_COURSE_OUTLINE_ERROR, new YxMessage("分享页面获取课程大纲错误", "",false));
        messages.put(SHARE_GET_TEACHER_INFO_ERROR, new YxMessage("分享页面获取教师信息错误", "",false));
        messages.put(GET_LATEST_LESSON_COURSE_ERROR, new YxMessage("获取最近一次课节的课程错误", "数据或网络异常，无法获取我的课程信息"));
        messages.put(GET_MY_COURSE_LIST_BY_STATUS_ERROR, new YxMessage("根据课程结束状态获取我的课程列表错误", "",false));
        messages.put(GET_MY_COURSE_DETAIL_LIST_BY_STATUS_ERROR, new YxMessage("根据课程结束状态获取我的课程详细列表错误", "",false));
        messages.put(GET_OPEN_COURSE_LIST_ERROR, new YxMessage("获取公开课列表错误", "数据或网络异常，无法获取公开课"));
        messages.put(GET_HOME_RECOMMENDED_COURSE_LIST_ERROR, new YxMessage("获取首页推荐课程列表错误", "数据或网络异常，无法获取推荐直播课"));
        messages.put(GET_CALENDAR_LESSON_COUNT_ERROR, new YxMessage("获取某时间段内，直播日历上每天的课节数", "",false));
        messages.put(GET_PERIOD_LESSON_DETAIL_ERROR, new YxMessage("获取某时间段内所有课节详情", "",false));
        messages.put(GET_WEB_PLAYBACK_URL_ERROR, new YxMessage("获取web回放url获取web回放urls错误(无需验证码)错误", "获取回放地址异常，请稍后再试"));
        messages.put(GET_APP_PLAYBACK_PARAMS_ERROR, new YxMessage("获取app回放params错误", "获取回放失败",true));
        messages.put(GET_NOTICE_LIST_ERROR, new YxMessage("获取学生通知列表错误", "数据或网络异常，无法获取通知列表",true));
        messages.put(GET_UNREAD_NOTICE_COUNT_ERROR, new YxMessage("获取学生未读通知数目错误", "数据或网络异常，请稍后再试",true));
        messages.put(GET_NOTICE_DETAIL_ERROR, new YxMessage("获取通知详情错误", "数据或网络异常，无法获取通知详情",true));
        messages.put(SUBMIT_NOTICE_RECEIPT_ERROR, new YxMessage("提交消息回执错误", "操作失败,请稍后再试",true));
        messages.put(SUBMIT_NOTICE_READ_STATUS, new YxMessage("提交消息已读状态", "该通知已被确认",true));
        messages.put(GET_WRONG_QUESTION_REVIEW_ERROR, new YxMessage("获取错题复习情况以及统计信息错误", "数据或网络异常,无法获取页面信息"));
        messages.put(GET_WRONG_QUESTION_CONSOLIDATION_ERROR, new YxMessage("获取错题巩固信息错误", "",false));
        messages.put(WRONG_QUESTION_ADD_NOTE_ERROR, new YxMessage("错题巩固添加笔记错误", "操作失败,请稍后再试"));
        messages.put(WRONG_QUESTION_DELETE_NOTE_ERROR, new YxMessage("错题巩固删除笔记错误", "操作失败,请稍后再试"));
        messages.put(WRONG_QUESTION_MARK_ERROR, new YxMessage("错题巩固标记题目错误", "操作失败,请稍后再试"));
        messages.put(GET_WRONG_QUESTIONS_BY_SUBJECT_ERROR, new YxMessage("按学科获取错题错误", "数据或网络异常,无法获取题目"));
        messages.put(RECORD_WRONG_QUESTION_USAGE_ERROR, new YxMessage("记录错题巩固使用情况错误", "",false));
        messages.put(GET_GAOKAO_PREDICTION_ERROR, new YxMessage("获取高考预测结果错误", "数据或网络异常,请稍后再试"));
        messages.put(GET_UNIVERSITY_EXAM_INFO_ERROR, new YxMessage("获取大学考试信息错误", "数据或网络异常,无法获取大学信息"));
        messages.put(GET_TARGET_UNIVERSITY_ERROR, new YxMessage("获取目标大学信息错误", "",false));
        messages.put(FOLLOW_SCHOOL_ERROR, new YxMessage("添加关注学校错误", "操作失败,请稍后再试"));
        messages.put(UNFOLLOW_SCHOOL_ERROR, new YxMessage("取消关注学校错误", "操作失败,请稍后再试"));
        messages.put(GET_UNIVERSITY_LIST_ERROR, new YxMessage("按区域和类型获取大学列表错误", "数据或网络异常,无法获取相应信息"));
        messages.put(GET_UNIVERSITY_DETAIL_ERROR, new YxMessage("获取大学详情错误", "数据或网络异常,无法获取相应信息"));
        messages.put(GET_SCORE_LINE_ERROR, new YxMessage("获取分数线错误", "",false));
        // Both signature entries use the two-argument form with an empty tip, so showToast
        // displays the message text for codes 8301 and 8302.
        messages.put(EXAM_SIGNATURE_ERROR, new YxMessage("exam签名错误", ""));
        messages.put(GET_EXAM_SIGNATURE_ERROR, new YxMessage("获取exam签名错误", ""));
        messages.put(PARENT_GET_TIPS_LIST_ERROR, new YxMessage("家长端获取锦囊列表错误", "数据或网络异常,无法获取相应信息"));
        messages.put(PARENT_GET_TIP_DETAIL_ERROR, new YxMessage("家长端获取一个锦囊详情错误", "数据或网络异常,无法获取文章内容"));
        messages.put(PARENT_LIKE_TIP_ERROR, new YxMessage("家长端给一个锦囊点赞错误", "操作失败,请稍后再试"));
        messages.put(PARENT_UNLIKE_TIP_ERROR, new YxMessage("家长端取消对一个锦囊的点赞错误", "操作失败,请稍后再试"));
        messages.put(GET_KNOWLEDGE_CARD_ERROR, new YxMessage("获取知识点卡片错误", "",false));
        messages.put(GET_KNOWLEDGE_VIDEO_ERROR, new YxMessage("获取一个知识库视频信息错误", "",false));
        messages.put(GET_KNOWLEDGE_TIMELINE_ERROR, new YxMessage("获取知识点时间轴错误", "",false));
        messages.put(UPDATE_TIMELINE_TEXTBOOK_ERROR, new YxMessage("更新知识点时间轴教材错误", "更新教材失败,请稍后再试"));
        messages.put(SET_KNOWLEDGE_TIMELINE_ERROR, new YxMessage("设置知识点时间轴错误", "",false));
        messages.put(GET_TIMELINE_TEXTBOOK_LIST_ERROR, new YxMessage("获取知识点时间轴教材列表错误", "数据或网络异常,无法获取教材信息"));
        messages.put(GET_TIMELINE_SUBJECT_LIST_ERROR, new YxMessage("获取知识点时间轴可用科目列表错误", "",false));

        messages.put(NOTICE_STATUS_UPLOADED, new YxMessage("通知状态已上传", "",false));
        messages.put(NOTICE_DELETED, new YxMessage("通知已被删除", "",false));
        // The tip is non-empty, so getMessage(9930, msg) returns this tip string word for word.
        // showToast shows nothing for this code, because toast is false.
        messages.put(TRIAL_USED_UP, new YxMessage("试用机会已耗尽", "业务逻辑上会跳转到提示用户用学币购买次数,无需提示机会耗尽",false));
        messages.put(UNFINISHED_PRACTICE_EXISTS, new YxMessage("已存在未完成的练习", "已存在未完成的练习",true));
        messages.put(STUDY_PACKAGE_UNPAID, new YxMessage("学习包未付费", "业务逻辑上会有弹窗提示购买会员",false));
        // Same shape: getMessage returns the non-empty tip for 9934, while toast false keeps
        // showToast from showing anything.
        messages.put(SIMULATED_SCORE_ALREADY_SHARED, new YxMessage("已经分享过模拟成绩", "无提示",false));
        // Two-argument form with an empty tip, so showToast displays the message text. The next
        // entry behaves the same way.
        messages.put(ACTIVITY_EXPIRED, new YxMessage("活动已过期", ""));
        messages.put(RELATED_STUDENT_NOT_EXIST, new YxMessage("相关的学生用户不存在", ""));
        messages.put(WRONG_QUESTION_SUBJECT_LOCKED, new YxMessage("错题巩固该科目未解锁", "",false));
        messages.put(WRONG_QUESTION_UNLOCK_CONDITION_UNMET, new YxMessage("不满足错题巩固解锁条件", "",false));
        messages.put(WRONG_QUESTION_SUBJECT_UNLOCKED, new YxMessage("错题巩固该科目已经解锁", "",false));
        // Tip empty and toast false, so getMessage returns the whole message string, including the
        // text after the comma.
        messages.put(LIVE_COURSE_ENTRY_CLOSED, new YxMessage("直播课入口被关闭, 设定特殊错误码以使旧App显示产品指定文案", "",false));
        messages.put(LIVE_PLAYBACK_CODE_ENTRY_CLOSED, new YxMessage("直播课回放验证码入口关闭, 设定特殊错误码以使旧App显示产品指定文案", "",false));
        // Two-argument form, so showToast displays the tip "课程已结束" rather than the message.
        messages.put(CLASS_LATE, new YxMessage("上课迟到", "课程已结束"));
        // The message is empty, so the result depends on the tip: getMessage(-1, msg) returns
        // "数据或网络异常,请稍后再试!", and showToast displays it.
        messages.put(NETWORK_ERROR, new YxMessage("", "数据或网络异常,请稍后再试!", true));
        // Same shape for -3: empty message, so the tip is returned and toasted.
        messages.put(REQUEST_PARAMS_NULL, new YxMessage("", "请求参数为null", true));
        // Registered last, though code 3101 is declared among the cookie codes; position in this
        // method does not matter for lookup. Toast false means showToast shows nothing, and
        // getMessage returns the tip "账号或密码输入错误".
        messages.put(ACCOUNT_OR_PASSWORD_ERROR, new YxMessage("账号或密码错误", "账号或密码输入错误", false));
    }

    /**
     * 获取说明
     *
     * @param code 错误码
     * @param msg  没有对应说明时返回的内容
     * @return 说明
     */
    public String getMessage(int code, String msg) {
        // code is autoboxed to Integer for the lookup. A code with no entry gives null.
        YxMessage yxMessage = messages.get(code);
        // Unknown code: the caller's fallback is returned unchanged, and it may itself be null.
        if (yxMessage == null) {
            return msg;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a tip of either kind falls
        // through to the message.
        if (!TextUtils.isEmpty(yxMessage.tip)) {
            return yxMessage.tip;
        }
        // Reached when the tip is empty. For example, 1706 returns "获取老师辅导支付状态错误".
        if (!TextUtils.isEmpty(yxMessage.message)) {
            return yxMessage.message;
        }
        // Reached only for a record whose tip and message are both empty; the fallback msg is then
        // returned.
        return msg;
    }

    /**
     * Shows a short toast for code, or nothing at all. Like any Toast.makeText call, it needs a
     * thread with a Looper, normally the main thread. It does its own map lookup to read the toast
     * flag, then hands text resolution to getMessage. Displayed text therefore follows the same
     * order: tip, then message, then msg.
     */
    public void showToast(Context context, int code, String msg) {
        YxMessage yxmessage = messages.get(code);
        // Unknown code: there is no toast flag to check, so the raw fallback is shown with the
        // code appended. For code 9999 and msg "超时" the text is "超时 9999". A null msg becomes
        // "null 9999" through string concatenation.
        if (yxmessage == null) {
            Toast.makeText(context, msg + " " + code, Toast.LENGTH_SHORT).show();
        } else if (yxmessage.toast) {
            // Known code with toast true: getMessage looks up the same map again and returns the
            // tip, the message or msg. A known code with toast false passes both branches and
            // shows nothing, even when msg is non-empty.
            Toast.makeText(context, getMessage(code, msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds one code's two texts and its toast flag. The fields are set only in the constructors.
     * They are private, but CodeMessage can read them because this is a nested class. As a
     * non-static inner class, each instance keeps a reference to the enclosing CodeMessage.
     */
    private class YxMessage {
        /**
         * Descriptive text. getMessage uses it only when tip is empty.
         */
        private String message;
        /**
         * User-facing text. It takes priority in getMessage whenever it is non-empty, even if
         * message is also set.
         */
        private String tip;
        /**
         * Whether showToast displays anything for a known code. getMessage ignores this flag.
         */
        private boolean toast;

        /**
         * Explicit form, used where an entry must show nothing (false) or where true is written
         * out.
         */
        public YxMessage(String message, String tip, boolean toast) {
            this.message = message;
            this.tip = tip;
            this.toast = toast;
        }

        /**
         * Default form: toast is always true, so showToast displays every entry built with two
         * arguments.
         */
        public YxMessage(String message, String tip) {
            this.message = message;
            this.tip = tip;
            this.toast = true;
        }
    }

    /**
     * These are static final int constants with literal values, so the compiler copies them into
     * calling classes. Changing a value here means recompiling every caller. Value 0 is shared
     * with STATE_0, so a lookup with STATE_0 resolves to this record.
     */
    public static final int SUCCESS = 0;//成功
    /**
     * 以下错误码为自定义的，来自后台，请勿更改
     */
    public static final int NO_DATA = 1;//没有数据
    /**
     * The codes are plain int keys, and the order of these declarations does not affect lookup. A
     * value counts as known to getMessage and showToast only if initMessages registers it.
     */
    public static final int NEED_ACTIVATION = 10;//需要激活
    public static final int NEED_BIND_STUDENT = 11;//需要绑定学生
    public static final int NEED_BIND_WECHAT = 12;//需要绑定微信
    public static final int WECHAT_USER_TYPE_MISMATCH = 13;//微信登录用户类型不匹配
    public static final int BINDING = 14;//绑定中
    /**
     * The ranges below are not contiguous. Only values registered in the map get custom text; any
     * gap falls back to the caller's msg.
     */
    public static final int INTERNAL_ERROR = 1000;//内部错误
    public static final int PARAM_ERROR = 1001;//参数错误
    public static final int GLOBAL_EXCEPTION = 1002;//全局异常
    public static final int NO_PERMISSION = 2001;//无权操作
    public static final int NOT_MEMBER = 2002;//非会员
    public static final int INVALID_COOKIE = 3001;//无效的cookie
    public static final int COOKIE_PARSE_USER_ID_FAILED = 3002;//cookie解析userId失败
    public static final int COOKIE_PARSE_STUDENT_ID_FAILED = 3003;//cookie解析studentId失败
    public static final int COOKIE_PARSE_SCHOOL_ID_FAILED = 3004;//cookie解析schoolId失败
    public static final int COOKIE_PARSE_USER_TYPE_FAILED = 3005;//cookie解析userType失败
    public static final int COOKIE_PARSE_EXP_FAILED = 3006;//cookie解析exp失败
    /**
     * Declared next to the cookie codes, but its map entry is added last in initMessages.
     */
    public static final int ACCOUNT_OR_PASSWORD_ERROR = 3101;//账号或密码错误
    /**
     * 1301 is declared after the 3xxx codes; lookup uses only the value.
     */
    public static final int GET_TEACHER_INFO_ERROR = 1301;//获取老师信息错误
    public static final int GET_WEAK_POINT_DETAIL_ERROR = 1700;//获取薄弱知识点详细信息错误
    public static final int GET_WEAK_POINT_INFO_ERROR = 1701;//获取薄弱知识点详细信息错误
    public static final int GET_TUTOR_PRACTICE_LIST_ERROR = 1702;//获取老师辅导练习列表错误
    public static final int GET_TUTOR_PRACTICE_QUESTIONS_ERROR = 1703;//获取某次老师辅导练习题目错误
    public static final int GET_TUTOR_PRACTICE_ANALYSIS_ERROR = 1704;//获取某次老师辅导练习题目解析错误
    public static final int SUBMIT_TUTOR_PRACTICE_ERROR = 1705;//提交某次老师辅导练习答案和答题行为错误
    public static final int GET_TUTOR_PAY_STATUS_ERROR = 1706;//获取老师辅导支付状态错误
    public static final int GET_TARGETED_PRACTICE_LIST_ERROR = 1711;//获取针对练习列表错误
    public static final int START_TARGETED_PRACTICE_ERROR = 1712;//发起一次针对练习错误
    public static final int GET_TARGETED_PRACTICE_QUESTIONS_ERROR = 1713;//获取某次针对练习题目错误
    public static final int GET_TARGETED_PRACTICE_ANALYSIS_ERROR = 1714;//获取某次针对练习题目解析错误
    public static final int SUBMIT_TARGETED_PRACTICE_ERROR = 1715;//提交某次针对练习答案和答题行为错误
    public static final int GET_SMART_PRACTICE_OVERVIEW_ERROR = 1716;//获取智能练习各科目概览错误
    public static final int GET_SUBJECT_FINISHED_SMART_PRACTICE_ERROR = 1717;//获取某科目已完成智能练习错误
    public static final int UPLOAD_TUTORIAL_STATUS_ERROR = 1718;//上传教程完成状态并获取学币失败
    public static final int GET_TARGETED_PRACTICE_DETAIL_ERROR = 1719;//获取某次针对练习的详细信息
    public static final int JOIN_SCORE_PLAN_ERROR = 1721;//用户参加提分计划错误
    public static final int GET_SCORE_PLAN_STATUS_ERROR = 1722;//获取提分计划的参加情况错误
    public static final int QUIT_SCORE_PLAN_ERROR = 1723;//退出提分计划错误
    public static final int GET_SCORE_REPORT_OVERVIEW_ERROR = 1724;//获取提分报告概览错误
    public static final int GET_SCORE_REPORT_WRONG_QUESTION_ERROR = 1725;//获取提分报告错题巩固错误
    public static final int GET_SCORE_REPORT_PRACTICE_ERROR = 1726;//获取提分报告练习错误
    public static final int GET_SCORE_REPORT_EXERCISE_ERROR = 1727;//获取提分报告练习错误
    public static final int GET_SCORE_REPORT_TRAINING_ERROR = 1728;//获取提分报告练习错误
    public static final int INVITE_CHILD_SCORE_PLAN_ERROR = 1729;//邀请孩子参加提分计划错误
    public static final int REGISTER_USER_ERROR = 4001;//注册用户错误
    public static final int SEND_ACTIVATION_SMS_FAILED = 4002;//发送激活短信失败
    public static final int SEND_ACTIVATION_EMAIL_FAILED = 4003;//发送激活邮件失败
    public static final int MOBILE_SEND_VERIFY_CODE_ERROR = 4004;//移动端发送验证码错误
    public static final int MOBILE_REGISTER_USER_ERROR = 4005;//移动端注册用户错误
    public static final int LOGIN_FAILED = 4006;//登录失败
    public static final int GET_MATCHED_STUDENT_ERROR = 4007;//获取匹配学生错误
    public static final int GET_MATCHED_USER_ERROR = 4008;//获取匹配用户错误
    public static final int CHANGE_PASSWORD_ERROR = 4009;//修改密码错误
    public static final int BIND_STUDENT_FAILED = 4010;//绑定学生失败
    public static final int SEND_PASSWORD_RESET_SMS_ERROR = 4011;//发送密码找回短信错误
    public static final int SEND_PASSWORD_RESET_EMAIL_ERROR = 4012;//发送密码找回邮件错误
    public static final int GET_PASSWORD_RESET_TOKEN_STATUS_ERROR = 4013;//获取找回密码邮件Token状态错误
    public static final int SET_RESET_PASSWORD_ERROR = 4014;//设置找回密码新密码错误
    public static final int USER_ALREADY_ACTIVATED = 4015;//用户已经激活
    public static final int ACTIVATION_FAILED = 4016;//激活失败
    public static final int IMPORTED_USER_REGISTER_FAILED = 4017;//导入用户注册失败
    public static final int EMAIL_ACCOUNT_REGISTER_FAILED = 4020;//邮箱帐户注册失败
    public static final int PHONE_ACCOUNT_REGISTER_FAILED = 4021;//手机帐户注册失败
    public static final int SELF_REGISTERED_USER_ACTIVATION_FAILED = 4022;//自主注册用户激活失败
    public static final int IMPORTED_USER_ACTIVATION_ERROR = 4033;//导入用户激活错误
    public static final int VERIFY_CODE_ERROR = 4041;//验证码错误
    public static final int VERIFY_EMAIL_ERROR = 4042;//验证邮件错误
    public static final int RESEND_ACTIVATION_ERROR = 4043;//重新发送激活信息错误
    public static final int ACCOUNT_ALREADY_USED = 4044;//账户已经被使用
    /**
     * 4050 is declared between 4044 and 4045; only the value matters for lookup.
     */
    public static final int ACCOUNT_CANCELLED = 4050;//账户已经被注销
    public static final int USER_NOT_EXIST = 4045;//用户不存在
    public static final int PASSWORD_MISMATCH = 4046;//密码不匹配
    public static final int NEED_IMAGE_VERIFY_CODE = 4048;//需要输入图形验证码
    /**
     * Both this code and the next resolve to the same text in the map.
     */
    public static final int WECHAT_BOUND_OTHER_ACCOUNT = 4098;//微信已绑定其他端账号
    public static final int WECHAT_BOUND_OTHER_CLIENT_ACCOUNT = 4099;//微信已绑定其他端账号
    public static final int GET_HOME_INFO_ERROR = 4101;//获取首页综合信息错误
    public static final int GET_ACCOUNT_INFO_ERROR = 4102;//获取账户信息错误
    public static final int GET_USER_PUBLIC_INFO_FAILED = 4103;//获取用户公开信息失败
    public static final int UPDATE_USER_PUBLIC_INFO_FAILED = 4104;//修改用户公开信息失败
    public static final int GET_BOUND_STUDENT_INFO_ERROR = 4105;//获取绑定的学生信息错误
    public static final int UPDATE_BOUND_STUDENT_INFO_ERROR = 4106;//修改绑定的学生信息错误
    public static final int GET_RELATED_STUDENT_INFO_FAILED = 4107;//获取关联学生信息失败
    public static final int SWITCH_STUDENT_FAILED = 4108;//切换学生失败
    public static final int SEND_BIND_PHONE_SMS_ERROR = 4109;//发送绑定手机短信错误
    public static final int BIND_PHONE_ERROR = 4110;//绑定手机错误
    public static final int SEND_BIND_EMAIL_ERROR = 4111;//发送绑定邮箱邮件错误
    public static final int BIND_EMAIL_FAILED = 4112;//绑定邮箱失败
    public static final int GET_PAYMENT_INFO_FAILED = 4113;//获取付费信息失败
    public static final int CHANGE_USERNAME_FAILED = 4114;//修改用户名失败
    public static final int GET_STUDENT_TEACHERS_ERROR = 4115;//获取当前学生所有授课教师错误
    public static final int GET_USER_CONFIG_ERROR = 4118;//获取用户自定义配置错误
    public static final int UPDATE_USER_CONFIG_ERROR = 4119;//修改用户自定义配置错误
    public static final int USERNAME_EXISTS = 4121;//用户名已经存在
    public static final int USER_CONFIG_NEEDS_RESET = 4122;//自定义配置需要重新设置
    public static final int CARD_ALREADY_ACTIVATED = 4135;//该卡已经激活
    public static final int GET_RECHARGE_RECORD_ERROR = 4201;//获取充值记录错误
    public static final int GET_COIN_RECORD_ERROR = 4202;//获取学币记录错误
    public static final int GET_COIN_BALANCE_ERROR = 4203;//获取学币余额错误
    public static final int GET_GOODS_LIST_ERROR = 4204;//获取商品列表错误
    public static final int GET_ACTIVITY_RED_PACKET_RECORD_ERROR = 4205;//获取特定活动红包记录错误
    public static final int CREATE_RED_PACKET_ERROR = 4206;//创建红包错误
    public static final int RECEIVE_RED_PACKET_ERROR = 4207;//领取红包错误
    public static final int GET_RECEIVED_RED_PACKET_RECORD_ERROR = 4208;//获取我收到的红包记录错误
    public static final int USE_RED_PACKET_ERROR = 4209;//使用红包错误
    public static final int START_PAYMENT_ERROR = 4210;//发起支付错误
    /**
     * No entry is registered for 4211. getMessage returns the caller's fallback, and showToast
     * shows the fallback followed by " 4211".
     */
    public static final int CODE_4211 = 4211;
    public static final int VERIFY_MEMBER_RECHARGE_CODE_ERROR = 4213;//验证会员充值码错误
    public static final int RED_PACKET_ALREADY_RECEIVED = 4221;//已经领取过红包
    public static final int ALIPAY_CALLBACK_ERROR = 4231;//支付宝回调错误
    public static final int UNIONPAY_REDIRECT_ERROR = 4232;//银联redirect错误
    public static final int UNIONPAY_CALLBACK_ERROR = 4233;//银联回调错误
    public static final int MOBILE_ALIPAY_CALLBACK_ERROR = 4234;//移动端支付宝回调错误
    public static final int MOBILE_WECHAT_CALLBACK_ERROR = 4235;//移动端微信回调错误
    public static final int IAP_PAY_ERROR = 4236;//IAP支付错误
    public static final int INVALID_MEMBER_RECHARGE_CODE = 4237;//错误的会员充值码
    public static final int GET_REWARD_ACTIVITY_LIST_ERROR = 4301;//获取有奖活动列表错误
    public static final int GET_REWARD_ACTIVITY_STATUS_ERROR = 4302;//获取指定有奖活动的状态错误
    public static final int UPDATE_ACTIVITY_STATUS_ERROR = 4303;//更改指定活动的状态错误
    public static final int SUBMIT_REFERRAL_INFO_ERROR = 4305;//提交导流信息错误
    /**
     * Also unregistered, so 4315 falls back to the caller's text. It is declared before 4306 and
     * 4307, which does not affect lookup.
     */
    public static final int CODE_4315 = 4315;
    public static final int GET_REFERRAL_URL_ERROR = 4306;//获取导流地址错误
    public static final int GET_REFERRAL_SIGNUP_STATUS_ERROR = 4307;//获取导流报名情况错误
    public static final int BUY_SIMULATED_SCORE_ERROR = 4401;//购买模拟成绩错误
    public static final int BUY_SCORE_ANALYSIS_ERROR = 4402;//购买成绩分析错误
    public static final int BUY_CLASS_CROSSING_ERROR = 4403;//购买班级穿越错误
    public static final int BUY_FULL_ANALYSIS_REPORT_ERROR = 4404;//购买全科分析报告错误
    public static final int COIN_BALANCE_NOT_ENOUGH = 4411;//学币余额不足
    public static final int GOODS_ALREADY_BOUGHT = 4412;//已经购买过该商品
    public static final int GET_SCHOOL_CONFIG_ERROR = 4501;//获取学校配置错误
    public static final int GET_QQ_GROUP_KEY_ERROR = 4502;//获取qq群key错误
    public static final int GET_EVALUATION_RECORD_ERROR = 4801;//获取测评记录错误
    public static final int SUBMIT_EVALUATION_ANSWER_ERROR = 4802;//提交测评答案错误
    public static final int RECEIVE_EVALUATION_REWARD_ERROR = 4803;//领取测评奖励错误
    public static final int PARENT_GET_LATEST_EVALUATION_FAILED = 4804;//家长端获取最近一次测评状态及信息失败
    public static final int GET_EVALUATION_RESULT_FAILED = 4805;//获取测评结果失败
    public static final int STUDENT_GET_LATEST_EVALUATION_FAILED = 4806;//学生端获取最近一次测评状态及信息失败
    public static final int CREATE_PSYCHOLOGICAL_EVALUATION_FAILED = 4807;//创建心理测评失败
    public static final int PUSH_EVALUATION_NOTICE_FAILED = 4808;//推送通知测评失败
    public static final int GET_PARTICIPANT_COUNT_FAILED = 4809;//获取参与人数失败
    public static final int REWARD_ALREADY_RECEIVED = 4811;//已经领取过奖励
    public static final int NEED_STUDENT_ACCOUNT = 4812;//需要学生账户
    public static final int STUDENT_EVALUATION_MISMATCH = 4813;//学生与测评不匹配
    public static final int GET_EXAM_SUMMARY_ERROR = 5001;//获取一场考试的摘要信息错误
    public static final int GET_EXAM_TREND_ERROR = 5002;//获取考试趋势错误
    public static final int SIMULATED_SHARE_ERROR = 5003;//模拟分享错误
    public static final int SIMULATED_RANK_ERROR = 5004;//模拟排名错误
    public static final int GET_SIMULATED_INFO_ERROR = 5005;//获取模拟信息错误
    public static final int GET_EXAM_TOTAL_SCORE_ANALYSIS_ERROR = 5006;//获取一场考试总成绩分析错误
    public static final int GET_EXAM_SUBJECT_GROUP_ANALYSIS_ERROR = 5007;//获取一场考试单科同组成绩分析错误
    public static final int GET_EXAM_BEAT_RATE_ANALYSIS_ERROR = 5008;//获取一场考试成绩击败率分析错误
    public static final int GET_EXAM_BEAT_RATE_PROGRESS_ERROR = 5009;//获取一场考试成绩历史击败率进步分析错误
    public static final int GET_CROSSING_HISTORY_ERROR = 5010;//获取历史穿越信息错误
    public static final int CLASS_CROSSING_ERROR = 5011;//班级穿越错误
    public static final int CROSSING_SHARE_ERROR = 5012;//穿越分享错误
    public static final int GET_SUBJECT_SCORE_DETAIL_ERROR = 5013;//获取单科成绩详情信息错误
    public static final int GET_SUBJECT_BEAT_RATE_TREND_ERROR = 5014;//获取单科击败率趋势错误
    public static final int GET_SUBJECT_QUESTION_ANALYSIS_ERROR = 5015;//获取单科题目分析错误
    public static final int GET_EXAM_SUBJECT_QUESTION_DETAIL_ERROR = 5016;//获取一场考试科目题目分析详情错误
    public static final int ALL_CLASSES_CROSSED = 5017;//已经穿越所有班级错误
    public static final int GET_SUBJECT_GROUP_ANALYSIS_ERROR = 5018;//获取单科同组分析信息错误
    public static final int GET_SUBJECT_KNOWLEDGE_ANALYSIS_ERROR = 5019;//获取单科知识点分析信息错误
    public static final int CROSSING_TIMES_USED_UP = 5020;//穿越次数用尽
    public static final int GET_EXAM_COMMENT_ERROR = 5021;//获取考试评价错误
    public static final int THANK_TEACHER_COMMENT_ERROR = 5022;//感谢老师点评错误
    public static final int SEND_FLOWER_TO_TEACHER_ERROR = 5023;//为教师点评送花错误
    public static final int GET_EXAM_TREND_SUMMARY_ERROR = 5028;//获取考试趋势摘要信息
    public static final int GET_PUSHED_SCORE_REPORT_ERROR = 5029;//获取消息推送成绩报告信息
    public static final int GET_MAJOR_EXAM_TREND_ERROR = 5030;//获取大考趋势错误
    public static final int GET_ALL_TEACHER_COMMENTS_ERROR = 5031;//所有教师评论
    public static final int GET_LATEST_MAJOR_EXAM_BEAT_RATE_ERROR = 5032;//获取学生最近一场大考各科击败率
    public static final int GET_COURSE_DETAIL_ERROR = 5101;//获取课程详情错误
    public static final int GET_COURSE_OUTLINE_ERROR = 5102;//获取课程大纲（课节信息）错误
    public static final int GET_TEACHER_INTRO_ERROR = 5103;//获取教师介绍错误
    public static final int GET_COURSE_PLAYBACK_URL_ERROR = 5104;//获取课程回放地址错误
    public static final int GET_COURSE_PLAYBACK_CODE_ERROR = 5105;//获取课程回放验证码错误
    public static final int GET_CLASS_PARAMS_ERROR = 5106;//获取上课所需参数
    public static final int PARENT_REMIND_STUDENT_ERROR = 5107;//家长提醒学生上课错误
    public static final int GET_MY_COURSE_OVERVIEW_ERROR = 5108;//获取我的课程概览
    public static final int GET_MY_COURSE_LIST_ERROR = 5109;//获取我的课程列表
    public static final int GET_RECOMMENDED_COURSE_LIST_ERROR = 5110;//获取推荐课程列表错误
    public static final int GET_SUBJECT_COURSE_LIST_ERROR = 5111;//获取某科目课程列表错误
    public static final int GET_AD_ERROR = 5112;//获取广告错误
    public static final int SUBMIT_STUDENT_ANSWER_ERROR = 5114;//提交学生答案错误
    public static final int COURSE_CONFLICT = 5115;//检测课程冲突
    public static final int LEAVE_LIVE_ROOM_CALLBACK_ERROR = 5116;//学生离开直播间的回调错误（上传统计数据）
    public static final int COURSE_ID_MTGKEY_MISMATCH = 5121;//课程id与mtgkey不匹配
    public static final int COURSE_NOT_BOUGHT = 5122;//未购买该课程
    public static final int INVALID_ENTER_TIME = 5123;//进入时间不正确
    public static final int COURSE_OFF_SHELF = 5124;//课程不在上架状态
    public static final int COURSE_DELETED = 5125;//课程已被删除
    public static final int COURSE_VERIFY_CODE_ERROR = 5126;//验证码错误
    public static final int PLAYBACK_NOT_READY = 5127;//未到回放时间
    public static final int PLAYBACK_NOT_SUPPORTED = 5128;//不支持所请求的直播回放
    public static final int LIVE_ROOM_FULL = 5129;//直播间人数超限
    public static final int NO_LIVE_ROOM_PERMISSION = 5130;//无进入该直播间权限，请联系老师
    public static final int SHARE_GET_COURSE_DETAIL_ERROR = 5151;//分享页面获取课程详情错误
    public static final int SHARE_GET_COURSE_OUTLINE_ERROR = 5152;//分享页面获取课程大纲错误
    public static final int SHARE_GET_TEACHER_INFO_ERROR = 5153;//分享页面获取教师信息错误
    public static final int GET_LATEST_LESSON_COURSE_ERROR = 5154;//获取最近一次课节的课程错误
    public static final int GET_MY_COURSE_LIST_BY_STATUS_ERROR = 5155;//根据课程结束状态获取我的课程列表错误
    public static final int GET_MY_COURSE_DETAIL_LIST_BY_STATUS_ERROR = 5156;//根据课程结束状态获取我的课程详细列表错误
    public static final int GET_OPEN_COURSE_LIST_ERROR = 5157;//获取公开课列表错误
    public static final int GET_HOME_RECOMMENDED_COURSE_LIST_ERROR = 5158;//获取首页推荐课程列表错误
    public static final int GET_CALENDAR_LESSON_COUNT_ERROR = 5159;//获取某时间段内，直播日历上每天的课节数
    public static final int GET_PERIOD_LESSON_DETAIL_ERROR = 5160;//获取某时间段内所有课节详情
    public static final int GET_WEB_PLAYBACK_URL_ERROR = 5181;//获取web回放url获取web回放urls错误(无需验证码)错误
    public static final int GET_APP_PLAYBACK_PARAMS_ERROR = 5182;//获取app回放params错误
    public static final int GET_NOTICE_LIST_ERROR = 5301;//获取学生通知列表错误
    public static final int GET_UNREAD_NOTICE_COUNT_ERROR = 5302;//获取学生未读通知数目错误
    public static final int GET_NOTICE_DETAIL_ERROR = 5303;//获取通知详情错误
    public static final int SUBMIT_NOTICE_RECEIPT_ERROR = 5304;//提交消息回执错误
    public static final int SUBMIT_NOTICE_READ_STATUS = 5305;//提交消息已读状态
    public static final int GET_WRONG_QUESTION_REVIEW_ERROR = 7001;//获取错题复习情况以及统计信息错误
    public static final int GET_WRONG_QUESTION_CONSOLIDATION_ERROR = 7002;//获取错题巩固信息错误
    public static final int WRONG_QUESTION_ADD_NOTE_ERROR = 7003;//错题巩固添加笔记错误
    public static final int WRONG_QUESTION_DELETE_NOTE_ERROR = 7004;//错题巩固删除笔记错误
    public static final int WRONG_QUESTION_MARK_ERROR = 7005;//错题巩固标记题目错误
    public static final int GET_WRONG_QUESTIONS_BY_SUBJECT_ERROR = 7006;//按学科获取错题错误
    public static final int RECORD_WRONG_QUESTION_USAGE_ERROR = 7007;//记录错题巩固使用情况错误
    public static final int GET_GAOKAO_PREDICTION_ERROR = 8101;//获取高考预测结果错误
    public static final int GET_UNIVERSITY_EXAM_INFO_ERROR = 8102;//获取大学考试信息错误
    public static final int GET_TARGET_UNIVERSITY_ERROR = 8103;//获取目标大学信息错误
    public static final int FOLLOW_SCHOOL_ERROR = 8104;//添加关注学校错误
    public static final int UNFOLLOW_SCHOOL_ERROR = 8105;//取消关注学校错误
    public static final int GET_UNIVERSITY_LIST_ERROR = 8106;//按区域和类型获取大学列表错误
    public static final int GET_UNIVERSITY_DETAIL_ERROR = 8107;//获取大学详情错误
    public static final int GET_SCORE_LINE_ERROR = 8108;//获取分数线错误
    public static final int EXAM_SIGNATURE_ERROR = 8301;//exam签名错误
    public static final int GET_EXAM_SIGNATURE_ERROR = 8302;//获取exam签名错误
    public static final int PARENT_GET_TIPS_LIST_ERROR = 8401;//家长端获取锦囊列表错误
    public static final int PARENT_GET_TIP_DETAIL_ERROR = 8402;//家长端获取一个锦囊详情错误
    public static final int PARENT_LIKE_TIP_ERROR = 8403;//家长端给一个锦囊点赞错误
    public static final int PARENT_UNLIKE_TIP_ERROR = 8404;//家长端取消对一个锦囊的点赞错误
    public static final int GET_KNOWLEDGE_CARD_ERROR = 8501;//获取知识点卡片错误
    public static final int GET_KNOWLEDGE_VIDEO_ERROR = 8502;//获取一个知识库视频信息错误
    public static final int GET_KNOWLEDGE_TIMELINE_ERROR = 8503;//获取知识点时间轴错误
    public static final int UPDATE_TIMELINE_TEXTBOOK_ERROR = 8504;//更新知识点时间轴教材错误
    public static final int SET_KNOWLEDGE_TIMELINE_ERROR = 8505;//设置知识点时间轴错误
    public static final int GET_TIMELINE_TEXTBOOK_LIST_ERROR = 8506;//获取知识点时间轴教材列表错误
    public static final int GET_TIMELINE_SUBJECT_LIST_ERROR = 8507;//获取知识点时间轴可用科目列表错误
    /**
     * Also unregistered, so getMessage and showToast both handle 8701 as an unknown code.
     */
    public static final int CODE_8701 = 8701;

    /**
     * Codes from 9928 onward mix silent entries and toasted ones. Check each record's flag in
     * initMessages rather than assuming from the range.
     */
    public static final int NOTICE_STATUS_UPLOADED = 9928;//通知状态已上传
    public static final int NOTICE_DELETED = 9929;//通知已被删除
    public static final int TRIAL_USED_UP = 9930;//试用机会已耗尽
    public static final int UNFINISHED_PRACTICE_EXISTS = 9932;//已存在未完成的练习
    public static final int STUDY_PACKAGE_UNPAID = 9933;//学习包未付费
    public static final int SIMULATED_SCORE_ALREADY_SHARED = 9934;//已经分享过模拟成绩
    public static final int ACTIVITY_EXPIRED = 9935;//活动已过期
    public static final int RELATED_STUDENT_NOT_EXIST = 9936;//相关的学生用户不存在
    public static final int WRONG_QUESTION_SUBJECT_LOCKED = 9937;//错题巩固该科目未解锁
    public static final int WRONG_QUESTION_UNLOCK_CONDITION_UNMET = 9938;//不满足错题巩固解锁条件
    public static final int WRONG_QUESTION_SUBJECT_UNLOCKED = 9939;//错题巩固该科目已经解锁
    public static final int LIVE_COURSE_ENTRY_CLOSED = 9940;//直播课入口被关闭
    public static final int LIVE_PLAYBACK_CODE_ENTRY_CLOSED = 9941;//直播课回放验证码入口关闭
    public static final int CLASS_LATE = 9942;//上课迟到

    /**
     * These negative values sit outside the positive ranges above. Both records have empty
     * messages and rely on their tips for text.
     */
    public static final int NETWORK_ERROR = -1;//数据或网络异常
    public static final int REQUEST_PARAMS_NULL = -3;//请求参数为null
    /**
     * These values overlap registered codes: STATE_0 equals SUCCESS and STATE_1 equals NO_DATA, so
     * passing either to getMessage or showToast resolves through those records. Values 2 through 8
     * have no entry and are handled as unknown codes.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;


}
