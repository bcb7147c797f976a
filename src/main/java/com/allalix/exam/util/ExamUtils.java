/*
 * Static helpers for exam screens. The largest task builds the rows of rank and average text from
 * a SameGroupAnalysis, the school config and a global rank-degree flag; the two load methods first
 * write class and grade rank types into the given analysis object and then build the rows. The
 * other helpers map a difficulty value to rating bar stars and a label, color regex matches in
 * text while removing each match's first and last character, compute a score ratio, and map a
 * score to a letter band.
 */
package com.allalix.exam.util;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.RatingBar;

import com.allalix.exam.ExamPref;
import com.allalix.exam.rankAnalysis.MineScoreBean;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.StringUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamUtils {
    /**
     * The lazy quantifier makes "{a}{b}" yield two matches instead of one match that spans both.
     */
    private static final String BRACE_REGEX = "\\{(.+?)\\}";

    /**
     * 按科目读取学校配置的班级/年级排名类型
     */
    public static List<MineScoreBean> loadRankConfig(SameGroupAnalysis analysis, ExamMode model,
                                                     String subject, boolean isShow) {
        // The subject-specific rank types are written onto the caller's analysis object, so the
        // caller sees the change after this returns.
        SchoolConfig schoolConfig = ExamPref.getSchoolConfig();
        analysis.setClassRankType(schoolConfig.getClassRank(subject));
        analysis.setGradeRankType(schoolConfig.getGradeRank(subject));
        return buildMineScores(analysis, model, subject, isShow);
    }

    /**
     * 使用不区分科目的默认排名类型
     */
    public static List<MineScoreBean> loadDefaultRankConfig(SameGroupAnalysis analysis,
                                                            ExamMode model, String subject, boolean isShow) {
        SchoolConfig schoolConfig = ExamPref.getSchoolConfig();
        // The rank types are looked up with an empty key instead of the subject, while
        // buildMineScores still gates the defeat and average rows on the real subject.
        analysis.setClassRankType(schoolConfig.getClassRank(""));
        analysis.setGradeRankType(schoolConfig.getGradeRank(""));
        return buildMineScores(analysis, model, subject, isShow);
    }

    /**
     * Rows are added in this order: class rank, class average, grade rank, grade average, then
     * rank and average across all classes only for THREE_ONE_TWO with isShow set. A ratio or
     * average of -1 suppresses its row.
     */
    public static List<MineScoreBean> buildMineScores(SameGroupAnalysis assess, ExamMode model,
                                                      String subject, boolean isShow) {
        List<MineScoreBean> mineScores = new ArrayList<>();
        SchoolConfig schoolConfig = ExamPref.getSchoolConfig();
        if (HfsCommonPref.getConfig().getIsRankDegreeShow()) {
            // Rank type 3 adds a defeat-ratio row, 2 a rank row ending in 名, 1 and any unlisted
            // value a position row ending in 位, 4 a degree row from the defeat ratio, and 5 no
            // row. For example, with type 3 and a ratio of 85.5, the row embeds formatScore(85.5)
            // followed by a percent sign and has a null value.
            switch (assess.getClassRankType()) {
                case 3:
                    if (assess.getClassDefeatRatio() != -1 && schoolConfig.isClassDefeat(subject)) {
                        mineScores.add(new MineScoreBean("击败了班级"
                                + CommonUtils.formatScore(assess.getClassDefeatRatio()) + "%的学生", null));
                    }
                    break;
                case 2:
                    mineScores.add(new MineScoreBean("班级排名",
                            assess.getClassRank() + "名"));
                    break;
                case 1:
                    mineScores.add(new MineScoreBean("班级所处位置",
                            assess.getClassRank() + "位"));
                    break;
                case 5:
                    break;
                case 4:
                    mineScores.add(new MineScoreBean("班级学历", StringUtils.defeatRatioToDegree
                            (assess.getClassDefeatRatio())));
                    break;
                default:
                    mineScores.add(new MineScoreBean("班级所处位置", assess
                            .getClassRank() + "位"));

            }
        } else {
            // With the flag off, the rank band text becomes the row's label and the value is null,
            // whatever the rank type.
            mineScores.add(new MineScoreBean("所处班级等第为" + assess.getClassRankPart(), null));
        }

        // The class average row needs both a value other than -1 and the school setting for this
        // subject.
        if (assess.getClassAvg() != -1 && schoolConfig.isClassAvg(subject)) {
            mineScores.add(new MineScoreBean("班级平均分", CommonUtils.formatScore(assess.getClassAvg()) + "分"));
        }
		if (HfsCommonPref.getConfig().getIsRankDegreeShow()) {
			// The grade section uses the same case mapping as the class section, read from the
			// grade rank type, grade rank and grade defeat ratio.
			switch (assess.getGradeRankType()) {
				case 3:
                    // The grade defeat row is gated on the grade ratio and the grade-defeat
                    // setting.
                    if (assess.getGradeDefeatRatio() != -1
                            && schoolConfig.isGradeDefeat(subject)) {
                        mineScores.add(new MineScoreBean("击败了年级"
                                + CommonUtils.formatScore(assess.getGradeDefeatRatio())
                                + "%的学生", null));
                    }
                    break;
                case 2:
                    mineScores.add(new MineScoreBean("年级排名",
                            assess.getGradeRank() + "名"));

                    break;
                case 1:
                    mineScores.add(new MineScoreBean("年级所处位置",
                            assess.getGradeRank() + "位"));
                    break;
                case 5:
                    break;

                case 4:
                    mineScores.add(new MineScoreBean("年级学历", StringUtils
                            .defeatRatioToDegree(assess.getGradeDefeatRatio())));
                    break;
                default:
                    mineScores.add(new MineScoreBean("年级级所处位置", assess
                            .getGradeRank() + "位"));
            }
		}else{

		    mineScores.add(new MineScoreBean("所处年级等第为"+assess.getGradeRankPart(),null));

		}

        if (assess.getGradeAvg() != -1
                && schoolConfig.isGradeAvg(subject)) {
            mineScores.add(new MineScoreBean("年级平均分", CommonUtils.formatScore(assess.getGradeAvg())
                    + "分"));
        }
        // 3/1/2 需显示3/1/2排名
        if (model == ExamMode.THREE_ONE_TWO && isShow) {
            if (HfsCommonPref.getConfig().getIsRankDegreeShow()) {
                switch (assess.getAllRankType()) {
                    case 3:
                        if (assess.getAllDefeatRatio() != -1) {
                            mineScores.add(new MineScoreBean("击败了全系"
                                    + CommonUtils.formatScore(assess.getAllDefeatRatio()) + "%的学生", null));
                        }
                        break;
                    case 2:
                        mineScores.add(new MineScoreBean("全系排名",
                                assess.getAllRank() + "名"));

                        break;
                    case 1:
                        mineScores.add(new MineScoreBean("全系所处位置",
                                assess.getAllRank() + "位"));
                        break;
                    case 5:
                        break;

                    case 4:
                        mineScores.add(new MineScoreBean("全系学历",
                                StringUtils.defeatRatioToDegree(assess.getAllDefeatRatio())));
                        break;
                    default:
                        mineScores.add(new MineScoreBean("全系级所处位置",
                                assess.getAllRank() + "位"));
                }
            } else {
                mineScores.add(new MineScoreBean("所处全系等第为"+assess.getGradeRankPart(),null));
            }

            if (assess.getAllAvg() != -1 && schoolConfig.isGradeAvg(subject)) {
                mineScores.add(new MineScoreBean("全系平均分", CommonUtils.formatScore(assess.getAllAvg())
                        + "分"));
            }
        }
        return mineScores;
    }

    /**
     * 设置难度分级
     */
    public static String setDifficultyRating(RatingBar ratingBar, float difficulty) {
        // Lower difficulty values give more stars, and each bound is exclusive. For example, 0.6
        // fails < 0.35 and < 0.55 but passes < 0.70, so it gives 3 stars and the medium label;
        // 0.85 gives 1 star.
        if (difficulty < 0.35) {
            ratingBar.setRating(5);
            return "困难";
        } else if (difficulty < 0.55) {
            ratingBar.setRating(4);
            return "较难";
        } else if (difficulty < 0.70) {
            ratingBar.setRating(3);
            return "中等";
        } else if (difficulty < 0.85) {
            ratingBar.setRating(2);
            return "较易";
        } else {
            ratingBar.setRating(1);
            return "容易";
        }
    }

    public static SpannableStringBuilder highlightBraces(String content, @ColorInt int textColor, boolean isBlod) {
        return highlightByPattern(content, BRACE_REGEX, textColor, isBlod);
    }

    /**
     * 为每个匹配着色，并去掉匹配首尾的一个字符（如花括号）
     */
    public static SpannableStringBuilder highlightByPattern(String content, String regexPattern,
                                                            @ColorInt int textColor, boolean isBlod) {
        // Counts the characters already deleted; matcher positions refer to the original content,
        // while the builder shrinks by two for each match.
        int subtrahend = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Pattern p = Pattern.compile(regexPattern);
        Matcher matcher = p.matcher(content);
        while (matcher.find()) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
            // Spans cover the whole match, delimiters included; the builder moves and shrinks them
            // as the delimiter characters are deleted.
            spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start() - subtrahend,
                    matcher.end() - subtrahend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (isBlod) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(styleSpan, matcher.start() - subtrahend,
                        matcher.end() - subtrahend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The deletions remove the match's first and last character. Tracing "a{90}b{7}": the
            // first match is 1 to 5, so the code deletes index 1, then index 3 with subtrahend 1,
            // giving "a90b{7}". The second match is 5 to 8, so the code deletes index 3 with
            // subtrahend 2 and index 4 with subtrahend 3, giving "a90b7" with "90" and "7"
            // colored.
            spannableStringBuilder.delete(matcher.start() - subtrahend,
                    matcher.start() + 1 - subtrahend);
            ++subtrahend;
            spannableStringBuilder.delete(matcher.end() - 1 - subtrahend,
                    matcher.end() - subtrahend);
            ++subtrahend;
        }
        return spannableStringBuilder;
    }

    /**
     * Divides the score by maxValue times avg, and returns 0 when that product is 0 instead of
     * dividing by zero. For example, 100, 0.8 and 40 give a base of 80 and a ratio of 0.5.
     */
    public static float calcRatio(int maxValue, float avg, float score) {
        float base = maxValue * avg;
        float percentage = base != 0 ? score / base : 0;
        return percentage;
    }

    /**
     * Upper bounds are inclusive: 20 gives E, 20.5 gives D, 80 gives B and 80.1 gives A; negative
     * scores fall into E.
     */
    public static String getScoreLevel(float score) {
        String text;
        if (score <= 20) {
            text = "E档";
        } else if (score <= 40) {
            text = "D档";
        } else if (score <= 60) {
            text = "C档";
        } else if (score <= 80) {
            text = "B档";
        } else {
            text = "A档";
        }
        return text;
    }
}
