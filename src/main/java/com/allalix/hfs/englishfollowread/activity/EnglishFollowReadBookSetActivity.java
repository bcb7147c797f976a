/*
 * Hosts EnglishFollowReadBookSetFragment for the textbook data passed in by intent, under a title
 * bar whose back button closes the screen.
 */
package com.allalix.hfs.englishfollowread.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadBookSetFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public class EnglishFollowReadBookSetActivity extends BaseActivity {

    private YxTitleContainer titleContainer;

    public static final String KEY_ENGLISH_DATA = "key_english_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ky_szjc_self_in");
        setContentView(R.layout.activity_english_follow_read_book_set);
        initViews();
        // A missing extra passes null to the fragment; the cast throws ClassCastException if the
        // key holds another Serializable type.
        ScoreEnglishReadPK readPK = (ScoreEnglishReadPK) getIntent().getSerializableExtra(KEY_ENGLISH_DATA);
        // Added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container_fl, EnglishFollowReadBookSetFragment.getInstance
                    (readPK));
            transaction.commit();
        }
    }

    private void initViews() {
        titleContainer = findViewById(R.id.title);
        // Back in the title bar finishes the activity without setting a result.
        titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }
}
