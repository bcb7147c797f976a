/*
 * Maps each piece of exam screen text to a string resource id, choosing between a parent and a
 * student version by asking HfsApp whether the app runs as the parent client. Each selector in the
 * nested String class is a static method that either forks on isParentClient2 or returns one fixed
 * id for every client. Nothing is stored, so each call reflects the client type at that moment,
 * and callers get a plain int to pass to the usual resource lookups.
 */
package com.allalix.exam;

import android.support.annotation.StringRes;

import com.allalix.hfs.HfsApp;

public class ClientCompat {

    /**
     * Because this nested class is named String, it shadows java.lang.String everywhere inside
     * ClientCompat, so any text field or parameter added here must spell out java.lang.String.
     * Outside code reaches it as ClientCompat.String.
     */
    public static class String {
        /**
         * The two export error texts come from com.allalix.hfs.R, named in full, while the other
         * methods use the unqualified R, which resolves to the R class of this package,
         * com.allalix.exam. Moving a key between those classes means changing the qualifier as
         * well.
         */
        @StringRes
        public static int exportErrorTitle() {
            // This ternary is the pattern for every forking method below: true from
            // isParentClient2 selects the parent id, and any other client type, not only the
            // student one, falls through to the student id.
            return isParentClient2() ? com.allalix.hfs.R.string.export_error_dialog_title_parent : com.allalix.hfs.R.string.export_error_dialog_title_student;
        }

        /**
         * The line break inside the qualified name is legal Java, so the student branch still
         * reads com.allalix.hfs.R.string.error_export_dialog_content_student.
         */
        @StringRes
        public static int exportErrorContent() {
            return isParentClient2() ? com.allalix.hfs.R.string.error_export_dialog_content_parent : com.allalix.hfs.R
                    .string.error_export_dialog_content_student;
        }

        /**
         * Unlike the two methods above, the empty-content text and the negative button label are
         * read from this package's R, so both keys must exist there for the class to compile.
         */
        @StringRes
        public static int exportErrorContentEmpty() {
            return isParentClient2() ? R.string.error_export_dialog_content_empty_parent : R
                    .string.error_export_dialog_content_empty_student;
        }

        @StringRes
        public static int exportErrorNegativeButton() {
            return isParentClient2() ? R.string.error_export_dialog_negative_button_parent
                    : R.string.error_export_dialog_negative_button_student;
        }

        @StringRes
        public static int oneChanceFirstUnlock() {
            return isParentClient2() ? R.string.error_one_chance_first_unlock_parent : R.string.error_one_chance_first_unlock_student;
        }

        /**
         * Cross and simulate credit tips fork the same way; getCreditTip further down picks a
         * third pair, credit_tip_p or credit_tip_s, so these are three separate resources.
         */
        @StringRes
        public static int crossCreditTip() {
            return isParentClient2() ? R.string.cross_credit_tip_parent : R.string.cross_credit_tip_student;
        }

        @StringRes
        public static int simulateCreditTip() {
            return isParentClient2() ? R.string.simulate_credit_tip_parent : R.string.simulate_credit_tip_student;
        }

        /**
         * singleSubjectReport31 through singleSubjectReport38 form a numbered series, each backed
         * by a pair of keys ending _p and _s. Nothing builds the key from the number, so a ninth
         * entry needs both keys in R and a new method.
         */
        @StringRes
        public static int singleSubjectReport31() {
            return isParentClient2() ? R.string.single_subject_report_3_1_p : R.string.single_subject_report_3_1_s;
        }

        @StringRes
        public static int singleSubjectReport32() {
            return isParentClient2() ? R.string.single_subject_report_3_2_p : R.string.single_subject_report_3_2_s;
        }

        @StringRes
        public static int singleSubjectReport33() {
            return isParentClient2() ? R.string.single_subject_report_3_3_p : R.string.single_subject_report_3_3_s;
        }

        @StringRes
        public static int singleSubjectReport34() {
            return isParentClient2() ? R.string.single_subject_report_3_4_p : R.string.single_subject_report_3_4_s;
        }

        @StringRes
        public static int singleSubjectReport35() {
            return isParentClient2() ? R.string.single_subject_report_3_5_p : R.string.single_subject_report_3_5_s;
        }

        @StringRes
        public static int singleSubjectReport36() {
            return isParentClient2() ? R.string.single_subject_report_3_6_p : R.string.single_subject_report_3_6_s;
        }

