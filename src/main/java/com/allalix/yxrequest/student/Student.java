/*
 * Groups two enums that map the int codes stored for a student to display labels. Grade also
 * derives a question-bank grade and a school period from the same code, and every lookup returns
 * null or an empty string for an unknown code.
 */
package com.allalix.yxrequest.student;

public class Student {

    /** The student's grade as the user-center stores it (customProfile.grade). */
    public enum Grade {
        /**
         * Codes run from 6 to 15 without gaps and in school-year order, which getKnowledgePeriod
         * relies on.
         */
        XIAOXUE(6, "小学"), CHUYI(7, "初一"), CHUER(8, "初二"), CHUSAN(9, "初三"), GAOYI(10, "高一"),
        GAOER_WEN(11, "高二文"), GAOER_LI(12, "高二理"), GAOSAN_WEN(13, "高三文"), GAOSAN_LI(14, "高三理"),
        OTHER(15, "其他");

        private final int value;
        /**
         * The Chinese label; g.name reads this field, not Enum.name(), which returns the
         * constant's identifier such as GAOER_LI.
         */
        private final String name;

        Grade(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the ten constants; returns null for codes outside 6 to 15, such as 0.
         */
        public static Grade of(int value) {
            for (Grade g : values()) {
                if (g.value == value) return g;
            }
            return null;
        }

        public static String getGradeName(int value) {
            Grade g = of(value);
            return g == null ? "" : g.name;
        }

        /** The grade as the question bank names it: the year without the arts/science split. */
        public static String getKnowledgeGrade(int value) {
            Grade g = of(value);
            // Keeps the first two characters: code 12 finds GAOER_LI, whose label 高二理 becomes 高二;
            // OTHER and unknown codes give an empty string.
            return g == null || g == OTHER ? "" : g.name.substring(0, 2);
        }

        /** The school period of a grade: 小学, 初中 or 高中. */
        public static String getKnowledgePeriod(int value) {
            Grade g = of(value);
            if (g == null || g == OTHER) return "";
            // Code 6 gives 小学, 7 to 9 give 初中 because they are at most CHUSAN's 9, and 10 to 14
            // give 高中.
            return g == XIAOXUE ? "小学" : value <= CHUSAN.value ? "初中" : "高中";
        }
    }

    /** The student's self-assessed study level (customProfile.studyLevel). */
    public enum StudyLevel {
        XUEBA(1, "学霸"), YOUXIU(2, "优秀"), ZHONGDENG(3, "中等"), DAITIGAO(4, "待提高"), JICHUBORUO(5, "基础薄弱");

        private final int value;
        private final String name;

        StudyLevel(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns an empty string for codes outside 1 to 5.
         */
        public static String getStudyLevelName(int value) {
            for (StudyLevel l : values()) {
                if (l.value == value) return l.name;
            }
            return "";
        }
    }
}
