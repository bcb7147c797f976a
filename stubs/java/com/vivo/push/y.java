// Stand-in for the vivo push SDK's internal command class `y` (not served by any registry; obfuscated name as called).
package com.vivo.push;

public class y {
}