        @StringRes
        public static int singleSubjectReport37() {
            return isParentClient2() ? R.string.single_subject_report_3_7_p : R.string.single_subject_report_3_7_s;
        }

        @StringRes
        public static int singleSubjectReport38() {
            return isParentClient2() ? R.string.single_subject_report_3_8_p : R.string.single_subject_report_3_8_s;
        }

        /**
         * The five guideM12P2 class selectors fork for every class number, and classes 1 to 5 each
         * have their own parent and student key.
         */
        @StringRes
        public static int guideM12P2Class1() {
            return isParentClient2() ? R.string.guide_m12_p2_class1_p : R.string.guide_m12_p2_class1_s;
        }

        @StringRes
        public static int guideM12P2Class2() {
            return isParentClient2() ? R.string.guide_m12_p2_class2_p : R.string.guide_m12_p2_class2_s;
        }

        @StringRes
        public static int guideM12P2Class3() {
            return isParentClient2() ? R.string.guide_m12_p2_class3_p : R.string.guide_m12_p2_class3_s;
        }

        @StringRes
        public static int guideM12P2Class4() {
            return isParentClient2() ? R.string.guide_m12_p2_class4_p : R.string.guide_m12_p2_class4_s;
        }

        @StringRes
        public static int guideM12P2Class5() {
            return isParentClient2() ? R.string.guide_m12_p2_class5_p : R.string.guide_m12_p2_class5_s;
        }

        /**
         * From guideM1P31 through guideM1P5 no method forks, so parent and student clients see the
         * same text for this whole block. Giving one of them a parent version means adding _p and
         * _s keys and using the ternary like the others.
         */
        @StringRes
        public static int guideM1P31() {
            return R.string.guide_m1_p3_1;
        }

        @StringRes
        public static int guideM1P311() {
            return R.string.guide_m1_p3_1_1;
        }

        @StringRes
        public static int guideM1P312() {
            return R.string.guide_m1_p3_1_2;
        }

        @StringRes
        public static int guideM1P32() {
            return R.string.guide_m1_p3_2;
        }

        @StringRes
        public static int guideM1P321() {
            return R.string.guide_m1_p3_2_1;
        }

        @StringRes
        public static int guideM1P322() {
            return R.string.guide_m1_p3_2_2;
        }

        @StringRes
        public static int guideM1P4() {
            return R.string.guide_m1_p4;
        }

        @StringRes
        public static int guideM1P5() {
            return R.string.guide_m1_p5;
        }

        /**
         * This block mixes forking and fixed methods: guideM2D1P321 and guideM2D1P33 return one
         * key for every client, while the other guideM2D1 methods pick by client.
         */
        @StringRes
        public static int guideM2D1P311P() {
            return isParentClient2() ? R.string.guide_m2d1_p31_1_p : R.string.guide_m2d1_p31_1_s;
        }

        @StringRes
        public static int guideM2D1P312() {
            return isParentClient2() ? R.string.guide_m2d1_p31_2_p : R.string.guide_m2d1_p31_2_s;
        }

        @StringRes
        public static int guideM2D1P32() {
            return isParentClient2() ? R.string.guide_m2d1_p32_p : R.string.guide_m2d1_p32_s;
        }

        @StringRes
        public static int guideM2D1P321() {
            return R.string.guide_m2d1_p32_1;
        }

        @StringRes
        public static int guideM2D1P33() {
            return R.string.guide_m2d1_p33;
        }

        @StringRes
        public static int guideM2D1P4() {
            return isParentClient2() ? R.string.guide_m2d1_p4_p : R.string.guide_m2d1_p4_s;
        }

        /**
         * On the student side classes 3 and 4 share one key, guide_m2d2_p31_1_class34_s, while
         * parents get separate class3 and class4 keys. A student calling guideM2D2P311Class3 or
         * guideM2D2P311Class4 gets the same id; class 5 has its own key on both sides.
         */
        @StringRes
        public static int guideM2D2P311Class3() {
            return isParentClient2() ? R.string.guide_m2d2_p31_1_class3_p : R.string.guide_m2d2_p31_1_class34_s;
        }

        @StringRes
        public static int guideM2D2P311Class4() {
            return isParentClient2() ? R.string.guide_m2d2_p31_1_class4_p : R.string.guide_m2d2_p31_1_class34_s;
        }

        @StringRes
        public static int guideM2D2P311Class5() {
            return isParentClient2() ? R.string.guide_m2d2_p31_1_class5_p : R.string.guide_m2d2_p31_1_class5_s;
        }

