/*
 * Serializable holder of control switches and links, with four nested bean classes for grouped
 * settings. It applies no defaults or checks: every getter returns exactly what was last stored,
 * so fields absent from the data stay 0 for ints and null for strings, lists and beans. Each
 * nested class is Serializable too, which Java serialization of a ControlConfig needs whenever
 * those bean fields are non-null.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;
import java.util.List;

public class ControlConfig implements Serializable {

    /**
     * Plain int with no initializer, so it reads 0 until something sets it; the same holds for
     * memberLiveCourseFreeButton.
     */
    private int userHashBucket;

    /**
     * The getter hands back the stored list itself, so a caller that modifies it changes this
     * object's state; it is null when never set.
     */
    private List<String> liveCoursePromotionButton;

    private int memberLiveCourseFreeButton;

    private String liveOrderReturnPopup;

    /**
     * The four bean fields may be null, so callers must check before calling their getters to
     * avoid a NullPointerException.
     */
    private GiftedLiveCourseDebitCardPopupBean giftedLiveCourseDebitCardPopup;

    private LiveCourseBroadcastBean liveCourseBroadcast;

    private FdPayApplyBean fdPayApply;

    private FdTabInfoBean fdTabInfo;


    /**
     * Stored as strings and returned unchanged; nothing here validates or parses them.
     */
    private String fdDiversionCourseId;


    private String fdDiversionGoodId;

    public String getFdDiversionCourseId() {
        return fdDiversionCourseId;
    }

    public void setFdDiversionCourseId(String fdDiversionCourseId) {
        this.fdDiversionCourseId = fdDiversionCourseId;
    }

    public int getUserHashBucket() {
        return userHashBucket;
    }

    public void setUserHashBucket(int userHashBucket) {
        this.userHashBucket = userHashBucket;
    }

    public List<String> getLiveCoursePromotionButton() {
        return liveCoursePromotionButton;
    }

    public void setLiveCoursePromotionButton(List<String> liveCoursePromotionButton) {
        this.liveCoursePromotionButton = liveCoursePromotionButton;
    }

    public int getMemberLiveCourseFreeButton() {
        return memberLiveCourseFreeButton;
    }

    public void setMemberLiveCourseFreeButton(int memberLiveCourseFreeButton) {
        this.memberLiveCourseFreeButton = memberLiveCourseFreeButton;
    }

    public String getLiveOrderReturnPopup() {
        return liveOrderReturnPopup;
    }

    public void setLiveOrderReturnPopup(String liveOrderReturnPopup) {
        this.liveOrderReturnPopup = liveOrderReturnPopup;
    }

    public GiftedLiveCourseDebitCardPopupBean getGiftedLiveCourseDebitCardPopup() {
        return giftedLiveCourseDebitCardPopup;
    }

    /**
     * Setters store the given reference as is, so a bean shared between two ControlConfig objects
     * is changed for both.
     */
    public void setGiftedLiveCourseDebitCardPopup(GiftedLiveCourseDebitCardPopupBean giftedLiveCourseDebitCardPopup) {
        this.giftedLiveCourseDebitCardPopup = giftedLiveCourseDebitCardPopup;
    }

    public LiveCourseBroadcastBean getLiveCourseBroadcast() {
        return liveCourseBroadcast;
    }

    public void setLiveCourseBroadcast(LiveCourseBroadcastBean liveCourseBroadcast) {
        this.liveCourseBroadcast = liveCourseBroadcast;
    }

    public FdPayApplyBean getFdPayApply() {
        return fdPayApply;
    }

    public void setFdPayApply(FdPayApplyBean fdPayApply) {
        this.fdPayApply = fdPayApply;
    }

    public FdTabInfoBean getFdTabInfo() {
        return fdTabInfo;
    }

    public void setFdTabInfo(FdTabInfoBean fdTabInfo) {
        this.fdTabInfo = fdTabInfo;
    }


    public String getFdDiversionGoodId() {
        return fdDiversionGoodId;
    }

    public void setFdDiversionGoodId(String fdDiversionGoodId) {
        this.fdDiversionGoodId = fdDiversionGoodId;
    }

    /**
     * Each nested class is static, so it can be created and deserialized without an enclosing
     * ControlConfig instance.
     */
    public static class GiftedLiveCourseDebitCardPopupBean implements Serializable {
        private String shareUrl;
        private String pic;
        private String url;


        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Shares shareUrl and url with GiftedLiveCourseDebitCardPopupBean but is a separate class, so
     * the two cannot be used in place of each other.
     */
    public static class LiveCourseBroadcastBean implements Serializable {
        private String shareUrl;
        private String text;
        private String url;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class FdPayApplyBean implements Serializable {
        /**
         * An int rather than a boolean, so readers compare it against a number; it reads 0 when
         * not set.
         */
        private int enabled;
        private String h5Url;
        private String miniProgramId;
        private String miniProgramUrl;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getMiniProgramId() {
            return miniProgramId;
        }

        public void setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
        }

        public String getMiniProgramUrl() {
            return miniProgramUrl;
        }

        public void setMiniProgramUrl(String miniProgramUrl) {
            this.miniProgramUrl = miniProgramUrl;
        }
    }

    public static class FdTabInfoBean implements Serializable {

        private String tabName;
        /**
         * Kept as a raw int with no named values in this class; it is 0 when unset.
         */
        private int landingPageType;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getLandingPageType() {
            return landingPageType;
        }

        public void setLandingPageType(int landingPageType) {
            this.landingPageType = landingPageType;
        }
    }
}
