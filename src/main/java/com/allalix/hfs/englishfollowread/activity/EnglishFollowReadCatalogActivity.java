/*
 * Hosts EnglishFollowReadCatalogFragment for a book catalog passed in by intent, under a title bar
 * whose back button closes the screen. The intent keys are inline literals, so a sender must use
 * exactly the same strings.
 */
package com.allalix.hfs.englishfollowread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadCatalogFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public class EnglishFollowReadCatalogActivity extends BaseActivity {

    private ScoreEnglishReadPK englishPk;
    private EnglishFollowReadBookResource bookResource;
    private YxTitleContainer titleContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_follow_read_catalog);
        Intent intent = getIntent();
        // Each cast throws ClassCastException if its key holds another type, and a missing extra
        // gives null.
        englishPk = (ScoreEnglishReadPK) intent.getSerializableExtra("key_english_pk_data");
        bookResource = (EnglishFollowReadBookResource) intent.getSerializableExtra
                ("key_english_catalog");
        initViews();
        // Only bookResource reaches the fragment. A missing extra passes null. Added only on first
        // creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container_fl,
                    EnglishFollowReadCatalogFragment.getInstance(bookResource));
            transaction.commit();
        }
    }

    private void initViews() {
        titleContainer = findViewById(R.id.title);
        // Back finishes the activity without setting a result.
        titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }
}
