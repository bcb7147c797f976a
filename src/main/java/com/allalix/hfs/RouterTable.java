/*
 * Groups string constants by feature area. Most are slash-prefixed paths; the others are keys that
 * travel with them as extras. Nothing is computed: each nested class only holds constants, so
 * changing a value affects every caller that matches on it.
 */
package com.allalix.hfs;

public final class RouterTable {

    /**
     * Api groups the paths whose prefix begins with api, plus MODULE_PATH, which uses the
     * university prefix.
     */
    public static class Api {
        public static final String JS_PATH = "/api_main/js";
        public static final String LAST_EXAM_PATH = "/api_exam/lastexam";
        public static final String PDF_PATH = "/api_exam/pdf";
        public static final String MODULE_PATH = "/university/module";
        public static final String CONSUME_PATH = "/api_user/consume";
    }

    /**
     * LAUNCH_TAB_KEY and SHOW_FEED_POSITION_KEY are extra keys; the other constants here are paths
     * under the app prefix.
     */
    public static class App {
        public static final String LAUNCH_TAB_KEY = "launch_tab_key";
        public static final String SHOW_FEED_POSITION_KEY = "show_feed_position";

        public static final String MAIN_ACTIVITY_PATH = "/app/mainActivity";
        public static final String SPLASH_PATH = "/app/splash";
        public static final String PERSONAL_INFO_PATH = "/app/PersonalInfoActivity";
        public static final String MEMBER_CENTER_PATH = "/app/memberCenter";
        public static final String GROWING_PATH = "/app/score/growing/GrowingActivity";
    }

    /**
     * Exam holds the exam screen paths plus the error-book and homework-test paths, which use the
     * error and online prefixes.
     */
    public static class Exam {
        public static final String NOTICE_SCHOOL_LIST_PATH = "/exam/NoticeSchoolListActivity";
        public static final String HISTORY_EXAM_PATH = "/exam/HistoryExamActivity";
        public static final String SCORE_REPORT_PATH = "/exam/report/ScoreReportActivity";
        public static final String SCORE_REPORT_SAMPLE_PATH = "/exam/ScoreReportSampleActivity";
        /**
         * EXAM_ID_KEY ("exam_id") and EXTRA_EXAM_ID_KEY ("extra_examid") are different strings, so
         * a value put under one is not found under the other.
         */
        public static final String EXAM_ID_KEY = "exam_id";

        public static final String ERROR_SUBJECT_LIST_PATH = "/error/ErrorSubjectListActivity";
        public static final String ERROR_SETTING_PATH = "/error/activity/ErrorSettingActivity";
        public static final String ERROR_EXPORT_PATH = "/error/ErrorExportActivity";
        public static final String ERROR_REMIND_PATH = "/error/activity/ErrorRemindActivity";

        public static final String EXTRA_EXAM_ID_KEY = "extra_examid";
        public static final String EXTRA_IS_YLT_KEY = "extra_isYlt";

        public static final String HOMEWORK_TEST_LIST_PATH = "/online/view/HomeWorkTestListActivity";
    }

    public static class University {
        public static final String ACTIVITY_PATH = "/university/activity/UniversityActivity";
    }

    public static class Knoeledge {
        public static final String KNOWLEDGE_BASE_PATH = "/knowledge/index/KnowledgeBaseActivity";
        public static final String SUBJECT_KNOWLEDGE_PATH = "/knowledge/SubjectKnowledgeActivity";
        public static final String EXAM_PAPER_CONFIG_PATH = "/knowledge/ExamPaperConfigSettingActivity";
        public static final String EXAM_QUESTION_SETTING_PATH = "/knowledge/ExamQuestionSettingActivity";
        public static final String EXAM_PAPER_LIST_PATH = "/knowledge/ExamPaperListActivity";
        public static final String HOMEWORK_INTRO_PATH = "/knowledge/HomeworkIntroductionActivity";
        public static final String HOMEWORK_SUBJECT_PATH = "/knowledge/HomeworkSubjectActivity";

        public static final String ENGLISH_FOLLOW_READ_PATH = "/knowledge/englishfollowread/activity/EnglishFollowReadItemActivity";

        /**
         * SUBJECT_CONFIG_KEY equals SUBJECT_KEY, and SUBJECT_NAME_CONFIG_KEY equals
         * SUBJECT_NAME_KEY. Within one bundle, each pair names the same slot, so the later put
         * replaces the earlier one.
         */
        public static final String SUBJECT_KEY = "key_subject";
        public static final String SUBJECT_NAME_KEY = "key_subject_name";
        public static final String SUBJECT_CONFIG_KEY = "key_subject";
        public static final String SUBJECT_NAME_CONFIG_KEY = "key_subject_name";
        public static final String CONFIG_TYPE_KEY = "key_config_type";
    }

