// Stand-in for the CC live SDK's DWHttpRequest (not served by any registry): the live SDK connects nowhere, so no response comes back.
package com.bokecc.sdk.mobile.live;

public class DWHttpRequest {
    public static String retrieve(String url, int timeout, String cookie) {
        return null;
    }
}
