/*
 * Shows the current cache size and clears the cache after the user confirms in a dialog. The size
 * is loaded through setCacheSize in onResume and again after a successful clear. Each async call
 * is registered with addDisposable so the base activity can track it.
 */
package com.allalix.user.set.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.CacheUtil;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;

public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {
    private TextView cacheSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        if (HfsApp.getInstance().isStudentClient()) {
            setEventId("wd_qchc_self_in");
        }
        findViewById(R.id.tv_clear_question_cache_btn).setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_clear_question_cache_size);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading the size here rather than in onCreate refreshes it each time the screen comes
        // back to the foreground.
        setCacheSize();
    }

    public void setCacheSize() {
        // The size text is computed asynchronously, and only the success callback updates the
        // view, so after a failure the previous text stays.
        addDisposable(CacheUtil.getCacheSizeText(this)
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        cacheSizeText.setText(s);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear_question_cache_btn) {
            showClearConfirm(R.id.tv_clear_question_cache_btn);
        }
    }

    private void showClearConfirm(final int viewId) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        // Cancel has a null listener, so it only closes the dialog; only the confirm button leads
        // to clearCache.
        builder.setMessage(R.string.clearcache_message).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm,
                (dialog, which) -> {

                    clearCache(viewId);
                });
        builder.create().show();
    }

    private void clearCache(final int viewId) {
        showProgress("正在清除缓存");
        addDisposable(CacheUtil.clearAllCache(ClearCacheActivity.this)
                .doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Toast.makeText(ClearCacheActivity.this, "清除完成", Toast.LENGTH_SHORT)
                                .show();
                        setCacheSize();
                    }
                }));
    }
}
