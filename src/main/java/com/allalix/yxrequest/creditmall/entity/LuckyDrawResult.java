/*
 * Serializable entity for one entry in the list returned by drawLuckyDraw, holding three strings
 * with plain accessors that stay null until set.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.io.Serializable;

public class LuckyDrawResult implements Serializable{

    private String bonusKey;
    private String name;
    private String specificationKey;

    public String getBonusKey() {
        return bonusKey;
    }

    public void setBonusKey(String bonusKey) {
        this.bonusKey = bonusKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecificationKey() {
        return specificationKey;
    }

    public void setSpecificationKey(String specificationKey) {
        this.specificationKey = specificationKey;
    }
}
