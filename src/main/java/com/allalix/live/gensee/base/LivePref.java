/*
 * Static helpers over the app's shared-preference caches and the cached ControlConfig, covering
 * membership and client state, promotion button texts, debit cards, and gesture and playback
 * switches. Most methods forward directly to StudentInfoSPCache, CommonSPCache or UserInfoSPCache,
 * so their results reflect whatever those caches last stored. Most config-driven helpers treat a
 * missing ControlConfig as absent data and return empty text, null or false. The two price-text
 * builders pick one price line from a course detail by checking the live-member price first, then
 * the member discount, then the common discount.
 */
package com.allalix.live.gensee.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.live.gensee.view.LiveCardPopView;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import java.util.List;

public class LivePref {

    public static boolean isVipStudent() {
        return StudentInfoSPCache.isLiveMember();
    }

    /** Purchases are open to a signed-in student (one with a student id). */
    public static boolean isPurchaseEnabled() {
        return CommonSPCache.hasStudentId();
    }

    public static boolean isStudentFlagSet() {
        return StudentInfoSPCache.isMember();
    }

    public static ControlConfig getControlConfig() {
        return UserInfoSPCache.getControlConfig();
    }

    public static boolean isStudentClient() {
        return HfsApp.getInstance().isStudentClient();
    }

    public static String getFirstPromotionButtonText() {
        return getPromotionButtonText(0);
    }

    public static String getSecondPromotionButtonText() {
        return getPromotionButtonText(1);
    }

    public static boolean hasFirstPromotionButtonText() {
        return !TextUtils.isEmpty(getFirstPromotionButtonText());
    }

