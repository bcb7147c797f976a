/*
 * Declares event-name String constants and nothing else, so no code runs here, no member reads
 * another and declaration order has no effect. Java makes every field of an interface public,
 * static and final, and each value is spelled exactly like its constant's name. Names are
 * underscore-separated, and the first segment is one of app, uc, kf, course, hd, value or other,
 * so related constants sit under shared prefixes. Callers read a constant as EventsV2_4.name, or
 * by its bare name from a class that implements the interface.
 */
package com.allalix.fudao.log;

/**
 * 埋点事件名
 */
public interface EventsV2_4 {
    /**
     * The three app_app_self_ constants are the only ones in this interface whose last segment
     * does not begin with an upper-case B, so code that picks constants out by that letter would
     * skip them.
     */
    String app_app_self_up = "app_app_self_up";
    String app_app_self_show = "app_app_self_show";
    String app_app_self_hide = "app_app_self_hide";
    /***************************************用户中心***************************************************/
    String uc_dl_xs_Bwsxs = "uc_dl_xs_Bwsxs";
    String uc_dl_Bwsjz = "uc_dl_Bwsjz";
    String uc_dl_Bwsls = "uc_dl_Bwsls";
    String uc_dl_Bljdl = "uc_dl_Bljdl";
    String uc_dl_Bzhqc = "uc_dl_Bzhqc";
    /**
     * 注册
     */
    String uc_dl_Bzc = "uc_dl_Bzc";
    /**
     * 忘记密码
     */
    String uc_dl_Bwjmm = "uc_dl_Bwjmm";
    /**
     * The uc_zc_ suffixes Bhqyzm, Bwczc and Bdl recur under uc_xszc_, uc_jzzc_ and uc_lszc_ in
     * EventsV2_5AndV2_6, and uc_zhmm_ reuses Bhqyzm, so a search by suffix finds all of them.
     */
    String uc_zc_Bhqyzm = "uc_zc_Bhqyzm";
    String uc_zc_Bwczc = "uc_zc_Bwczc";
    String uc_zc_Bdl = "uc_zc_Bdl";
    String uc_zhmm_Bhqyzm = "uc_zhmm_Bhqyzm";
    String uc_zhmm_Bqrxg = "uc_zhmm_Bqrxg";
    /**
     * The kf_zdh_ run has 20 constants, ending at kf_zdh_Bxfjl. Several of their suffixes, without
     * the B, come back later as group segments: Bwdzy as kf_wdzy_, Blskc as kf_lskc_, Bsphf as
     * kf_sphf_, Bkcgh as course_kcgh_, Bxfjl as value_xfjl_ and Bzhgl as value_zhgl_.
     */
    String kf_zdh_Bsy = "kf_zdh_Bsy";
    String kf_zdh_Bdy = "kf_zdh_Bdy";
    String kf_zdh_Bydy = "kf_zdh_Bydy";
    String kf_zdh_Bwd = "kf_zdh_Bwd";
    String kf_zdh_Bxx = "kf_zdh_Bxx";
    String kf_zdh_Bqbkj = "kf_zdh_Bqbkj";
    String kf_zdh_Bxskj = "kf_zdh_Bxskj";
    String kf_zdh_Bsjkj = "kf_zdh_Bsjkj";
    String kf_zdh_Bwqys = "kf_zdh_Bwqys";
    String kf_zdh_Bwdkb = "kf_zdh_Bwdkb";
    String kf_zdh_Blskc = "kf_zdh_Blskc";
    String kf_zdh_Bwdxx = "kf_zdh_Bwdxx";
    String kf_zdh_Bwdzy = "kf_zdh_Bwdzy";
    String kf_zdh_Bzhgl = "kf_zdh_Bzhgl";
    String kf_zdh_Bsbjc = "kf_zdh_Bsbjc";
    String kf_zdh_Btc = "kf_zdh_Btc";
    String kf_zdh_Bzxdy = "kf_zdh_Bzxdy";
    String kf_zdh_Bkcgh = "kf_zdh_Bkcgh";
    String kf_zdh_Bsphf = "kf_zdh_Bsphf";
    String kf_zdh_Bxfjl = "kf_zdh_Bxfjl";

