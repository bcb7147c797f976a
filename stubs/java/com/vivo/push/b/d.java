// Stand-in for the vivo push SDK's internal switch command `d` (not served by any registry; obfuscated names as called): d() is the on/off it carries.
package com.vivo.push.b;

import com.vivo.push.y;

public class d extends y {
    private final boolean enable;

    public d(boolean enable) {
        this.enable = enable;
    }

    public boolean d() {
        return enable;
    }
}
