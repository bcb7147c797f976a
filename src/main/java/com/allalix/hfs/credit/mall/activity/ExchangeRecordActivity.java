/*
 * Lists the account's exchange records. onCreate sets the title bar text and back action, attaches
 * an ExchangeRecordAdapter to a vertical RecyclerView and asks a CreditExchanceRecordPresenter to
 * load the records. The presenter hands the list back through onGetExchangeRecordList, which
 * passes it to the adapter. The load is made only in onCreate.
 */
package com.allalix.hfs.credit.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.adapter.ExchangeRecordAdapter;
import com.allalix.hfs.credit.mall.presenter.CreditExchanceRecordPresenter;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;

import java.util.List;

/**
 * 兑换记录, opened from the mall: the account's exchanges and lucky draws, newest first.
 */
public class ExchangeRecordActivity extends BaseActivity implements CreditMallContract.CreditExchanceRecordView {

    private ExchangeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("兑换记录");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeRecordAdapter(this);
        // The adapter is attached before the load starts, so the callback finds it ready.
        list.setAdapter(adapter);
        // One load for each creation of the screen. The presenter is not kept in a field.
        new CreditExchanceRecordPresenter(this).loadExchangeRecords();
    }

    @Override
    public void onGetExchangeRecordList(List<ExchangeRecord> list) {
        // Replaces the adapter's items with the list that just arrived.
        adapter.setItems(list);
    }
}
