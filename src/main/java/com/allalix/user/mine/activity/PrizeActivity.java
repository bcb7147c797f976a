/*
 * Shows the user's prize activities in a vertical list. onCreate builds the list over an empty
 * backing list, shows a progress indicator and asks PrizePresenter to load. onGetActivities later
 * swaps in the loaded list and hides the indicator. Item taps read the same list field, so a
 * position refers to the most recently delivered list.
 */
package com.allalix.user.mine.activity;

import com.allalix.ui.YxTitleBar;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.PrizeAdapter;
import com.allalix.user.mine.presenter.ActivityContract;
import com.allalix.user.mine.presenter.PrizePresenter;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.activities.entity.Prize;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/activity/PrizeActivity")
public class PrizeActivity extends BaseActivity
        implements BaseRecyclerAdapter.OnItemClickListener,
        ActivityContract.PrizeView {

    private PrizeAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Starts empty so that the adapter has a list before loading finishes; onGetActivities
     * replaces it as a whole rather than filling it.
     */
    private List<Prize> prizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prize);
        setEventId("wd_yjhd_self_in");
        setTitle((YxTitleBar) findViewById(R.id.title));

        initViews();

        showProgress();
        new PrizePresenter(this).loadPrizes();
    }

    /**
     * initialize views
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_prize_activity_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The shield check decides which empty view the adapter gets. In the shielded case a
        // parent client also has the list hidden and the empty view shown at once, before any data
        // loads.
        if (ShieldUtil.isShielded()) {
            emptyView = findViewById(R.id.tv_shield_empty);

            if (HfsApp.getInstance().isParentClient()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView = findViewById(R.id.tv_no_shield_empty);
        }

        adapter = new PrizeAdapter(this, prizes);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The id is stored before the expiry check, so it is written for expired items too.
        HfsCommonPref.setStudentCode(prizes.get(position).getActivityId());

        // Expired items get only a toast saying the activity has ended; other items are handed to
        // the app's intent helper with the whole Prize.
        if (prizes.get(position).isExpired()) {
            ToastUtils.show(this, "活动已结束");
        } else {
            HfsApp.getInstance().getIntentHelp().openPrize(this, prizes.get(position));
        }
    }

    @Override
    public void onGetActivities(List<Prize> list) {
        // The adapter gets the same list that onItemClick indexes, so tapped positions match the
        // items the adapter was given.
        this.prizes = list;
        adapter.setItems(this.prizes);
        dismissProgress();
    }
}
