/*
 * Bundles a purchasable item's id, an ad id and an int source code with one of three detail
 * objects: a single course, a combination course or a column.
 */
package com.allalix.yxrequest.lives.entity;

import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.io.Serializable;

public class PayCourseDetail implements Serializable {

  private String id;
  private String adId;
  /**
   * A raw int with no codes defined here. An unset value reads as 0.
   */
  private int from;
  /**
   * Nothing enforces that exactly one of these three is set. Each stays null until assigned, so a
   * reader has to check which one is present.
   */
  private CourseDetail courseDetail;
  private CombinationCourseDetail combinationCourseDetail;
  private ColumnDetail columnDetail;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getAdId() {
    return adId;
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  public int getFrom() {
    return from;
  }

  public void setFrom(int from) {
    this.from = from;
  }

  public CourseDetail getCourseDetail() {
    return courseDetail;
  }

  public void setCourseDetail(CourseDetail courseDetail) {
    this.courseDetail = courseDetail;
  }

  public CombinationCourseDetail getCombinationCourseDetail() {
    return combinationCourseDetail;
  }

  public void setCombinationCourseDetail(CombinationCourseDetail combinationCourseDetail) {
    this.combinationCourseDetail = combinationCourseDetail;
  }

  public ColumnDetail getColumnDetail() {
    return columnDetail;
  }

  public void setColumnDetail(ColumnDetail columnDetail) {
    this.columnDetail = columnDetail;
  }
}
