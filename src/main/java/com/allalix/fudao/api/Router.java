/*
 * Holds the string constants, grouped into nested classes by feature area, that name navigation
 * targets and the argument keys that go with them. Constants ending in Path are slash-separated
 * strings whose first segment is shared within a feature group; for example, every Replay path
 * starts with fd_replay. The other constants are bare names used as keys. Nothing here changes at
 * runtime, so a target and the keys that go with it only line up when both sides use the same
 * string.
 */
package com.allalix.fudao.api;

/**
 * Router has no instance state; its members are reached as Router.Group.constant.
 */
public final class Router {

    public final static class Core {
        /**
         * mainActivityPath is in group fd_main, which is separate from the launcher's fd_launcher
         * group below.
         */
        public final static String mainActivityPath = "/fd_main/mainActivity";

        /**
         * Each key's value is the constant name without the Key suffix, so growthKey is "growth".
         * Renaming a constant therefore leaves the matched string unchanged.
         */
        public final static String growthKey = "growth";
        public final static String reviewKey = "review";
        public final static String mineKey = "mine";
        public final static String tabMessageKey = "tabMessage";
        public final static String tabHomeworkKey = "tabHomework";
        public final static String tabKeBiaoKey = "tabKeBiao";
        public final static String one2OneKey = "one2One";
        public final static String routeTuitionKey = "routeTuition";

        public final static String launcherActivityPath = "/fd_launcher/launcherActivity";

        public final static String routePeriodKey = "routePeriod";
    }

    /**
     * There are ten default paths here, each ending in /default and each under a different module
     * group, from fd_message to fd_setting.
     */
    public final static class Api {
        public final static String messageDefaultPath = "/fd_message/default";
        public final static String homePageDefaultPath = "/fd_homePage/default";
        public final static String lessonDefaultPath = "/fd_lesson/default";
        public final static String appointmentDefaultPath = "/fd_appointment/default";
        public final static String fudaoDefaultPath = "/fd_fudao/default";
        public final static String tuitionDefaultPath = "/fd_tuition/default";
        public final static String homeworkDefaultPath = "/fd_homework/default";
        public final static String replayDefaultPath = "/fd_replay/default";
        public final static String resourceDefaultPath = "/fd_resource/default";
        public final static String settingDefaultPath = "/fd_setting/default";

        /**
         * settingVersionPath and rtLogPath reuse the fd_setting and fd_fudao groups from the
         * default paths above. Their last segment differs, so they name distinct targets within
         * those groups.
         */
        public final static String settingVersionPath = "/fd_setting/version";
        public final static String rtLogPath = "/fd_fudao/rtLog";
    }

    /**
     * The pad and phone home fragments are two distinct targets in the fd_appointment group, so
     * the caller has to choose one.
     */
    public final static class Appointment {
        public final static String padHomeFragmentPath = "/fd_appointment/padHomeFragment";
        public final static String phoneHomeFragmentPath = "/fd_appointment/phoneHomeFragment";
    }


    public final static class Fudao {
        public final static String pageContainerIdKey = "pageContainerId";
        /**
         * dailListenerPath has three segments rather than two, and all three sit under group
         * fd_fudao.
         */
        public final static String dailListenerPath = "/fd_fudao/dail/listener";
        /**
         * autoCheckDeviceActivityPath is the only Fudao path under fd_fudao_agora rather than
         * fd_fudao. It therefore lies in a different group from checkDeviceFragmentPath.
         */
        public final static String autoCheckDeviceActivityPath = "/fd_fudao_agora/autoCheckDeviceActivity";
        public final static String checkDeviceFragmentPath = "/fd_fudao/checkDeviceFragment";


        public final static String teacherListActivityPath = "/fd_fudao/teacherListActivity";
        public final static String teacherDetailActivityPath = "/fd_fudao/teacherDetailActivity";
        /**
         * titleKey holds "title", the same value as Lesson.titleKey. teacherUsernameKey is
         * "teacherUsername", which differs from Message's "username" keys.
         */
        public final static String titleKey = "title";
        public final static String teacherUsernameKey = "teacherUsername";


    }

