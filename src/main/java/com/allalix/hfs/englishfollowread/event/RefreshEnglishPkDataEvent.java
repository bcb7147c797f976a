package com.allalix.hfs.englishfollowread.event;

import java.io.Serializable;

/**
 * 用户设置教材成功后,发送该 event
 */
public class RefreshEnglishPkDataEvent implements Serializable {

}
