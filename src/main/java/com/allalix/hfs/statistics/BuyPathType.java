package com.allalix.hfs.statistics;

//购买路径
public class BuyPathType {

    /**
     * Every value here is a compile-time constant, so Java copies the string into each class that
     * reads it. Changing a value takes effect only where callers are recompiled too.
     */
    public static final String hy110 = "hy110";//普通首页轮播图 第3 位
    public static final String hy111 = "hy111";//普通首页轮播图 第4 位
    public static final String hy112 = "hy112";//普通首页轮播图 第5 位
    /**
     * This carries the same position note as hy112 but is a separate value. The two keys stay
     * distinct even though their comments match.
     */
    public static final String hy113 = "hy113";//普通首页轮播图 第5 位

    /**
     * The hy numbers are not in order of position or area. A new key must take a value not already
     * used anywhere in this class.
     */
    public static final String hy004 = "hy004";//首页轮播图 第2 位
    public static final String hy006 = "hy006";//首页轮播图 第3 位

    public static final String hy007 = "hy007";//首页底部推荐区域 第0 位
    public static final String hy008 = "hy008";//首页底部推荐区域 第1 位
    public static final String hy009 = "hy009";//首页底部推荐区域 第2 位
    public static final String hy010 = "hy010";//首页底部分类区域 语文
    public static final String hy022 = "hy022";//首页底部分类区域 数学
    public static final String hy023 = "hy023";//首页底部分类区域 英语
    public static final String hy024 = "hy024";//首页底部分类区域 物理
    public static final String hy025 = "hy025";//首页底部分类区域 化学
    public static final String hy026 = "hy026";//首页底部分类区域 生物
    public static final String hy027 = "hy027";//首页底部分类区域 政治
    public static final String hy028 = "hy028";//首页底部分类区域 历史
    public static final String hy033 = "hy033";//首页底部分类区域 地理

    public static final String hy034 = "hy034";//首页发现 每日5分钟专注力
    public static final String hy036 = "hy036";//选择课程主页 计划外


    /**
     * The zb keys have their own prefix and number from 001. They must not be merged with the hy
     * series even if their positions look alike.
     */
    public static final String zb001 = "zb001";//尖端一对一，早bird轮播图第一位
    public static final String zb002 = "zb002";//尖端一对一，早bird轮播图第二位
    public static final String zb003 = "zb003";//尖端一对一，早bird轮播图第三位
    public static final String zb004 = "zb004";//尖端一对一，早bird轮播图第四位


    /**
     * Some codes share a course position and differ only in type or version, for example hy013,
     * hy014 and hy016. Each pairing needs its own code.
     */
    public static final String hy001 = "hy001";  //购买按钮
    public static final String hy002 = "hy002";  //首页-买买买模块-第1个课程 30天   第1版
    public static final String hy003 = "hy003";  //首页-买买买模块-第2个课程 13天   第1版
    public static final String hy005 = "hy005";  //首页-买买买模块-第3个课程 正课    第1版
    public static final String hy012 = "hy012";  //首页-买买买模块-第4个课程 体验    第1版
    public static final String hy013 = "hy013";  //首页-买买买模块-第5个课程 13天   第1版
    public static final String hy014 = "hy014";  //首页-买买买模块-第5个课程 正课   第1版
    public static final String hy016 = "hy016";  //首页-买买买模块-第5个课程 体验   第1版
    public static final String hy017 = "hy017";  //首页-买买买模块-第5个课程 正课   第2版
    public static final String hy018 = "hy018";  //首页-买买买模块-第5个课程 体验   第2版
    public static final String hy020 = "hy020";  //首页-买买买模块-第8个课程 体验   第1版
    public static final String hy021 = "hy021";  //首页-买买买模块-第10个课程 正课   第1版
    public static final String hy029 = "hy029";  //首页-买买买模块-第10个课程 13天   第2版
    public static final String hy030 = "hy030";  //首页-买买买模块-第10个课程 正课   第2版
    public static final String hy031 = "hy031";  //首页-买买买模块-第10个课程 30天   第2版
    public static final String hy032 = "hy032";  //首页-买买买模块-第10个课程 13天   第2版
    public static final String hy035 = "hy035";  //首页-买买买模块-第10个课程 正课   第1版


    /**
     * hy101 to hy109 form a separate block of keys. Their values must stay unique across the whole
     * class, not only within this block.
     */
    public static final String hy101 = "hy101";//轮播 第一位
    public static final String hy102 = "hy102"; //轮播 第二位
    public static final String hy103 = "hy103"; //轮播 第三位
    public static final String hy104 = "hy104";//7位模块
    public static final String hy105 = "hy105";//6位模块
    public static final String hy106 = "hy106";//5位模块
    public static final String hy107 = "hy107"; //尖端一对一模块
    public static final String hy108 = "hy108"; //1对1x章模块
    public static final String hy109 = "hy109"; //全科模块

}
