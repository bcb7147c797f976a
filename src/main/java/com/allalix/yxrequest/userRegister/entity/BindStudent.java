/*
 * Read-only student summary with class name, grade, id, masked kaohao and masked xuehao strings;
 * nothing in the class assigns any field.
 */
package com.allalix.yxrequest.userRegister.entity;

public class BindStudent {
    private String className;
    private String grade;
    private String id;
    private String maskedKaohao;
    private String maskedXuehao;

    public String getClassName() { return className; }
    public String getGrade() { return grade; }
    public String getId() { return id; }
    public String getMaskedKaohao() { return maskedKaohao; }
    public String getMaskedXuehao() { return maskedXuehao; }

}
