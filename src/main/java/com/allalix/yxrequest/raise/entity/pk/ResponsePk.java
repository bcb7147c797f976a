/*
 * Write-only holder of answers, duration, id and start time, with setters and no getters; it
 * repeats Response without the score field.
 */
package com.allalix.yxrequest.raise.entity.pk;

import com.allalix.yxrequest.raise.entity.question.Answer;

import java.util.List;

public class ResponsePk {
    private List<Answer> answers;
    private long duration;
    private long id;
    private long startTime;

    public void setAnswers(List<Answer> answers) { this.answers = answers; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setId(long id) { this.id = id; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
}
