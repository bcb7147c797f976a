/*
 * Holds the payment and entitlement state returned by getPaymentInfo and getPaymentInfoSummary. It
 * carries flags for membership and live-course membership with their last begin and end values, a
 * study-package flag, lists of exam-report rights cards and live-course debit cards, a float coin
 * value, and a timestamp. It is a Serializable bean that computes nothing from these values:
 * memberToBeExpire, for example, is stored as received, not derived from lastMemberEnd and
 * timestamp.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;
import java.util.List;

public class RePaymentInfo implements Serializable {

    private boolean isMember;
    private boolean isLiveCourseMember;
    /**
     * Stored as longs without conversion, and this class fixes no unit, so comparing them with
     * timestamp holds only if both use the same scale.
     */
    private long lastMemberBegin;
    private long lastMemberEnd;
    private long lastLiveCourseMemberBegin;
    private long lastLiveCourseMemberEnd;
    private boolean hasAvailableStudyPackage;
    /**
     * Gson leaves this null, not empty, when the response omits the list, so check it before
     * iterating.
     */
    private List<ExamReportRightCard> examReportRightsCards;
    /**
     * Single precision steps by 0.0078125 near 123456, so 123456.78f is stored as 123456.78125.
     */
    private float studyCoinFloat;

    private List<LiveCourseDebitCard> liveCourseDebitCards;
    //是否有辅导定制班权益
    private boolean payedFudaoLead;

    //当前时间戳
    private long timestamp;
    //会员是否即将过期
    private boolean memberToBeExpire;

    public boolean isPayedFudaoLead() {
        return payedFudaoLead;
    }

    public void setPayedFudaoLead(boolean payedFudaoLead) {
        this.payedFudaoLead = payedFudaoLead;
    }

    public List<LiveCourseDebitCard> getLiveCourseDebitCards() {
        return liveCourseDebitCards;
    }

    public void setLiveCourseDebitCards(List<LiveCourseDebitCard> liveCourseDebitCards) {
        this.liveCourseDebitCards = liveCourseDebitCards;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isMemberToBeExpire() {
        return memberToBeExpire;
    }

    public void setMemberToBeExpire(boolean memberToBeExpire) {
        this.memberToBeExpire = memberToBeExpire;
    }

    /**
     * As with isMember, the field name starts with is while the accessors drop it, so Gson and
     * accessor-based mappers see different names.
     */
    public void setLiveCourseMember(boolean liveCourseMember) {
        isLiveCourseMember = liveCourseMember;
    }

    public void setLastLiveCourseMemberBegin(long lastLiveCourseMemberBegin) {
        this.lastLiveCourseMemberBegin = lastLiveCourseMemberBegin;
    }

    public void setLastLiveCourseMemberEnd(long lastLiveCourseMemberEnd) {
        this.lastLiveCourseMemberEnd = lastLiveCourseMemberEnd;
    }

    public boolean isLiveCourseMember() {
        return isLiveCourseMember;
    }

    public long getLastLiveCourseMemberBegin() {
        return lastLiveCourseMemberBegin;
    }

    public long getLastLiveCourseMemberEnd() {
        return lastLiveCourseMemberEnd;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * setMember and setIsMember both write isMember, and isMember() and isIsMember() both read it,
     * so the flag answers to either bean property name.
     */
    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public long getLastMemberBegin() {
        return lastMemberBegin;
    }

    public void setLastMemberBegin(long lastMemberBegin) {
        this.lastMemberBegin = lastMemberBegin;
    }

    public long getLastMemberEnd() {
        return lastMemberEnd;
    }

    public void setLastMemberEnd(long lastMemberEnd) {
        this.lastMemberEnd = lastMemberEnd;
    }

    public boolean isHasAvailableStudyPackage() {
        return hasAvailableStudyPackage;
    }

    public void setHasAvailableStudyPackage(boolean hasAvailableStudyPackage) {
        this.hasAvailableStudyPackage = hasAvailableStudyPackage;
    }

    public List<ExamReportRightCard> getExamReportRightsCards() {
        return examReportRightsCards;
    }

    public void setExamReportRightsCards(List<ExamReportRightCard> examReportRightsCards) {
        this.examReportRightsCards = examReportRightsCards;
    }

    public float getStudyCoinFloat() {
        return studyCoinFloat;
    }

    public void setStudyCoinFloat(float studyCoinFloat) {
        this.studyCoinFloat = studyCoinFloat;
    }


}