    /**
     * The practice screens come in separate parent and student paths.
     */
    public static class Raise {
        public static final String KNOWLEDGE_DETAIL_PATH = "/raise/knowledgeDetailActivity";
        public static final String KNOWLEDGE_TIMELINE_PATH = "/raise/timeline/KnoweledgeTimelineActivity";
        public static final String MENTION_FEN_PATH = "/raise/MentionFenActivity";
        public static final String PRACTICE_PARENT_PATH = "/raise/practice_parent_activity";
        public static final String PRACTICE_STUDENT_PATH = "/raise/practice_student_activity";
    }

    /**
     * COURSE_ID_KEY ("key_course_id") and EXTRA_COURSE_ID_KEY ("extra_courseid") are distinct
     * keys, and TYPE_KEY is the bare string "type".
     */
    public static class Live {
        public static final String COURSE_INTRO_PATH = "/live/activity/course_intro";
        public static final String COMBINATION_COURSE_INTRO_PATH = "/live/activity/combination_course_intro";
        public static final String MY_COURSE_PATH = "/live/activity/my_course";
        public static final String PAY_SUCCESS_PATH = "/live/activity/pay_successfully";
        public static final String TYPE_KEY = "type";
        public static final String COURSE_ID_KEY = "key_course_id";
        public static final String EXTRA_DATA_KEY = "key_extra_data";
        public static final String EXTRA_COURSE_ID_KEY = "extra_courseid";
        public static final String LIVE_ORDER_BASE_PATH="/live/LiveOrderBaseActivity";

        public static final String LIVE_COURSE_DEBIT_CARD_KEY = "liveCourseDebitCard";
        public static final String LIVE_CARD_RECORD_PATH = "/live/LiveCardRecordActivity";

    }

    /**
     * Credit holds four paths and three extra keys: a virtual good's name, its code, and a wish
     * time.
     */
    public static class Credit {
        public static final String CREDIT_TASK_PATH = "/credit/CreditTaskActivity";
        public static final String CREDIT_MALL_PATH = "/credit/activity/CreditMallActivity";
        public static final String GIFT_CENTER_PATH = "/credit/GiftCenterActivity";
        public static final String GIVE_SELECT_STUDENT_PATH = "/credit/GiveSelectStudentActivity";

        public static final String VIRTUAL_GOOD_NAME_KEY = "virtual_good_name";
        public static final String VIRTUAL_GOOD_CODE_KEY = "virtual_good_code";
        public static final String WISH_TIME_KEY = "wish_time";
    }

    /**
     * User holds the login, settings, wallet, recharge, binding, order, prize and mail paths.
     * INDEX_KEY, EXTRA_PAGE_KEY, EXCHANGE_BODY_KEY and GOOD_CODE_KEY are the extra keys among
     * them.
     */
    public static class User {
        public static final String INDEX_KEY = "index";
        public static final String LOGIN_PATH = "/user/login";
        public static final String SETTING_PATH = "/user/activity/SettingActivity";
        public static final String ABOUT_PATH = "/user/activity/AboutActivity";
        public static final String WALLET_PATH = "/user/activity/WalletActivity";
        public static final String RECHARGE_PATH = "/user/activity/RechargeActivity";
        public static final String FUDAO_GOOD_LIST_PATH = "/user/recharge/fudao/FudaoGoodListActivity";
        public static final String CHOICE_RED_PACKET_PATH = "/user/activity/ChoiceRedPacketActivity";
        public static final String PAY_TYPE_PATH = "/user/activity/PayTypeActivity";
        public static final String XUEBI_PATH = "/user/activity/XuebiActivity";
        public static final String BIND_STUDENT_PATH = "/user/bind/activity/BindStudentActivity";
        public static final String MODIFY_GRADE_PATH = "/user/activity/ModifyStudentGradeActivity";
        public static final String PRACTICE_PLACE_PATH = "/user/PracticePlaceActivity";
        public static final String BIND_LOADING_PATH = "/user/bind/activity/BindLoadingActivity";//绑定页面

        public static final String PAY_ORDER_LIST_PATH = "/user/activity/MyPayOrderListActivity";
        public static final String PRIZE_PATH = "/user/activity/PrizeActivity";
        public static final String BIND_PHONE_PATH = "/user/activity/BindPhoneActivity";

        public static final String SYSTEM_MAIL_PATH = "/user/SystemMailActivity";
        public static final String CREDIT_CONSUME_PATH="/user/CreditConsumeActivity";
        public static final String EXTRA_PAGE_KEY="extra_page";
        public static final String EXCHANGE_BODY_KEY = "exchangeBody";
        public static final String GOOD_CODE_KEY = "goodCode";

    }
}
