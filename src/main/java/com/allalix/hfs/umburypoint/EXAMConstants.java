/*
 * Holds exam-module event ID strings as public static final constants, with no methods or state.
 * Most values are exam_, then a page segment such as stjx, ctb, cjbg, ctxq or kslb, then optional
 * sub-page segments, then a final element. One value, ks_cjbg_ckms_click, does not start with
 * exam_. Entries for one page are not kept together, so cjbg and cjpk constants appear in several
 * runs. Each value is a compile-time constant copied into reading classes, and the string, case
 * included, is the identifier.
 */
package com.allalix.hfs.umburypoint;

/**
 * 考试相关模块友盟埋点
 */
public class EXAMConstants {
    /**
     * The value is page stjx, sub-page tmxq, element Bxbdaqh. The ctxq page reuses the same
     * element in examCtxqVtmxqBxbdaqh.
     */
    public static final String examStjxTmxqBxbdaqh = "exam_stjx_tmxq_Bxbdaqh"; //学霸答案切换
    /**
     * Its sub-page is Vtmxq with an uppercase V, unlike tmxq on the lines around it, so lookups
     * must match it exactly.
     */
    public static final String examStjxVtmxqBxbtp = "exam_stjx_Vtmxq_Bxbtp"; //学霸图片查看
    public static final String examStjxTmxqBtjbj = "exam_stjx_tmxq_Btjbj"; //推荐班级-引流
    /**
     * Bxyt and Bsyt appear again under ctxq as examCtxqBxyt and examCtxqBsyt, there without the
     * tmxq sub-page.
     */
    public static final String examStjxTmxqBxyt = "exam_stjx_tmxq_Bxyt"; //详解右滑
    public static final String examStjxTmxqBsyt = "exam_stjx_tmxq_Bsyt"; //详解上移
    public static final String examCtbBdc = "exam_ctb_Bdc"; //每日一测-点击难度
    public static final String examCtbBfxtx = "exam_ctb_Bfxtx"; //素质提升-免费铂金会员
    public static final String examCtbBxkrk = "exam_ctb_Bxkrk"; //学科日课
    /**
     * Rjsts1 and Rjsts2 are sub-page segments that start with an uppercase R and end in a digit.
     * The digit is part of the value.
     */
    public static final String examCtbRjsts1Bcwhy = "exam_ctb_Rjsts1_Bcwhy"; // 每日一测-总分滑动时-点击常问问题
    public static final String examCtbRjsts1Bqx = "exam_ctb_Rjsts1_Bqx"; // 去消课
    public static final String examCtbRjsts2Bjs = "exam_ctb_Rjsts2_Bjs"; // 加购上移
    /**
     * The page segment here is Rdcctb with a capital R, while the next lines use dcctb, so these
     * are separate strings.
     */
    public static final String examRdcctbBkthy = "exam_Rdcctb_Bkthy"; // 热点错题本-开通会员
    public static final String examDcctbBydc = "exam_dcctb_Bydc"; // 答错题本-一答错整理
    public static final String examDcctbYdcBqk = "exam_dcctb_ydc_Bqk"; // 一答错-抽空
    public static final String examDcctbYdcBdk = "exam_dcctb_ydc_Bdk"; // 一答错-答题
    public static final String examDcctbYdcBzf = "exam_dcctb_ydc_Bzf"; // 一答错-智辅
    public static final String examDcctbYdcBsc = "exam_dcctb_ydc_Bsc"; // 一答错-上传
    public static final String examXkctbBsx = "exam_xkctb_Bsx"; // 学科错题本-筛选
    /**
     * The three sx entries add an sx sub-page to examXkctbBsx, just as the hsz entries add hsz to
     * examXkctbBhsz.
     */
    public static final String examXkctbSxBqb = "exam_xkctb_sx_Bqb"; // 题本-青辫
    public static final String examXkctbSxBks = "exam_xkctb_sx_Bks"; // 题本-科数
    public static final String examXkctbSxBxq = "exam_xkctb_sx_Bxq"; // 题本-校区
    public static final String examXkctbBhsz = "exam_xkctb_Bhsz"; // 科数一换四掌
    public static final String examXkctbHszBsm = "exam_xkctb_hsz_Bsm"; // 全部试卷名
    public static final String examXkctbHszBhfct = "exam_xkctb_hsz_Bhfct"; // 恢复重题
    public static final String examCtxqBmsxz = "exam_ctxq_Bmsxz"; // 错题详情-明师选择
    /**
     * The lxms entries further down, such as examCtxqLxmsBckda, put lxms as a segment in front of
     * their element, where this value has Blxms as its element.
     */
    public static final String examCtxqBlxms = "exam_ctxq_Blxms";// 错题详情-联系明师
    public static final String examKslbBqst = "exam_kslb_Bqst"; // 考试列表-去做题
    public static final String examMbcjBfx = "exam_mbcj_Bfx"; // 模拟成绩-分享
    public static final String examMbcjBfs = "exam_mbcj_Bfs"; // 分数
    public static final String examMbcjBbjpm = "exam_mbcj_Bbjpm"; // 班级排名
    public static final String examMbcjBnjpm = "exam_mbcj_Bnjpm"; // 年级排名
    public static final String examMbcjMnjgBbcmnjg = "exam_mbcj_mnjg_Bbcmnjg"; // 再测TA
    public static final String examCjpkBxyzj = "exam_cjpk_Bxyzj"; // 你一战绩
    public static final String examCjpkBysrk = "exam_cjpk_Bysrk"; // 1V3
    public static final String examCjpkBszkg = "exam_cjpk_Bszkg"; // 升职加薪
    /**
     * Its page segment is kslb, so it is grouped with the exam-list entries whatever its comment
     * says.
     */
    public static final String examKslbBbgbg = "exam_kslb_Bbgbg"; // 高三版报告弹框
    public static final String examKslbBlkbg = "exam_kslb_Blkbg"; //考试列表-查看报告
    public static final String examCjbgXkfxBtfsd = "exam_cjbg_xkfx_Btfsd"; // 高三版成绩报告-各学科分析-同分试读
    public static final String examCjbgXkfxBbj = "exam_cjbg_xkfx_Bbj"; // 高三版成绩报告-各学科分析-班级
    public static final String examCjbgXkfxBnj = "exam_cjbg_xkfx_Bnj";// 高三版成绩报告-各学科分析-年级
    public static final String examCjbgSffxBztsfgc = "exam_cjbg_sffx_Bztsfgc"; // 高三版成绩报告-升分分析-掌提升分过程
    /**
     * It has the same Bafd element as examCjbgBafd further down. The sffx sub-page makes this a
     * different string.
     */
    public static final String examCjbgSffxBafd = "exam_cjbg_sffx_Bafd"; // 升分挖掘
    public static final String examCjbgPmfxBylbg = "exam_cjbg_pmfx_Bylbg"; // 排名界面引流报告
    /**
     * The three Bylbg entries differ only in their sub-page: pmfx, xkfx or sffx.
     */
    public static final String examCjbgXkfxBylbg = "exam_cjbg_xkfx_Bylbg"; // 学科
    public static final String examCjbgSffxBylbg = "exam_cjbg_sffx_Bylbg"; // 升分
    public static final String examCjbgYlbgBljhy = "exam_cjbg_ylbg_Bljhy"; // 引流报告界面立即开会员
    public static final String examCjbgYlbgBljkt = "exam_cjbg_ylbg_Bljkt"; // 引流报告界面立即开通
    public static final String examCjbgBxkfx = "exam_cjbg_Bxkfx"; // 学科分析
    public static final String examCjbgBsffx = "exam_cjbg_Bsffx"; // 升分分析
    /**
     * The element B1d1tf contains digits, and they are part of the value as written.
     */
    public static final String examCjbgB1d1tf = "exam_cjbg_B1d1tf"; // 一对一投放
    public static final String examCjbgBstjx = "exam_cjbg_Bstjx"; // 试题精析
    public static final String examCjbgBctb = "exam_cjbg_Bctb"; // 错题本
    public static final String examCjbgBljhq = "exam_cjbg_Bljhq"; // 立即换取
    public static final String examCtxqBfxms = "exam_ctxq_Bfxms"; // 高三版错题详情-分享明师
    public static final String examCtxqBtmnd = "exam_ctxq_Btmnd"; // 题目难度
    public static final String examCtxqBbjzw = "exam_ctxq_Bbjzw"; // 班级掌握
    public static final String examCtxqBkd = "exam_ctxq_Bkd"; // 高三版-题目详情-看点
    public static final String examCtxqBsp = "exam_ctxq_Bsp"; // 视频
    public static final String examCtxqBtjbj = "exam_ctxq_Btjbj"; // 高三版-题目详情-推荐班级
    public static final String examCtxqBxyt = "exam_ctxq_Bxyt"; // 高三版-题目详情-详解右滑
    public static final String examCtxqBsyt = "exam_ctxq_Bsyt"; // 高三版-题目详情-详解上移
    public static final String examCtxqLxmsBckda = "exam_ctxq_lxms_Bckda"; // 查看答案
    public static final String examCtxqLxmsBxx = "exam_ctxq_lxms_Bxx"; // xx
    public static final String examCtxqLxmsBtjda = "exam_ctxq_lxms_Btjda"; // 吐槽答案
    public static final String examCtxqVtmxqBxbdaqh = "exam_ctxq_Vtmxq_Bxbdaqh"; // 题目详情-学霸答案切换
    public static final String examCtxqRtmxqBcwhy = "exam_ctxq_Rtmxq_Bcwhy"; // 高三版题目详情-热度题-点击
    /**
     * The cjpk entries come in two runs, this one and the one starting at examCjpkBxyzj above. A
     * new cjpk constant can go in either run.
     */
    public static final String examCjpkBsm = "exam_cjpk_Bsm"; // 升职
    public static final String examCjpkBpkwd = "exam_cjpk_Bpkwd"; // pk物度
    public static final String examCjpkBwypk = "exam_cjpk_Bwypk"; // 未引pk
    public static final String examCjpkBcwhy = "exam_cjpk_Bcwhy"; // 成为英雄-常问问题
    public static final String examCjpkBpkt = "exam_cjpk_Bpkt"; // 提升PK
    public static final String examCjpkBxzpk = "exam_cjpk_Bxzpk"; // 新增班级里面选择学生
    public static final String examCjpkBqdpk = "exam_cjpk_Bqdpk"; // 新增PK弹窗确认PK
    public static final String examCjpkBqxpk = "exam_cjpk_Bqxpk"; // 新增PK弹窗取消PK
    public static final String examBjcyBfx = "exam_bjcy_Bfx"; // 班级成员-分享
    public static final String examBjcyBcybj = "exam_bjcy_Bcybj"; // 班级成员中班级
    public static final String examBjcyBwycy = "exam_bjcy_Bwycy"; // 班级成员中未引成员点击
    public static final String examBjcyBqx = "exam_bjcy_Bqx"; // 修改PK弹窗中取消
    public static final String examBjcyBcycgqd = "exam_bjcy_Bcycgqd"; // 修改PK弹窗中确定
    public static final String examKslbBcjbg = "exam_kslb_Bcjbg"; // 考试列表-查成绩报告
    public static final String examKslbBzsd = "exam_kslb_Bzsd"; // 考试列表-查看知识点
    public static final String examKslbBksjzk = "exam_kslb_Bksjzk"; // 考试列表-考试交展开
    public static final String examKslbBksjsq = "exam_kslb_Bksjsq"; //考试列表-考试交收起
    public static final String examCjbgBydjzd = "exam_cjbg_Bydjzd"; //成绩报告-预递交制定
    public static final String examSyPfdbmkp = "exam_sy_Pfdbmkp";  //通过大班模课培养
    public static final String examKslbKqcftcBqkq = "exam_kslb_kqcftc_Bqkq"; // 考试列表-考勤批分弹窗去考勤
    public static final String examKslbKqcftcByhzs = "exam_kslb_kqcftc_Byhzs"; //考试列表-考勤批分弹窗以后再说
    /**
     * BAdyx, BBdyz and BCyxdf have a second uppercase letter after the B. Case counts, so
     * exam_cjbg_badyx would be a different string.
     */
    public static final String examCjbgBAdyx = "exam_cjbg_BAdyx"; //一键操作抱团生成A档学生
    public static final String examCjbgBBdyz = "exam_cjbg_BBdyz"; //一键操作抱团生成B档学生
    public static final String examCjbgBCyxdf = "exam_cjbg_BCyxdf"; //一键操作抱团生成潜力学生
    public static final String examCjbgBDwtzn = "exam_cjbg_BDwtzn"; //抱团重置
    /**
     * Both of the last two segments, ljgd and hqwzbg, are all lowercase, with no leading uppercase
     * letter like most of the values around it.
     */
    public static final String examCjbgLjgdHqwzbg = "exam_cjbg_ljgd_hqwzbg"; //历次考试-无历次考试-立即关单并获取报告
    public static final String examCjbgBgbafd = "exam_cjbg_Bgbafd"; //高班挖掘潜力点击
    public static final String examCjbgBafd = "exam_cjbg_Bafd"; //A档挖掘
    /**
     * This is the only value in the class without the exam_ prefix. A filter on exam_ skips it,
     * even though it shares the cjbg page code.
     */
    public static final String ksCjbgCkmsClick = "ks_cjbg_ckms_click"; //考试成绩报告点击明师埋点
    /**
     * fdan is a sub-page, which gives this value four segments. Its element Bkthy is the same as
     * in examRdcctbBkthy.
     */
    public static final String examCjbgFdanBkthy = "exam_cjbg_fdan_Bkthy"; //开通会员(高三版)
    public static final String examCzdaBxkjhxsm = "exam_czda_Bxkjhxsm"; //学科学情档案选择考试名
    public static final String examCzdaBxzdbz = "exam_czda_Bxzdbz"; //查找答疑学生选择年级
    public static final String examCzdaBqxxzdbz = "exam_czda_Bqxxzdbz"; //取消选择年级
    public static final String examCzdaBfz = "exam_czda_Bfz"; //发展情况选择更多
    public static final String examCzdaBxxsj = "exam_czda_Bxxsj"; //学校升学
    public static final String examCzdaBnlt = "exam_czda_Bnlt"; //能力图
    public static final String examCzdaBgdbrzsd = "exam_czda_Bgdbrzsd"; //高低班入知识点
    public static final String examCzdaBmgbrzsd = "exam_czda_Bmgbrzsd"; //没高班知识点
    public static final String examBrzsdBxkqh = "exam_brzsd_Bxkqh"; //高低班、未高班切换
    /**
     * This value ends in pljsctc, all lowercase after the P. The next two lines instead nest
     * ljsctc as a sub-page with a B element.
     */
    public static final String examCjfxbgPljsctc = "exam_cjfxbg_pljsctc"; //升分过程弹窗曝光次数
    public static final String examCjfxbgLjsctcBljsc = "exam_cjfxbg_ljsctc_Bljsc"; //升分进程立即上传二维码
    public static final String examCjfxbgLjsctcBtg = "exam_cjfxbg_ljsctc_Btg"; //升分过程弹窗按钮和X
    public static final String examStjxBtjfx = "exam_stjx_Btjfx"; //推荐分析
    public static final String examStjxBhqzsfx = "exam_stjx_Bhqzsfx"; //获取知识分析
    /**
     * examKslbBctb and examCjbgBctb end the same way, as do examKslbBstjx and examCjbgBstjx. The
     * page segment, kslb or cjbg, keeps them apart.
     */
    public static final String examKslbBctb = "exam_kslb_Bctb"; //错题本
    public static final String examKslbBznlx = "exam_kslb_Bznlx"; //智能练习
    public static final String examKslbBtbx = "exam_kslb_Btbx"; //同步学
    public static final String examKslbBstjx = "exam_kslb_Bstjx"; //试题精析
    public static final String examCjbgBfx = "exam_cjbg_Bfx"; //分享
    public static final String examCjbgBkspj = "exam_cjbg_Bkspj"; //看视频讲
    public static final String examCjbgBxz = "exam_cjbg_Bxz"; //选择
    public static final String examCjbgBys = "exam_cjbg_Bys"; //阅时
    /**
     * Some cjbg values come in parent and child pairs, where the child adds a sub-page named after
     * the parent's element: Bys with ys_Bfx, Bls with ls_Bqlx, Bcjpk with cjpk_Bkspk, Bbjcy with
     * bjcy_Bkscy, and Bmncj with mncj_Bksmn.
     */
    public static final String examCjbgYsBfx = "exam_cjbg_ys_Bfx"; //阅时段分析，点击分享
    public static final String examCjbgBls = "exam_cjbg_Bls"; //历史
    public static final String examCjbgLsBqlx = "exam_cjbg_ls_Bqlx"; //点击去练习-历史-区
    public static final String examCjbgBcjpk = "exam_cjbg_Bcjpk"; //成绩PK
    public static final String examCjbgCjpkBkspk = "exam_cjbg_cjpk_Bkspk"; //看视频pk
    public static final String examCjbgBbjcy = "exam_cjbg_Bbjcy"; //百姓班级成员
    public static final String examCjbgBjcyBkscy = "exam_cjbg_bjcy_Bkscy"; //看视频成员
    public static final String examCjbgBmncj = "exam_cjbg_Bmncj"; //模拟成绩
    public static final String examCjbgMncjBksmn = "exam_cjbg_mncj_Bksmn"; //看视频模拟
    public static final String examCjbgBpmfx = "exam_cjbg_Bpmfx"; //排名分析
    public static final String examCjbgBzsdsm = "exam_cjbg_Bzsdsm"; //知识点掌握引流点击
    public static final String examCjbgBzsdqh = "exam_cjbg_Bzsdqh"; //知识点切换
    public static final String examCjbgBzsdlx = "exam_cjbg_Bzsdlx"; //知识点练习
    /**
     * The class ends with a run of stjx entries. stjx also appears at the top, under the tmxq
     * sub-page.
     */
    public static final String examStjxBxkqh = "exam_stjx_Bxkqh"; //学科切换
    public static final String examStjxBdtk = "exam_stjx_Bdtk"; //多条件
    public static final String examStjxBgbafd = "exam_stjx_Bgbafd"; //高班分析
    public static final String examStjxBqbst = "exam_stjx_Bqbst"; //区班设定
    public static final String examStjxBjkct = "exam_stjx_Bjkct"; //精炼重点
    /**
     * Here tmxq is the element itself (Btmxq), while the first lines of the class use tmxq as a
     * sub-page.
     */
    public static final String examStjxBtmxq = "exam_stjx_Btmxq"; //题目详情
}
