/*
 * Template data returned by MailService.getTemplateInfo. It holds a list of copywriting strings
 * for sending work and a map from virtual good code to that gift's picture.
 */
package com.allalix.yxrequest.mails.entity;

import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MailTemplateInfo implements Serializable {
    /**
     * Null until set; the getter hands back this same list, so edits through it change this
     * object.
     */
    private List<String> sendWorkCopyWriting;

    /**
     * key = VirtualGoodCode
     * value = 礼品图片
     */
    private Map<VirtualGoodCode,String> virtualGoodPicture;

    public List<String> getSendWorkCopyWriting() {
        return sendWorkCopyWriting;
    }

    public void setSendWorkCopyWriting(List<String> sendWorkCopyWriting) {
        this.sendWorkCopyWriting = sendWorkCopyWriting;
    }

    /**
     * Returns the stored map itself; for a standard map, looking up a code with no entry gives
     * null rather than a default picture.
     */
    public Map<VirtualGoodCode, String> getVirtualGoodPicture() {
        return virtualGoodPicture;
    }

    public void setVirtualGoodPicture(Map<VirtualGoodCode, String> virtualGoodPicture) {
        this.virtualGoodPicture = virtualGoodPicture;
    }
}
