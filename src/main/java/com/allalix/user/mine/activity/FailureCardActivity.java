/*
 * Shows in a vertical RecyclerView, through FailureCardAdapter, the coupon list passed in the
 * launching intent under the "mFailureDate" extra.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.FailureCardAdapter;
import com.allalix.yxrequest.payments.entity.Coupons;

import java.util.List;

public class FailureCardActivity extends BaseActivity {
    FailureCardAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<Coupons> mFailureDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_card);
        // Binding must follow setContentView, because recycler_view is looked up in the inflated
        // layout; before this, mRecyclerView is null.
        ButterKnife.bind(this);
        // Unchecked cast: the extra must be a serializable List of Coupons, and a missing extra
        // gives null, which goes to setItems as it is.
        mFailureDate = (List<Coupons>) getIntent().getSerializableExtra("mFailureDate");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FailureCardAdapter(this);
        adapter.setItems(mFailureDate);
        mRecyclerView.setAdapter(adapter);

    }
}
