/*
 * Holds points-related event ID strings as public static final constants, with no methods or
 * state. Most values are jf_, then a page segment such as gnqtcf, sc, rw or phb, then optional
 * sub-pages, then a final element. Four values start with kf_ instead. Each value is a
 * compile-time constant copied into reading classes, so after editing one, the classes that read
 * it must be recompiled.
 */
package com.allalix.hfs.umburypoint;

/**
 * 积分
 */
public class JFConstants {

    /**
     * Most gnqtcf entries before the first blank line end in a segment starting with P. The
     * exceptions are Bzjf, Bcxb and Bjfgm.
     */
    public static final String jfGnqtcfPmfx = "jf_gnqtcf_Ppmfx";//弹窗，排名分析曝光次数
    public static final String jfGnqtcfPcjpk = "jf_gnqtcf_Pcjpk";//弹窗，成绩PK曝光次数
    public static final String jfGnqtcfPbjcy = "jf_gnqtcf_Pbjcy";//弹窗，班级成员曝光次数
    public static final String jfGnqtcfPmncj = "jf_gnqtcf_Pmncj";//弹窗，模拟成绩曝光次数
    public static final String jfGnqtcfPctb = "jf_gnqtcf_Pctb";//弹窗，错题本曝光次数
    public static final String jfGnqtcfPxbda = "jf_gnqtcf_Pxbda";//弹窗，学霸答案曝光次数
    public static final String jfGnqtcfPtbxlx = "jf_gnqtcf_Ptbxlx";//弹窗，同步学练习曝光次数
    public static final String jfGnqtcfPznlx = "jf_gnqtcf_Pznlx";//弹窗，智能练习曝光次数
    public static final String jfGnqtcfBzjf = "jf_gnqtcf_Bzjf";//弹窗，赚积分-按钮
    public static final String jfGnqtcfPdhcg = "jf_gnqtcf_Pdhcg";//弹窗，兑换成功-按钮
    public static final String jfGnqtcfBcxb = "jf_gnqtcf_Bcxb";//弹窗，提示-不再弹出小窗按钮
    public static final String jfGnqtcfBjfgm = "jf_gnqtcf_Bjfgm";//弹窗，提示-积分购买按钮

    public static final String jfGnqtcfBxbgm = "jf_gnqtcf_Bxbgm";//弹窗，提示-花钱购买按钮
    public static final String jfGnqtcfBljsy = "jf_gnqtcf_Bljsy";//弹窗，提示-立即使用按钮
    /**
     * The cwhy entries nest cwhy under gnqtcf and end in B plus a code that also appears in the
     * exam constants. For example, Bcjpk matches exam_cjbg_Bcjpk.
     */
    public static final String jfGnqtcfCwhyBbjcy = "jf_gnqtcf_cwhy_Bbjcy";//常问问题-按钮，班级成员常问问题
    public static final String jfGnqtcfCwhyBcjpk = "jf_gnqtcf_cwhy_Bcjpk";//常问问题-按钮，成绩PK常问问题
    public static final String jfGnqtcfCwhyBmncj = "jf_gnqtcf_cwhy_Bmncj";//常问问题-按钮，模拟成绩常问问题
    public static final String jfGnqtcfCwhyBpmfx = "jf_gnqtcf_cwhy_Bpmfx";//常问问题-按钮，排名分析常问问题
    public static final String jfGnqtcfCwhyBxbda = "jf_gnqtcf_cwhy_Bxbda";//常问问题-按钮，学霸答案常问问题
    public static final String jfGnqtcfCwhyBzsdlx = "jf_gnqtcf_cwhy_Bzsdlx";//常问问题-按钮，知识点练习常问问题
    public static final String jfGnqtcfCwhyBznlx = "jf_gnqtcf_cwhy_Bznlx";//常问问题-按钮，智能练习常问问题
    public static final String jfGnqtcfCwhyBtjfx = "jf_gnqtcf_cwhy_Btjfx";//常问问题-按钮，推荐分析常问问题
    /**
     * This starts the sc page. The segments below go deeper, up to seven in
     * jfScSczlXzzlspXztxWyzsBxzjy: jf, sc, sczl, xzzlsp, xztx, wyzs, Bxzjy. Code that splits these
     * values cannot assume a fixed number of segments.
     */
    public static final String jfScBsczl = "jf_sc_Bsczl";//收藏-收藏专栏按钮
    public static final String jfScSczlXzzlspBxztx = "jf_sc_sczl_xzzlsp_Bxztx";//上传成功-知道了-按钮
    public static final String jfScSczlXzzlspXztxWyzs = "jf_sc_sczl_xzzlsp_xztx_Bwyzs";//选择图像，文运纵深弹窗曝光次数
    public static final String jfScSczlXzzlspXztxBxtxy = "jf_sc_sczl_xzzlsp_xztx_Bxtxy";//暂不上传，下次提醒

