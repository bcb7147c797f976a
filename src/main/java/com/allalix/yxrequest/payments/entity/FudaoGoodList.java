/*
 * Holds a list of FudaoLessonPackage entries, each with a lesson count, a price and a promotion
 * price, and two pictures. Packages are Serializable so one can be passed on alone, and prices are
 * floats, so arithmetic on them can round.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class FudaoGoodList {
    private List<FudaoLessonPackage> fudaoLessonPackages;

    public List<FudaoLessonPackage> getFudaoLessonPackages() { return fudaoLessonPackages; }

    public static class FudaoLessonPackage implements Serializable {
        private String no;
        private int lessonCount;
        private float price;
        private float promotionPrice;
        private String largePicture;
        private String selectedPicture;

        public String getNo() { return no; }
        public int getLessonCount() { return lessonCount; }
        public float getPrice() { return price; }
        public float getPromotionPrice() { return promotionPrice; }
        public String getLargePicture() { return largePicture; }
        public String getSelectedPicture() { return selectedPicture; }
    }

}