    /***************************************首页***************************************************/
    String kf_sy_Bmfst = "kf_sy_Bmfst";
    String kf_sy_Bgsjs = "kf_sy_Bgsjs";
    String kf_sy_Bjcfd = "kf_sy_Bjcfd";
    String kf_sy_Btfalckgd = "kf_sy_Btfalckgd";
    String kf_xx_Bxxlb = "kf_xx_Bxxlb";
    String kf_wd_Bsz = "kf_wd_Bsz";
    String kf_wd_Bghtx = "kf_wd_Bghtx";
    String kf_wd_Bwdxf = "kf_wd_Bwdxf";
    String kf_wd_Bwddyd = "kf_wd_Bwddyd";
    /**
     * The same name with an equal value is declared in EventsV2_5AndV2_6, as are other_sz_Bqchc
     * and other_sz_Bjcgx. A class implementing both interfaces must qualify these three, because
     * Java rejects a bare reference to a field inherited from two interfaces as ambiguous.
     */
    String kf_wd_Bwdzy = "kf_wd_Bwdzy";
    String kf_wd_Bwdst = "kf_wd_Bwdst";
    String kf_wd_Bzhye = "kf_wd_Bzhye";
    String kf_wdfd_Bqb = "kf_wdfd_Bqb";
    String kf_wdfd_Bzsk = "kf_wdfd_Bzsk";
    String kf_wdfd_Bstk = "kf_wdfd_Bstk";
    String kf_wdfd_Bdyk = "kf_wdfd_Bdyk";
    String kf_wdfd_Bdjhf = "kf_wdfd_Bdjhf";
    String kf_dy_Bwddy = "kf_dy_Bwddy";
    String kf_dy_Bdyxdsx = "kf_dy_Bdyxdsx";
    String kf_dy_Bxzdyxd = "kf_dy_Bxzdyxd";
    String kf_dy_Btyls = "kf_dy_Btyls";
    /**
     * The subject-style suffix sets differ by group. kf_xxdy_ has six (Bsx, Bas, Byw, Byy, Bwl,
     * Bhx), and kf_czdy_ adds Bsw, Bls, Bdl and Bzz for ten. kf_gzdy_ has those ten minus Bas, so
     * nine. A new suffix has to be added to each group that should carry it.
     */
    String kf_xxdy_Bsx = "kf_xxdy_Bsx";
    String kf_xxdy_Bas = "kf_xxdy_Bas";
    String kf_xxdy_Byw = "kf_xxdy_Byw";
    String kf_xxdy_Byy = "kf_xxdy_Byy";
    String kf_xxdy_Bwl = "kf_xxdy_Bwl";
    String kf_xxdy_Bhx = "kf_xxdy_Bhx";
    String kf_czdy_Bsx = "kf_czdy_Bsx";
    String kf_czdy_Bas = "kf_czdy_Bas";
    String kf_czdy_Byw = "kf_czdy_Byw";
    String kf_czdy_Byy = "kf_czdy_Byy";
    String kf_czdy_Bwl = "kf_czdy_Bwl";
    String kf_czdy_Bhx = "kf_czdy_Bhx";
    String kf_czdy_Bsw = "kf_czdy_Bsw";
    String kf_czdy_Bls = "kf_czdy_Bls";
    String kf_czdy_Bdl = "kf_czdy_Bdl";
    String kf_czdy_Bzz = "kf_czdy_Bzz";
    String kf_gzdy_Bsx = "kf_gzdy_Bsx";
    String kf_gzdy_Byw = "kf_gzdy_Byw";
    String kf_gzdy_Byy = "kf_gzdy_Byy";
    String kf_gzdy_Bwl = "kf_gzdy_Bwl";
    String kf_gzdy_Bhx = "kf_gzdy_Bhx";
    String kf_gzdy_Bsw = "kf_gzdy_Bsw";
    String kf_gzdy_Bls = "kf_gzdy_Bls";
    String kf_gzdy_Bdl = "kf_gzdy_Bdl";
    String kf_gzdy_Bzz = "kf_gzdy_Bzz";
    String kf_dy_Bkmls = "kf_dy_Bkmls";
    String kf_lsxq_Bjxts = "kf_lsxq_Bjxts";
    String kf_lsxq_Bjxal = "kf_lsxq_Bjxal";
    String kf_lsxq_Bjxpj = "kf_lsxq_Bjxpj";
    String kf_lsxq_Bfxx = "kf_lsxq_Bfxx";
    String kf_lsxq_Byyydy = "kf_lsxq_Byyydy";
    String kf_lsxq_Bksdy = "kf_lsxq_Bksdy";
    String kf_yyydy_Btjyy = "kf_yyydy_Btjyy";
    /**
     * kf_lskc_, kf_wdfd_ and kf_sphf_ share Bzsk, Bstk and Bdyk. kf_wdfd_ and kf_sphf_ also share
     * Bdjhf, while Bsyk, Bckhf, Btjkhbg and Bckkhbg appear only under kf_lskc_.
     */
    String kf_lskc_Bsyk = "kf_lskc_Bsyk";
    String kf_lskc_Bzsk = "kf_lskc_Bzsk";
    String kf_lskc_Bstk = "kf_lskc_Bstk";
    String kf_lskc_Bdyk = "kf_lskc_Bdyk";
    String kf_lskc_Bckhf = "kf_lskc_Bckhf";
    String kf_lskc_Btjkhbg = "kf_lskc_Btjkhbg";
    String kf_lskc_Bckkhbg = "kf_lskc_Bckkhbg";
    String kf_wdzy_Bqbzy = "kf_wdzy_Bqbzy";
    String kf_wdzy_Bwd = "kf_wdzy_Bwd";
    String kf_wdzy_Btp = "kf_wdzy_Btp";
    String kf_wdzy_Bsca = "kf_wdzy_Bsca";
    String kf_wdzy_Bss = "kf_wdzy_Bss";
    String kf_wdzy_Bscu = "kf_wdzy_Bscu";
    String kf_wdzy_Bdj = "kf_wdzy_Bdj";
    String kf_sphf_Bzsk = "kf_sphf_Bzsk";
    String kf_sphf_Bstk = "kf_sphf_Bstk";
    String kf_sphf_Bdyk = "kf_sphf_Bdyk";
    String kf_sphf_Bdjhf = "kf_sphf_Bdjhf";

