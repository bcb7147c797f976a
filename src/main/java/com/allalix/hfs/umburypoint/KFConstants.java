/*
 * Holds public static final String constants, mostly with the "kf_" prefix but a few starting with
 * "uc_", "ad_", "value_" or "feed_". The class has no methods and no shared state. Every value
 * uppercased gives its field name, so values within this class never repeat. Two fields duplicate,
 * in both name and text, fields declared in ValueConstants.
 */
package com.allalix.hfs.umburypoint;

public class KFConstants {
    /**
     * The value is the name lowercased, with the last segment keeping a capital first letter, so
     * KF_ZDH_BSY becomes "kf_zdh_Bsy".
     */
    public static final String KF_ZDH_BSY = "kf_zdh_Bsy";
    public static final String KF_ZDH_BFD = "kf_zdh_Bfd";
    public static final String KF_ZDH_BZBK = "kf_zdh_Bzbk";
    public static final String KF_ZDH_BWD = "kf_zdh_Bwd";
    public static final String KF_ZDH_BTZ = "kf_zdh_Btz";
    public static final String KF_SY_BHY = "kf_sy_Bhy";
    public static final String KF_SY_BRW = "kf_sy_Brw";
    public static final String KF_SY_BSC = "kf_sy_Bsc";
    public static final String KF_SY_BPHB = "kf_sy_Bphb";
    public static final String KF_SY_BKS = "kf_sy_Bks";
    public static final String KF_SY_BXXJD = "kf_sy_Bxxjd";
    public static final String KF_SY_BZSK = "kf_sy_Bzsk";
    public static final String KF_SY_BCTB = "kf_sy_Bctb";
    public static final String KF_SY_BZNLX = "kf_sy_Bznlx";
    public static final String KF_SY_BZBKTJ = "kf_sy_Bzbktj";
    public static final String KF_SY_BZNKGD = "kf_sy_Bznkgd";
    public static final String KF_SY_BKYPK = "kf_sy_Bkypk";
    public static final String KF_SY_BZYDS = "kf_sy_Bzyds";
    public static final String KF_SY_BAFD = "kf_sy_Bafd";
    public static final String KF_SY_BFDZZL = "kf_sy_Bfdzzl";
    public static final String KF_SY_BSYSSP = "kf_sy_Bsyssp";
    public static final String KF_WD_BSZ = "kf_wd_Bsz";
    public static final String KF_WD_BGRZX = "kf_wd_Bgrzx";
    public static final String KF_WD_BHYZX = "kf_wd_Bhyzx";
    public static final String KF_WD_BWDXB = "kf_wd_Bwdxb";
    public static final String KF_WD_BWDQB = "kf_wd_Bwdqb";
    public static final String KF_WD_BYJHD = "kf_wd_Byjhd";
    public static final String KF_WD_BLXJL = "kf_wd_Blxjl";
    public static final String KF_WD_BWDKC = "kf_wd_Bwdkc";
    public static final String KF_WD_BWDCP = "kf_wd_Bwdcp";
    public static final String KF_WD_BPPLX = "kf_wd_Bpplx";
    public static final String KF_WD_BMBDX = "kf_wd_Bmbdx";
    public static final String KF_WD_BJZD = "kf_wd_Bjzd";
    public static final String KF_WD_BLHFW = "kf_wd_Blhfw";
    public static final String KF_WD_BTF = "kf_wd_Btf";
    public static final String KF_FD_BYJBM = "kf_fd_Byjbm";
    public static final String KF_WD_BWYTC = "kf_wd_Bwytc";
    /**
     * KF_SY_BHY1 and KF_SY_BHY2 differ from KF_SY_BHY only by a trailing digit. The digit is kept
     * in the value, so "kf_sy_Bhy", "kf_sy_Bhy1" and "kf_sy_Bhy2" are three distinct strings.
     */
    public static final String KF_SY_BHY1 = "kf_sy_Bhy1";
    public static final String KF_SY_BCZDA = "kf_sy_Bczda";
    public static final String KF_SY_BTBX = "kf_sy_Btbx";
    public static final String KF_SY_BHY2 = "kf_sy_Bhy2";
    public static final String KF_SY_BJZJN = "kf_sy_Bjzjn";
    public static final String KF_SY_BBXWJZT = "kf_sy_Bbxwjzt";
    public static final String KF_SY_BBXWJZTGD = "kf_sy_Bbxwjztgd";
    public static final String KF_WD_BZSDLXJL = "kf_wd_Bzsdlxjl";
    public static final String KF_WD_BHZKC = "kf_wd_Bhzkc";
    public static final String KF_WD_BXLCP = "kf_wd_Bxlcp";
    public static final String KF_WD_BCJWT = "kf_wd_Bcjwt";
    /**
     * These UC_BDXS_ fields carry the "uc_" prefix although they are declared in this class.
     * UCConstants declares other UC_BDXS_ fields with different last segments, so no name or value
     * is defined twice across the two classes.
     */
    public static final String UC_BDXS_BZJHM = "uc_bdxs_Bzjhm";
    public static final String UC_BDXS_BSCHOOL = "uc_bdxs_Bschool";
    public static final String UC_BDXS_BBDXSZJ = "uc_bdxs_Bbdxszj";
    public static final String UC_BDXS_BBDXSC = "uc_bdxs_Bbdxsc";
    public static final String UC_BDXS_PCMTC = "uc_bdxs_Pcmtc";
    public static final String UC_BDXS_BCMQR = "uc_bdxs_Bcmqr";
    public static final String AD_SY_FDKSB_BQZF = "ad_sy_fdksb_Bqzf";
    /**
     * VALUE_ZFSB_BFH and VALUE_ZFSB_BCXZF have the same names and strings as fields in
     * ValueConstants. Equal string constants are interned, so the field from either class compares
     * equal, but editing one literal alone would make the pair differ.
     */
    public static final String VALUE_ZFSB_BFH = "value_zfsb_Bfh";
    public static final String VALUE_ZFSB_BCXZF = "value_zfsb_Bcxzf";
    /**
     * FEED_ZT_SYL has no capitalized segment, so its whole value "feed_zt_syl" is lowercase.
     */
    public static final String FEED_ZT_SYL = "feed_zt_syl";
    public static final String KF_SY_PHGTC = "kf_sy_Phgtc";
    public static final String KF_SY_HGTC_BDJLQ = "kf_sy_hgtc_Bdjlq";
    public static final String KF_WD_BTTLX = "kf_wd_Bttlx";
    /**
     * KF_WD_WDXF and KF_WD_SBJC end in a lowercase segment, as does KF_ZDH_PUSHXX below. Not every
     * value here ends in a capitalized segment, so code that splits values on a capital letter
     * will not find one in these.
     */
    public static final String KF_WD_WDXF = "kf_wd_wdxf";
    public static final String KF_WD_SBJC = "kf_wd_sbjc";
    public static final String KF_WD_BFDKS = "kf_wd_Bfdks";
    public static final String KF_WD_BWDYD = "kf_wd_Bwdyd";
    public static final String KF_WD_WDYD_BWDSC = "kf_wd_wdyd_Bwdsc";
    public static final String KF_WD_WDYD_BWDDZ = "kf_wd_wdyd_Bwddz";
    public static final String KF_WD_WDYD_BWDFX = "kf_wd_wdyd_Bwdfx";
    public static final String KF_WD_WDYD_BYDLS = "kf_wd_wdyd_Bydls";
    public static final String KF_SY_BLJGZ = "kf_sy_Bljgz";
    public static final String KF_SY_BQXGZTC = "kf_sy_Bqxgztc";
    public static final String KF_SY_QXGZTC_BGZLFL = "kf_sy_qxgztc_Bgzlfl";
    public static final String KF_SY_QXGZTC_BKLYX = "kf_sy_qxgztc_Bklyx";
    public static final String KF_SY_QXGZTC_BWYGZ = "kf_sy_qxgztc_Bwygz";
    public static final String KF_WD_PGRXX = "kf_wd_Pgrxx";
    public static final String KF_WD_GRXX_BBDWXWB = "kf_wd_grxx_Bbdwxwb";
    public static final String KF_WD_GRXX_BBDWXYB = "kf_wd_grxx_Bbdwxyb";
    public static final String KF_WD_JBWXTC_BQX = "kf_wd_jbwxtc_Bqx";
    public static final String KF_WD_JBWXTC_BJB = "kf_wd_jbwxtc_Bjb";
    public static final String KF_SY_PFDBMKP = "kf_sy_Pfdbmkp";
    public static final String KF_SY_FDBMKP_BDJCKSXQ = "kf_sy_fdbmkp_Bdjcksxq";
    public static final String KF_SY_FDBMKP_BZDTFJH = "kf_sy_fdbmkp_Bzdtfjh";
    public static final String KF_SY_BDJCKXQ = "kf_sy_Bdjckxq";
    /**
     * A last segment starting with P yields a different string from the B form under the same
     * prefix. For example, "kf_zdh_Psy" here does not equal "kf_zdh_Bsy" above.
     */
    public static final String KF_ZDH_PSY = "kf_zdh_Psy";
    public static final String KF_WD_SZ_BKQHYMS = "kf_wd_sz_Bkqhyms";
    public static final String KF_WD_SZ_BGBHYMS = "kf_wd_sz_Bgbhyms";
    public static final String KF_ZDH_PUSHXX = "kf_zdh_pushxx";
    public static final String KF_SY_BLXG = "kf_sy_Blxg";
    public static final String KF_SY_LXG_BZNLX = "kf_sy_lxg_Bznlx";
    public static final String KF_SY_LXG_BTBX = "kf_sy_lxg_Btbx";
    public static final String KF_SY_LXG_BZYDS = "kf_sy_lxg_Bzyds";
    public static final String KF_SY_LXG_BZSK = "kf_sy_lxg_Bzsk";
    public static final String KF_SY_LXG_BKYPK = "kf_sy_lxg_Bkypk";
    public static final String KF_SY_BXCX = "kf_sy_Bxcx";
    public static final String KF_SY_BTX = "kf_sy_Btx";
    public static final String KF_WD_BSC = "kf_wd_Bsc";
    public static final String KF_WD_BPHB = "kf_wd_Bphb";
    public static final String KF_SY_TX_BKSXM = "kf_sy_tx_Bksxm";
    public static final String KF_WD_GRZX_BKSXM = "kf_wd_grzx_Bksxm";
    public static final String KF_WD_SZ_ZHYAQ_BGHBDSJH = "kf_wd_sz_zhyaq_Bghbdsjh";
    public static final String KF_WD_SZ_ZHYAQ_BZXZH = "kf_wd_sz_zhyaq_Bzxzh";
    public static final String KF_WD_HZXX_BKSXM = "kf_wd_hzxx_Bksxm";
    /**
     * These two last segments begin with F, a third leading letter besides B and P. "kf_zdh_Fdks"
     * and "kf_zdh_Fdgg" match no B or P value in this class.
     */
    public static final String KF_ZDH_FDKS = "kf_zdh_Fdks";
    public static final String KF_ZDH_FDGG = "kf_zdh_Fdgg";

}
