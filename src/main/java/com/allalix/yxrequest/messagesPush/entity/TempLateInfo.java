/*
 * Collects four values, opendId, scene, templateId and userType, through setters only; the class
 * has no getters, so nothing in it reads them back.
 */
package com.allalix.yxrequest.messagesPush.entity;

public class TempLateInfo {
    private String opendId;
    private String scene;
    private String templateId;
    private int userType;

    public void setOpendId(String opendId) { this.opendId = opendId; }
    public void setScene(String scene) { this.scene = scene; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public void setUserType(int userType) { this.userType = userType; }

}
