/*
 * Event carrying which kind of mail notice arrived, gift or system. The @NOTICE_TYPE annotation
 * lets lint flag other int values passed to the constructor; nothing checks them at run time.
 */
package com.allalix.hfs.noticeCenter;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MailNoticeEvent implements Serializable{

    public static final int TYPE_GIFT = 0;
    public static final int TYPE_SYSTEM = 1;
    private int mType;

    public MailNoticeEvent(@NOTICE_TYPE int mType) {
        this.mType = mType;
    }
    @IntDef({TYPE_GIFT, TYPE_SYSTEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NOTICE_TYPE {
    }

    public int getType() {
        return mType;
    }
}
