/*
 * Statistics returned by fetchSemesterStatistics and fetchExamStatistics. The class has only
 * getters, so its float score and int export count can be filled only by reflection, such as a
 * JSON parser, and otherwise read 0.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;

public class WrongStatistics implements Serializable {
    private float cuotiScore;
    private int cuotiExportNum;

    public float getCuotiScore() {
        return cuotiScore;
    }

    public int getCuotiExportNum() {
        return cuotiExportNum;
    }
}
