/*
 * Holds the error-book subject list fragment under a titled bar whose back button finishes the
 * screen. It also offers two toggles that show or hide the progress and no-network layers.
 */
package com.allalix.exam.error.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.R;
import com.allalix.exam.error.fragment.ErrorSubjectListFragment;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

/**
 * 错题本: hosts the subject list and its progress and no-network states.
 */
@Route(path = "/error/ErrorSubjectListActivity")
public class ErrorSubjectListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_subject_list);
        YxTitleContainer container = (YxTitleContainer) findViewById(R.id.title);
        container.setTitle(getString(R.string.error_book));
        container.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // The fragment is added only on a fresh start; after a recreate the FragmentManager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, ErrorSubjectListFragment.getInstance()).commit();
        }
    }

    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so a hidden layer takes no layout space; showNoNetwork below
        // works the same way.
        findViewById(R.id.progressLy).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNoNetwork(boolean show) {
        findViewById(R.id.noNetworkLy).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
