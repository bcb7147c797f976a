/*
 * Event that carries only a type string, fixed when it is built.
 */
package com.allalix.hfs.event;

public class ColumnEvent {
    private final String type;

    public ColumnEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
