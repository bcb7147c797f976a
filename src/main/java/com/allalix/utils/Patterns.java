package com.allalix.utils;

import java.util.regex.Pattern;

public class Patterns {

    public static final Pattern WEB_URL = android.util.Patterns.WEB_URL;

    /** Links written out with their http or https scheme. */
    public static final Pattern YX_WEB_URL = Pattern.compile(
            "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");
}
