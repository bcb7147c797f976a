/*
 * Lists the user operations that points tasks track, each with a Chinese display label and a
 * numeric operation code.
 */
package com.allalix.hfs.credit.enums;

public enum TaskOperationCode {
    /**
     * HI is the only entry with code 0. Every other code has five digits.
     */
    HI("启动APP", 0),
    UPGRADE_UPGRADE("升级应用", 40101),
    CUO_TI_BEN_CHANGE_MODE("切换错题本模式", 20402),
    SHARE_SHARE_APP("分享APP", 40201),
    KNOWLEDGE_VIDEO_PLAY("观看知识点视频", 20202),
    KB_PAPER_DOWNLOAD("试卷下载", 20601),
    KB_QUESTION_DOWNLOAD("试题下载", 20602),
    USER_INFO_SET_QUESTION_BOOK("设置试题库教材", 10103),
    USER_INFO_SET_PAPER_BOOK("设置试卷库教材", 10104),
    FEED_ITEM_COUNT("feed阅读篇数", 20802),
    FEED_TIME_COUNT("feed阅读时长", 20801);


    private String name;
    private int code;

    TaskOperationCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * This returns the display label, for example "启动APP" for HI. The built-in name() still
     * returns the constant name "HI".
     */
    public String getName() {
        return name;
    }
}
