/*
 * Event object that carries one type string, set at construction and read back through getType.
 */
package com.allalix.hfs.event;

public class ReBindStudentInfoEvent {
    private final String type;

    public ReBindStudentInfoEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
