/*
 * Describes one session in a course outline: its name, start and end times, a meeting key, a
 * duration, and whether its replay is ready.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;

public class CourseOutline implements Serializable {
  private String name;
  private long startTime;
  private long endTime;
  private String mtgKey;
  /**
   * Defaults to false, so an outline built without this value reports that no replay is ready.
   */
  private boolean replayReady;
  private long duration;

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public boolean isReplayReady() {
    return replayReady;
  }

  public void setReplayReady(boolean replayReady) {
    this.replayReady = replayReady;
  }

  public String getName() {
    return name;
  }

  /**
   * The setters for name, times and meeting key return this for chaining. The duration and
   * replayReady setters return void.
   */
  public CourseOutline setName(String name) {
    this.name = name;
    return this;
  }

  public long getStartTime() {
    return startTime;
  }

  public CourseOutline setStartTime(long startTime) {
    this.startTime = startTime;
    return this;
  }

  public long getEndTime() {
    return endTime;
  }

  public CourseOutline setEndTime(long endTime) {
    this.endTime = endTime;
    return this;
  }

  public String getMtgKey() {
    return mtgKey;
  }

  public CourseOutline setMtgKey(String mtgKey) {
    this.mtgKey = mtgKey;
    return this;
  }
}