        /**
         * Unlike p31_1, the p31_2 and p33 selectors give classes 3, 4 and 5 separate keys for
         * parents and students alike.
         */
        @StringRes
        public static int guideM2D2P312Class3() {
            return isParentClient2() ? R.string.guide_m2d2_p31_2_class3_p : R.string.guide_m2d2_p31_2_class3_s;
        }

        @StringRes
        public static int guideM2D2P312Class4() {
            return isParentClient2() ? R.string.guide_m2d2_p31_2_class4_p : R.string.guide_m2d2_p31_2_class4_s;
        }

        @StringRes
        public static int guideM2D2P312Class5() {
            return isParentClient2() ? R.string.guide_m2d2_p31_2_class5_p : R.string.guide_m2d2_p31_2_class5_s;
        }

        @StringRes
        public static int guideM2D2P32() {
            return isParentClient2() ? R.string.guide_m2d2_p32_p : R.string.guide_m2d2_p32_s;
        }

        @StringRes
        public static int guideM2D2P321() {
            return isParentClient2() ? R.string.guide_m2d2_p32_1_p : R.string.guide_m2d2_p32_1_s;
        }

        @StringRes
        public static int guideM2D2P33Class3() {
            return isParentClient2() ? R.string.guide_m2d2_p33_class3_p : R.string.guide_m2d2_p33_class3_s;
        }

        @StringRes
        public static int guideM2D2P33Class4() {
            return isParentClient2() ? R.string.guide_m2d2_p33_class4_p : R.string.guide_m2d2_p33_class4_s;
        }

        @StringRes
        public static int guideM2D2P33Class5() {
            return isParentClient2() ? R.string.guide_m2d2_p33_class5_p : R.string.guide_m2d2_p33_class5_s;
        }

        /**
         * The p4 step has one method covering classes 3 and 4 for both clients and a separate one
         * for class 5, the same grouping the student side of p31_1 uses.
         */
        @StringRes
        public static int guideM2D2P4Class34() {
            return isParentClient2() ? R.string.guide_m2d2_p4_class34_p : R.string.guide_m2d2_p4_class34_s;
        }

        @StringRes
        public static int guideM2D2P4Class5() {
            return isParentClient2() ? R.string.guide_m2d2_p4_class5_p : R.string.guide_m2d2_p4_class5_s;
        }

        /**
         * guideM3P2 and the d13 and d24 openers fork by client. In the d1 list items 1 and 4 are
         * fixed while items 2 and 3 fork, and the item guideM3D12P3List11 returns a d12 key that
         * is the same for every client.
         */
        @StringRes
        public static int guideM3P2() {
            return isParentClient2() ? R.string.guide_m3_p2_p : R.string.guide_m3_p2_s;
        }

        @StringRes
        public static int guideM3D13P1() {
            return isParentClient2() ? R.string.guide_m3d13_p1_p : R.string.guide_m3d13_p1_s;
        }

        @StringRes
        public static int guideM3D1P3Start() {
            return isParentClient2() ? R.string.guide_m3d1_p3_start_p : R.string.guide_m3d1_p3_start_s;
        }

        @StringRes
        public static int guideM3D1P3List1() {
            return R.string.guide_m3d1_p3_list_1;
        }

        @StringRes
        public static int guideM3D12P3List11() {
            return R.string.guide_m3d12_p3_list_1_1;
        }

        @StringRes
        public static int guideM3D1P3List2() {
            return isParentClient2() ? R.string.guide_m3d1_p3_list_2_p : R.string.guide_m3d1_p3_list_2_s;
        }

        @StringRes
        public static int guideM3D1P3List3() {
            return isParentClient2() ? R.string.guide_m3d1_p3_list_3_p : R.string.guide_m3d1_p3_list_3_s;
        }

        @StringRes
        public static int guideM3D1P3List4() {
            return R.string.guide_m3d1_p3_list_4;
        }

        @StringRes
        public static int guideM3D24P1() {
            return isParentClient2() ? R.string.guide_m3d24_p1_p : R.string.guide_m3d24_p1_s;
        }

        @StringRes
        public static int guideM3D2P3Start() {
            return isParentClient2() ? R.string.guide_m3d2_p3_start_p : R.string.guide_m3d2_p3_start_s;
        }