    public static final String jfScSczlXzzlspXztxWyzsBxzjy = "jf_sc_sczl_xzzlsp_xztx_wyzs_Bxzjy";//选择图像，文运纵深弹窗-曝光之弹窗中点击选择精英按钮
    public static final String jfScSczlXzzlspXztxWyzsBgst = "jf_sc_sczl_xzzlsp_xztx_wyzs_Bgst";//选择图像，文运纵深弹窗-曝光之弹窗中点击鼓舞他人按钮
    /**
     * It has the same Bgst element as the line above. Only the sixth segment, xtxy here and wyzs
     * there, tells them apart.
     */
    public static final String jfScSczlXzzlspXztxXtxyBgst = "jf_sc_sczl_xzzlsp_xztx_xtxy_Bgst";//选择图像，系统形象弹窗-曝光之弹窗中点击鼓舞他人按钮
    public static final String jfScSczlBxzzlsp = "jf_sc_sczl_Bxzzlsp";//选择专栏中选择视频
    public static final String jfScSczlXtxyBqrxy = "jf_sc_sczl_xtxy_Bqrxy";//系统形象弹窗-点击确认形象按钮
    public static final String jfGnqtcfBgnqtczl = "jf_gnqtcf_Bgnqtczl";//点击更多权限专栏按钮，整个页面的事件

    /**
     * The rw entries come in pairs ending qw and lq for one task, such as Byqjzqw and Byqjzlq.
     * Later entries use the same pair as xsrw_Bqw and xsrw_Blq under a sub-page.
     */
    public static final String jfRwBqd = "jf_rw_Bqd";
    public static final String jfRwByqjzqw = "jf_rw_Byqjzqw";//任务-邀请奖状曝光-去完成
    public static final String jfRwByqjzlq = "jf_rw_Byqjzlq";//任务-邀请奖状曝光-立即领取
    public static final String jfRwByqtxqw = "jf_rw_Byqtxqw";//任务-邀请头像曝光-去完成
    public static final String jfRwByqtxlq = "jf_rw_Byqtxlq";//任务-邀请头像曝光-立即领取
    public static final String jfRwByq = "jf_rw_Byq";//任务-邀请曝光（奖状与头像一起的曝光）
    /**
     * This gnqtcf entry sits among the rw entries, but its value still starts with jf_gnqtcf_.
     */
    public static final String jfGnqtcfBljgm = "jf_gnqtcf_Bljgm";//提示-立即购买按钮
    public static final String jfRwBsc = "jf_rw_Bsc";//任务-收藏曝光
    public static final String jfRwBgzbdwxqw = "jf_rw_Bgzbdwxqw";
    public static final String jfRwBgzbdwxlq = "jf_rw_Bgzbdwxlq";


    /**
     * hg is a sub-page of sc, so these video entries start with jf_sc_hg_.
     */
    public static final String jfScHgBspxq = "jf_sc_hg_Bspxq";//视频详情-按钮
    public static final String jfScHgBdh = "jf_sc_hg_Bdh";//视频详情-按钮，去兑换按钮

