/*
 * Collects classroom statistics as int counters: attendance time, posts, times called, hand
 * raises, and finished versus total questions.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;

public class StatInfo implements Serializable {

  /**
   * Stored as an int with no unit fixed in this class.
   */
  private int attendanceTime;
  private int postCount;
  private int calledCount;
  private int raiseHandCount;
  /**
   * No check keeps finishQuestionsCount at or below totalQuestionsCount. A completion ratio such
   * as 3 of 4 is left to the reader, and dividing by a total of 0 in int arithmetic throws
   * ArithmeticException.
   */
  private int finishQuestionsCount;
  private int totalQuestionsCount;

  public int getTotalQuestionsCount() {
    return totalQuestionsCount;
  }

  public void setTotalQuestionsCount(int totalQuestionsCount) {
    this.totalQuestionsCount = totalQuestionsCount;
  }

  public int getFinishQuestionsCount() {
    return finishQuestionsCount;
  }

  public void setFinishQuestionsCount(int finishQuestionsCount) {
    this.finishQuestionsCount = finishQuestionsCount;
  }

  public int getRaiseHandCount() {
    return raiseHandCount;
  }

  public void setRaiseHandCount(int raiseHandCount) {
    this.raiseHandCount = raiseHandCount;
  }

  public int getCalledCount() {
    return calledCount;
  }

  public void setCalledCount(int calledCount) {
    this.calledCount = calledCount;
  }


  public int getPostCount() {
    return postCount;
  }

  public void setPostCount(int postCount) {
    this.postCount = postCount;
  }


  public int getAttendanceTime() {
    return attendanceTime;
  }

  public void setAttendanceTime(int attendanceTime) {
    this.attendanceTime = attendanceTime;
  }
}
