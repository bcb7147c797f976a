/*
 * Collects five String fields, extra, grade, name, phone and subject, through setters only;
 * nothing in the class reads them back, and unset fields stay null.
 */
package com.allalix.yxrequest.payments.request;

public class AddOrderNoteReq {
    private String extra;
    private String grade;
    private String name;
    private String phone;
    private String subject;

    public void setExtra(String extra) { this.extra = extra; }
    public void setGrade(String grade) { this.grade = grade; }
    public void setName(String name) { this.name = name; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setSubject(String subject) { this.subject = subject; }

}