        /**
         * In the d2 list item 1 is fixed and items 2 and 3 fork. The d3 list forks all three
         * items, but its second opener, like the second d4 opener, returns one key for every
         * client.
         */
        @StringRes
        public static int guideM3D2P3List1() {
            return R.string.guide_m3d2_p3_list_1;
        }

        @StringRes
        public static int guideM3D2P3List2() {
            return isParentClient2() ? R.string.guide_m3d2_p3_list_2_p : R.string.guide_m3d2_p3_list_2_s;
        }

        @StringRes
        public static int guideM3D2P3List3() {
            return isParentClient2() ? R.string.guide_m3d2_p3_list_3_p : R.string.guide_m3d2_p3_list_3_s;
        }

        @StringRes
        public static int guideM3D2P4() {
            return isParentClient2() ? R.string.guide_m3d2_p4_p : R.string.guide_m3d2_p4_s;
        }

        @StringRes
        public static int guideM3D3P3Start1() {
            return isParentClient2() ? R.string.guide_m3d3_p3_start_1_p : R.string.guide_m3d3_p3_start_1_s;
        }

        @StringRes
        public static int guideM3D3P3Start2() {
            return R.string.guide_m3d3_p3_start_2;
        }

        @StringRes
        public static int guideM3D3P3List1() {
            return isParentClient2() ? R.string.guide_m3d3_p3_list_1_p : R.string.guide_m3d3_p3_list_1_s;
        }

        @StringRes
        public static int guideM3D3P3List2() {
            return isParentClient2() ? R.string.guide_m3d3_p3_list_2_p : R.string.guide_m3d3_p3_list_2_s;
        }

        @StringRes
        public static int guideM3D3P3List3() {
            return isParentClient2() ? R.string.guide_m3d3_p3_list_3_p : R.string.guide_m3d3_p3_list_3_s;
        }

        @StringRes
        public static int guideM3D4P3Start1() {
            return isParentClient2() ? R.string.guide_m3d4_p3_start_1_p : R.string.guide_m3d4_p3_start_1_s;
        }

        @StringRes
        public static int guideM3D4P3Start2() {
            return R.string.guide_m3d4_p3_start_2;
        }

        @StringRes
        public static int guideM3D4P4() {
            return isParentClient2() ? R.string.guide_m3d4_p4_p : R.string.guide_m3d4_p4_s;
        }

        @StringRes
        public static int guideM3D4P5() {
            return isParentClient2() ? R.string.guide_m3d4_p5_p : R.string.guide_m3d4_p5_s;
        }

        /**
         * The two p5_1 selectors differ by suffix, Kg and Zg, not by client, so the caller decides
         * which of them applies; p5_2 likewise returns one key.
         */
        @StringRes
        public static int guideM3D4P51Kg() {
            return R.string.guide_m3d4_p5_1_kg;
        }

        @StringRes
        public static int guideM3D4P51Zg() {
            return R.string.guide_m3d4_p5_1_zg;
        }

        @StringRes
        public static int guideM3D4P52() {
            return R.string.guide_m3d4_p5_2;
        }

        /**
         * Of the seven guideM3T titles only the seventh forks by client; T1 to T6 each return a
         * single key.
         */
        @StringRes
        public static int guideM3T1() {
            return R.string.guide_m3_t1;
        }

        @StringRes
        public static int guideM3T2() {
            return R.string.guide_m3_t2;
        }

        @StringRes
        public static int guideM3T3() {
            return R.string.guide_m3_t3;
        }

        @StringRes
        public static int guideM3T4() {
            return R.string.guide_m3_t4;
        }

        @StringRes
        public static int guideM3T5() {
            return R.string.guide_m3_t5;
        }

        @StringRes
        public static int guideM3T6() {
            return R.string.guide_m3_t6;
        }

        @StringRes
        public static int guideM3T7() {
            return isParentClient2() ? R.string.guide_m3_t7_p : R.string.guide_m3_t7_s;
        }

        /**
         * Each of the five rank levels, excellent, good, medium, not good and bad, has a parent
         * and a student label. The advice, detail and tip methods further down are fixed, so only
         * the level label changes with the client.
         */
        @StringRes
        public static int rankExcellent() {
            return isParentClient2() ? R.string.rank_excellent_p : R.string.rank_excellent_s;
        }

        @StringRes
        public static int rankGood() {
            return isParentClient2() ? R.string.rank_good_p : R.string.rank_good_s;
        }

        @StringRes
        public static int rankMedium() {
            return isParentClient2() ? R.string.rank_medium_p : R.string.rank_medium_s;
        }

