package com.allalix.hfs.credit.rangkings.eumes;

/**
 * 1 班级 2 学校 3 全国 rank by class, school, country
 */
public enum RangeType {

    CLASS(1),
    SCHOOL(2),
    COUNTRY(3);

    private int type;

    private RangeType(int type){

        this.type = type;
    }

    public int getDimension(){
        return type;
    }
}
