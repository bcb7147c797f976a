/*
 * Shows the membership privilege list layout, with a back button that closes the screen.
 */
package com.allalix.user.member.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;

/**
 * 会员特权: the list of what membership unlocks.
 */
public class PrivilegeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
