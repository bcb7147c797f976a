/*
 * Holds public static final String constants whose values all begin with "other_". There are no
 * methods and no state, and each value uppercased gives its field name, so every value here is
 * distinct.
 */
package com.allalix.hfs.umburypoint;

public class OtherConstants {
    public static final String OTHER_XZGL_BQCHC = "other_xzgl_Bqchc";
    public static final String OTHER_TZZX_BXXTZ = "other_tzzx_Bxxtz";
    public static final String OTHER_TZZX_BTZ = "other_tzzx_Btz";
    public static final String OTHER_XXTZ_BXZGL = "other_xxtz_Bxzgl";
    public static final String OTHER_XXTZ_BCJPJTZ = "other_xxtz_Bcjpjtz";
    public static final String OTHER_XXTZ_BPTTZ = "other_xxtz_Bpttz";
    /**
     * This value has a middle segment "pcjpjtz" that stays lowercase even though it begins with p;
     * only the last segment "Bqrjsbg" is capitalized.
     */
    public static final String OTHER_XXTZXQ_PCJPJTZ_BQRJSBG = "other_xxtzxq_pcjpjtz_Bqrjsbg";
    public static final String OTHER_XZGL_BGYHFS = "other_xzgl_Bgyhfs";
    public static final String OTHER_XZGL_BTC = "other_xzgl_Btc";
    public static final String OTHER_TZZX_BLWZX = "other_tzzx_Blwzx";
    public static final String OTHER_TZZX_LWZX_BSDLW = "other_tzzx_lwzx_Bsdlw";
    public static final String OTHER_TZZX_LWZX_BZSJL = "other_tzzx_lwzx_Bzsjl";
    public static final String OTHER_TZZX_LWZX_BXYQQ = "other_tzzx_lwzx_Bxyqq";
    public static final String OTHER_TZZX_LWZX_SDLW_BDJLQ = "other_tzzx_lwzx_sdlw_Bdjlq";
    public static final String OTHER_TZZX_LWZX_XYQQ_BQZS = "other_tzzx_lwzx_xyqq_Bqzs";
    public static final String OTHER_TZZX_LWZX_XYQQ_BHLQQ = "other_tzzx_lwzx_xyqq_Bhlqq";
    public static final String OTHER_TZZX_BXTYJ = "other_tzzx_Bxtyj";
    public static final String OTHER_XZGL_BYJJQ = "other_xzgl_Byjjq";
    public static final String OTHER_XZGL_BWT = "other_xzgl_Bwt";
    public static final String OTHER_XZGL_BKFZX = "other_xzgl_Bkfzx";
    public static final String OTHER_XZGL_BKFDH = "other_xzgl_Bkfdh";
    public static final String OTHER_KHFW_BZXLS = "other_khfw_Bzxls";
    /**
     * OTHER_WD_KHFW_BLJGZ has an extra "wd" segment before "khfw", so its value
     * "other_wd_khfw_Bljgz" cannot collide with the OTHER_KHFW_ values beside it.
     */
    public static final String OTHER_WD_KHFW_BLJGZ = "other_wd_khfw_Bljgz";
    public static final String OTHER_KHFW_TJLSWX_BFX = "other_khfw_tjlswx_Bfx";
}
