package com.allalix.yxrequest.v3.enums;

public enum GradeRankClass {
}
