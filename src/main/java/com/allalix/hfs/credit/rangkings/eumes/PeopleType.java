package com.allalix.hfs.credit.rangkings.eumes;

/**
 * 1 个人排行  2 小组排行 rank by person or group
 */
public enum PeopleType {


    PERSON(1),
    GROUP(2);

    private int type;

    private PeopleType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
