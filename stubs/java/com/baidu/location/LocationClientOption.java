// Stand-in for Baidu location SDK's LocationClientOption (not served by any registry; obfuscated setter names as called): keeps the settings.
package com.baidu.location;

import java.util.HashMap;
import java.util.Map;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public LocationMode mode;
    public String coorType;
    public int scanSpan;
    /** The boolean settings, by the setter name that set them. */
    public final Map<String, Boolean> flags = new HashMap<>();

    public void a(LocationMode mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void b(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean v) {
        flags.put("a", v);
    }

    public void c(boolean v) {
        flags.put("c", v);
    }

    public void d(boolean v) {
        flags.put("d", v);
    }

    public void e(boolean v) {
        flags.put("e", v);
    }

    public void f(boolean v) {
        flags.put("f", v);
    }

    public void g(boolean v) {
        flags.put("g", v);
    }

    public void i(boolean v) {
        flags.put("i", v);
    }

    public void j(boolean v) {
        flags.put("j", v);
    }
}
