/*
 * Describes one course in full: its name, audience, schedule, sign-up state, teacher, group-chat
 * joining and jump settings, plus the price fields it inherits from CoursePrice. Gson annotations
 * rename three fields so their JSON keys differ from the Java names. Most content setters return
 * this so they can be chained. The group, jump, entry and pricing setters return void, so a chain
 * must end before any of them. The nested QQJoinKey, JumpSetting and SeparatedJumpSetting hold
 * per-platform or per-audience sub-settings and are inner (non-static) classes, each tied to an
 * enclosing CourseDetail.
 */
package com.allalix.yxrequest.lives.entity;

import com.google.gson.annotations.SerializedName;
import com.allalix.yxrequest.config.entity.AdData;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情实体
 */
public class CourseDetail extends CoursePrice {
    /**
     * These codes name the values of the entry field, but setEntry stores any int without checking
     * it against them, and an unset entry reads as 0, which matches none of the three.
     */
    public static final int ENTRY_ALL = 1;//入口。1：全部端可见可购
    public static final int ENTRY_MOBILE_ONLY = 3;//入口。3、仅手机端可见可购
    public static final int ENTRY_WEB_ONLY = 2;//入口。2：仅Web端可见可购
    private String name;
    private String grade;
    private String subject;
    /**
     * Nothing in this class compares it with studentCountLimit, so a count above the limit is
     * stored as given.
     */
    private int studentNumber;
    /**
     * Gson reads and writes this field under the JSON key studentNumberLimit while the accessors
     * use the StudentCountLimit name. Renaming the Java field keeps the key, but editing the
     * annotation changes which JSON key is parsed.
     */
    @SerializedName("studentNumberLimit")
    private int studentCountLimit;
    private String targetPeople;
    private String target;
    private String description;
    private String attention;
    private String promotionExplanation;
    private String cover;
    private String instruction; //课程说明
    private int sessionCount;
    /**
     * The field keeps its is prefix, while the accessors are isSignedUp and the chainable
     * setSignedUp.
     */
    private boolean isSignedUp;
    private long timestamp;
    private long startTime;
    private long endTime;
    private String goodNo;
    private int form;//1、在线直播 2、翻转课堂(视频，PDF） 3、录播
    private int entry; //入口。1：全部端可见可购，2：仅Web端可见可购，3：仅手机端可见可购
    /**
     * The JSON key is the uppercase QQ. Java code reaches it through getQQ and the chainable
     * setQQ.
     */
    @SerializedName("QQ")
    private String qq;
    /**
     * Maps the JSON key QQJoinKey to an inner-class object that holds separate android and iOS
     * values.
     */
    @SerializedName("QQJoinKey")
    private QQJoinKey qqJoinKey;

    private long offShelfCountDown;
    private String highlight;//直播课程亮点
    private LiveTeacher teacher;
    /**
     * Read through isLiveCourseDebitCardAvailable and written through
     * setLiveCourseDebitCardAvailable. That setter returns void, so unlike most content setters it
     * cannot be chained.
     */
    private boolean isLiveCourseDebitCardAvailable;
    private String courseStatusCopywriting;
    /**
     * Both jumpSetting and separatedJumpSetting are kept side by side. jumpSettingType is a plain
     * int, and nothing in this class uses it to pick one of them, so the choice is left to whoever
     * reads the object.
     */
    private JumpSetting jumpSetting;
    private SeparatedJumpSetting separatedJumpSetting;
    private int jumpSettingType;//跳转设置分端展示方式： 1.通用，2.区分Android/IOS
    private boolean groupMiniProgram;  //是否小程序进群
    private String groupTarget;   //进群目标原始id，如果是小程序表示跳转小程序的appId，如果是其他类型表示其id
    private String groupPath;     //进群目标路径
    /**
     * Stored unchecked. An unset value reads as 0, which is none of the four documented codes.
     */
    private int groupChatStatus; //进群状态 1:填写资料进群 2:填写资料不进群 3: 不填写资料进群 4: 不填写资料不进群。
    /**
     * Kept alongside the single instruction string. The list is the caller's own instance, so
     * later changes to it show through getInstructions.
     */
    private List<String> instructions;      //数据层指导，多个图片


    public boolean isGroupMiniProgram() {
        return groupMiniProgram;
    }

    public void setGroupMiniProgram(boolean groupMiniProgram) {
        this.groupMiniProgram = groupMiniProgram;
    }

    public String getGroupTarget() {
        return groupTarget;
    }

    public void setGroupTarget(String groupTarget) {
        this.groupTarget = groupTarget;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public int getGroupChatStatus() {
        return groupChatStatus;
    }

    public void setGroupChatStatus(int groupChatStatus) {
        this.groupChatStatus = groupChatStatus;
    }


    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }


    public String getPromotionExplanation() {
        return promotionExplanation;
    }

    public void setPromotionExplanation(String promotionExplanation) {
        this.promotionExplanation = promotionExplanation;
    }

    public int getJumpSettingType() {
        return jumpSettingType;
    }

    public void setJumpSettingType(int jumpSettingType) {
        this.jumpSettingType = jumpSettingType;
    }

    public SeparatedJumpSetting getSeparatedJumpSetting() {
        return separatedJumpSetting;
    }

    public void setSeparatedJumpSetting(SeparatedJumpSetting separatedJumpSetting) {
        this.separatedJumpSetting = separatedJumpSetting;
    }

    public JumpSetting getJumpSetting() {
        return jumpSetting;
    }

