/*
 * Picks resource ids for raise screens that differ between the parent and student clients, reading
 * HfsApp's client mode on every call.
 */
package com.allalix.hfs.raise;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.allalix.hfs.HfsApp;

public class ClientCompat {
    private static boolean isParentClient4() {
        return HfsApp.getInstance().isParentClient();
    }

    /**
     * Inside ClientCompat the name String refers to this nested class, not java.lang.String.
     */
    public static class String{
        @StringRes
        public static int getWeakKnowledgeTextRes(){
            return isParentClient4() ? R.string.raise_question_about_weak_knowledge_point_content_parent
                    : R.string.raise_question_about_weak_knowledge_point_content_student;
        }

        @StringRes
        public static int getNavigatorTextRes(){
            return isParentClient4() ?  R.string.intelligent_practice_bottom_navigator_text_parent
                    : R.string.intelligent_practice_bottom_navigator_text_student;
        }
    }

    public static class Drawable{
        @DrawableRes
        public static int getCardBackgroundRes(){
            // Both clients get the same card background.
            return R.drawable.exer_bg_card;
        }
    }
}
