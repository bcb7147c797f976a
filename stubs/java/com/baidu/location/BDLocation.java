// Stand-in for Baidu location SDK's BDLocation (not served by any registry; obfuscated names as called): l() latitude, m() longitude.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double l() {
        return latitude;
    }

    public double m() {
        return longitude;
    }
}
