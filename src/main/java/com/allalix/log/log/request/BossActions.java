/*
 * Plain data holders for a log upload: BossActions groups an upload key, a message id, one
 * BaseInfo describing device, app and user, and a list of Action events. The classes have setters
 * only, so their values are read out only by something that reads fields directly, such as a
 * reflective JSON serializer. Renaming a field then changes the name that is written out.
 */
package com.allalix.log.log.request;

import java.util.List;

/**
 * One log file's upload body: its base line and its event lines.
 */
public class BossActions {
    private String uploadKey;
    private String msgId;
    private BaseInfo baseInfo;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<Action> msgs;

    public void setUploadKey(String uploadKey) { this.uploadKey = uploadKey; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public void setBaseInfo(BaseInfo baseInfo) { this.baseInfo = baseInfo; }
    public void setMsgs(List<Action> msgs) { this.msgs = msgs; }

    public static class BaseInfo {
        private String deviceId;
        private String userId;
        /**
         * The field name is spelled devideType; with field-based serialization that spelling is
         * the key written.
         */
        private String devideType;
        private String osName;
        private String osVersion;
        /**
         * Screen sizes are ints here, while BaseLogTemplate returns them as strings, so a caller
         * filling one from the other must convert.
         */
        private int screenWidth;
        private int screenHeight;
        private String deviceBrand;
        private String deviceModel;
        private String appId;
        private String appVersion;
        private String appPackageId;
        private String schoolId;
        private String grade;
        private String studentId;

        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public void setUserId(String userId) { this.userId = userId; }
        public void setDevideType(String devideType) { this.devideType = devideType; }
        public void setOsName(String osName) { this.osName = osName; }
        public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
        public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }
        public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }
        public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        public void setAppId(String appId) { this.appId = appId; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public void setAppPackageId(String appPackageId) { this.appPackageId = appPackageId; }
        public void setSchoolId(String schoolId) { this.schoolId = schoolId; }
        public void setGrade(String grade) { this.grade = grade; }
        public void setStudentId(String studentId) { this.studentId = studentId; }
    }

    /**
     * One logged event: when it happened, where and on which network, and what was viewed for how
     * long.
     */
    public static class Action {
        /**
         * eventTime and stayTime are raw longs; this class sets no unit or range for them.
         */
        private long eventTime;
        /**
         * Longitude and latitude are kept as text, so no numeric range is enforced.
         */
        private String lng;
        private String lat;
        private String deviceNetwork;
        private String deviceCarrier;
        private String eventId;
        private String resourceModule;
        private String resourceId;
        private long stayTime;

        public void setEventTime(long eventTime) { this.eventTime = eventTime; }
        public void setLng(String lng) { this.lng = lng; }
        public void setLat(String lat) { this.lat = lat; }
        public void setDeviceNetwork(String deviceNetwork) { this.deviceNetwork = deviceNetwork; }
        public void setDeviceCarrier(String deviceCarrier) { this.deviceCarrier = deviceCarrier; }
        public void setEventId(String eventId) { this.eventId = eventId; }
        public void setResourceModule(String resourceModule) { this.resourceModule = resourceModule; }
        public void setResourceId(String resourceId) { this.resourceId = resourceId; }
        public void setStayTime(long stayTime) { this.stayTime = stayTime; }
    }
}
