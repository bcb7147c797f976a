/*
 * Holds a set of answers with their duration, id, score and start time, all readable and writable.
 */
package com.allalix.yxrequest.raise.entity.question;

import java.util.List;

public class Response {
    private List<Answer> answers;
    private long duration;
    private long id;
    private float score;
    private long startTime;

    public List<Answer> getAnswers() { return answers; }
    public void setAnswers(List<Answer> answers) { this.answers = answers; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public float getScore() { return score; }
    public void setScore(float score) { this.score = score; }
    /**
     * Overload for int scores: setScore(5) picks this method and stores 5.0f, because the int
     * widens to float.
     */
    public void setScore(int score) { this.score = score; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

}
