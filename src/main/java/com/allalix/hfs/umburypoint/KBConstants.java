/*
 * Holds a flat set of public static final String constants whose values all begin with "kb_".
 * There are no methods, no shared state and no required order of use. Other code reads these
 * fields through the class name, and the compiler copies each compile-time constant's text into
 * the classes that use it. Uppercasing any value here gives back its field's name, so no two
 * values in this class are equal.
 */
package com.allalix.hfs.umburypoint;

/**
 * Only static fields are declared, so callers never need an instance. No field refers to another,
 * so the order of declaration has no effect on any value.
 */
public class KBConstants {
    /**
     * Each value is built from the name: every segment is lowercased except the last, which keeps
     * a capital first letter, so KB_XXJD_BXKQH becomes "kb_xxjd_Bxkqh". A new field that keeps
     * this rule still uppercases back to its own name, which keeps its value distinct from the
     * rest.
     */
    public static final String KB_XXJD_BXKQH = "kb_xxjd_Bxkqh";
    public static final String KB_XXJD_BSZJC = "kb_xxjd_Bszjc";
    public static final String KB_XXJD_BZSD = "kb_xxjd_Bzsd";
    /**
     * With more than one segment between the prefix and the last segment, the extra segments stay
     * lowercase too. For example, KB_XXJD_SZJC_BHFMR gives "kb_xxjd_szjc_Bhfmr".
     */
    public static final String KB_XXJD_SZJC_BHFMR = "kb_xxjd_szjc_Bhfmr";
    public static final String KB_XXJD_SZJC_BQD = "kb_xxjd_szjc_Bqd";
    /**
     * The same last segment recurs under different prefixes, as here with KB_ZSDXQ_BSM and below
     * with KB_ZNLX_BSM and KB_ZYDS_BSM. Their strings differ only in the middle segment, so code
     * that matches these values must compare the whole string, not just its tail.
     */
    public static final String KB_ZSDXQ_BSM = "kb_zsdxq_Bsm";
    public static final String KB_ZSDXQ_BKSQZ = "kb_zsdxq_Bksqz";
    public static final String KB_ZSDXQ_BZSJJ = "kb_zsdxq_Bzsjj";
    public static final String KB_ZSDXQ_BYKTM = "kb_zsdxq_Byktm";
    public static final String KB_ZSDXQ_BKSLX = "kb_zsdxq_Bkslx";
    public static final String KB_ZSDXQ_KSQZ_BXZDQ = "kb_zsdxq_ksqz_Bxzdq";
    public static final String KB_ZSDXQ_ZSJJ_BDJSP = "kb_zsdxq_zsjj_Bdjsp";
    public static final String KB_ZSDXQ_YKTM_BDJTM = "kb_zsdxq_yktm_Bdjtm";
    public static final String KB_ZSDXQ_BTMDH = "kb_zsdxq_Btmdh";
    public static final String KB_ZSDXQ_BJXLX = "kb_zsdxq_Bjxlx";
    public static final String KB_ZSDXQ_BTC = "kb_zsdxq_Btc";
    public static final String KB_ZSDXQ_TMDH_BKJDH = "kb_zsdxq_tmdh_Bkjdh";
    public static final String KB_ZSDXQ_TMDH_BTJDA = "kb_zsdxq_tmdh_Btjda";
    public static final String KB_ZSDXQ_TMDH_BQD = "kb_zsdxq_tmdh_Bqd";
    public static final String KB_ZSDXQ_TMDH_BGBCK = "kb_zsdxq_tmdh_Bgbck";
    public static final String KB_ZSDXQ_BCTJX = "kb_zsdxq_Bctjx";
    public static final String KB_ZSDXQ_BQBJX = "kb_zsdxq_Bqbjx";
    public static final String KB_ZNLX_BSM = "kb_znlx_Bsm";
    public static final String KB_ZNLX_BXKQHLB = "kb_znlx_Bxkqhlb";
    public static final String KB_ZNLX_BBRZSD = "kb_znlx_Bbrzsd";
    public static final String KB_ZNLX_BZSDSM = "kb_znlx_Bzsdsm";
    public static final String KB_ZNLX_BKSLX = "kb_znlx_Bkslx";
    public static final String KB_ZNLX_BJXLX = "kb_znlx_Bjxlx";
    public static final String KB_ZNLXTM_BTMDH = "kb_znlxtm_Btmdh";
    public static final String KB_ZNLXTM_BJXLX = "kb_znlxtm_Bjxlx";
    public static final String KB_ZNLXTM_BTC = "kb_znlxtm_Btc";
    public static final String KB_ZNLXTM_TMDH_BKJDH = "kb_znlxtm_tmdh_Bkjdh";
    public static final String KB_ZNLXTM_TMDH_BTJDA = "kb_znlxtm_tmdh_Btjda";
    public static final String KB_ZNLXTM_TMDH_BQD = "kb_znlxtm_tmdh_Bqd";
    public static final String KB_ZNLXTM_TMDH_BGBCK = "kb_znlxtm_tmdh_Bgbck";
    public static final String KB_ZNLXTM_TMDH_BJDTZP = "kb_znlxtm_tmdh_Bjdtzp";
    public static final String KB_ZNLXTM_BCTJX = "kb_znlxtm_Bctjx";
    public static final String KB_ZNLXTM_BQBJX = "kb_znlxtm_Bqbjx";
    public static final String KB_LXJL_BZNLXJL = "kb_lxjl_Bznlxjl";
    public static final String KB_LXJLTFBG_BTFJHH = "kb_lxjltfbg_Btfjhh";
    public static final String KB_ZNLXJL_BQHXK = "kb_znlxjl_Bqhxk";
    public static final String KB_ZNLXJL_BCKBG = "kb_znlxjl_Bckbg";
    public static final String KB_TFJH_BGMHY = "kb_tfjh_Bgmhy";
    public static final String KB_TFJH_BLJLC = "kb_tfjh_Bljlc";
    public static final String KB_TFJH_BCTBTFJH = "kb_tfjh_Bctbtfjh";
    public static final String KB_TFJH_BFXRWSZ = "kb_tfjh_Bfxrwsz";
    public static final String KB_TFJH_BZNLXTFJH = "kb_tfjh_Bznlxtfjh";
    public static final String KB_TFJH_BYJCJSYJH = "kb_tfjh_Byjcjsyjh";
    public static final String KB_TFJH_BTCJHLB = "kb_tfjh_Btcjhlb";
    public static final String KB_TFJH_BFQJH = "kb_tfjh_Bfqjh";
    public static final String KB_ZY_BSYSM = "kb_zy_Bsysm";
    public static final String KB_ZY_BYL = "kb_zy_Byl";
    public static final String KB_ZY_BLJLX = "kb_zy_Bljlx";
    public static final String KB_ZY_BCKBG = "kb_zy_Bckbg";
    public static final String KB_ZSK_BXZGL = "kb_zsk_Bxzgl";
    public static final String KB_ZSK_BZXSJ = "kb_zsk_Bzxsj";
    public static final String KB_ZSK_BGDSJ = "kb_zsk_Bgdsj";
    public static final String KB_ZSK_BWJZT = "kb_zsk_Bwjzt";
    public static final String KB_ZSK_BGDWJZT = "kb_zsk_Bgdwjzt";
    public static final String KB_ZSK_BSTKRK = "kb_zsk_Bstkrk";
    public static final String KB_ZSK_XZGL_BQK = "kb_zsk_xzgl_Bqk";
    public static final String KB_ZSK_XZGL_BDK = "kb_zsk_xzgl_Bdk";
    public static final String KB_ZSK_XZGL_BFX = "kb_zsk_xzgl_Bfx";
    public static final String KB_SJK_BXKRK = "kb_sjk_Bxkrk";
    public static final String KB_SJK_BSZJC = "kb_sjk_Bszjc";
    public static final String KB_SJK_BSXSJLX = "kb_sjk_Bsxsjlx";
    public static final String KB_SJK_BXZDQ = "kb_sjk_Bxzdq";
    public static final String KB_SJK_BXZNF = "kb_sjk_Bxznf";
    public static final String KB_SJK_BXZSJ = "kb_sjk_Bxzsj";
    /**
     * Here a middle segment keeps its capital as well: the value contains both "Rxzsj" and
     * "Bcwhy". Uppercasing still gives the name, but the value cannot be rebuilt by capitalizing
     * only the last segment.
     */
    public static final String KB_SJK_RXZSJ_BCWHY = "kb_sjk_Rxzsj_Bcwhy";
    public static final String KB_ZSK_BJXZST = "kb_zsk_Bjxzst";
    public static final String KB_ZSK_BXZSTHDA = "kb_zsk_Bxzsthda";

