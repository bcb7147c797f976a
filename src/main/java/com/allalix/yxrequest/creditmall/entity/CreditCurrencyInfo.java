/*
 * Serializable response entity returned by fetchCurrencyInfo, holding three scalar amounts and a
 * map of ticket counts keyed by VirtualGoodCode; every accessor reads or writes its field directly
 * with no conversion or defaults.
 */
package com.allalix.yxrequest.creditmall.entity;

import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;
import java.util.Map;

public class CreditCurrencyInfo implements Serializable {


    private int point;


    private int studyPoints;
    /**
     * The getter returns the stored map reference itself, and it stays null until a setter or the
     * converter fills it.
     */
    private Map<VirtualGoodCode, Integer> tickets;
    /**
     * Held as float so fractional amounts survive, unlike the int point and studyPoints fields.
     */
    private float studyCoinFloat;

    public float getStudyCoinFloat() {
        return studyCoinFloat;
    }

    public void setStudyCoinFloat(float studyCoinFloat) {
        this.studyCoinFloat = studyCoinFloat;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getStudyPoints() {
        return studyPoints;
    }

    public void setStudyPoints(int studyPoints) {
        this.studyPoints = studyPoints;
    }

    public Map<VirtualGoodCode, Integer> getTickets() {
        return tickets;
    }

    public void setTickets(Map<VirtualGoodCode, Integer> tickets) {
        this.tickets = tickets;
    }
}
