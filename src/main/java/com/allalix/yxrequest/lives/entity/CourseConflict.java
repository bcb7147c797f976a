/*
 * Read-only flag saying whether a conflict exists.
 */
package com.allalix.yxrequest.lives.entity;

public class CourseConflict {
    private boolean hasConflict;

    public boolean isHasConflict() { return hasConflict; }

}
