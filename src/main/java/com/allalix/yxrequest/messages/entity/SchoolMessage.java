/*
 * Holds a list of school messages, each a MsgListBean with sender name and avatar, time, an int
 * type, check and attachment flags, and a nested MsgData carrying exam id, type, time and content.
 * MsgData stores examType as a raw int and converts it on every read through ExamType.getEnum, so
 * the stored number itself is never returned. hasCheck is the only field with a setter.
 */
package com.allalix.yxrequest.messages.entity;

import com.allalix.yxrequest.enums.ExamType;

import java.util.List;

public class SchoolMessage {
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() { return msgList; }

    public static class MsgListBean {
        private String msgId;
        /**
         * Stays a plain int with no conversion, unlike MsgData's examType, which is turned into an
         * ExamType.
         */
        private int type;
        private long time;
        private String senderName;
        private String senderAvatar;
        private boolean hasCheck;
        private boolean hasAttachment;
        private MsgData msgData;

        public String getMsgId() { return msgId; }
        public int getType() { return type; }
        public long getTime() { return time; }
        public String getSenderName() { return senderName; }
        public String getSenderAvatar() { return senderAvatar; }
        public boolean isHasCheck() { return hasCheck; }
        public void setHasCheck(boolean hasCheck) { this.hasCheck = hasCheck; }
        public boolean isHasAttachment() { return hasAttachment; }
        public MsgData getMsgData() { return msgData; }

        public static class MsgData {
            private String examId;
            private int examType;
            private long examTime;
            private String content;

            public String getExamId() { return examId; }
            /**
             * Calls ExamType.getEnum afresh on each read; what comes back for a number outside the
             * enum depends on that method.
             */
            public ExamType getExamType() { return ExamType.getEnum(examType); }
            public long getExamTime() { return examTime; }
            public String getContent() { return content; }
        }
    }
}
