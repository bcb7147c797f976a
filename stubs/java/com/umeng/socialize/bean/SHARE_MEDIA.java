// Stand-in for Umeng share SDK's SHARE_MEDIA (not served by any registry): the share platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
