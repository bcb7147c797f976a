/*
 * Base activity that adds only two public string constants on top of BaseActivity.
 */
package com.allalix.live.gensee.base;

import com.allalix.hfs.base.BaseActivity;

public class LiveBaseActivity extends BaseActivity {
    public static final String DATA_KEY = "data_key";
    public static final String P_COURSE_INFO = "course_info";
}
