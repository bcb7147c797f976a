/*
 * Full-screen error page whose only exit is the refresh button, which returns RESULT_OK to the
 * caller and finishes.
 */
package com.allalix.user.error;

import android.os.Bundle;
import android.view.KeyEvent;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;

public class SetErrorActivity extends BaseActivity {

    public static final int SET_ERROR_REQUEST_CODE = 404;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_error);
        findViewById(R.id.refresh).setOnClickListener(view -> refresh());
    }

    public void refresh() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every ACTION_DOWN, so Back and any other key press is consumed and
        // cannot close the page.
        return event.getAction() == KeyEvent.ACTION_DOWN;
    }

}
