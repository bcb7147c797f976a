/*
 * Holds a list of RankingList entries plus a separate place, grade, class and school name, point
 * total and time left at the top level.
 */
package com.allalix.yxrequest.tasks.entity;

import java.util.List;

public class Rankings {
    /**
     * Each RankingList element is a single entry with its own place and points.
     */
    private List<RankingList> rankingList;
    private int rankingPlace;
    private String gradeName;
    private String className;
    private String schoolName;
    private int pointsNumber;
    private int timeLeft;

    public List<RankingList> getRankingList() { return rankingList; }
    public int getRankingPlace() { return rankingPlace; }
    public String getGradeName() { return gradeName; }
    public String getClassName() { return className; }
    public String getSchoolName() { return schoolName; }
    public int getPointsNumber() { return pointsNumber; }
    public int getTimeLeft() { return timeLeft; }

    /**
     * Unlike the outer class, every field here has a setter, so entries can be built or changed in
     * place.
     */
    public static class RankingList {
        private String avatar;
        private String nickName;
        private String realName;
        /**
         * Each entry's own place, separate from the outer rankingPlace; the class does not check
         * that list order matches it.
         */
        private int rankingPlace;
        private String className;
        private String schoolName;
        private int pointsNumber;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public int getRankingPlace() { return rankingPlace; }
        public void setRankingPlace(int rankingPlace) { this.rankingPlace = rankingPlace; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public String getSchoolName() { return schoolName; }
        public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
        public int getPointsNumber() { return pointsNumber; }
        public void setPointsNumber(int pointsNumber) { this.pointsNumber = pointsNumber; }
    }
}
