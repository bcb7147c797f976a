// Stand-in for Baidu location SDK's BDAbstractLocationListener (not served by any registry; obfuscated names as called).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void a(BDLocation location);

    public void a(String s, int i) {
    }
}
