/*
 * Reply to MailService.sendMail, carrying the id of the newly sent mail.
 */
package com.allalix.yxrequest.mails.entity;

import java.io.Serializable;

public class SendMailRep implements Serializable {
    String mailId;

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }
}
