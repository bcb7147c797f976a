package com.allalix.yxrequest.userCenter.entity;

public class CustomProfile {
    private String gender;
    private String grade;
    private String skinAvatar;
    private String skinPic;
    private int studyLevel;

    public String getGender() { return gender; }
    public String getGrade() { return grade; }
    public String getSkinAvatar() { return skinAvatar; }
    public String getSkinPic() { return skinPic; }
    public int getStudyLevel() { return studyLevel; }

}
