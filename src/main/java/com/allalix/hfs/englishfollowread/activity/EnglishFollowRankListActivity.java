/*
 * Shows a rank list for one follow-read item, either a word or another item type, with the user's
 * own name, score and win rate at the top. onCreate reads the item and score from intent extras,
 * fills the header and asks the presenter for the list. onGetRankList fills the adapter and
 * chooses between the user's result block and the no-result text.
 */
package com.allalix.hfs.englishfollowread.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.englishfollowread.adapter.EnglishFollowRankListAdapter;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowRankListContract;
import com.allalix.hfs.englishfollowread.presenter.EnglishFollowRankListPresenter;
import com.allalix.hfs.knowledge.R;
import com.allalix.ui.titlebarfactory.ATitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarType;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;

import java.util.List;

public class EnglishFollowRankListActivity extends BaseActivity implements
        EnglishFollowRankListContract.View {

    /**
     * Intent extra keys that senders must use; a missing extra falls back to 0, 0f or false in
     * onCreate.
     */
    public static final String KEY_ITEM_ID = "key_item_id";
    public static final String KEY_IS_WORD = "key_is_word";
    public static final String KEY_ITEM_SCORE = "key_item_score";
    public static final String KEY_ITEM_WIN_RATE = "key_item_win_rate";
    public static final String KEY_HAS_RESULT = "key_has_result";

    private TextView nameText;
    private TextView scoreText;
    private TextView rankText;
    private LinearLayout resultLayout;
    private TextView noResultText;
    private RecyclerView recyclerView;
    private EnglishFollowRankListAdapter adapter;
    private EnglishFollowRankListContract.Presenter presenter;
    /**
     * Copied from the intent in onCreate and read later in onGetRankList to decide whether the
     * user's result block is shown.
     */
    private boolean hasResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_follow_rank_list);
        initViews();
        // A missing id extra becomes "0", which is still passed to the presenter.
        String id = String.valueOf(getIntent().getLongExtra(KEY_ITEM_ID, 0));
        boolean isWord = getIntent().getBooleanExtra(KEY_IS_WORD, false);
        int score = getIntent().getIntExtra(KEY_ITEM_SCORE, 0);
        float winRate = getIntent().getFloatExtra(KEY_ITEM_WIN_RATE, 0);
        hasResult = getIntent().getBooleanExtra(KEY_HAS_RESULT, false);
        nameText.setText(HfsCommonPref.getUserName());
        scoreText.setText(String.valueOf(score));
        // The win rate is a fraction: for example 0.856 becomes 85.6, is floored to 85 and shows
        // as 85%.
        rankText.setText(String.valueOf((int) Math.floor(winRate * 100f)) + "%");
        presenter = new EnglishFollowRankListPresenter(this);
        dismissProgress();
        // The word flag picks which presenter call loads the list; both receive the same id
        // string.
        if (isWord) {
            presenter.loadRankList(id);
        } else {
            presenter.loadRankDetail(id);
        }
    }

    private void initViews() {
        YxTitleContainer titleContainer = findViewById(R.id.title);
        titleContainer.createTitleBar(ATitleBarFactory.class, TitleBarType.A_1)
                .setTitleBarBackground(R.color.y04)
                .setLeftButtonVisible(true)
                .setLeftButtonIcon(R.drawable.nav_button_add_close);
        nameText = findViewById(R.id.tv_name);
        scoreText = findViewById(R.id.tv_score);
        rankText = findViewById(R.id.tv_rank);
        resultLayout = findViewById(R.id.result_ll);
        noResultText = findViewById(R.id.no_result_tv);

        recyclerView = findViewById(R.id.rankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnglishFollowRankListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGetRankList(EnglishFollowRankList rankList) {
        // Only a non-null list with at least one speakingTop entry changes the screen; a null or
        // empty one leaves the views as the layout inflated them, including noResultText.
        if (rankList != null) {
            List<EnglishFollowRankList.Info> list = rankList.getSpeakingTop();
            if (list != null && list.size() > 0) {
                adapter.setData(rankList.getSpeakingTop());
                noResultText.setVisibility(View.GONE);
                // With entries present, the user's result block is shown only if the caller said a
                // result exists.
                if (hasResult) {
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
