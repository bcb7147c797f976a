/*
 * Callback interface that accepts a list of course outlines and supplies a current time.
 */
package com.allalix.live.gensee.base;

import com.allalix.yxrequest.lives.entity.CourseOutline;

import java.util.List;

public interface CourseListener {

    void setOutlines(List<CourseOutline> outlines);
    long getCurrentTime();
}
