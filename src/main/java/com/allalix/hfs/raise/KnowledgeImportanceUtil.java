/*
 * Maps a knowledge point's importance to an icon in three sizes and a label, using the same bands
 * in all four methods: 1 and anything above 5 give yellow with 偶尔考到, 2 to 3 give red with 经常考到,
 * and 4 to 5 give blue with 考试必考.
 */
package com.allalix.hfs.raise;

import com.allalix.hfs.R;

public class KnowledgeImportanceUtil {
    public static int getBigIconRes(int importance) {
        if (importance == 1) {
            return R.drawable.icon_yellow_big;
        } else if (importance <= 3) {
            return R.drawable.icon_red_big;
        } else if (importance <= 5) {
            return R.drawable.icon_blue_big;
        } else {
            return R.drawable.icon_yellow_big;
        }
    }

    public static int getCenterIconRes(int importance) {
        if (importance == 1) {
            return R.drawable.icon_yellow_center;
        } else if (importance <= 3) {
            return R.drawable.icon_red_center;
        } else if (importance <= 5) {
            return R.drawable.icon_blue_center;
        } else {
            return R.drawable.icon_yellow_center;
        }
    }

    public static int getSmallIconRes(int importance) {
        if (importance == 1) {
            return R.drawable.icon_yellow_small;
        } else if (importance <= 3) {
            return R.drawable.icon_red_small;
        } else if (importance <= 5) {
            return R.drawable.icon_blue_small;
        } else {
            return R.drawable.icon_yellow_small;
        }
    }

    public static String getImportanceLabel(int importance) {
        if (importance == 1) {
            return "偶尔考到";
        } else if (importance <= 3) {
            return "经常考到";
        } else if (importance <= 5) {
            return "考试必考";
        } else {
            return "偶尔考到";
        }
    }
}
