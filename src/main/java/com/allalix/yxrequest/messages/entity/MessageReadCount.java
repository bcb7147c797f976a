/*
 * Unread totals for three message categories as returned by MessageService.getNotReadCount: school
 * notices, normal messages and exam analysis messages. Each count is a primitive int, so one that
 * is never set reads 0. For example, setting 2 school notices and 3 normal messages gives 2, 3 and
 * 0.
 */
package com.allalix.yxrequest.messages.entity;

import java.io.Serializable;

public class MessageReadCount implements Serializable {

    //学校公告未读数目
    private int notReadSchoolMsgCount;
    //普通消息未读数目
    private int notReadNormalMsgCount;
    //阅卷解析未读数目
    private int notReadExamMsgCount;

    public int getNotReadSchoolMsgCount() {
        return notReadSchoolMsgCount;
    }

    public void setNotReadSchoolMsgCount(int notReadSchoolMsgCount) {
        this.notReadSchoolMsgCount = notReadSchoolMsgCount;
    }

    public int getNotReadNormalMsgCount() {
        return notReadNormalMsgCount;
    }

    public void setNotReadNormalMsgCount(int notReadNormalMsgCount) {
        this.notReadNormalMsgCount = notReadNormalMsgCount;
    }

    public int getNotReadExamMsgCount() {
        return notReadExamMsgCount;
    }

    public void setNotReadExamMsgCount(int notReadExamMsgCount) {
        this.notReadExamMsgCount = notReadExamMsgCount;
    }
}
