// Stand-in for the CC live SDK's ReplayDrawData entity (not served by any registry): the fields its ObjectBox cursor stores.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayDrawData {
    public long id;
    public int time;
    public String data;
    public int pageNum;
    public String drawData;
}