    /**
     * Only indexes 0 and 1 are requested, and the list must hold at least two entries before
     * either is read. A null config, a null list or a one-entry list yields "" for both buttons.
     * Example: ["A"] gives "" even for index 0, while ["A","B","C"] gives "A" and "B".
     */
    private static String getPromotionButtonText(int which) {
        if (getControlConfig() != null) {
            List<String> texts = getControlConfig().getLiveCoursePromotionButton();
            if (texts != null && texts.size() >= 2) {
                return texts.get(which);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取第一张有余额的直播课代金券
     **/
    public static LiveCourseDebitCard getAvailableDebitCard() {
        // Scans the cached card list in order and returns the first non-null card whose remaining
        // value is above zero. Null entries and zero or negative balances are skipped, and null is
        // returned when the list is null or holds no such card.
        if (StudentInfoSPCache.getLiveCourseDebitCardList() != null) {
            for (LiveCourseDebitCard card : StudentInfoSPCache.getLiveCourseDebitCardList()) {
                if (card != null && card.getRemainValue() > 0) {
                    return card;
                }
            }
        }
        return null;
    }

    public static void putStudentInfo(int value, String json) {
        StudentInfoSPCache.setLastPayType(value, json);
    }

    /** The entry to become a member is hidden from members. */
    public static boolean isMemberHideEnabled() {
        // Returns true unconditionally; no cache or config is consulted.
        return true;
    }

    public static boolean hasAvailableDebitCard() {
        return getAvailableDebitCard() != null;
    }

    public static boolean hasLiveCourseBroadcast() {
        return getControlConfig() != null && getControlConfig().getLiveCourseBroadcast() != null;
    }

    public static String getGiftedDebitCardPopupUrl() {
        String url = null;
        ControlConfig config = getControlConfig();
        if (config != null && config.getGiftedLiveCourseDebitCardPopup() != null) {
            url = config.getGiftedLiveCourseDebitCardPopup().getUrl();
        }
        return url;
    }

    public static String getGiftedDebitCardShareUrl() {
        ControlConfig config = getControlConfig();
        String url = null;
        if (config != null) {
            // The gifted-card popup's share URL wins whenever that popup exists, even if its own
            // share URL is null. The broadcast's share URL is used only when there is no popup
            // entry.
            if (config.getGiftedLiveCourseDebitCardPopup() != null) {
                url = config.getGiftedLiveCourseDebitCardPopup().getShareUrl();
            } else if (config.getLiveCourseBroadcast() != null) {
                url = config.getLiveCourseBroadcast().getShareUrl();
            }
        }
        return url;
    }

    public static void showGiftedDebitCardPopup(Context context, View view) {
        // The popup is created at most once per stored flag. It needs the flag unset, a config
        // with a gifted-card popup and at least one card with a balance. The flag is set right
        // afterwards, so later calls skip it until setGiftedDebitCardPopupShown(false) is called.
        if (!isGiftedDebitCardPopupShown() && getControlConfig() != null
                && getControlConfig().getGiftedLiveCourseDebitCardPopup() != null
                && hasAvailableDebitCard()) {
            new LiveCardPopView(context, getControlConfig().getGiftedLiveCourseDebitCardPopup().getPic(), view);
            setGiftedDebitCardPopupShown(true);
        }
    }

    public static boolean isGiftedDebitCardPopupShown() {
        return StudentInfoSPCache.isLiveCardsDialogShown();
    }

    public static void setGiftedDebitCardPopupShown(boolean isShown) {
        StudentInfoSPCache.setLiveCardsDialogShown(isShown);
    }

    public static boolean isGestureLive() {
        return StudentInfoSPCache.isGestureLive();
    }

    public static void setGestureLive(boolean state) {
        StudentInfoSPCache.setGestureLive(state);
    }

    public static boolean isGestureLiveBack() {
        return StudentInfoSPCache.isGestureLiveBack();
    }

    public static void setGestureLiveBack(boolean state) {
        StudentInfoSPCache.setGestureLiveBack(state);
    }

    public static boolean isSpeedLiveBack() {
        return StudentInfoSPCache.isSpeedLiveBack();
    }

    public static void setSpeedLiveBack(boolean state) {
        StudentInfoSPCache.setSpeedLiveBack(state);
    }

    public static float getLiveFloatValue() {
        return StudentInfoSPCache.getStudyCoinFloat();
    }

    public static boolean hasLiveOrderReturnPopup() {
        return getControlConfig() != null && !TextUtils.isEmpty(getControlConfig().getLiveOrderReturnPopup());
    }

    public static String getLiveOrderReturnPopup() {
        // Unlike hasLiveOrderReturnPopup(), this method makes no null check on the config, so
        // callers should check that method first.
        return getControlConfig().getLiveOrderReturnPopup();
    }

    public static int getLiveGoodType() {
        return StudentInfoSPCache.getLastPayType("good_type_live", 14);
    }

    public static void setCachedString(String s) {
        StudentInfoSPCache.setLiveChoice(s);
    }

    public static String getCachedString() {
        return StudentInfoSPCache.getLiveChoice();
    }

    /**
     * Chooses one line in priority order. The live-member price is used when it is not -1 and the
     * student is a live member. Otherwise a flagged student gets the member discount, then the
     * common discount, then the plain price. A discount of -1 or 1 counts as none. Example: price
     * 200, member price -1, member discount 0.8 and the flag set give "会员价 #" followed by 0.8 ×
     * 200 = 160 passed to formatFloat.
     */
    public static String getCoursePriceText(CourseDetail detail) {
        String priceText;
        if (detail.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            priceText = "畅听价 #" + CommonUtils.formatFloat(detail.getLiveCourseMemberPrice(), 2);
        } else if (LivePref.isStudentFlagSet()) {
            if (detail.getMemberDiscount() != -1 && detail.getMemberDiscount() != 1) {
                priceText = "会员价 #" + CommonUtils.formatFloat(detail.getMemberDiscount() * detail.getPrice(), 2);
            } else if (detail.getCommonDiscount() != -1 && detail.getCommonDiscount() != 1) {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice() * detail.getCommonDiscount(), 2);
            } else {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice(), 2);
            }
        } else {
            // Without the student flag, the member discount is ignored and only the common
            // discount can lower the price.
            if (detail.getCommonDiscount() != -1 && detail.getCommonDiscount() != 1) {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice() * detail.getCommonDiscount(), 2);
            } else {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice(), 2);
            }
        }
        return priceText;
    }

    /**
     * Uses the same branch order and the same -1/1 discount rules as getCoursePriceText, read from
     * a CombinationCourseDetail instead.
     */
    public static String getCombinationPriceText(CombinationCourseDetail detail) {
        String priceText;
        if (detail.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            priceText = "畅听价 #" + CommonUtils.formatFloat(detail.getLiveCourseMemberPrice(), 2);
        } else if (LivePref.isStudentFlagSet()) {
            if (detail.getMemberDiscount() != -1 && detail.getMemberDiscount() != 1) {
                priceText = "会员价 #" + CommonUtils.formatFloat(detail.getMemberDiscount() * detail.getPrice(), 2);
            } else if (detail.getCommonDiscount() != -1 && detail.getCommonDiscount() != 1) {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice() * detail.getCommonDiscount(), 2);
            } else {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice(), 2);
            }
        } else {
            if (detail.getCommonDiscount() != -1 && detail.getCommonDiscount() != 1) {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice() * detail.getCommonDiscount(), 2);
            } else {
                priceText = " #" + CommonUtils.formatFloat(detail.getPrice(), 2);
            }
        }
        return priceText;
    }
}
