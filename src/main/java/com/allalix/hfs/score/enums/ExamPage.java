package com.allalix.hfs.score.enums;

/**
 * Pages of an exam's report; each constant's trailing comment gives the screen it stands for.
 */
public enum ExamPage {
    SCORE_REPORT,                //成绩报告单
    RANK_ANALYSIS,               //成绩排名分析
    PAPER_ANALYSIS,              //试卷结构分析
    EXAM_LOST_ANALYSIS,          //考试失分分析
    EXAM_SUBJECT_ANALYSIS,       //考试科目报告单
    CLASS_CROSS,                 //校内跨科
    SIMULATION_SCORE,            //模拟赋分
    SCORE_PK                     //成绩PK
}