    public void setJumpSetting(JumpSetting jumpSetting) {
        this.jumpSetting = jumpSetting;
    }

    public boolean isLiveCourseDebitCardAvailable() {
        return isLiveCourseDebitCardAvailable;
    }

    public void setLiveCourseDebitCardAvailable(boolean liveCourseDebitCardAvailable) {
        // Assigns the is-prefixed field from a parameter named without the prefix. The pair
        // follows the getter/setter naming for a boolean property.
        isLiveCourseDebitCardAvailable = liveCourseDebitCardAvailable;
    }

    public String getCourseStatusCopywriting() {
        return courseStatusCopywriting;
    }

    public void setCourseStatusCopywriting(String courseStatusCopywriting) {
        this.courseStatusCopywriting = courseStatusCopywriting;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public int getEntry() {
        return entry;
    }

    public void setQQJoinKey(QQJoinKey qqJoinKey) {
        this.qqJoinKey = qqJoinKey;
    }

    public QQJoinKey getQQJoinKey() {
        return qqJoinKey;
    }

    public long getOffShelfCountDown() {
        return offShelfCountDown;
    }

    public void setOffShelfCountDown(long offShelfCountDown) {
        this.offShelfCountDown = offShelfCountDown;
    }

    public String getQQ() {
        return qq;
    }

    /**
     * Returns this so calls can be chained, e.g. detail.setQQ(a).setName(b).setGrade(c).
     */
    public CourseDetail setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public String getName() {
        return name;
    }

    public CourseDetail setName(String name) {
        this.name = name;
        return this;
    }

    public String getGrade() {
        return grade;
    }

    public CourseDetail setGrade(String grade) {
        this.grade = grade;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public CourseDetail setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public int getStudentNumber() {
        return studentNumber;
    }

    public CourseDetail setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
        return this;
    }

    public int getStudentCountLimit() {
        return studentCountLimit;
    }

    public CourseDetail setStudentCountLimit(int studentCountLimit) {
        this.studentCountLimit = studentCountLimit;
        return this;
    }

    public String getTargetPeople() {
        return targetPeople;
    }

    public CourseDetail setTargetPeople(String targetPeople) {
        this.targetPeople = targetPeople;
        return this;
    }

    public String getTarget() {
        return target;
    }

    public CourseDetail setTarget(String target) {
        this.target = target;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CourseDetail setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getAttention() {
        return attention;
    }

    public CourseDetail setAttention(String attention) {
        this.attention = attention;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public CourseDetail setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getInstruction() {
        return instruction;
    }

    public CourseDetail setInstruction(String instruction) {
        this.instruction = instruction;
        return this;
    }

    public List<String> getInstructions() {
        return instructions;
    }

    public CourseDetail setInstructions(List<String> instructions) {
        this.instructions = instructions;
        return this;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public CourseDetail setGoodNo(String goodNo) {
        this.goodNo = goodNo;
        return this;
    }

    public LiveTeacher getTeacher() {
        return teacher;
    }

    public CourseDetail setTeacher(LiveTeacher teacher) {
        this.teacher = teacher;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public CourseDetail setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public CourseDetail setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public CourseDetail setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
        return this;
    }

    public boolean isSignedUp() {
        return isSignedUp;
    }

    public CourseDetail setSignedUp(boolean signedUp) {
        isSignedUp = signedUp;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CourseDetail setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    /**
     * As a non-static inner class, direct construction needs an enclosing instance, as in
     * detail.new QQJoinKey(). Because each instance keeps a reference to that CourseDetail, Java
     * serialization of one also writes its enclosing course.
     */
    public class QQJoinKey implements Serializable{
        private String android;
        private String iOS;

        public void setAndroid(String android) {
            this.android = android;
        }

        /**
         * The accessor names keep the lowercase i of the iOS field, giving setiOS and getiOS.
         */
        public void setiOS(String iOS) {
            this.iOS = iOS;
        }

        public String getAndroid() {
            return android;
        }

        public String getiOS() {
            return iOS;
        }
    }

    /**
     * Holds one jump target: a picture, an int mode, a target string and an AdData.Data payload.
     * The mode is stored unchecked, and its codes are not defined here. Like the other nested
     * types, it is an inner class bound to a CourseDetail.
     */
    public class JumpSetting implements Serializable {
        private String picture;
        private int mode;
        private String target;
        private AdData.Data data;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public AdData.Data getData() {
            return data;
        }

        public void setData(AdData.Data data) {
            this.data = data;
        }
    }


    /**
     * Groups four JumpSetting entries, one per audience or channel named by its fields. Any of
     * them is null when it was not set, and each non-null entry is itself an inner instance tied
     * to a CourseDetail.
     */
    public class SeparatedJumpSetting implements Serializable {
        private JumpSetting student;
        private JumpSetting parent;
        private JumpSetting wechat;
        private JumpSetting fdMiniProgram;

        public JumpSetting getStudent() {
            return student;
        }

        public void setStudent(JumpSetting student) {
            this.student = student;
        }

        public JumpSetting getParent() {
            return parent;
        }

        public void setParent(JumpSetting parent) {
            this.parent = parent;
        }

        public JumpSetting getWechat() {
            return wechat;
        }

        public void setWechat(JumpSetting wechat) {
            this.wechat = wechat;
        }

        public JumpSetting getFdMiniProgram() {
            return fdMiniProgram;
        }

        public void setFdMiniProgram(JumpSetting fdMiniProgram) {
            this.fdMiniProgram = fdMiniProgram;
        }
    }

}
