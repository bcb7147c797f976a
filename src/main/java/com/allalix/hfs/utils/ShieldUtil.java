/*
 * Decides whether app features are blocked and whether a URL belongs to the app's own domains.
 * Blocking uses flags read from HfsApp. The check* methods show the toast "暂不支持该功能" and return
 * true when blocked; the is* methods only query the flag. isOwnDomainUrl accepts only http/https
 * URLs whose host ends in one of a fixed list of suffixes. shouldHidePay combines the client type
 * with the school config. The one-line methods at the end only delegate, so changing a base check
 * changes every method that points to it.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.utils.ToastUtils;

/**
 * 屏蔽部分功能的判断
 */
public class ShieldUtil {

    /**
     * 默认的展示toast
     *
     * @param context 上下文
     */
    public static boolean checkKedaShield(Context context) {
        // Always passes showToast true, so a blocked call both toasts and returns true.
        return handleKedaShield(context, true);
    }

    /**
     * 默认的展示toast
     *
     * @param context 上下文
     */
    public static boolean checkH5Shield(Context context) {
        return handleH5Shield(context, true);
    }

    /**
     * @return true屏蔽 false方法正常
     */
    public static boolean isKedaShield() {
        return HfsApp.getInstance().getKedaShield();
    }

    /**
     * @return true屏蔽 false方法正常
     */
    public static boolean isH5Shield() {
        return HfsApp.getInstance().h5isShield();
    }

    /**
     * @return true屏蔽 false方法正常
     */
    private static boolean handleKedaShield(Context context, boolean showToast) {
        // Reads the flag fresh on each call, so a change in HfsApp applies at once.
        if (isKedaShield()) {
            if (showToast) {
                ToastUtils.showToast(context, "暂不支持该功能");
            }
            return true;
        }
        return false;
    }

    /**
     * @return true屏蔽 false方法正常
     */
    private static boolean handleH5Shield(Context context, boolean showToast) {
        if (isH5Shield()) {
            if (showToast) {
                ToastUtils.showToast(context, "暂不支持该功能");
            }
            return true;
        }
        return false;
    }

    /**
     * 判断链接是否属于自有域名
     */
    public static boolean isOwnDomainUrl(String url) {
        // A null or empty URL counts as not owned.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // Only http and https qualify; a custom scheme, a file URL or a URL with no scheme returns
        // false even if its host would match.
        if (!TextUtils.isEmpty(scheme) && (scheme.equals("http") || scheme.equals("https"))) {
            if (TextUtils.isEmpty(host)) {
                return false;
            } else {
                return host.endsWith(".alpha.example") || host.endsWith(".beta.example") || host.endsWith(".gamma.example")
                        || host.endsWith(".delta.example") || host.endsWith(".epsilon.example") || host.endsWith(".zeta.example")
                        || host.endsWith(".edu.example");
            }
        } else {
            return false;
        }
    }

    /***
     * true: 不展示交费等
     * 学生端始终屏蔽，家长端按配置屏蔽交费
     * @return
     */
    public static boolean shouldHidePay() {
        // The student client always hides pay; the parent client hides it unless the school config
        // enables parent pay.
        if (HfsApp.getInstance().isStudentClient()) {
            return true;
        }
        if (HfsCommonPref.getSchoolConfig().isParentPayShow()) {
            return false;
        }
        return true;
    }

    // Names the callers use for the checks above.
    public static boolean isShielded() { return isKedaShield(); }
    /**
     * These aliases read the same flag as isKedaShield and never toast.
     */
    public static boolean isShieldMode() { return isKedaShield(); }
    public static boolean isShield() { return isKedaShield(); }
    public static boolean isShieldVersion() { return isKedaShield(); }
    public static boolean isShieldOn() { return isKedaShield(); }
    public static boolean isAllShielded() { return isKedaShield(); }
    public static boolean isParentEntryShielded() { return isKedaShield(); }
    public static boolean isPaidContentShielded() { return isKedaShield(); }
    public static boolean isFudaoShielded() { return isKedaShield(); }
    public static boolean isFudaoGoodsShielded() { return isKedaShield(); }
    public static boolean isShieldEnabled() { return isH5Shield(); }
    /**
     * Both map to shouldHidePay, not to a shield flag.
     */
    public static boolean isPayShielded() { return shouldHidePay(); }
    public static boolean isPayShield() { return shouldHidePay(); }
    /**
     * These take a Context because they go through checkKedaShield, which shows the toast when
     * blocked.
     */
    public static boolean isShielded(Context context) { return checkKedaShield(context); }
    public static boolean interceptInShieldMode(Context context) { return checkKedaShield(context); }
    public static boolean checkShielded(Context context) { return checkKedaShield(context); }
    public static boolean isParentJumpShielded(Context context) { return checkKedaShield(context); }
    /**
     * All three share the domain-suffix rule of isOwnDomainUrl.
     */
    public static boolean isUrlAllowed(String url) { return isOwnDomainUrl(url); }
    public static boolean isAllowedUrl(String url) { return isOwnDomainUrl(url); }
    public static boolean isInWhiteList(String url) { return isOwnDomainUrl(url); }
}
