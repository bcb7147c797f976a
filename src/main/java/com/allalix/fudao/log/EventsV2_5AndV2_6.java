/*
 * Declares more event-name String constants in the same style: each value is spelled exactly like
 * its constant's name, and every field is implicitly public, static and final. No code runs here,
 * and the constants group only by shared underscore prefixes: uc, kf, course, hd and other. Three
 * names (kf_wd_Bwdzy, other_sz_Bqchc, other_sz_Bjcgx) also exist in EventsV2_4 with equal values,
 * so a class implementing both interfaces must qualify them.
 */
package com.allalix.fudao.log;

/**
 * 埋点事件名
 */
public interface EventsV2_5AndV2_6 {
    /**
     * The xsdl and jzdl segments of these two constants reappear just below as the group prefixes
     * uc_xsdl_ and uc_jzdl_.
     */
    String uc_xzjs_xsdl_Bksdl = "uc_xzjs_xsdl_Bksdl";
    String uc_xzjs_jzdl_Bksdl = "uc_xzjs_jzdl_Bksdl";
    /**
     * Three flows share one shape: a uc_Xdl_Bzc constant followed by uc_Xzc_ constants with
     * Bhqyzm, Bwczc and Bdl, where X is xs, jz or ls. The same three suffixes form uc_zc_ in
     * EventsV2_4.
     */
    String uc_xsdl_Bzc = "uc_xsdl_Bzc";
    String uc_xszc_Bhqyzm = "uc_xszc_Bhqyzm";
    String uc_xszc_Bwczc = "uc_xszc_Bwczc";
    String uc_xszc_Bdl = "uc_xszc_Bdl";
    String uc_jzdl_Bzc = "uc_jzdl_Bzc";
    String uc_jzzc_Bhqyzm = "uc_jzzc_Bhqyzm";
    String uc_jzzc_Bwczc = "uc_jzzc_Bwczc";
    String uc_jzzc_Bdl = "uc_jzzc_Bdl";
    String uc_lsdl_Bzc = "uc_lsdl_Bzc";
    String uc_lszc_Bhqyzm = "uc_lszc_Bhqyzm";
    String uc_lszc_Bwczc = "uc_lszc_Bwczc";
    String uc_lszc_Bdl = "uc_lszc_Bdl";
    /**
     * uc_jbxx_ and uc_jxxx_ both end with Bxyb, so that suffix alone does not identify a group.
     */
    String uc_jbxx_Bsctx = "uc_jbxx_Bsctx";
    String uc_jbxx_Bxb = "uc_jbxx_Bxb";
    String uc_jbxx_Bcsny = "uc_jbxx_Bcsny";
    String uc_jbxx_Bczdq = "uc_jbxx_Bczdq";
    String uc_jbxx_Bxyb = "uc_jbxx_Bxyb";

    String uc_jxxx_Bsf = "uc_jxxx_Bsf";
    String uc_jxxx_Bjxjd = "uc_jxxx_Bjxjd";
    String uc_jxxx_Bsckm = "uc_jxxx_Bsckm";
    String uc_jxxx_Bxyb = "uc_jxxx_Bxyb";

    String uc_sfrz_Bscsfz = "uc_sfrz_Bscsfz";
    String uc_sfrz_Bscqtzj = "uc_sfrz_Bscqtzj";
    String uc_sfrz_Bwcrz = "uc_sfrz_Bwcrz";
    String uc_sfrz_Bksty = "uc_sfrz_Bksty";

    /**
     * This is also declared in EventsV2_4 with an equal value. A class implementing both
     * interfaces must write EventsV2_5AndV2_6.kf_wd_Bwdzy or EventsV2_4.kf_wd_Bwdzy, because Java
     * treats the bare name as ambiguous.
     */
    String kf_wd_Bwdzy = "kf_wd_Bwdzy";
    String kf_wdzy_Bygq ="kf_wdzy_Bygq";
    String kf_wdzy_Bwpg ="kf_wdzy_Bwpg";
    String kf_wdzy_Bckbg ="kf_wdzy_Bckbg";
    /*我的作业首页埋点*/
    String kf_wd_wdzy_Bqzd="kf_wd_wdzy_Bqzd";
    /**
     * From here on, kf_wdzy_ names whose last segment starts with P (Pzyzd, Pdtk, Ptjzy and
     * dtk_Pzybg) are mixed in with the B ones. The other P constants in this interface are
     * course_skjm_xsdt_Pddts, course_skjm_xsdt_Pdcts and other_lxsk_Plsskjm.
     */
    String kf_wdzy_Pzyzd="kf_wdzy_Pzyzd";
    String kf_wdzy_Bpzscda="kf_wdzy_Bpzscda";
    String kf_wdzy_Bpz ="kf_wdzy_Bpz";
    String kf_wdzy_Bcxcxz="kf_wdzy_Bcxcxz";
    String kf_wdzy_zyzd_Bfh="kf_wdzy_zyzd_Bfh";
    String kf_wdzy_tczy_Bjxzd="kf_wdzy_tczy_Bjxzd";
    String kf_wdzy_tczy_Btc="kf_wdzy_tczy_Btc";
    String kf_wdzy_Bdtk="kf_wdzy_Bdtk";
    String kf_wdzy_Pdtk="kf_wdzy_Pdtk";
    String kf_wdzy_dtk_Bth="kf_wdzy_dtk_Bth";
    String kf_wdzy_dtk_Btjzy="kf_wdzy_dtk_Btjzy";
    String kf_wdzy_Ptjzy="kf_wdzy_Ptjzy";
    String kf_wdzy_tjzy_Btjzy="kf_wdzy_tjzy_Btjzy";
    String kf_wdzy_tjzy_Bjxzd="kf_wdzy_tjzy_Bjxzd";
    String kf_wdzy_dtk_Pzybg="kf_wdzy_dtk_Pzybg";
    String kf_wdzy_zybg_Bth="kf_wdzy_zybg_Bth";

