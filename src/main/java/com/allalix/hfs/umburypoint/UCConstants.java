/*
 * Holds public static final String constants whose values start with "uc_". The class has no
 * methods or state, and uppercasing a value gives its field name, so no two values here are equal.
 * Further UC_BDXS_ fields are declared in KFConstants under names that do not appear here.
 */
package com.allalix.hfs.umburypoint;

public class UCConstants {
    public static final String UC_DL_BDL = "uc_dl_Bdl";
    public static final String UC_DL_BZHQC = "uc_dl_Bzhqc";
    public static final String UC_DL_BZHXL = "uc_dl_Bzhxl";
    /**
     * UC_DL_BZHXL_XZ adds a lowercase segment after the capitalized one, giving "uc_dl_Bzhxl_xz".
     * That is a different string from UC_DL_BZHXL's "uc_dl_Bzhxl" on the line before.
     */
    public static final String UC_DL_BZHXL_XZ = "uc_dl_Bzhxl_xz";
    public static final String UC_DL_BZC = "uc_dl_Bzc";
    public static final String UC_DL_BZXFW = "uc_dl_Bzxfw";
    public static final String UC_DL_BWJMM = "uc_dl_Bwjmm";
    public static final String UC_ZC_BYZM = "uc_zc_Byzm";
    public static final String UC_ZC_BSCZH = "uc_zc_Bsczh";
    public static final String UC_ZC_BZXFW = "uc_zc_Bzxfw";
    public static final String UC_WJMM_BYZM = "uc_wjmm_Byzm";
    public static final String UC_WJMM_BXYB = "uc_wjmm_Bxyb";
    public static final String UC_WJMM_BSBDYZM = "uc_wjmm_Bsbdyzm";
    public static final String UC_WJMM_CZMM_BQR = "uc_wjmm_czmm_Bqr";
    public static final String UC_BDXS_BTG = "uc_bdxs_Btg";
    public static final String UC_BDXS_BBDXS = "uc_bdxs_Bbdxs";
    public static final String UC_BDXS_BZXFW = "uc_bdxs_Bzxfw";
    public static final String UC_WSXX_BWC = "uc_wsxx_Bwc";
    public static final String UC_GRXX_BTX = "uc_grxx_Btx";
    public static final String UC_GRXX_BNC = "uc_grxx_Bnc";
    public static final String UC_GRXX_BXB = "uc_grxx_Bxb";
    public static final String UC_GRXX_BXXJD = "uc_grxx_Bxxjd";
    public static final String UC_GRXX_BXXQK = "uc_grxx_Bxxqk";
    public static final String UC_GRXX_BZHBD = "uc_grxx_Bzhbd";
    public static final String UC_GRXX_BXGMM = "uc_grxx_Bxgmm";
    public static final String UC_ZHBD_BYHM = "uc_zhbd_Byhm";
    public static final String UC_ZHBD_BSJ = "uc_zhbd_Bsj";
    public static final String UC_ZHBD_BYX = "uc_zhbd_Byx";
    public static final String UC_XGMM_BQR = "uc_xgmm_Bqr";
    public static final String UC_ZHAQ_BXYB = "uc_zhaq_Bxyb";
    public static final String UC_FDSQ_PFDDLF = "uc_fdsq_Pfddlf";
    public static final String UC_FDSQ_PFDDLY = "uc_fdsq_Pfddly";
    public static final String UC_FDSQ_BDL = "uc_fdsq_Bdl";
    public static final String UC_DLSQ_BLJDL = "uc_dlsq_Bljdl";
    public static final String UC_HZXX_BTJ = "uc_hzxx_Btj";
    public static final String UC_HZXX_BXB = "uc_hzxx_Bxb";
    public static final String UC_HZXX_BTBX = "uc_hzxx_Btbx";
    public static final String UC_HZXX_BXXQK = "uc_hzxx_Bxxqk";
    /**
     * The last segment here starts with a lowercase b ("uc_dl_bwxdl"), unlike its neighbours.
     * String comparison is case-sensitive, so "uc_dl_Bwxdl" would not equal it.
     */
    public static final String UC_DL_BWXDL = "uc_dl_bwxdl";
    /**
     * In values such as "uc_dl_wxdl_Pbdsj" the capitalized segment, here starting with P, is the
     * last one, and the "wxdl" segment before it stays lowercase.
     */
    public static final String UC_DL_WXDL_PBDSJ = "uc_dl_wxdl_Pbdsj";
    public static final String UC_DL_WXDL_PRJYZ = "uc_dl_wxdl_Prjyz";
    public static final String UC_DL_WXDL_PSRYZM = "uc_dl_wxdl_Psryzm";
    public static final String UC_SRYZM_BZSFW = "uc_sryzm_Bzsfw";
    /**
     * UC_DL_SRYZM_BSBDYZM and UC_WJMM_BSBDYZM share a last segment but have different prefixes, so
     * "uc_dl_sryzm_Bsbdyzm" and "uc_wjmm_Bsbdyzm" are different strings.
     */
    public static final String UC_DL_SRYZM_BSBDYZM = "uc_dl_sryzm_Bsbdyzm";
    public static final String UC_DL_WXDL_PSZMM = "uc_dl_wxdl_Pszmm";
    public static final String UC_DL_SZMM_BWCBD = "uc_dl_szmm_Bwcbd";
    public static final String UC_DL_PBDXS = "uc_dl_Pbdxs";
    public static final String UC_DL_BYDJZD = "uc_dl_Bydjzd";
    public static final String UC_DL_PDL = "uc_dl_Pdl";
    public static final String UC_DL_BFWTK = "uc_dl_Bfwtk";
    public static final String UC_ZC_BFWTK = "uc_zc_Bfwtk";
    public static final String UC_ZC_BQXXZFWTK = "uc_zc_Bqxxzfwtk";
    public static final String UC_ZC_BXZFWTK = "uc_zc_Bxzfwtk";
    public static final String UC_BDXS_BBDHFSXSZH = "uc_bdxs_Bbdhfsxszh";
}
