/*
 * Holds string constants only, with no methods and no instance state, so there is no call order to
 * follow and other code reads keys by name. Values are lowercase segments joined by underscores,
 * usually the field name split at its capitals. Most values have four segments: an area code, a
 * page code, self or a sub-part, and a last segment naming the kind, which is one of in, click,
 * stay, show, up or hide. Stay and show keys often reuse the first three segments of an entry key,
 * so one page's events can be matched by prefix. Two values are format templates that must be
 * filled before use, and four fields repeat another field's value.
 */
package com.allalix.hfs.statistics;

/**
 * Nothing needs an instance, since callers read keys as StudentStatistics.name. Static members are
 * inherited in Java, so constants declared in CommonStatistics can also be reached through this
 * class name, and a field here with the same name as one there would hide it. All fields are
 * compile-time constants, so their values are inlined into the classes that use them: a changed
 * value reaches other classes only once those are recompiled.
 */
public class StudentStatistics extends CommonStatistics{

    //个人中心


    public static final String wdQchcSelfIn = "wd_qchc_self_in";
    /**
     * The first segment, not the field's place in the file, groups keys; wd begins this run and
     * recurs throughout. The field name maps to the value by lowercasing and splitting at
     * capitals, so wdGkycSelfIn becomes wd_gkyc_self_in.
     */
    public static final String wdGyhfsSelfIn = "wd_gyhfs_self_in";
    public static final String wdGkycSelfIn = "wd_gkyc_self_in";
    public static final String wdDxlbSelfIn = "wd_dxlb_self_in";

    /**
     * These nine values share the shape wd_<code>lxjl_self_in and differ only in the two letters
     * before lxjl. The same two-letter codes recur in the lx_znlx_*, lx_*znlxjl_* and ctb_* series
     * below, and a code added to one series has no counterpart in the others unless it is added
     * there as well.
     */
    public static final String wdSxlxjlSelfIn = "wd_sxlxjl_self_in";
    public static final String wdYwlxjlSelfIn = "wd_ywlxjl_self_in";
    public static final String wdYylxjlSelfIn = "wd_yylxjl_self_in";
    public static final String wdHxlxjlSelfIn = "wd_hxlxjl_self_in";
    public static final String wdWllxjlSelfIn = "wd_wllxjl_self_in";
    public static final String wdSwlxjlSelfIn = "wd_swlxjl_self_in";
    public static final String wdZzlxjlSelfIn = "wd_zzlxjl_self_in";
    public static final String wdDllxjlSelfIn = "wd_dllxjl_self_in";
    public static final String wdLslxjlSelfIn = "wd_lslxjl_self_in";
    /**
     * Although placed with the lxjl series, this value and the next do not end in lxjl, so a match
     * on that ending would leave them out.
     */
    public static final String wdFxxSelfIn = "wd_fxx_self_in";
    public static final String wdHhczjlSelfIn = "wd_hhczjl_self_in";
    /**
     * Unlike its neighbours this value has no self segment; zbctk takes that place, leaving four
     * segments that end in in.
     */
    public static final String wdHytqZbctkIn = "wd_hytq_zbctk_in";
    public static final String wdHytqSelfIn = "wd_hytq_self_in";

    /**
     * These four fields hold exactly the string of wdHytqSelfIn, so a consumer receives the same
     * key from all five and cannot tell them apart. Because they are equal compile-time constants,
     * two of them used as case labels in one String switch will not compile, and a map keyed by
     * these values keeps a single entry for all five.
     */
    public static final String wdHytqDtksSelfIn = "wd_hytq_self_in";
    public static final String wdHytqQtdjSelfIn = "wd_hytq_self_in";
    public static final String wdHytqDhSelfIn = "wd_hytq_self_in";
    public static final String wdHytqGzySelfIn = "wd_hytq_self_in";

    /**
     * wdXbczSelfIn, wdXbSelfIn and wdXbjyjlSelfIn all start with wd_xb, so a prefix filter on
     * wd_xb matches all three; only the full string separates them.
     */
    public static final String wdHyczSelfIn = "wd_hycz_self_in";
    public static final String wdXbczSelfIn = "wd_xbcz_self_in";
    public static final String wdKcczSelfIn = "wd_kccz_self_in";
    public static final String wdWdtxSelfIn = "wd_wdtx_self_in";
    public static final String wdNcSelfIn = "wd_nc_self_in";
    public static final String wdHomeSelfIn = "wd_home_self_in";
    /**
     * 个人中心 -> 设置
     */
    public static final String wdSzSelfIn = "wd_sz_self_in";
    /**
     * 个人中心 -> 个人信息
     */
    public static final String wdGrxxSelfIn = "wd_grxx_self_in";
    /**
     * wd_hyzx is also the stem of many click keys later, such as wd_hyzx_cjbg_click, so a filter
     * on the prefix wd_hyzx_ catches this entry key together with those clicks.
     */
    public static final String wdHyzxSelfIn = "wd_hyzx_self_in";
    /**
     * 我的钱包
     */
    public static final String wdWdqbSelfIn = "wd_wdqb_self_in";
    public static final String wdYjhdSelfIn = "wd_yjhd_self_in";
    /**
     * 我的-> 我的星币
     */
    public static final String wdWdxbSelfIn = "wd_wdxb_self_in";
    /**
     * This key carries the bare lxjl page code, while the nine lxjl keys above put a code in front
     * of it; a prefix filter on wd_lxjl_ matches only this one.
     */
    public static final String wdLxjlSelfIn = "wd_lxjl_self_in";
    public static final String wdWdcpSelfIn = "wd_wdcp_self_in";
    public static final String wdPplxSelfIn = "wd_pplx_self_in";
    public static final String wdMbdxSelfIn = "wd_mbdx_self_in";
    /**
     * 我的-> 客户服务界面
     */
    public static final String wdKhfwSelfIn = "wd_khfw_self_in";
    /**
     * 我的-> 星币交易记录
     */
    public static final String wdXbjyjlSelfIn = "wd_xbjyjl_self_in";
    public static final String wdHbsmSelfIn = "wd_hbsm_self_in";
    public static final String wdCptmSelfIn = "wd_cptm_self_in";
    public static final String wdCpjgSelfIn = "wd_cpjg_self_in";
    /**
     * ksGmcgSelfIn further down uses the same page code gmcg under the ks area, so grouping by
     * page code alone would merge the two.
     */
    public static final String wdGmcgSelfIn = "wd_gmcg_self_in";
    /**
     * 我的-> 确认支付
     */
    public static final String wdHyczQrzfClick = "wd_hycz_qrzf_click";

    /**
     * Click keys here keep the page code second and put the clicked element third, where entry
     * keys have self, as in zbk_kcjs_ybmqkk_click.
     */
    public static final String zbkKcjsYbmqkkClick = "zbk_kcjs_ybmqkk_click";
    public static final String zbkKczyMykjClick = "zbk_kczy_mykj_click";
    /**
     * A stay key reuses an entry key's first three segments and ends in stay: stripping the last
     * segment from zbk_kczy_self_stay and from zbkKczySelfIn below gives zbk_kczy_self for both,
     * and that shared prefix is how a page's two events line up.
     */
    public static final String zbkKczySelfStay = "zbk_kczy_self_stay";

