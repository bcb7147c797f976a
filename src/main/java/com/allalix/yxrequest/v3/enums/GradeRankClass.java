/*
 * Five rank bands declared from EXCELLENT down to BAD, so ordinal grows from 0 to 4 as the band
 * worsens.
 */
package com.allalix.yxrequest.v3.enums;

public enum GradeRankClass {
    EXCELLENT, GOOD, MEDIUM, NOT_GOOD, BAD
}
