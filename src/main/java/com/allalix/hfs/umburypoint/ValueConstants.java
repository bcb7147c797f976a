/*
 * Holds public static final String constants whose values start with "value_". There are no
 * methods and no state, and each value uppercased gives its field name. VALUE_ZFSB_BFH and
 * VALUE_ZFSB_BCXZF are also declared, with the same text, in KFConstants.
 */
package com.allalix.hfs.umburypoint;

public class ValueConstants {
    public static final String VALUE_WDQB_BDJQ = "value_wdqb_Bdjq";
    public static final String VALUE_WDQB_BGNQ = "value_wdqb_Bgnq";
    /**
     * Trailing digits are part of the value, so VALUE_HYZX_BKTHY1 and VALUE_HYZX_BKTHY2 hold
     * distinct strings.
     */
    public static final String VALUE_HYZX_BKTHY1 = "value_hyzx_Bkthy1";
    public static final String VALUE_HYZX_BKTHY2 = "value_hyzx_Bkthy2";
    /**
     * A value can hold a capitalized middle segment: "value_hyzx_Vhy_Bhyzx" keeps both "Vhy" and
     * "Bhyzx" capitalized. The two VHY fields differ only in their last segment.
     */
    public static final String VALUE_HYZX_VHY_BHYZX = "value_hyzx_Vhy_Bhyzx";
    public static final String VALUE_HYZX_VHY_BPTYH = "value_hyzx_Vhy_Bptyh";
    public static final String VALUE_HYZX_BCKTFMJ = "value_hyzx_Bcktfmj";
    public static final String VALUE_HYZX_TQJS_BCWHY = "value_hyzx_tqjs_Bcwhy";
    public static final String VALUE_HYZX_BQBPJ = "value_hyzx_Bqbpj";
    public static final String VALUE_HYZX_SYPJ_BCJBG = "value_hyzx_sypj_Bcjbg";
    public static final String VALUE_HYZX_SYPJ_BCTB = "value_hyzx_sypj_Bctb";
    public static final String VALUE_HYZX_SYPJ_BZNLX = "value_hyzx_sypj_Bznlx";
    public static final String VALUE_HYZX_SYPJ_BZSK = "value_hyzx_sypj_Bzsk";
    public static final String VALUE_HYZX_SYPJ_BZBK = "value_hyzx_sypj_Bzbk";
    public static final String VALUE_HYZX_SYPJ_BKSFS = "value_hyzx_sypj_Bksfs";
    public static final String VALUE_HYZX_SYPJ_BCWHY = "value_hyzx_sypj_Bcwhy";
    public static final String VALUE_HYZX_BSQJSQ = "value_hyzx_Bsqjsq";
    public static final String VALUE_HYZX_SQJSQ_BCWHY = "value_hyzx_sqjsq_Bcwhy";
    public static final String VALUE_HYZX_BHYTQDB = "value_hyzx_Bhytqdb";
    public static final String VALUE_HYZX_HYTQDB_BCWHY = "value_hyzx_hytqdb_Bcwhy";
    public static final String VALUE_XB_BJL = "value_xb_Bjl";
    public static final String VALUE_XB_BCZ = "value_xb_Bcz";
    public static final String VALUE_CZ_BHY = "value_cz_Bhy";
    public static final String VALUE_CZ_HY_BZFFS = "value_cz_hy_Bzffs";
    public static final String VALUE_CZ_HY_BHBYH = "value_cz_hy_Bhbyh";
    public static final String VALUE_CZ_HY_BXBDK = "value_cz_hy_Bxbdk";
    public static final String VALUE_CZ_HY_BQRZF = "value_cz_hy_Bqrzf";
    public static final String VALUE_CZ_BXB = "value_cz_Bxb";
    public static final String VALUE_CZ_XB_BZFFS = "value_cz_xb_Bzffs";
    public static final String VALUE_CZ_XB_BQRZF = "value_cz_xb_Bqrzf";
    /**
     * The same P segment "Pzfcg" appears under both the "xb" and the "hy" path, giving two
     * distinct strings, "value_cz_xb_Pzfcg" and "value_cz_hy_Pzfcg".
     */
    public static final String VALUE_CZ_XB_PZFCG = "value_cz_xb_Pzfcg";
    public static final String VALUE_CZ_HY_PZFCG = "value_cz_hy_Pzfcg";
    /**
     * These two literals equal the fields of the same names in KFConstants and are interned, so
     * the fields compare equal with == as well as with equals. Editing only one class's literal
     * would split the pair.
     */
    public static final String VALUE_ZFSB_BFH = "value_zfsb_Bfh";
    public static final String VALUE_ZFSB_BCXZF = "value_zfsb_Bcxzf";
    public static final String VALUE_XJZF_PXJZF = "value_xjzf_Pxjzf";
    public static final String VALUE_XJZF_BQRZF = "value_xjzf_Bqrzf";
    public static final String VALUE_XJZFCG_BXJZFCG = "value_xjzfcg_Bxjzfcg";
    public static final String VALUE_XJZFCG_BLJSY = "value_xjzfcg_Bljsy";
}
