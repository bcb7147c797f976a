/*
 * Holds one purchase record of the kind the charge-records calls of PaymentsService return in a
 * list. It carries the cash amount and deductions, status and payment channel codes, timing
 * values, names, an optional Note of contact details and a list of GoodsBean items. It is a plain
 * bean of private fields with getters and setters and no logic, so unset primitives read as 0 and
 * unset references as null.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class ChargeRecords implements Serializable {

    /**
     * The deduction fields (study coin, live course debit card, coupon) sit beside cashAmount, and
     * the class keeps no rule tying them together, so any total is left to the reader.
     */
    private float studyCoinDeduceFloat;
    private long time;
    private int payThrough;
    /**
     * Stored as given with no range check; PaymentsService.getChargeRecords documents codes 1 to 5
     * for its status filter.
     */
    private int status;
    private float cashAmount;
    /**
     * Kept as a String rather than a number, so arithmetic on it needs parsing first.
     */
    private String quantity;
    /**
     * Int code; getChargeRecordsByGood filters on a query of the same name.
     */
    private int good;
    private int subject;
    private String id;
    private float liveCourseDebitCardDeduce;
    private String goodNo;
    /**
     * A long like time; the class attaches no unit to either value.
     */
    private long cancelTimeLimit;
    private String liveGroupName;
    private String columnName;
    /**
     * Elements are GoodsBean, each a type code plus a number string.
     */
    private List<GoodsBean> goods;
    public float getStudyCoinDeduceFloat() {
        return studyCoinDeduceFloat;
    }

    public void setStudyCoinDeduceFloat(float studyCoinDeduceFloat) {
        this.studyCoinDeduceFloat = studyCoinDeduceFloat;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    /**
     * May be null when no note was set; getNote returns it as is.
     */
    private Note note;

    public String getLiveGroupName() {
        return liveGroupName;
    }

    public void setLiveGroupName(String liveGroupName) {
        this.liveGroupName = liveGroupName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public long getCancelTimeLimit() {
        return cancelTimeLimit;
    }

    public void setCancelTimeLimit(long cancelTimeLimit) {
        this.cancelTimeLimit = cancelTimeLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getLiveCourseDebitCardDeduce() {
        return liveCourseDebitCardDeduce;
    }

    public void setLiveCourseDebitCardDeduce(float liveCourseDebitCardDeduce) {
        this.liveCourseDebitCardDeduce = liveCourseDebitCardDeduce;
    }

    private float couponDeduce;

    private String courseName;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(float cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public float getCouponDeduce() {
        return couponDeduce;
    }

    public void setCouponDeduce(float couponDeduce) {
        this.couponDeduce = couponDeduce;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    /**
     * Inner, non-static class, so an instance built in code needs an enclosing ChargeRecords, as
     * in record.new Note().
     */
    public class Note implements Serializable {

        private String name;
        private String phone;
        private String grade;
        private String subject;
        private String extra;
        private String fudaoPhone;

        /**
         * The fudaoWechat field is declared after its accessors; Java resolves fields regardless
         * of declaration order.
         */
        public String getFudaoWechat() {
            return fudaoWechat;
        }

        public void setFudaoWechat(String fudaoWechat) {
            this.fudaoWechat = fudaoWechat;
        }

        private String fudaoWechat;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getFudaoPhone() {
            return fudaoPhone;
        }

        public void setFudaoPhone(String fudaoPhone) {
            this.fudaoPhone = fudaoPhone;
        }
    }

    /**
     * Static, so it can be created without a ChargeRecords instance.
     */
    public static class GoodsBean implements Serializable {

        private int type;
        private String no;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        /**
         * The only declared constructor, so no no-argument constructor exists and code creating
         * one must give both type and number.
         */
        public GoodsBean(int type, String no) {
            this.type = type;
            this.no = no;
        }
    }
}