    /**
     * The plain course_skjm_ constants are interleaved with the nested groups cytx_ (14 constants,
     * Bzx to Bfs), fszl_, zlxq_ and kjgj_. The zlxq_ suffixes here (Bfh, Bjt, Bqxjt, Bfsgxs) share
     * none with course_skjm_zlxq_ in EventsV2_5AndV2_6.
     */
    String course_skjm_Bhshb1 = "course_skjm_Bhshb1";
    String course_skjm_Bhshb2 = "course_skjm_Bhshb2";
    String course_skjm_Blshb1 = "course_skjm_Blshb1";
    String course_skjm_Blshb2 = "course_skjm_Blshb2";
    String course_skjm_Bcytx = "course_skjm_Bcytx";
    String course_skjm_cytx_Bzx = "course_skjm_cytx_Bzx";
    String course_skjm_cytx_Bxx = "course_skjm_cytx_Bxx";
    String course_skjm_cytx_Bzfx = "course_skjm_cytx_Bzfx";
    String course_skjm_cytx_By = "course_skjm_cytx_By";
    String course_skjm_cytx_Bby = "course_skjm_cytx_Bby";
    String course_skjm_cytx_Bzjzbx = "course_skjm_cytx_Bzjzbx";
    String course_skjm_cytx_Bdbsjx = "course_skjm_cytx_Bdbsjx";
    String course_skjm_cytx_Bdyzjsjx = "course_skjm_cytx_Bdyzjsjx";
    String course_skjm_cytx_Bpxsbx = "course_skjm_cytx_Bpxsbx";
    String course_skjm_cytx_Blx = "course_skjm_cytx_Blx";
    String course_skjm_cytx_Bdytx = "course_skjm_cytx_Bdytx";
    String course_skjm_cytx_Bzjtx = "course_skjm_cytx_Bzjtx";
    String course_skjm_cytx_Btc = "course_skjm_cytx_Btc";
    String course_skjm_cytx_Bfs = "course_skjm_cytx_Bfs";
    String course_skjm_Bxj = "course_skjm_Bxj";
    String course_skjm_Bxztx = "course_skjm_Bxztx";
    String course_skjm_Bsdhb = "course_skjm_Bsdhb";
    String course_skjm_Bskxq = "course_skjm_Bskxq";
    String course_skjm_Btc = "course_skjm_Btc";
    String course_skjm_Bxsfy = "course_skjm_Bxsfy";
    String course_skjm_Bxxfy = "course_skjm_Bxxfy";
    String course_skjm_Bhbyl = "course_skjm_Bhbyl";
    String course_skjm_Bfszl = "course_skjm_Bfszl";
    String course_skjm_fszl_Bktjy = "course_skjm_fszl_Bktjy";
    String course_skjm_fszl_Bzl = "course_skjm_fszl_Bzl";
    String course_skjm_zlxq_Bfh = "course_skjm_zlxq_Bfh";
    String course_skjm_zlxq_Bjt = "course_skjm_zlxq_Bjt";
    String course_skjm_zlxq_Bqxjt = "course_skjm_zlxq_Bqxjt";
    String course_skjm_zlxq_Bfsgxs = "course_skjm_zlxq_Bfsgxs";
    String course_skjm_kjgj_Bxyz = "course_skjm_kjgj_Bxyz";
    String course_skjm_kjgj_Bxlkjm = "course_skjm_kjgj_Bxlkjm";
    String course_skjm_kjgj_Bxlsj = "course_skjm_kjgj_Bxlsj";
    String course_skjm_kjgj_Bkjyl = "course_skjm_kjgj_Bkjyl";
    /**
     * The suffix pair Bfxx and Bydylx appears under both course_ydy_jrkc_ and course_wdkb_. Bfxx
     * also appears as kf_lsxq_Bfxx, and Bydylx as other_rgjc_Bydylx.
     */
    String course_ydy_jrkc_Bfxx = "course_ydy_jrkc_Bfxx";
    String course_ydy_jrkc_Bydylx = "course_ydy_jrkc_Bydylx";
    String course_wdkb_Bsyy = "course_wdkb_Bsyy";
    String course_wdkb_Bxyy = "course_wdkb_Bxyy";
    String course_wdkb_Bkcrq = "course_wdkb_Bkcrq";
    String course_wdkb_Bjt = "course_wdkb_Bjt";
    String course_wdkb_Bfxx = "course_wdkb_Bfxx";
    String course_wdkb_Bydylx = "course_wdkb_Bydylx";
    /**
     * course_ydy_ uses the same nine subject suffixes as kf_gzdy_, in the same order, and then
     * adds Bkcgh.
     */
    String course_ydy_Bsx = "course_ydy_Bsx";
    String course_ydy_Byw = "course_ydy_Byw";
    String course_ydy_Byy = "course_ydy_Byy";
    String course_ydy_Bwl = "course_ydy_Bwl";
    String course_ydy_Bhx = "course_ydy_Bhx";
    String course_ydy_Bsw = "course_ydy_Bsw";
    String course_ydy_Bls = "course_ydy_Bls";
    String course_ydy_Bdl = "course_ydy_Bdl";
    String course_ydy_Bzz = "course_ydy_Bzz";
    String course_ydy_Bkcgh = "course_ydy_Bkcgh";
    String course_kcgh_Bkqyxwzd = "course_kcgh_Bkqyxwzd";
    String course_kcgh_Bkqyxyzd = "course_kcgh_Bkqyxyzd";
    String course_kcgh_Bkhzywzd = "course_kcgh_Bkhzywzd";
    String course_kcgh_Bkhzyyzd = "course_kcgh_Bkhzyyzd";
    String course_kcgh_Bkhbgysc = "course_kcgh_Bkhbgysc";
    String course_kcgh_hf_Bks = "course_kcgh_hf_Bks";
    String course_kcgh_hf_Bljpj = "course_kcgh_hf_Bljpj";
    String course_kcgh_pj_Btj = "course_kcgh_pj_Btj";
    String course_kcgh_zt_Btj = "course_kcgh_zt_Btj";
    String course_kcgh_zt_Bfh = "course_kcgh_zt_Bfh";
    String course_kcgh_qrtj_Bqrtj = "course_kcgh_qrtj_Bqrtj";
    String hd_xx_Btp = "hd_xx_Btp";
    String hd_xx_Bxj = "hd_xx_Bxj";
    String hd_xx_Bfs = "hd_xx_Bfs";
    String hd_skjm_Bdz = "hd_skjm_Bdz";
    /**
     * The value_ constants form the groups wdxf_, czym_, wddd_, dydtc_, xfjl_ and zhgl_. Bqrgm
     * ends both value_dydtc_ and value_xfjl_, and Bcz ends both value_wdxf_ and value_xfjl_, so
     * the group prefix is what tells them apart.
     */
    String value_wdxf_Bcz = "value_wdxf_Bcz";
    String value_czym_Bwx = "value_czym_Bwx";
    String value_czym_Bqcje = "value_czym_Bqcje";
    String value_czym_Bzfb = "value_czym_Bzfb";
    String value_czym_Bqrzf = "value_czym_Bqrzf";
    String value_wddd_Bljgm = "value_wddd_Bljgm";
    String value_wddd_Bmtld = "value_wddd_Bmtld";
    String value_wddd_Bdxyq = "value_wddd_Bdxyq";
    String value_dydtc_Bxzgm = "value_dydtc_Bxzgm";
    String value_dydtc_Bqrgm = "value_dydtc_Bqrgm";
    String value_xfjl_Bxfye = "value_xfjl_Bxfye";
    String value_xfjl_Bsyks = "value_xfjl_Bsyks";
    String value_xfjl_Bsydd = "value_xfjl_Bsydd";
    String value_xfjl_Bcz = "value_xfjl_Bcz";
    String value_xfjl_Bgmtc = "value_xfjl_Bgmtc";
    String value_xfjl_Bxztc = "value_xfjl_Bxztc";
    String value_xfjl_Bqrgm = "value_xfjl_Bqrgm";
    String value_zhgl_Bzhye = "value_zhgl_Bzhye";
    String value_zhgl_Bddsl = "value_zhgl_Bddsl";
    /**
     * Of the other_sz_ constants here, only Bqchc and Bjcgx are declared again in
     * EventsV2_5AndV2_6; Bxgmm and Btcdl are not.
     */
    String other_sz_Bqchc = "other_sz_Bqchc";
    String other_sz_Bjcgx = "other_sz_Bjcgx";
    String other_sz_Bxgmm = "other_sz_Bxgmm";
    String other_sz_Btcdl = "other_sz_Btcdl";
    String other_jcsb_Byyjc = "other_jcsb_Byyjc";
    String other_jcsb_Bwljc = "other_jcsb_Bwljc";
    String other_jcsb_Brgjc = "other_jcsb_Brgjc";
    String other_rgjc_Bydylx = "other_rgjc_Bydylx";
    /**
     * The other_ydylx_lxtc_ group continues in EventsV2_5AndV2_6 with Bxsskjm and Bzdl, so it is
     * split across the two interfaces.
     */
    String other_ydylx_lxtc_Bqx = "other_ydylx_lxtc_Bqx";
}
