package com.allalix.yxrequest.teachers.entity;

import java.io.Serializable;

/**
 * There are no setters, so the fields are only set through deserialization; counts default to 0
 * and strings to null when absent.
 */
public class TeacherInfo implements Serializable {

  /**
   * name (string, optional): 老师姓名 ,
   * avatar (string, optional): 老师头像 ,
   * subject (string, optional): 老师科目 ,
   * phone (string, optional): 老师电话 ,
   * commentCount (integer, optional): 老师评论数 ,
   * thankCount (integer, optional): 老师感谢数 ,
   * flowerCount (integer, optional): 老师送花数
   */

  private String name;
  private String avatar;
  private String subject;
  private String phone;
  private int commentCount;
  private int thankCount;
  private int flowerCount;

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getSubject() {
    return subject;
  }

  public String getPhone() {
    return phone;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public int getThankCount() {
    return thankCount;
  }

  public int getFlowerCount() {
    return flowerCount;
  }
}
