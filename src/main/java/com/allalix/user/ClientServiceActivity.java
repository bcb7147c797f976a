/*
 * Shows online customer service by placing the SDK's web chat fragment in this screen's container,
 * under a title bar whose back button closes the screen.
 */
package com.allalix.user;

import android.os.Bundle;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.m7.imkfsdk.KeFuUtil;

/**
 * Online customer service: the customer-service SDK's chat page inside this screen.
 */
public class ClientServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_service);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("在线客服");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        // The fragment gets an access id, the stored account name and HfsApp.getUserId_2();
        // replace removes anything already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                KeFuUtil.createWebFragment("YOUR_KEFU_ACCESS_ID_1", HfsCommonPref.getAccountName(), HfsApp.getUserId_2()))
                .commit();
    }
}
