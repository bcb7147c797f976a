/*
 * Groups grade, period, press version and subject strings into one Serializable value exposed only
 * through getters; nothing in the class sets them.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class ScoreEnglishReadPK implements java.io.Serializable {
    private String grade;
    private String period;
    private String pressVersion;
    private String subject;

    public String getGrade() { return grade; }
    public String getPeriod() { return period; }
    public String getPressVersion() { return pressVersion; }
    public String getSubject() { return subject; }

}
