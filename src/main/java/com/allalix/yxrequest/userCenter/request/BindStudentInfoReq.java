/*
 * Mutable bean holding three string identifiers behind plain getters and setters; nothing is
 * checked, so a field stays null until its setter runs.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class BindStudentInfoReq implements Serializable {

    private String xuejihao;
    private String xuehao;
    private String kaohao;

    public String getXuejihao() {
        return xuejihao;
    }

    public void setXuejihao(String xuejihao) {
        this.xuejihao = xuejihao;
    }

    public String getXuehao() {
        return xuehao;
    }

    public void setXuehao(String xuehao) {
        this.xuehao = xuehao;
    }

    public String getKaohao() {
        return kaohao;
    }

    public void setKaohao(String kaohao) {
        this.kaohao = kaohao;
    }
}