    /**
     * These pair in the same way with zbkKcjsSelfIn and zbkKjxqSelfIn; zbk_kcjs also has
     * zbkKcjsSelfShow near the end, so that page has in, stay and show keys.
     */
    public static final String zbkKcjsSelfStay = "zbk_kcjs_self_stay";
    public static final String zbkKjxqSelfStay = "zbk_kjxq_self_stay";

    /**
     * Each stay key here and zbkKtbxtjSelfStay below has an entry key with the same prefix in the
     * zbk block further down.
     */
    public static final String zbkAykddxqSelfStay = "zbk_aykddxq_self_stay";
    public static final String zbkAykzfcgSelfStay = "zbk_aykzfcg_self_stay";
    public static final String zbkKchfSelfStay = "zbk_kchf_self_stay";

    public static final String zbkKtbxtjSelfStay = "zbk_ktbxtj_self_stay";
    /**
     * This is the only key whose first segment is kc, and no kc_kcbf_self_in is declared, so
     * pairing stay keys with entry keys by prefix finds no partner for it.
     */
    public static final String kcKcbfSelfStay = "kc_kcbf_self_stay";

    /**
     * 登录 -> 主界面
     */
    public static final String dlHomeSelfIn = "dl_home_self_in";
    /**
     * 登录 -> 登录问题界面
     */
    public static final String dlDlwtSelfIn = "dl_dlwt_self_in";
    /**
     * 登录 -> 忘记密码界面
     */
    public static final String dlWjmmSelfIn = "dl_wjmm_self_in";
    /**
     * 登录 -> 重置密码界面
     */
    public static final String dlCzmmSelfIn = "dl_czmm_self_in";
    /**
     * 登录 -> 注册界面
     */
    public static final String dlZcSelfIn = "dl_zc_self_in";


    /**
     * 首页 -> 曝光
     */
    public static final String syHomeSelfIn = "sy_home_self_in";

    /**
     * The ks area starts with entry keys; cjbg and kspj later gain stay keys with matching
     * prefixes.
     */
    public static final String ksCjfblcSelfIn = "ks_cjfblc_self_in";
    public static final String ksCjbgSelfIn = "ks_cjbg_self_in";
    public static final String ksStjxSelfIn = "ks_stjx_self_in";
    /**
     * The field name reads Lck but the page segment of the value is lcks, so any code that builds
     * or matches this key must use ks_lcks_self_in as written; deriving it from the field name
     * gives a different string.
     */
    public static final String ksLckSelfIn = "ks_lcks_self_in";

    public static final String ksMncjSelfIn = "ks_mncj_self_in";

    public static final String ksBjcySelfIn = "ks_bjcy_self_in";

    public static final String ksKspjSelfIn = "ks_kspj_self_in";
    public static final String ksDtkSelfIn = "ks_dtk_self_in";
    public static final String ksStsffxSelfIn = "ks_stsffx_self_in";

    public static final String ksTmxqSelfIn = "ks_tmxq_self_in";

    /**
     * A second wd run in the same wd_<code>_self_in form as the first; only the page code tells
     * these apart from the earlier keys.
     */
    public static final String wdXbSelfIn = "wd_xb_self_in";

    public static final String wdZhbdSelfIn = "wd_zhbd_self_in";

    public static final String wdXgmmSelfIn = "wd_xgmm_self_in";

    public static final String wdZffsSelfIn = "wd_zffs_self_in";

    public static final String wdHbyhSelfIn = "wd_hbyh_self_in";

    public static final String wdHfstkSelfIn = "wd_hfstk_self_in";

    public static final String wdGkycsmSelfIn = "wd_gkycsm_self_in";

    public static final String wdDxxqSelfIn = "wd_dxxq_self_in";

    /**
     * From here to zbkHomeTjIn the self segment is dropped: the page stays home and the third
     * segment varies, as in zbk_home_gkk_in. This first value must be matched exactly as
     * zbk_home_defalut_in; zbkHomeYwIn, declared much later, belongs to the same family.
     */
    public static final String zbkHomeDefalutIn = "zbk_home_defalut_in";

    public static final String zbkHomeGkkIn = "zbk_home_gkk_in";

    public static final String zbkHomeSxIn = "zbk_home_sx_in";

    public static final String zbkHomeYyIn = "zbk_home_yy_in";

    public static final String zbkHomeWlIn = "zbk_home_wl_in";

    public static final String zbkHomeHxIn = "zbk_home_hx_in";

    public static final String zbkHomeQtIn = "zbk_home_qt_in";

    public static final String zbkHomeTjIn = "zbk_home_tj_in";


    /**
     * Entry keys of the zbk_<page>_self_in form; each page from zbkKcjsSelfIn through
     * zbkKtbxtjSelfIn has a stay key with the same prefix in the block above, while dskc and jskc
     * have none.
     */
    public static final String zbkDskcSelfIn = "zbk_dskc_self_in";
    public static final String zbkJskcSelfIn = "zbk_jskc_self_in";
    public static final String zbkKcjsSelfIn = "zbk_kcjs_self_in";
    public static final String zbkKczySelfIn = "zbk_kczy_self_in";

    public static final String zbkKjxqSelfIn = "zbk_kjxq_self_in";

    public static final String zbkAykddxqSelfIn = "zbk_aykddxq_self_in";
    public static final String zbkAykzfcgSelfIn = "zbk_aykzfcg_self_in";
    public static final String zbkKchfSelfIn = "zbk_kchf_self_in";
    public static final String zbkKtbxtjSelfIn = "zbk_ktbxtj_self_in";
    /**
     * zbk_kcjs now has two click keys, this one and zbkKcjsYbmqkkClick, which differ only in the
     * third segment.
     */
    public static final String zbkKcjsYlqkkClick = "zbk_kcjs_ylqkk_click";
    /**
     * First of nine lx_znlx_<code>_in keys; the rest follow, with the hx and sw ones declared
     * later beside lxHomeDefalutIn. Having no self segment, they put the code third.
     */
    public static final String lxZnlxZzIn = "lx_znlx_zz_in";

	/**
     * 智能练习 ->历史
     */
    public static final String lxZnlxLsIn = "lx_znlx_ls_in";

    /**
     * 智能练习 ->地理
     */
    public static final String lxZnlxDlIn = "lx_znlx_dl_in";

    /**
     * 智能练习 ->物理
     */
    public static final String lxZnlxWlIn = "lx_znlx_wl_in";

	/**
     * 智能练习 ->数学
     */
    public static final String lxZnlxSxIn = "lx_znlx_sx_in";

	/**
     * 智能练习 ->语文
     */
    public static final String lxZnlxYwIn = "lx_znlx_yw_in";

	/**
     * 智能练习 ->英语
     */
    public static final String lxZnlxYyIn = "lx_znlx_yy_in";

    /**
     * lxLxjlytfbgSelfIn has a counterpart near the end, lxLxjlytfbgSelfClick, with the same first
     * three segments and click as its kind.
     */
    public static final String lxZySelfIn = "lx_zy_self_in";
    public static final String lxLxjlytfbgSelfIn = "lx_lxjlytfbg_self_in";

