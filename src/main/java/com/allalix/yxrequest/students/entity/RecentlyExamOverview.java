/*
 * Summarizes the exam returned by StudentService.getLastExamOverview: rank and score raises, lost
 * scores on simple and middle questions and the worst subject text, and presents it as a Feed.
 */
package com.allalix.yxrequest.students.entity;

import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

public class RecentlyExamOverview implements Feed {
    private String examId;
    private int gradeDefeatLevel;
    private boolean isManfen;
    private float middleQuestionLostScores;
    private int rankRaise;
    private int scoreRaise;
    private float simpleQuestionLostScores;
    private String studentId;
    private String worstSubjectText;

    public String getExamId() { return examId; }
    public int getGradeDefeatLevel() { return gradeDefeatLevel; }
    public boolean isIsManfen() { return isManfen; }
    public float getMiddleQuestionLostScores() { return middleQuestionLostScores; }
    public int getRankRaise() { return rankRaise; }
    public int getScoreRaise() { return scoreRaise; }
    public float getSimpleQuestionLostScores() { return simpleQuestionLostScores; }
    public String getStudentId() { return studentId; }
    /**
     * The only setter, so studentId is the one field callers can fill after the rest is read.
     */
    public void setStudentId(String studentId) { this.studentId = studentId; }
    public String getWorstSubjectText() { return worstSubjectText; }

    /**
     * Every instance reports position 0 and the FEED_EXAM_RELEASE type, whatever its data.
     */
    @Override
    public int getPosition() { return 0; }

    @Override
    public FeedCustomType getFeedType() { return FeedCustomType.FEED_EXAM_RELEASE; }
}
