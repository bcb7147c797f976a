package com.allalix.hfs.credit.creditTask.enums;

/**
 * 新版积分 jumpCode
 */

public enum  CreditTaskJumpCode {
    /**
     * 不去跳转
     * */
    NOT_JUMP(10001),

    /**
     * 不确定
     * */
    NOT_KNOW(10002),

    /**
     * 跳转到个人中心页面
     * */
    USER_PROFILE(20100),

    /**
     * 跳转到关于页面
     * */
    USER_SETTING_ABOUT(20201),

    /**
     * 跳转到首页_同步_学
     * */
    HOMEPAGE_SYNCHRONOUS_LEARN(30100),

    /**
     * 跳转到首页_知识_试卷_数学
     * */
    HOMEPAGE_KNOWLEDGE_PAPER_MATH(30201),

    /**
     * 跳转到首页_知识_试卷_数学_设置版本
     * */
    HOMEPAGE_KNOWLEDGE_PAPER_MATH_SET_VERSION(30202),


              /**
     * 跳转到首页_知识_小题_数学
     * */
    HOMEPAGE_KNOWLEDGE_QUESTION_MATH(30301),

    /**
     * 跳转到首页_知识_小题_数学_设置版本
     * */
    HOMEPAGE_KNOWLEDGE_QUESTION_MATH_SET_VERSION(30302),

    /**
     * 底部tableBar - AI智能练习
     *
    */
    SMART_PRACTICE(40000),


    /**
     * 跳转到底部tab的网校页
     * */
    LIVE_COURSE(50000),
    /**
     * 跳转到网校 - 我听的课
     * */
    LIVE_COURSE_MY_COURSE(50100),


    /**
     * 底部tableBar ‘错题本 - exam center’
     * */
    CUO_TI_BEN(60000),

    /**
     * 跳转根错题本 - 导出word - 提前打开‘错题本’模块
     * */
    CUO_TI_BEN_EXPORT(60100),


    /**
     * 跳转到首页的最新报告模块
     */
    LATEST_REPORT(70001),

    /**
     * 跳转到会员中心
     */
    MEMBER_CENTER(70002),

    /**
     * 跳转到商城充值
     */
    CHARGE(70003),

    /**
     * 跳转到商城礼品列表
     */
    GIFT(70004),

    /**
     * 跳转到exam list
     */
    EXAM_LIST(70005),

    /**
     *jump to intive student activity
     */
    INVITATION_STUDENT(70006),

    /**
     *jump to intive parent  activity
     */
    INVITATION_PARENT(70007),

    /**
     *jump to focus bind wechat  activity
     */
    FOCUS_BIND_WECHAT(70008),

    /**
     * jump to home feed
     */
    HOME_FEED(70009),

    /**
     * The constant list ends here; new jump codes go above this semicolon and must keep distinct
     * codes, since lookup returns the first match.
     */
    ;


    CreditTaskJumpCode(int code){
        this.code = code;
    }
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * 根据taskCode 获取特定的taskEnum,没有则返回null
     * @param  jumpCode
     * @return taskEnum
     * */
    public static CreditTaskJumpCode getJumpCode(int jumpCode) {
        // Linear scan over all constants; the list is small, so no map is kept.
        for (CreditTaskJumpCode code: CreditTaskJumpCode.values()) {
            if (code.getCode() == jumpCode)
                return code;
        }

        // Unknown codes give null, so callers must handle null before switching on the result.
        return null;
    }
}