    /**
     * 语文 智能练习
     */
    public static final String lxYwznlxjlSelfIn = "lx_ywznlxjl_self_in";
    /**
     * 数学 智能练习
     */
    public static final String lxSxznlxjlSelfIn = "lx_sxznlxjl_self_in";
    /**
     * 英语 智能练习
     */
    public static final String lxYyznlxjlSelfIn = "lx_yyznlxjl_self_in";
    /**
     * 物理 智能练习
     */
    public static final String lxWlznlxjlSelfIn = "lx_wlznlxjl_self_in";
    /**
     * 化学 智能练习
     */
    public static final String lxHxznlxjlSelfIn = "lx_hxznlxjl_self_in";
    /**
     * 生物 智能练习
     */
    public static final String lxSwznlxjlSelfIn = "lx_swznlxjl_self_in";
    /**
     * 政治 智能练习
     */
    public static final String lxZzznlxjlSelfIn = "lx_zzznlxjl_self_in";
    /**
     *历史 智能练习
     */
    public static final String lxLsznlxjlSelfIn = "lx_lsznlxjl_self_in";
    /**
     * 地理 智能练习
     */
    public static final String lxDlznlxjlSelfIn = "lx_dlznlxjl_self_in";
    public static final String lxTjzycgSelfIn = "lx_tjzycg_self_in";
    public static final String lxZybgSelfIn = "lx_zybg_self_in";
    public static final String lxZysmSelfIn = "lx_zysm_self_in";

    /**
     * Five of the nine lx_<code>zyyl_self_in keys; the dl, hx, sw and wl ones come after
     * lxZnlxSwIn. Together their nine codes match those of the lx_<code>znlxjl_self_in series
     * above.
     */
    public static final String lxYwzyylSelfIn = "lx_ywzyyl_self_in";
    public static final String lxSxzyylSelfIn = "lx_sxzyyl_self_in";
    public static final String lxYyzyylSelfIn = "lx_yyzyyl_self_in";
    public static final String lxZzzyylSelfIn = "lx_zzzyyl_self_in";
    public static final String lxLszyylSelfIn = "lx_lszyyl_self_in";

    /**
     * 考试-> 选科分析
     */
    public static final String ksXkfxSelfIn ="ks_xkfx_self_in";
    /**
     * 考试-> 排名分析
     */
    public static final String ksPmfxSelfIn ="ks_pmfx_self_in";
    /**
     * The stay keys that follow pair by their first three segments with entry keys: cjbg with
     * ksCjbgSelfIn, sffx with this field, pmfx and xkfx with the two above, and kspj with
     * ksKspjSelfIn.
     */
    public static final String ksSffxSelfIn ="ks_sffx_self_in";
    public static final String ksCjbgSelfStay ="ks_cjbg_self_stay";
    public static final String ksSffxSelfStay ="ks_sffx_self_stay";
    public static final String ksPmfxSelfStay ="ks_pmfx_self_stay";
    public static final String ksKspjSelfStay ="ks_kspj_self_stay";
    public static final String ksXkfxSelfStay ="ks_xkfx_self_stay";
    /**
     * bgbg and lkbg get an entry key and then a stay key; the same codes also appear as clicked
     * elements in ksHomeBgbgClick and ksHomeLkbgClick.
     */
    public static final String ksBgbgSelfIn ="ks_bgbg_self_in";
    public static final String ksLkbgSelfIn ="ks_lkbg_self_in";
    public static final String ksBgbgSelfStay ="ks_bgbg_self_stay";
    public static final String ksLkbgSelfStay ="ks_lkbg_self_stay";
    /**
     * No ks_gmym_self_in key is declared; this page's other clicks are spread through the file as
     * qrzf, slw, zjf, cxb, jfgm, xbgm, cwhy and cwhyjs.
     */
    public static final String ksGmymLjgmClick = "ks_gmym_ljgm_click";

    /**
     * The cjyybg page has four entry keys: one with self and three whose third segment names a
     * part (pmfx, xkfx, sffx) in place of self.
     */
    public static final String ksCjyybgSelfIn ="ks_cjyybg_self_in";

    public static final String ksCjyybgPmfxIn = "ks_cjyybg_pmfx_in";

    public static final String ksCjyybgXkfxIn = "ks_cjyybg_xkfx_in";

    public static final String ksCjyybgSffxIn ="ks_cjyybg_sffx_in";

    /**
     * Each of the four cjyybg entry keys has a stay key with the same first three segments, so
     * ks_cjyybg_pmfx_in pairs with ks_cjyybg_pmfx_stay; click keys for the three parts appear near
     * the end.
     */
    public static final String ksCjyybgSelfStay ="ks_cjyybg_self_stay";
    public static final String ksCjyybgPmfxStay ="ks_cjyybg_pmfx_stay";
    public static final String ksCjyybgXkfxStay ="ks_cjyybg_xkfx_stay";
    public static final String ksCjyybgSffxStay ="ks_cjyybg_sffx_stay";
    public static final String ksGmymQrzfClick ="ks_gmym_qrzf_click";

    public static final String ksGmcgSelfIn ="ks_gmcg_self_in";
    /**
     * Value is lx_home_defalut_in, spelled like zbk_home_defalut_in, and exact matching needs the
     * string as it stands.
     */
    public static final String lxHomeDefalutIn = "lx_home_defalut_in";

    /**
     * These two complete the nine-code lx_znlx set that begins with lxZnlxZzIn.
     */
    public static final String lxZnlxHxIn = "lx_znlx_hx_in";

    public static final String lxZnlxSwIn = "lx_znlx_sw_in";
    /**
     * The remaining four lx_<code>zyyl_self_in keys.
     */
    public static final String lxDlzyylSelfIn = "lx_dlzyyl_self_in";
    public static final String lxHxzyylSelfIn = "lx_hxzyyl_self_in";

    public static final String lxSwzyylSelfIn = "lx_swzyyl_self_in";
    public static final String lxWlzyylSelfIn = "lx_wlzyyl_self_in";
    public static final String lxZpjdtSelfIn = "lx_zpjdt_self_in";

    public static final String lxHfstfjhSelfIn = "lx_hfstfjh_self_in";

    public static final String lxXkbrzsdSelfIn = "lx_xkbrzsd_self_in";

    public static final String lxLxbgSelfIn = "lx_lxbg_self_in";

    public static final String lxTfjhlcSelfIn = "lx_tfjhlc_self_in";
    public static final String lxZnlxtfszSelfIn = "lx_znlxtfsz_self_in";

    /**
     * These two and lxXkbrzsdSelfIn share the brzsd ending with different leading codes, so a
     * match on that ending gathers all three while the full strings stay distinct.
     */
    public static final String lxLxgdbrzsdSelfIn = "lx_lxgdbrzsd_self_in";
    public static final String lxSybrzsdSelfIn = "lx_sybrzsd_self_in";
    /**
     * Keys with znlx and with zy run in parallel before the same three endings ctjx, ctjxqb and
     * tmdh, six entry keys in all; a prefix filter on lx_znlxctjx matches both the ctjx and the
     * ctjxqb key.
     */
    public static final String lxZnlxctjxSelfIn = "lx_znlxctjx_self_in";
    public static final String lxZnlxctjxqbSelfIn = "lx_znlxctjxqb_self_in";
    public static final String lxZyctjxSelfIn = "lx_zyctjx_self_in";
    public static final String lxZyctjxqbSelfIn = "lx_zyctjxqb_self_in";
    public static final String lxZnlxtmdhSelfIn = "lx_znlxtmdh_self_in";
    public static final String lxZytmdhSelfIn = "lx_zytmdh_self_in";

