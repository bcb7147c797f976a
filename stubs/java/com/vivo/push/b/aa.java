// Stand-in for the vivo push SDK's internal command `aa` (not served by any registry; obfuscated name as called): keeps its value.
package com.vivo.push.b;

import com.vivo.push.y;

public class aa extends y {
    public final String value;

    public aa(String value) {
        this.value = value;
    }
}