        @StringRes
        public static int rankNotGood() {
            return isParentClient2() ? R.string.rank_not_good_p : R.string.rank_not_good_s;
        }

        @StringRes
        public static int rankBad() {
            return isParentClient2() ? R.string.rank_bad_p : R.string.rank_bad_s;
        }

        @StringRes
        public static int getCreditTip() {
            return isParentClient2() ? R.string.credit_tip_p : R.string.credit_tip_s;
        }

        @StringRes
        public static int getLockedNotice() {
            return isParentClient2() ? R.string.locked_notice_p : R.string.locked_notice_s;
        }

        @StringRes
        public static int getWeakKnowledgeTextRes() {
            return isParentClient2() ? R.string.weak_knowledge_text_p : R.string.weak_knowledge_text_s;
        }

        /**
         * From here to the end every method returns a single key whatever the client, so today the
         * wrapper returns the same id as R.string directly. Because callers go through these
         * methods, a key can later be split by client here without touching them.
         */
        @StringRes
        public static int guideTip() {
            return R.string.guide_tip;
        }

        @StringRes
        public static int noBestSubject() {
            return R.string.no_best_subject;
        }

        @StringRes
        public static int bestSubjectTarget() {
            return R.string.best_subject_target;
        }

        @StringRes
        public static int bestSubject() {
            return R.string.best_subject;
        }

        @StringRes
        public static int multiPaper() {
            return R.string.multi_paper;
        }

        @StringRes
        public static int bestSubjectLostScore() {
            return R.string.best_subject_lost_score;
        }

        /**
         * Advice and detail texts exist only for the medium, not good and bad levels; excellent
         * and good have none here. Each of those three levels has a detail body and a separate
         * suffix id, for example rankDetailBad with rankDetailSuffixBad.
         */
        @StringRes
        public static int rankAdviceMedium() {
            return R.string.rank_advice_medium;
        }

        @StringRes
        public static int rankAdviceNotGood() {
            return R.string.rank_advice_not_good;
        }

        @StringRes
        public static int rankAdviceBad() {
            return R.string.rank_advice_bad;
        }

        @StringRes
        public static int rankDetailMedium() {
            return R.string.rank_detail_medium;
        }

        @StringRes
        public static int rankDetailSuffixMedium() {
            return R.string.rank_detail_suffix_medium;
        }

        @StringRes
        public static int rankDetailNotGood() {
            return R.string.rank_detail_not_good;
        }

        @StringRes
        public static int rankDetailSuffixNotGood() {
            return R.string.rank_detail_suffix_not_good;
        }

        @StringRes
        public static int rankDetailBad() {
            return R.string.rank_detail_bad;
        }

        @StringRes
        public static int rankDetailSuffixBad() {
            return R.string.rank_detail_suffix_bad;
        }

        @StringRes
        public static int secondQuestionDetail() {
            return R.string.second_question_detail;
        }

        @StringRes
        public static int questionDetail() {
            return R.string.question_detail;
        }

        /**
         * Medium and not good share this one tip key while bad has its own, so those two levels
         * show the same tip.
         */
        @StringRes
        public static int rankTipMediumOrNotGood() {
            return R.string.rank_tip_medium_or_not_good;
        }

        @StringRes
        public static int rankTipBad() {
            return R.string.rank_tip_bad;
        }

        /**
         * The single paper and multi paper series each supply a lost score, an excellent question
         * and a guide key, so choosing the paper mode is left to the caller.
         */
        @StringRes
        public static int singlePaperLostScore() {
            return R.string.single_paper_lost_score;
        }

        @StringRes
        public static int singlePaperExcellentQuestion() {
            return R.string.single_paper_excellent_question;
        }

        @StringRes
        public static int singlePaperGuide() {
            return R.string.single_paper_guide;
        }

        @StringRes
        public static int multiPaperLostScore() {
            return R.string.multi_paper_lost_score;
        }

        @StringRes
        public static int multiPaperExcellentQuestion() {
            return R.string.multi_paper_excellent_question;
        }

        @StringRes
        public static int multiPaperGuide() {
            return R.string.multi_paper_guide;
        }
    }

    public static class Drawable {
    }

    /**
     * Calls HfsApp.getInstance() on every call instead of keeping the answer, so each selector
     * above reads the client type at the moment it runs.
     */
    private static boolean isParentClient2() {
        return HfsApp.getInstance().isParentClient();
    }
}