    public static final String KB_WJZT_BCKXQ = "kb_wjzt_Bckxq";
    public static final String KB_WJZT_BJKYCT = "kb_wjzt_Bjkyct";
    public static final String KB_WJZT_BQBST = "kb_wjzt_Bqbst";
    public static final String KB_WJZT_BXZYCT = "kb_wjzt_Bxzyct";
    public static final String KB_WJZT_RXZYCT_BCWHY = "kb_wjzt_Rxzyct_Bcwhy";
    public static final String KB_WJZT_RXBDA_BCWHY = "kb_wjzt_Rxbda_Bcwhy";
    public static final String KB_STK_BSZJC = "kb_stk_Bszjc";
    public static final String KB_STK_BXZTX = "kb_stk_Bxztx";
    public static final String KB_STK_BXZND = "kb_stk_Bxznd";
    public static final String KB_STK_BXZLY = "kb_stk_Bxzly";
    public static final String KB_STK_BXZXZ = "kb_stk_Bxzxz";
    public static final String KB_STK_BQXZ = "kb_stk_Bqxz";
    public static final String KB_STK_BTMXQ = "kb_stk_Btmxq";
    public static final String KB_STK_RXZSJ_BCWHY = "kb_stk_Rxzsj_Bcwhy";
    public static final String KB_STK_RTMXQ_BCWHY = "kb_stk_Rtmxq_Bcwhy";
    public static final String KB_YYGD_BML = "kb_yygd_Bml";
    public static final String KB_YYGD_ML_BQHDY = "kb_yygd_ml_Bqhdy";
    public static final String KB_YYGD_BJZGD = "kb_yygd_Bjzgd";
    public static final String KB_YYGD_BDCGD = "kb_yygd_Bdcgd";
    public static final String KB_YYGD_BTYLY = "kb_yygd_Btyly";
    public static final String KB_YYGD_BGD = "kb_yygd_Bgd";
    public static final String KB_YYGD_BTWDLY = "kb_yygd_Btwdly";
    public static final String KB_YYGD_BPHB = "kb_yygd_Bphb";
    public static final String KB_YYGD_BQHCT = "kb_yygd_Bqhct";
    public static final String KB_ZYDS_BSM = "kb_zyds_Bsm";
    public static final String KB_ZYDS_BSX = "kb_zyds_Bsx";
    public static final String KB_ZYDS_BWL = "kb_zyds_Bwl";
    public static final String KB_ZYDS_BHX = "kb_zyds_Bhx";
    public static final String KB_ZYDS_BSW = "kb_zyds_Bsw";
    public static final String KB_ZYDS_SX_BJCSZ = "kb_zyds_sx_Bjcsz";
    public static final String KB_ZYDS_BGSTX = "kb_zyds_Bgstx";
    public static final String KB_ZYDS_SX_BSXZJ = "kb_zyds_sx_Bsxzj";
    public static final String KB_TBX_BLXJL = "kb_tbx_Blxjl";
    public static final String KB_TBX_BLXPK = "kb_tbx_Blxpk";
    public static final String KB_LXPK_BMSQTZTX = "kb_lxpk_Bmsqtztx";
    public static final String KB_LXPK_BPKLB = "kb_lxpk_Bpklb";
    public static final String KB_LXPK_BXQ = "kb_lxpk_Bxq";
    /**
     * This last segment starts with P rather than B ("kb_zsdksdt_Pzsdksdt"). The leading letter is
     * part of the string, so it stays distinct from "kb_zsdksdt_Bksdt" on the next line even
     * though both share the same prefix.
     */
    public static final String KB_ZSDKSDT_PZSDKSDT = "kb_zsdksdt_Pzsdksdt";
    public static final String KB_ZSDKSDT_BKSDT = "kb_zsdksdt_Bksdt";
    public static final String KB_PKLX_BFHJT = "kb_pklx_Bfhjt";
    public static final String KB_PKLX_TCTC_BTC = "kb_pklx_tctc_Btc";
    public static final String KB_PKLX_TCTC_BJXDT = "kb_pklx_tctc_Bjxdt";
    public static final String KB_PKLX_BTJ = "kb_pklx_Btj";
    /**
     * KB_TMDH_BTJDA ends like KB_ZSDXQ_TMDH_BTJDA and KB_ZNLXTM_TMDH_BTJDA but has a shorter
     * prefix. Its value "kb_tmdh_Btjda" therefore differs from both "kb_zsdxq_tmdh_Btjda" and
     * "kb_znlxtm_tmdh_Btjda".
     */
    public static final String KB_TMDH_BTJDA = "kb_tmdh_Btjda";
    public static final String KB_PKLXBG_BSTJX = "kb_pklxbg_Bstjx";
    public static final String KB_PKLXBG_BCKPKXQ = "kb_pklxbg_Bckpkxq";
    public static final String KB_PKXQ_BFX = "kb_pkxq_Bfx";
    public static final String KB_PKXQ_BKSDT = "kb_pkxq_Bksdt";
    /**
     * KB_LXPK_BWYPK is declared among the PKXQ fields instead of beside the other KB_LXPK fields
     * above. Its placement changes nothing, since every field is an independent literal.
     */
    public static final String KB_LXPK_BWYPK = "kb_lxpk_Bwypk";
    public static final String KB_PKXQ_BXQ = "kb_pkxq_Bxq";
    public static final String KB_TBX_BPKJL = "kb_tbx_Bpkjl";
    public static final String KB_PKJL_BWDPK = "kb_pkjl_Bwdpk";
    /**
     * Editing any literal in this class changes the text seen by another class only once that
     * class is recompiled, because its copy of the constant was fixed when it was compiled.
     */
    public static final String KB_PKJL_BPKBG = "kb_pkjl_Bpkbg";
}