    public static final String jfScHgBqr = "jf_sc_hg_Bqr";//视频详情弹窗，确认
    /**
     * jfScBcj and jfScBkscj have the same comment but different values, so they are separate
     * strings.
     */
    public static final String jfScBcj = "jf_sc_Bcj";//看完了报告-查金奖
    public static final String jfScBkscj = "jf_sc_Bkscj";//看完了报告-查金奖


    /**
     * It starts with kf_ rather than jf_, as do the other xfsc entries below.
     */
    public static final String kfXfscBsp = "kf_xfsc_Bsp";//播放视频曝光


    public static final String jfRwBxsrw = "jf_rw_Bxsrw";//选学生任务之任务事件
    public static final String jfRwXsrwBqw = "jf_rw_xsrw_Bqw";//选学生任务之去完成
    public static final String jfRwXsrwBlq = "jf_rw_xsrw_Blq";//选学生任务之立即领取
    /**
     * Its page segment is gnjtcf, not gnqtcf as in the other popup entries, so a prefix match on
     * jf_gnqtcf_ misses it.
     */
    public static final String jfGnjtcfJfbzqdh = "jf_gnjtcf_jfbzqdh";//积分帮助弹框-去兑换
    public static final String jfRwBmzrw = "jf_rw_Bmzrw";//名著任务
    public static final String jfRwMzrwBqw = "jf_rw_mzrw_Bqw";//名著任务之去完成
    public static final String jfRwMzrwBlq = "jf_rw_mzrw_Blq";//名著任务之立即领取


    /**
     * The phb entries use two sub-pages, zhph and zph, and each has Bgrph, Bgrphzfl, Bjtph and
     * Bjtphzfl endings.
     */
    public static final String jfPhbBsm = "jf_phb_Bsm";//首页排行榜-切换班级的个数
    public static final String jfPhbBzph = "jf_phb_Bzph";//首页排行榜-切换班级主榜
    public static final String jfPhbZhphBgrph = "jf_phb_zhph_Bgrph";//主榜-切换班级个人榜
    public static final String jfPhbZhphBgrphzfl = "jf_phb_zhph_Bgrphzfl";//主榜-切换个人排行分类榜
    public static final String jfPhbZhphBjtph = "jf_phb_zhph_Bjtph";//主榜-切换班级集体榜
    public static final String jfPhbZhphBjtphzfl = "jf_phb_zhph_Bjtphzfl";//主榜-切换集体排行分类榜
    /**
     * Bzhp, at page level, and the zph sub-page above use the same letters in a different order.
     * Both must be kept exactly as written.
     */
    public static final String jfPhbBzhp = "jf_phb_Bzhp";//首页排行榜-切换主榜

    public static final String jfPhbZphBgrph = "jf_phb_zph_Bgrph";//班级排行-切换个人榜
    public static final String jfPhbZphBjtph = "jf_phb_zph_Bjtph";//班级排行-切换班级集体榜
    public static final String jfPhbZphBjtphzfl = "jf_phb_zph_Bjtphzfl";//班级排行-切换班级集体分类榜
    public static final String jfPhbZphBgrphzfl = "jf_phb_zph_Bgrphzfl";//班级排行-切换排行分类榜
    public static final String jfRwBphb = "jf_rw_Bphb";//排行榜看完快去赚积分

    public static final String kfXfscBqrdh = "kf_xfsc_Bqrdh";//确认兑换曝光
    /**
     * It nests qrsjxx under xfsc and reuses the Bqrdh element of kfXfscBqrdh above.
     */
    public static final String kfXfscQrsjxxBqrdh = "kf_xfsc_qrsjxx_Bqrdh";

    public static final String kfXfscBwydh = "kf_xfsc_Bwydh";//我要兑换曝光

    public static final String jfScBdhjl = "jf_sc_Bdhjl";//兑换记录
    public static final String jfScBzjf = "jf_sc_Bzjf";//赚积分
    /**
     * jfScBcxb ends the same way as jfGnqtcfBcxb. The sc and gnqtcf page segments keep them apart.
     */
    public static final String jfScBcxb = "jf_sc_Bcxb";
    public static final String jfScBhg = "jf_sc_Bhg";


}