    /**
     * The tzzx area holds entry keys only: one home key and four sub-page keys.
     */
    public static final String tzzxHomeSelfIn = "tzzx_home_self_in";
    public static final String tzzxXxtzSelfIn = "tzzx_xxtz_self_in";
    public static final String tzzxXttzSelfIn = "tzzx_xttz_self_in";
    public static final String tzzxYxzSelfIn = "tzzx_yxz_self_in";
    public static final String tzzxZzxzSelfIn = "tzzx_zzxz_self_in";

    /** 错题本 */
    public static final String ctbHomeSelfIn = "ctb_home_self_in";
    public static final String ctbFxrwszSelfIn = "ctb_fxrwsz_self_in";
    /**
     * Nine ctb_dc_<code>_in keys using the same nine codes as lx_znlx in another order; the two
     * ctb_dc click keys after them put the clicked element in the same third position.
     */
    public static final String ctbDcYwIn = "ctb_dc_yw_in";
    public static final String ctbDcSxIn = "ctb_dc_sx_in";
    public static final String ctbDcYyIn = "ctb_dc_yy_in";
    public static final String ctbDcWlIn = "ctb_dc_wl_in";
    public static final String ctbDcSwIn = "ctb_dc_sw_in";
    public static final String ctbDcZzIn = "ctb_dc_zz_in";
    public static final String ctbDcLsIn = "ctb_dc_ls_in";
    public static final String ctbDcDlIn = "ctb_dc_dl_in";
    public static final String ctbDcHxIn = "ctb_dc_hx_in";
    public static final String ctbDcExamClick = "ctb_dc_exam_click";
    public static final String ctbDcTermClick = "ctb_dc_term_click";
    /**
     * Nine groups of three: for each code ctb_<code>ctb_self_in, then that page code with sx or
     * hsz appended. Since ctb_<code>ctb prefixes the other two, a prefix filter on ctb_ywctb
     * catches all three yw keys.
     */
    public static final String ctbYwctbSelfIn = "ctb_ywctb_self_in";
    public static final String ctbYwctbsxSelfIn = "ctb_ywctbsx_self_in";
    public static final String ctbYwctbhszSelfIn = "ctb_ywctbhsz_self_in";
    public static final String ctbSxctbSelfIn = "ctb_sxctb_self_in";
    public static final String ctbSxctbsxSelfIn = "ctb_sxctbsx_self_in";
    public static final String ctbSxctbhszSelfIn = "ctb_sxctbhsz_self_in";
    public static final String ctbYyctbSelfIn = "ctb_yyctb_self_in";
    public static final String ctbYyctbsxSelfIn = "ctb_yyctbsx_self_in";
    public static final String ctbYyctbhszSelfIn = "ctb_yyctbhsz_self_in";
    public static final String ctbWlctbSelfIn = "ctb_wlctb_self_in";
    public static final String ctbWlctbsxSelfIn = "ctb_wlctbsx_self_in";
    public static final String ctbWlctbhszSelfIn = "ctb_wlctbhsz_self_in";
    public static final String ctbSwctbSelfIn = "ctb_swctb_self_in";
    public static final String ctbSwctbsxSelfIn = "ctb_swctbsx_self_in";
    public static final String ctbSwctbhszSelfIn = "ctb_swctbhsz_self_in";
    public static final String ctbHxctbSelfIn = "ctb_hxctb_self_in";
    public static final String ctbHxctbsxSelfIn = "ctb_hxctbsx_self_in";
    public static final String ctbHxctbhszSelfIn = "ctb_hxctbhsz_self_in";
    public static final String ctbZzctbSelfIn = "ctb_zzctb_self_in";
    public static final String ctbZzctbsxSelfIn = "ctb_zzctbsx_self_in";
    public static final String ctbZzctbhszSelfIn = "ctb_zzctbhsz_self_in";
    public static final String ctbLsctbSelfIn = "ctb_lsctb_self_in";
    public static final String ctbLsctbsxSelfIn = "ctb_lsctbsx_self_in";
    public static final String ctbLsctbhszSelfIn = "ctb_lsctbhsz_self_in";
    public static final String ctbDlctbSelfIn = "ctb_dlctb_self_in";
    public static final String ctbDlctbsxSelfIn = "ctb_dlctbsx_self_in";
    public static final String ctbDlctbhszSelfIn = "ctb_dlctbhsz_self_in";
    /**
     * Pairs of fxms and lxms keys per code in the form ctb_<code>ctxq<mode>_self_in; the final dl
     * pair is written ctb_dlxq... with no ct before xq, so building these strings from a code and
     * one fixed pattern does not give those two.
     */
    public static final String ctbYwctxqlxmsSelfIn = "ctb_ywctxqlxms_self_in";
    public static final String ctbYwctxqfxmsSelfIn = "ctb_ywctxqfxms_self_in";
    public static final String ctbSxctxqfxmsSelfIn = "ctb_sxctxqfxms_self_in";
    public static final String ctbSxctxqlxmsSelfIn = "ctb_sxctxqlxms_self_in";
    public static final String ctbYyctxqfxmsSelfIn = "ctb_yyctxqfxms_self_in";
    public static final String ctbYyctxqlxmsSelfIn = "ctb_yyctxqlxms_self_in";
    public static final String ctbWlctxqfxmsSelfIn = "ctb_wlctxqfxms_self_in";
    public static final String ctbWlctxqlxmsSelfIn = "ctb_wlctxqlxms_self_in";
    public static final String ctbHxctxqfxmsSelfIn = "ctb_hxctxqfxms_self_in";
    public static final String ctbHxctxqlxmsSelfIn = "ctb_hxctxqlxms_self_in";
    public static final String ctbSwctxqfxmsSelfIn = "ctb_swctxqfxms_self_in";
    public static final String ctbSwctxqlxmsSelfIn = "ctb_swctxqlxms_self_in";
    public static final String ctbZzctxqfxmsSelfIn = "ctb_zzctxqfxms_self_in";
    public static final String ctbZzctxqlxmsSelfIn = "ctb_zzctxqlxms_self_in";
    public static final String ctbLsctxqfxmsSelfIn = "ctb_lsctxqfxms_self_in";
    public static final String ctbLsctxqlxmsSelfIn = "ctb_lsctxqlxms_self_in";
    public static final String ctbDlxqfxmsSelfIn = "ctb_dlxqfxms_self_in";
    public static final String ctbDlxqlxmsSelfIn = "ctb_dlxqlxms_self_in";
    /**
     * Nine ctb_f<code>bj_self_in keys; the leading f joined to the code means prefix filters
     * written for the ctb_<code> groups above skip them.
     */
    public static final String ctbFywbjSelfIn = "ctb_fywbj_self_in";
    public static final String ctbFsxbjSelfIn = "ctb_fsxbj_self_in";
    public static final String ctbFyybjSelfIn = "ctb_fyybj_self_in";
    public static final String ctbFwlbjSelfIn = "ctb_fwlbj_self_in";
    public static final String ctbFhxbjSelfIn = "ctb_fhxbj_self_in";
    public static final String ctbFswbjSelfIn = "ctb_fswbj_self_in";
    public static final String ctbFzzbjSelfIn = "ctb_fzzbj_self_in";
    public static final String ctbFlsbjSelfIn = "ctb_flsbj_self_in";
    public static final String ctbFdlbjSelfIn = "ctb_fdlbj_self_in";
    public static final String ctbZskpSelfIn = "ctb_zskp_self_in";
    public static final String ctbYdcSelfIn = "ctb_ydc_self_in";
    public static final String ctbDcctbxqSelfIn = "ctb_dcctbxq_self_in";

