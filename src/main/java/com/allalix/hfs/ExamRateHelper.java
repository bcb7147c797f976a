/*
 * Maps letter-band option ids to scores and maps scores back to letter grades. Each band A to D
 * has five sub-levels, each worth one point less, from A1 at 20 down to D5 at 1, and a bare letter
 * equals its first sub-level. getGrade cuts the 0 to 20 range at 16, 11, 6 and 1, so each band's
 * scores map back to its own letter, with 0 giving "E".
 */
package com.allalix.hfs;

import android.text.TextUtils;

public class ExamRateHelper {

    /**
     * Empty or null ids, and ids that match no case, score 0. For example, "B3" gives 13 and "C"
     * gives 10. Matching is exact and case-sensitive.
     */
    public static float getScore(String optionId) {
        if (TextUtils.isEmpty(optionId)) {
            return 0;
        }
        float score = 0;
            switch (optionId) {
                case "A1":
                case "A":
                    score = 20;
                    break;
                case "A2":
                    score = 19;
                    break;
                case "A3":
                    score = 18;
                    break;
                case "A4":
                    score = 17;
                    break;
                case "A5":
                    score = 16;
                    break;
                case "B1":
                case "B":
                    score = 15;
                    break;
                case "B2":
                    score = 14;
                    break;
                case "B3":
                    score = 13;
                    break;
                case "B4":
                    score = 12;
                    break;
                case "B5":
                    score = 11;
                    break;
                case "C1":
                case "C":
                    score = 10;
                    break;
                case "C2":
                    score = 9;
                    break;
                case "C3":
                    score = 8;
                    break;
                case "C4":
                    score = 7;
                    break;
                case "C5":
                    score = 6;
                    break;
                case "D1":
                case "D":
                    score = 5;
                    break;
                case "D2":
                    score = 4;
                    break;
                case "D3":
                    score = 3;
                    break;
                case "D4":
                    score = 2;
                    break;
                case "D5":
                    score = 1;
                    break;
            }
        return score;
    }

    /**
     * Lower bounds are inclusive, so 15.5 is "B" and 16 is "A". Negative scores and NaN fail every
     * branch and return an empty string.
     */
    public static String getGrade(float score) {
        if (score >= 16) {
            return "A";
        } else if (score < 16 && score >= 11) {
            return "B";
        } else if (score < 11 && score >= 6) {
            return "C";
        } else if (score < 6 && score >= 1) {
            return "D";
        } else if (score < 1 && score >= 0) {
            return "E";
        }
        return "";
    }

    /**
     * Plain holder pairing a score with its full score and a display label.
     */
    public static class ExtraData {
        public float score;
        public float fullScore;
        public String label;

				public ExtraData(float score, float fullScore, String label) {
					this.score = score;
					this.fullScore = fullScore;
					this.label = label;
				}
		}
}