    String kf_sz_Bsz = "kf_sz_Bsz";
    String kf_sbjc_Btc = "kf_sbjc_Btc";
    String kf_sbjc_Bzdl = "kf_sbjc_Bzdl";
    String kf_sbjc_Bzdjc = "kf_sbjc_Bzdjc";
    String kf_sbjc_kmkfqx_Bqsz = "kf_sbjc_kmkfqx_Bqsz";
    String kf_sbjc_kmkfqx_Bqx = "kf_sbjc_kmkfqx_Bqx";
    String kf_wdzy_Bssk = "kf_wdzy_Bssk";
    String kf_wdzy_Bqxss = "kf_wdzy_Bqxss";
    String kf_wdzy_Bzxjy = "kf_wdzy_Bzxjy";
    /**
     * The four kf_wdzy_zlxq_ suffixes Bxt, Blt, Bzsdkp and Bkf repeat, in the same order, under
     * course_skjm_zlxq_ further down.
     */
    String kf_wdzy_zlxq_Bxt = "kf_wdzy_zlxq_Bxt";
    String kf_wdzy_zlxq_Blt = "kf_wdzy_zlxq_Blt";
    String kf_wdzy_zlxq_Bzsdkp = "kf_wdzy_zlxq_Bzsdkp";
    String kf_wdzy_zlxq_Bkf = "kf_wdzy_zlxq_Bkf";
    String kf_wdzy_kcjl_Bkchf = "kf_wdzy_kcjl_Bkchf";
    String kf_wdzy_kcjl_Bskbg = "kf_wdzy_kcjl_Bskbg";
    String kf_ydy_skbg_Bpxxl = "kf_ydy_skbg_Bpxxl";
    String kf_ydy_skbg_Blsdfcddg = "kf_ydy_skbg_Blsdfcddg";
    String kf_ydy_skbg_Blsdfcgdd = "kf_ydy_skbg_Blsdfcgdd";
    /**
     * This is the only constant in the interface whose last segment starts with a lower-case
     * letter, so matching on an upper-case B or P misses it.
     */
    String kf_ydy_skbg_batmjjpx = "kf_ydy_skbg_batmjjpx";
    String kf_ydy_skbg_Bckbthf = "kf_ydy_skbg_Bckbthf";
    String kf_ydy_skbg_Bckxq = "kf_ydy_skbg_Bckxq";
    String kf_wd_Bkcgh = "kf_wd_Bkcgh";
    String kf_wd_Bsybz = "kf_wd_Bsybz";
    /**
     * Three sybz_ groups use one suffix family in different sizes. kf_wd_sybz_ has seven (Bwty to
     * Bwtq), kf_grzx_sybz_ has the same seven plus Bwtb, and other_sz_sybz_ has the first five,
     * Bwty to Bwtw.
     */
    String kf_wd_sybz_Bwty = "kf_wd_sybz_Bwty";
    String kf_wd_sybz_Bwte = "kf_wd_sybz_Bwte";
    String kf_wd_sybz_Bwtsh = "kf_wd_sybz_Bwtsh";
    String kf_wd_sybz_Bwtsi = "kf_wd_sybz_Bwtsi";
    String kf_wd_sybz_Bwtw = "kf_wd_sybz_Bwtw";
    String kf_wd_sybz_Bwtl = "kf_wd_sybz_Bwtl";
    String kf_wd_sybz_Bwtq = "kf_wd_sybz_Bwtq";
    String kf_grzx_Bsybz = "kf_grzx_Bsybz";
    String kf_grzx_sybz_Bwty = "kf_grzx_sybz_Bwty";
    String kf_grzx_sybz_Bwte = "kf_grzx_sybz_Bwte";
    String kf_grzx_sybz_Bwtsh = "kf_grzx_sybz_Bwtsh";
    String kf_grzx_sybz_Bwtsi = "kf_grzx_sybz_Bwtsi";
    String kf_grzx_sybz_Bwtw = "kf_grzx_sybz_Bwtw";
    String kf_grzx_sybz_Bwtl = "kf_grzx_sybz_Bwtl";
    String kf_grzx_sybz_Bwtq = "kf_grzx_sybz_Bwtq";
    String kf_grzx_sybz_Bwtb = "kf_grzx_sybz_Bwtb";