    public final static class Replay {
        public final static String playbackPath = "/fd_replay/playbackActivity";
        public final static String lessonPlaybackListPath = "/fd_replay/lessonPlaybackListActivity";
        /**
         * lessonTypeKey, lessonTypeParamKey and lessonTypeLocalKey all hold "lessonType", and
         * lessonIdKey equals Lesson.lessonIdKey. Since the strings are equal, any of these names
         * addresses the same argument.
         */
        public final static String lessonTypeKey = "lessonType";
        public final static String lessonIdKey = "lessonId";
        public final static String replayPath = "/fd_replay/replayActivity";
        /**
         * urlKey, urlParamKey and urlPadKey all hold "url", and needLoginKey equals
         * needLoginLocalKey. The separate names only group each key with a path; they do not make
         * the arguments distinct.
         */
        public final static String urlKey = "url";
        public final static String lessonTypeParamKey = "lessonType";
        public final static String needLoginKey = "needLogin";
        public final static String localReplayPath = "/fd_replay/localReplayActivity";
        public final static String urlParamKey = "url";
        public final static String lessonTypeLocalKey = "lessonType";
        public final static String needLoginLocalKey = "needLogin";
        public final static String isLocalKey = "isLocal";
        public final static String padPlaybackPath = "/fd_replay/padPlaybackActivity";
        public final static String urlPadKey = "url";
        /**
         * The pad playback keys follow a different pattern: "key_lesson_type" and "key_lesson_id".
         * A value stored under lessonTypeKey ("lessonType") is not found under these keys.
         */
        public final static String lessonTypePadKey = "key_lesson_type";
        public final static String lessonIdPadKey = "key_lesson_id";
        public final static String startTimeKey = "startTime";
        public final static String playbackTypeKey = "playbackType";   //回放类型
        public final static String playbackTitleKey = "playbackTitle"; //回放title
        public final static String isHuixueKey = "isHuixue";          //是否汇学回放
        public final static String myPlaybackPath = "/fd_replay/myPlaybackActivity";
        public final static String playbackAndDownloadPath = "/fd_replay/playbackAndDownloadActivity";

        public final static String hxPlaybackPath = "/fd_replay/hxPlaybackActivity";
    }

    public final static class Resource {
        public final static String resourceBeanKey = "resourceBean";
        public final static String previewActivityPath = "/fd_resource/previewActivity";
        public final static String resourceItemKey = "resourceItem";
        public final static String previewFragmentPath = "/fd_resource/previewFragment";
    }

    public final static class Homework {
        public final static String homeworkListActivityPath = "/fd_homework/homeworkListActivity";
        public final static String homeworkTypeKey = "homeworkType";
        public final static String doHomeworkActivityPath = "/fd_homework/doHomeworkActivity";
        public final static String homeworkNameKey = "homeworkName";
        public final static String homeworkIdKey = "homeworkId";
        public final static String evaluationActivityPath = "/fd_homework/evaluationActivity";
    }

    public final static class Tuition {
        public final static String tuitionActivityPath = "/fd_tuition/tuitionActivity";
        /**
         * fromSourceKey and fromPageKey both hold "from", so they address the same argument.
         */
        public final static String fromSourceKey = "from";
        public final static String containerIdKey = "containerId";
        public final static String doudouPlanFragmentPath = "/fd_tuition/doudouPlanFragment";
        public final static String goodsPaymentActivityPath = "/fd_tuition/goodsPaymentActivity";
        public final static String keyPeriodPackageKey = "keyPeriodPackage";
        public final static String hxTuitionActivityPath = "/fd_tuition/hxTuitionActivity";
        public final static String orderContainerActivityPath = "/fd_tuition/orderContainerActivity";
        public final static String needShieldKey = "needShield";
        public final static String fromPageKey = "from";   //来源页面
    }

    /**
     * The phone, pad and huixue user activities are three separate targets in fd_user.
     */
    public final static class User {
        public final static String phoneUserActivityPath = "/fd_user/phoneUserActivity";
        public final static String padUserActivityPath = "/fd_user/padUserActivity";
        public final static String huixueUserActivityPath = "/fd_user/huixueUserActivity";
        public final static String privacyDialogFragmentPath = "/fd_user/privacyDialogFragment";
    }

