/*
 * Read-only profile values: gender, grade and study level as ints, plus skin avatar and skin
 * picture strings. Nothing here assigns them, so an unset int reads as 0.
 */
package com.allalix.yxrequest.userCenter.entity;

public class CustomProfile {
    private int gender;
    private int grade;
    private String skinAvatar;
    private String skinPic;
    private int studyLevel;

    public int getGender() { return gender; }
    public int getGrade() { return grade; }
    public String getSkinAvatar() { return skinAvatar; }
    public String getSkinPic() { return skinPic; }
    public int getStudyLevel() { return studyLevel; }

}
