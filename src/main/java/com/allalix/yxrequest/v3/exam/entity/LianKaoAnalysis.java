/*
 * Holds a list of groups, each with int min, max and stuNum, alongside int myIndex and myScore.
 * Every field is a primitive or a list, and none has a setter.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class LianKaoAnalysis {
    private List<GroupsBean> groups;
    private int myIndex;
    private int myScore;

    public List<GroupsBean> getGroups() { return groups; }
    public int getMyIndex() { return myIndex; }
    public int getMyScore() { return myScore; }

    public static class GroupsBean {
        private int min;
        private int max;
        private int stuNum;

        public int getMin() { return min; }
        public int getMax() { return max; }
        public int getStuNum() { return stuNum; }
    }

}
