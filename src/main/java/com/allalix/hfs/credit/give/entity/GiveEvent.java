/*
 * A serializable event that carries one message string, set when it is constructed.
 */
package com.allalix.hfs.credit.give.entity;

import java.io.Serializable;

public class GiveEvent implements Serializable {
    private String message;

    public GiveEvent(String message) {
        this.message = message;
    }
}