    /**
     * Setting is written "static final" while the other groups use "final static"; in Java the
     * modifier order has no effect.
     */
    public static final class Setting {
        public final static String settingActivityPath = "/fd_setting/settingActivity";
        public final static String settingContainerFragmentPath = "/fd_setting/settingContainerFragment";
        public final static String settingDialogFragmentPath = "/fd_setting/settingDialogFragment";
    }

    /**
     * chatUsernameKey and dialogUsernameKey both hold "username".
     */
    public final static class Message {
        public final static String tabFragmentPath = "/fd_message/tabFragment";
        public final static String chatActivityPath = "/fd_message/chatActivity";
        public final static String contactsActivityPath = "/fd_message/contactsActivity";
        public final static String chatUsernameKey = "username";
        public final static String realnameKey = "realname";
        public final static String chatDialogFragmentPath = "/fd_message/chatDialogFragment";
        public final static String dialogUsernameKey = "username";
        public final static String displayNameKey = "displayName";
    }

    public final static class Lesson {
        public final static String lessonsFragmentPath = "/fd_lesson/lessonsFragment";
        public final static String myLessonFragmentPath = "/fd_lesson/myLessonFragment";
        public final static String creditDetailFragmentPath = "/fd_lesson/creditDetailFragment";
        public final static String creditTaskFragmentPath = "/fd_lesson/creditTaskFragment";
        public final static String myLessonTestFragmentPath = "/fd_lesson/myLessonTestFragment";
        public final static String lessonDetailPath = "/fd_lesson/lessonDetailActivity";
        public final static String lessonIdKey = "lessonId";
        public final static String lessonInfoKey = "lessonInfo";
        public final static String isForHfsKey = "isForHfs";
        public final static String lessonTypeKey = "lessonType";
        public final static String creditStrategyPath = "/fd_lesson/creditStrategyActivity";
        public final static String curriculumPath = "/fd_lesson/curriculumActivity";
        public final static String lessonPlanDetailPath = "/fd_lesson/lessonPlanDetailActivity";
        public final static String goodsInfoKey = "goodsInfo";
        public final static String standardPackageDetailPath = "/fd_lesson/standardPackageDetailActivity";
        public final static String packageInfoKey = "packageInfo";
        /**
         * offlineLessonFragmentPath and growthFragmentPath start their last segment with a capital
         * letter, unlike the other Lesson paths. Matching these strings with String equality is
         * case-sensitive, so the capital must be kept.
         */
        public final static String offlineLessonFragmentPath = "/fd_lesson/OfflineLessonFragment";
        public final static String lessonTimeKey = "lessonTime";
        public final static String libVideoPlayPath = "/fd_lesson/libVideoPlayActivity";
        public final static String videoPlayUrlKey = "videoPlayUrl";
        public final static String videoPlayTitleKey = "videoPlayTitle";
        public final static String videoPlayStartTimeKey = "videoPlayStartTime";
        public final static String newLessonReportPath = "/fd_lesson/newLessonReportActivity";
        /**
         * reportLessonIdKey equals lessonIdKey ("lessonId"), so the report and detail targets use
         * the same argument name.
         */
        public final static String reportLessonIdKey = "lessonId";
        public final static String titleKey = "title";
        public final static String growthFragmentPath = "/fd_lesson/GrowthFragment";
        public final static String recommendPackageListPath = "/fd_lesson/recommendPackageListActivity";
    }

    /**
     * creditMallPath has three segments under credit instead of an fd_ group, and chosenGoodsPath
     * uses fd_growth_center.
     */
    public final static class Other {
        public final static String creditMallPath = "/credit/activity/CreditMallActivity";
        public final static String teacherIdKey = "teacherId";
        /**
         * index is the only constant here without a Key or Path suffix.
         */
        public final static String index = "index";
        public final static String chosenGoodsPath = "/fd_growth_center/chosenGoodsFragment";
        /**
         * For each of these four status bar color keys, the value equals the constant name without
         * Key.
         */
        public final static String studentMineStatusBarColorKey = "studentMineStatusBarColor";
        public final static String reviewStatusBarColorKey = "reviewStatusBarColor";
        public final static String appointmentStatusBarColorKey = "appointmentStatusBarColor";
        public final static String growthStatusBarColorKey = "growthStatusBarColor";
    }


}