    /** 我的订单  - > 待付款 */
    public static final String wdWddDfkClick = "wd_wddd_dfk_click";
    /** 我的订单  - > 已完成 */
    public static final String wdWddYwcClick = "wd_wddd_ywc_click";
    /** 我的订单  - > 退款售后 */
    public static final String wdWddTkshClick = "wd_wddd_tksh_click";
    /**
     * The second segment of these values is wddd while the field names read Wdd, so matching must
     * use wd_wddd_ as written. This entry key has no self segment and ends in in after ddmx;
     * wdWddQbClick joins this group later.
     */
    public static final String wdWddDdmxIn = "wd_wddd_ddmx_in";
    /**
     * wdHomeWytcClick further down is the only other wd_home click key here.
     */
    public static final String wdHomeJzdClick = "wd_home_jzd_click";
    /** 任务首页曝光 */
    public static final String rwHomeSelfIn = "rw_home_self_in";
    /** 签到 */
    public static final String rwHomeQdClick = "rw_home_qd_click";
    /** 签到弹窗签到 */
    public static final String rwHomeQdtcqdClick = "rw_home_qdtcqd_click";
    /** 签到弹窗关闭 */
    public static final String rwHomeQdtcgbClick = "rw_home_qdtcgb_click";
    /**
     * mzqw and xsqw extend mz and xs, so a prefix match on rw_home_mz catches both
     * rw_home_mz_click and rw_home_mzqw_click.
     */
    public static final String rwHomeXxClick = "rw_home_xx_click";
    public static final String rwHomeMzClick = "rw_home_mz_click";
    public static final String rwHomeXsClick = "rw_home_xs_click";
    public static final String rwHomeMzqwClick = "rw_home_mzqw_click";
    public static final String rwHomeXsqwClick = "rw_home_xsqw_click";