    String course_cytx_tcfs_Btc = "course_cytx_tcfs_Btc";
    String course_cytx_tcfs_Bqx = "course_cytx_tcfs_Bqx";
    String course_skjm_Bskdf = "course_skjm_Bskdf";
    String course_skjm_Bdf = "course_skjm_Bdf";
    String course_skjm_Bljdf = "course_skjm_Bljdf";
    String course_skjm_skdf_Bpjbjsrk = "course_skjm_skdf_Bpjbjsrk";
    String course_skjm_skdf_Bqx = "course_skjm_skdf_Bqx";
    String course_skjm_skdf_Bqd = "course_skjm_skdf_Bqd";

    String course_skjm_zxjyxztts_Bzdl = "course_skjm_zxjyxztts_Bzdl";
    String course_skjm_xsdt_Bsq = "course_skjm_xsdt_Bsq";
    String course_skjm_xsdt_Bzk = "course_skjm_xsdt_Bzk";
    String course_skjm_xsdt_Btj = "course_skjm_xsdt_Btj";
    String course_skjm_xsdt_Bxx = "course_skjm_xsdt_Bxx";
    String course_skjm_xsdt_Pddts = "course_skjm_xsdt_Pddts";
    String course_skjm_xsdt_Pdcts = "course_skjm_xsdt_Pdcts";
    String course_skjm_xszdjg_Bzdl = "course_skjm_xszdjg_Bzdl";
    String course_skjm_zlxq_Bxt = "course_skjm_zlxq_Bxt";
    String course_skjm_zlxq_Blt = "course_skjm_zlxq_Blt";
    String course_skjm_zlxq_Bzsdkp = "course_skjm_zlxq_Bzsdkp";
    String course_skjm_zlxq_Bkf = "course_skjm_zlxq_Bkf";

    String course_skjm_Bxpc = "course_skjm_Bxpc";
    String course_skjm_Bby = "course_skjm_Bby";
    /**
     * course_skjm_by_ has five suffixes: three abbreviated ones and two plain English words.
     */
    String course_skjm_by_Bdz = "course_skjm_by_Bdz";
    String course_skjm_by_Blll = "course_skjm_by_Blll";
    String course_skjm_by_Bbbd = "course_skjm_by_Bbbd";
    String course_skjm_by_Bperfect = "course_skjm_by_Bperfect";
    String course_skjm_by_Bverygood = "course_skjm_by_Bverygood";
    String course_skjm_Bgx = "course_skjm_Bgx";
    String course_skjm_Bsh = "course_skjm_Bsh";
    String course_skjm_Bbx = "course_skjm_Bbx";
    String course_skjm_Btbl = "course_skjm_Btbl";
    String course_skjm_Bxxls = "course_skjm_Bxxls";
    String hd_xx_Bfszl = "hd_xx_Bfszl";
    String other_lxsk_Bjs = "other_lxsk_Bjs";
    String other_lxsk_Bjj = "other_lxsk_Bjj";
    /**
     * This is the only P constant in any other_ group. other_ydylx_lxtc_ starts in EventsV2_4 with
     * Bqx and continues with the two constants after this one.
     */
    String other_lxsk_Plsskjm = "other_lxsk_Plsskjm";
    String other_ydylx_lxtc_Bxsskjm = "other_ydylx_lxtc_Bxsskjm";
    String other_ydylx_lxtc_Bzdl = "other_ydylx_lxtc_Bzdl";
    /**
     * These two are declared in EventsV2_4 as well, with equal values, so the same bare-name
     * ambiguity as for kf_wd_Bwdzy applies to them.
     */
    String other_sz_Bqchc = "other_sz_Bqchc";
    String other_sz_Bjcgx = "other_sz_Bjcgx";

    /**
     * other_sz_ghsjh_ nests two suffixes under other_sz_Bghsjh, and other_sz_Bsybz heads the five
     * other_sz_sybz_ constants that close the interface.
     */
    String other_sz_Bghsjh = "other_sz_Bghsjh";
    String other_sz_ghsjh_Bhqyzm = "other_sz_ghsjh_Bhqyzm";
    String other_sz_ghsjh_Bljgg = "other_sz_ghsjh_Bljgg";
    String other_sz_Bsybz = "other_sz_Bsybz";
    String other_sz_sybz_Bwty = "other_sz_sybz_Bwty";

    String other_sz_sybz_Bwte = "other_sz_sybz_Bwte";

    String other_sz_sybz_Bwtsh = "other_sz_sybz_Bwtsh";

    String other_sz_sybz_Bwtsi = "other_sz_sybz_Bwtsi";

    String other_sz_sybz_Bwtw = "other_sz_sybz_Bwtw";
}
