// Stand-in for the vivo push SDK's internal stored model `b` (not served by any registry; obfuscated names as called): a() is its value.
package com.vivo.push.model;

public class b {
    private final String value;

    public b(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