    /** 兑换记录 */
    public static final String scHomeDhjlClick = "sc_home_dhjl_click";
    /**
     * sc_home click keys; the last in this run switches the page code to spxq.
     */
    public static final String scHomeZjfClick = "sc_home_zjf_click";
    public static final String scHomeCxbClick = "sc_home_cxb_click";
    public static final String scHomeBannerClick = "sc_home_banner_click";
    public static final String scHomeHgClick = "sc_home_hg_click";
    public static final String scHomeDbClick = "sc_home_db_click";
    public static final String scHomeTjspClick = "sc_home_tjsp_click";
    public static final String scHomeQbspClick = "sc_home_qbsp_click";
    public static final String scHomeDbcjClick = "sc_home_dbcj_click";
    public static final String scSpxqWydhClick = "sc_spxq_wydh_click";
    /** 确认兑换 */
    public static final String scDdxqQrdhClick = "sc_ddxq_qrdh_click";
    /**
     * cxb also appears as the element in scHomeCxbClick and ksGmymCxbClick, and zjf recurs in
     * scHomeZjfClick, scDdxqZjfClick and ksGmymZjfClick, so an element code alone does not
     * identify a key.
     */
    public static final String scDdxqCxbClick = "sc_ddxq_cxb_click";
    public static final String syHomeZskClick = "sy_home_zsk_click";
    public static final String syHomeKypkClick = "sy_home_kypk_click";
    /**
     * The only sy_home value with digits in a segment, rmzb01.
     */
    public static final String syHomeRmzb01Click = "sy_home_rmzb01_click";
    public static final String syHomeRmzbmoreClick = "sy_home_rmzbmore_click";
    public static final String syHomeAfdyyClick = "sy_home_afdyy_click";
    public static final String syHomeAfdbannerClick = "sy_home_afdbanner_click";
    public static final String syHomeKsdftClick = "sy_home_ksdft_click";
    public static final String syHomeKsdftmoreClick = "sy_home_ksdftmore_click";
    public static final String syHomeHwsysClick = "sy_home_hwsys_click";
    public static final String syHomeKthyClick = "sy_home_kthy_click";
    /** 会员专享-成绩报告 */
    public static final String wdHyzxCjbgClick = "wd_hyzx_cjbg_click";
    /** 会员专享-错题本 */
    public static final String wdHyzxCtbClick = "wd_hyzx_ctb_click";
    /** 会员专享-智能练习 */
    public static final String wdHyzxZnlxClick = "wd_hyzx_znlx_click";
    /**
     * wd_hyzx clicks continue here and again later (hyzx, ptyh, ksfs, cjfx, kthy); wdHyzxHyzxClick
     * repeats hyzx as both page and element.
     */
    public static final String wdHyzxZskClick = "wd_hyzx_zsk_click";
    public static final String wdHyzxZbkClick = "wd_hyzx_zbk_click";
    public static final String wdHyzxTqjsClick = "wd_hyzx_tqjs_click";
    public static final String wdHyzxSqjsqClick = "wd_hyzx_sqjsq_click";
    public static final String wdHyzxHytqdbClick = "wd_hyzx_hytqdb_click";
    /**
     * wd_pjxq has one entry key and two click keys, all sharing the prefix wd_pjxq_.
     */
    public static final String wdPjxqSelfIn = "wd_pjxq_self_in";
    public static final String wdPjxqXpjClick = "wd_pjxq_xpj_click";
    public static final String wdPjxqLjkthyClick = "wd_pjxq_ljkthy_click";
    /**
     * Four clicks on the wd_wdqb page, whose entry key wdWdqbSelfIn is declared above.
     */
    public static final String wdWdqbYzczmClick = "wd_wdqb_yzczm_click";
    public static final String wdWdqbDjqClick = "wd_wdqb_djq_click";
    public static final String wdWdqbGnkClick = "wd_wdqb_gnk_click";
    public static final String wdWdqbCksxqClick = "wd_wdqb_cksxq_click";
    /** 我的订单全部 */
    public static final String wdWddQbClick = "wd_wddd_qb_click";
    /**
     * Five zyds_home subject clicks; five more (bz, sx, wl, sw, hx) follow zydsHomeSelfIn, and bz
     * is the only third segment there outside the nine codes used elsewhere.
     */
    public static final String zydsHomeYwClick = "zyds_home_yw_click";
    public static final String zydsHomeYyClick = "zyds_home_yy_click";
    public static final String zydsHomeDlClick = "zyds_home_dl_click";
    public static final String zydsHomeZzClick = "zyds_home_zz_click";
    public static final String zydsHomeLsClick = "zyds_home_ls_click";
    /**
     * szjc is a page code in these two keys, while in the five zyds_<code>_szjc_click keys below
     * it is the element and a code takes the page position.
     */
    public static final String zydsSzjcSelfIn = "zyds_szjc_self_in";
    public static final String zydsSzjcOkClick = "zyds_szjc_ok_click";
    public static final String zydsXkZjClick = "zyds_xk_zj_click";
    public static final String zydsWlSzjcClick = "zyds_wl_szjc_click";
    public static final String zydsSxSzjcClick = "zyds_sx_szjc_click";
    public static final String zydsYwSzjcClick = "zyds_yw_szjc_click";
    public static final String zydsHxSzjcClick = "zyds_hx_szjc_click";
    public static final String zydsSwSzjcClick = "zyds_sw_szjc_click";
    public static final String zydsDaxqQqgstxClick = "zyds_daxq_qqgstx_click";
    public static final String syHomeCpjrClick = "sy_home_cpjr_click";
    public static final String syHomeCpgbClick = "sy_home_cpgb_click";
    /** 智能练习 */
    public static final String syHomeZnlxClick = "sy_home_znlx_click";
    /** 错题本 */
    public static final String syHomeCtbClick = "sy_home_ctb_click";
    public static final String syHomeZydsClick = "sy_home_zyds_click";
    /**
     * mfstrk, mfsttcqd and mfsttcgb here and mfstbt and mfstlevitated later share the mfst stem,
     * so a prefix match on fd_home_mfst catches all five.
     */
    public static final String fdHomeZnxxptClick = "fd_home_znxxpt_click";
    public static final String fdHomeHgmsfdClick = "fd_home_hgmsfd_click";
    public static final String fdHomeYxyyalClick = "fd_home_yxyyal_click";
    public static final String fdHomeMfstrkClick = "fd_home_mfstrk_click";
    public static final String fdHomeMfsttcqdClick = "fd_home_mfsttcqd_click";
    public static final String fdHomeMfsttcgbClick = "fd_home_mfsttcgb_click";
    public static final String wdHomeWytcClick = "wd_home_wytc_click";
    public static final String scDdxqZjfClick = "sc_ddxq_zjf_click";
    /** 首页排行榜曝光 */
    public static final String phbHomeSelfIn = "phb_home_self_in";
    /** 首页排行榜-周榜点击 */
    public static final String phbHomeWeekClick = "phb_home_week_click";
    /** 首页排行榜-截至目前点击 */
    public static final String phbHomeSofarClick = "phb_home_sofar_click";
    /** 首页排行榜-说明 */
    public static final String phbHomeSmClick = "phb_home_sm_click";
    public static final String phbHomeWdphClick = "phb_home_wdph_click";
    public static final String phbHomeJtphClick = "phb_home_jtph_click";
    /** 首页排行榜-班级榜单 */
    public static final String phbHomeBjbClick = "phb_home_bjb_click";
    /** 首页排行榜-校榜单 */
    public static final String phbHomeXxbClick = "phb_home_xxb_click";
    /** 首页排行榜-全国榜单 */
    public static final String phbHomeQgbClick = "phb_home_qgb_click";
    /**
     * The ky area has two entry keys, ky_home and ky_szjc; ky_szjc_ok_click differs from
     * zyds_szjc_ok_click only in its first segment.
     */
    public static final String kyHomeSelfIn = "ky_home_self_in";
    public static final String kySzjcSelfIn = "ky_szjc_self_in";
    public static final String kySzjcOkClick = "ky_szjc_ok_click";
    public static final String kyHomeQhdyClick = "ky_home_qhdy_click";
    public static final String kyHomeJzgdClick = "ky_home_jzgd_click";
    public static final String kyHomeScgdClick = "ky_home_scgd_click";
    public static final String kyHomeBfysClick = "ky_home_bfys_click";
    public static final String kyHomeLyClick = "ky_home_ly_click";
    public static final String kyHomeBflyClick = "ky_home_bfly_click";
    public static final String kyHomeJblClick = "ky_home_jbl_click";
    public static final String zydsHomeSelfIn = "zyds_home_self_in";
    public static final String zydsHomeBzClick = "zyds_home_bz_click";
    public static final String zydsHomeSxClick = "zyds_home_sx_click";
    public static final String zydsHomeWlClick = "zyds_home_wl_click";
    public static final String zydsHomeSwClick = "zyds_home_sw_click";
    public static final String zydsHomeHxClick = "zyds_home_hx_click";
    /**
     * ks_cjbg click keys; yyydyfd, yyydyfdljbm and yyydyfdqx share a stem, so a prefix match on
     * ks_cjbg_yyydyfd catches all three.
     */
    public static final String ksCjbgPyqfxClick = "ks_cjbg_pyqfx_click";
    public static final String ksCjbgWbfxClick = "ks_cjbg_wbfx_click";
    public static final String ksCjbgQxfxClick = "ks_cjbg_qxfx_click";
    public static final String ksCjbgKsxzClick = "ks_cjbg_ksxz_click";
    public static final String ksCjbgYyydyfdClick = "ks_cjbg_yyydyfd_click";
    public static final String ksCjbgYyydyfdljbmClick = "ks_cjbg_yyydyfdljbm_click";
    public static final String ksCjbgYyydyfdqxClick = "ks_cjbg_yyydyfdqx_click";
    /**成绩报告 排名分析*/
    public static final String ksCjbgPmfxClick = "ks_cjbg_pmfx_click";
    /**成绩报告 选科分析*/
    public static final String ksCjbgXkfxClick = "ks_cjbg_xkfx_click";
    /**
     * sffx is the element here and the page code in ksSffxSelfIn; the differing segment positions
     * keep the two strings distinct.
     */
    public static final String ksCjbgSffxClick = "ks_cjbg_sffx_click";
    public static final String ksCjbgCkstjxClick = "ks_cjbg_ckstjx_click";
    /**成绩报告 查看错题本*/
    public static final String ksCjbgCkctbClick = "ks_cjbg_ckctb_click";
    public static final String ksCjbgCkdylxClick = "ks_cjbg_ckdylx_click";
    /**
     * Starts the bgbg click run; qk is not one of the codes carried by the commented bgbg keys
     * that follow.
     */
    public static final String ksBgbgQkClick = "ks_bgbg_qk_click";
    /**报告诊断 数学*/
    public static final String ksBgbgSxClick = "ks_bgbg_sx_click";
    /**报告诊断 英语*/
    public static final String ksBgbgYyClick = "ks_bgbg_yy_click";
    /**报告诊断 地理*/
    public static final String ksBgbgDlClick = "ks_bgbg_dl_click";
    /**报告诊断 历史*/
    public static final String ksBgbgLsClick = "ks_bgbg_ls_click";
    /**报告诊断 政治*/
    public static final String ksBgbgZzClick = "ks_bgbg_zz_click";
    /**报告诊断 语文*/
    public static final String ksBgbgYwClick = "ks_bgbg_yw_click";
    /**报告诊断 生物*/
    public static final String ksBgbgSwClick = "ks_bgbg_sw_click";
    /**报告诊断 物理*/
    public static final String ksBgbgWlClick = "ks_bgbg_wl_click";
    public static final String ksGmymSlwClick = "ks_gmym_slw_click";
    public static final String ksGmymZjfClick = "ks_gmym_zjf_click";
    public static final String ksGmymCxbClick = "ks_gmym_cxb_click";
    public static final String ksGmymJfgmClick = "ks_gmym_jfgm_click";
    /**
     * zbk_home click keys; zbkHomeYwIn after them is an entry key of the zbk_home_<code>_in kind
     * that begins at zbkHomeDefalutIn.
     */
    public static final String zbkHomeWqjxClick = "zbk_home_wqjx_click";
    public static final String zbkHomeLbztClick = "zbk_home_lbzt_click";
    public static final String zbkHomeGdkcClick = "zbk_home_gdkc_click";
    public static final String zbkHomeWdkcClick = "zbk_home_wdkc_click";
    public static final String zbkHomeZzskClick = "zbk_home_zzsk_click";
    public static final String zbkHomeYwIn = "zbk_home_yw_in";
    /**知步课 课程id*/
    public static final String zbkHomeKcidClick = "zbk_home_kcid_click";
    /**
     * The wdkc clicks split on zb and lb, and the lbzt, lbkczy and lbkcjs page codes below start
     * with lb too, so a prefix match on zbk_lb catches all six of those keys.
     */
    public static final String zbkWdkcZbClick = "zbk_wdkc_zb_click";
    public static final String zbkWdkcLbClick = "zbk_wdkc_lb_click";
    public static final String zbkLbztKcidClick = "zbk_lbzt_kcid_click";
    public static final String zbkLbkczyKcljClick = "zbk_lbkczy_kclj_click";
    public static final String zbkLbkczyYjjqClick = "zbk_lbkczy_yjjq_click";
    public static final String zbkLbkcjsMlClick = "zbk_lbkcjs_ml_click";
    public static final String zbkLbkcjsJjClick = "zbk_lbkcjs_jj_click";
    public static final String zbkLbkcjsLjbmClick = "zbk_lbkcjs_ljbm_click";
    /**
     * kcid as the element recurs in zbkHomeKcidClick and zbkLbztKcidClick, so the element code
     * alone does not identify the page.
     */
    public static final String zbkWqzbKmClick = "zbk_wqzb_km_click";
    public static final String zbkWqzbKcidClick = "zbk_wqzb_kcid_click";
    /**
     * ks_home clicks name other ks pages as elements; cjbg, stjx, bgbg, lkbg, mncj and bjcy also
     * exist as ks_<page>_self_in keys.
     */
    public static final String ksHomeCjbgClick = "ks_home_cjbg_click";
    public static final String ksHomeStjxClick = "ks_home_stjx_click";
    public static final String ksHomeCjpkClick = "ks_home_cjpk_click";
    public static final String ksHomeBjcyClick = "ks_home_bjcy_click";
    public static final String ksHomeMncjClick = "ks_home_mncj_click";
    public static final String ksHomeBgbgClick = "ks_home_bgbg_click";
    public static final String ksHomeLkbgClick = "ks_home_lkbg_click";
    public static final String ksCjbgFxClick = "ks_cjbg_fx_click";
    public static final String ksCjbgWxfxClick = "ks_cjbg_wxfx_click";
    /**
     * ks_stjx clicks; a run with subject codes follows at ksStjxWlClick, and ksStjxHxClick here is
     * the sixth such key.
     */
    public static final String ksStjxHxClick = "ks_stjx_hx_click";
    public static final String ksStjxDtkClick = "ks_stjx_dtk_click";
    public static final String ksStjxQjstClick = "ks_stjx_qjst_click";
    public static final String ksStjxJkctClick = "ks_stjx_jkct_click";
    public static final String wdHyzxHyzxClick = "wd_hyzx_hyzx_click";
    public static final String wdHyzxPtyhClick = "wd_hyzx_ptyh_click";
    public static final String wdHyzxKsfsClick = "wd_hyzx_ksfs_click";
    public static final String wdHyzxCjfxClick = "wd_hyzx_cjfx_click";
    public static final String ksCjbgHqzsfxbgClick = "ks_cjbg_hqzsfxbg_click";
    public static final String ksCjbgCkylbgClick = "ks_cjbg_ckylbg_click";
    public static final String ksCjbgZdxxxxClick = "ks_cjbg_zdxxxx_click";
    public static final String ksCjbgHqwzbgClick = "ks_cjbg_hqwzbg_click";
    public static final String ksCjbgCkmsClick = "ks_cjbg_ckms_click";
    public static final String ksCjbgKthyClick = "ks_cjbg_kthy_click";
    /**
     * Click counterparts of the three cjyybg sub-part keys above, followed by ljhy and ljkt.
     */
    public static final String ksCjyybgPmfxClick = "ks_cjyybg_pmfx_click";
    public static final String ksCjyybgXkfxClick = "ks_cjyybg_xkfx_click";
    public static final String ksCjyybgSffxClick = "ks_cjyybg_sffx_click";
    public static final String ksCjyybgLjhyClick = "ks_cjyybg_ljhy_click";
    public static final String ksCjyybgLjktClick = "ks_cjyybg_ljkt_click";
    /**
     * The only value that pairs self with click; it shares its first three segments with
     * lxLxjlytfbgSelfIn.
     */
    public static final String lxLxjlytfbgSelfClick = "lx_lxjlytfbg_self_click";
    public static final String fdHomeTabClick = "fd_home_tab_click";
    public static final String fdHomeMfstbtClick = "fd_home_mfstbt_click";
    public static final String fdHomeDkfdClick = "fd_home_dkfd_click";
    public static final String fdHomeMfstlevitatedClick = "fd_home_mfstlevitated_click";
    /**
     * wdCzZffsClick, wdCzHbyhClick and wdCzQrzfClick further down share the wd_cz_ prefix with
     * these two.
     */
    public static final String wdCzHyClick = "wd_cz_hy_click";
    public static final String wdCzXbClick = "wd_cz_xb_click";
    public static final String ksGmymXbgmClick = "ks_gmym_xbgm_click";
    public static final String ksGmymCwhyClick = "ks_gmym_cwhy_click";
    public static final String ksSlwxztxXtxyClick = "ks_slwxztx_xtxy_click";
    public static final String ksSlwxztxWyzsClick = "ks_slwxztx_wyzs_click";
    /**
     * ksMncjStjxClick and ksMncjZnlxClick use other pages' codes as their elements.
     */
    public static final String ksMncjFsClick = "ks_mncj_fs_click";
    public static final String ksMncjBjpmClick = "ks_mncj_bjpm_click";
    public static final String ksMncjNjpmClick = "ks_mncj_njpm_click";
    public static final String ksMncjStjxClick = "ks_mncj_stjx_click";
    public static final String ksMncjZnlxClick = "ks_mncj_znlx_click";
    public static final String ksMncjFxClick = "ks_mncj_fx_click";
    public static final String ksBjcyFxClick = "ks_bjcy_fx_click";
    public static final String ksBjcyCybjClick = "ks_bjcy_cybj_click";
    public static final String ksBjcyQxcyClick = "ks_bjcy_qxcy_click";
    public static final String ksBjcyWycyClick = "ks_bjcy_wycy_click";
    public static final String ksCjpkYsClick = "ks_cjpk_ys_click";
    public static final String ksCjpkPkqdClick = "ks_cjpk_pkqd_click";
    public static final String ksCjpkWypkClick = "ks_cjpk_wypk_click";
    public static final String ksCjpkCwhyClick = "ks_cjpk_cwhy_click";
    public static final String ksCjpkQtztxClick = "ks_cjpk_qtztx_click";
    public static final String ksCjpkQxtzClick = "ks_cjpk_qxtz_click";
    public static final String ksCjpkQdtzClick = "ks_cjpk_qdtz_click";
    public static final String ksStjxWlClick = "ks_stjx_wl_click";
    public static final String ksStjxYyClick = "ks_stjx_yy_click";
    public static final String ksStjxSxClick = "ks_stjx_sx_click";
    public static final String ksStjxYwClick = "ks_stjx_yw_click";
    public static final String ksStjxSwClick = "ks_stjx_sw_click";

