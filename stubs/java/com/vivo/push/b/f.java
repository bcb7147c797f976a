// Stand-in for the vivo push SDK's internal command `f` (not served by any registry; obfuscated name as called).
package com.vivo.push.b;

import com.vivo.push.y;

public class f extends y {
}