    /**
     * Values here add a leading hy segment with three digits, giving five segments. Some repeat an
     * existing key after it: removing hy101_ from hy101_sy_home_ctb_click leaves the value of
     * syHomeCtbClick, and the same holds for hy104KsStjxJkctClick, hy105SyHomeZnlxClick,
     * hy109SyHomeRwClick, hy110WdHyzxTqjsClick and hy113KsCjbgCkctbClick. Several keys share a
     * number, such as the four hy104 ones.
     */
    public static final String hy101SyHomeCtbClick="hy101_sy_home_ctb_click";
    public static final String hy102KsCjbgGmtcClick="hy102_ks_cjbg_gmtc_click";
    public static final String hy103KsCjbgGmtctgClick="hy103_ks_cjbg_gmtctg_click";
    public static final String hy103KsCjbgKthychClick="hy103_ks_cjbg_kthych_click";
    public static final String hy104KsStjxJkctClick="hy104_ks_stjx_jkct_click";
    public static final String hy104KsStjxStxqShow="hy104_ks_stjx_stxq_show";
    public static final String hy104KsStxqTjfxClick="hy104_ks_stxq_tjfx_click";
    public static final String hy104KsStxqLjhqzsClick="hy104_ks_stxq_ljhqzs_click";
    public static final String hy105SyHomeZnlxClick="hy105_sy_home_znlx_click";
    public static final String hy105ZnlxZsdKslxClick="hy105_znlx_zsd_kslx_click";
    public static final String hy106TbxZsdDwfxClick="hy106_tbx_zsd_dwfx_click";
    public static final String hy106TbxZsdxqKslxClick="hy106_tbx_zsdxq_kslx_click";
    public static final String hy107ZskSjkMysjClick="hy107_zsk_sjk_mysj_click";
    public static final String hy107ZskSjxqXzsjClick="hy107_zsk_sjxq_xzsj_click";
      public static  final String hy107ZskXzsttcQktClick="hy107_zsk_xzsttc_qkt_click";
     public static  final String hy108SyHomeHyzxClick="hy108_sy_home_hyzx_click";
    public static final String hy109SyHomeRwClick="hy109_sy_home_rw_click";
    public static final String hy109RwMzrwMzhyflClick="hy109_rw_mzrw_mzhyfl_click";
    public static final String hy110WdHyzxTqjsClick="hy110_wd_hyzx_tqjs_click";
    public static final String hy110WdTqjsLjcwhyClick="hy110_wd_tqjs_ljcwhy_click";
    public static final String hy111SyHomeWdClick="hy111_sy_home_wd_click";
    public static final String hy111WdWdzyHyzxClick="hy111_wd_wdzy_hyzx_click";
    public static final String hy112KsKslbBgbgClick="hy112_ks_kslb_bgbg_click";
    public static final String hy113KsCjbgCkctbClick="hy113_ks_cjbg_ckctb_click";
    /**
     * dl_zc clicks share the dl_zc prefix with dlZcSelfIn; the dl_bdxskc page then has one show
     * key and three clicks.
     */
    public static final String dlZcScxszhClick="dl_zc_scxszh_click";
    public static final String dlZcScjzzhClick="dl_zc_scjzzh_click";
    public static final String dlBdxskcSelfShow="dl_bdxskc_self_show";
    public static final String dlBdxskcZjhxmClick="dl_bdxskc_zjhxm_click";
    public static final String dlBdxskcSchxmClick="dl_bdxskc_schxm_click";
    public static final String dlBdxskcTgClick="dl_bdxskc_tg_click";
    /**
     * zjhxm and schxm each head one show key and one click key; the schxm show key's page code is
     * bdxsjz while its click's is bdxs, so that pair shares no three-segment prefix.
     */
    public static final String zjhxmBdxsSelfShow="zjhxm_bdxs_self_show";
    public static final String zjhxmBdxsBdxsanClick="zjhxm_bdxs_bdxsan_click";
    public static final String schxmBdxsjzSelfShow="schxm_bdxsjz_self_show";
    public static final String schxmBdxsBdxsanClick="schxm_bdxs_bdxsan_click";
    /**
     * Most show keys here have self third, but this one has tcbs.
     */
    public static final String syBdtcTcbsShow="sy_bdtc_tcbs_show";
    public static final String syBdtcBdxsClick="sy_bdtc_bdxs_click";
    public static final String zbkKcjsSelfShow="zbk_kcjs_self_show";
    public static final String wdCzZffsClick="wd_cz_zffs_click";
    public static final String wdCzHbyhClick="wd_cz_hbyh_click";
    /**我的-》充值页确认支付点击 */
    public static final String wdCzQrzfClick="wd_cz_qrzf_click";
    public static final String ctbXkxqXkrkClick="ctb_xkxq_xkrk_click";
    /**
     * Five values end in gmym_cwhyjs_click under different first segments, so a suffix match on
     * gmym_cwhyjs_click gathers them all; ks_gmym_cwhy_click does not match it.
     */
    public static final String  ctbGmymCwhyjsClick ="ctb_gmym_cwhyjs_click";
    public static final String  bgbgGmymCwhyjsClick ="bgbg_gmym_cwhyjs_click";
    public static final String  ksGmymCwhyjsClick ="ks_gmym_cwhyjs_click";
    public static final String tbxGmymCwhyjsClick ="tbx_gmym_cwhyjs_click";
    public static final String znlxGmymCwhyjsClick ="znlx_gmym_cwhyjs_click";
    public static final String wdHyzxKthyClick ="wd_hyzx_kthy_click";
    /**
     * The app area uses app as both first and second segment, and the kinds up and hide appear
     * nowhere else in the class.
     */
    public static final String appAppSelfUp = "app_app_self_up";
    public static final String appAppSelfShow = "app_app_self_show";
    public static final String appAppSelfHide = "app_app_self_hide";
    /** 格式参数为整数 */
    public static final String kpIndexSelfIn ="kp_%1d_self_in";
    /** 格式参数为字符串 */
    public static final String kpGgStrIn ="kp_gg_%1s_in";
    /**
     * More sy_home clicks; syHomeRwClick below is what remains of hy109SyHomeRwClick's value once
     * its hy109_ segment is removed.
     */
    public static final String syHomeTzClick ="sy_home_tz_click";
    /**首页-首页任务点击*/
    public static final String syHomeRwClick ="sy_home_rw_click";
    public static final String syHomeScClick ="sy_home_sc_click";
    /**首页-首页排行榜点击*/
    public static final String syHomePhbClick ="sy_home_phb_click";
    /**首页-首页考试点击*/
    public static final String syHomeKsClick ="sy_home_ks_click";
    /**
     * sy_home click keys are spread through the file, so grouping them takes the sy_home_ prefix
     * and the click suffix, not their position.
     */
    public static final String syHomeXxjdClick ="sy_home_xxjd_click";
}
