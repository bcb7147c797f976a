/*
 * Lists the usage records of one debit card. The card arrives as a serializable extra, and its id
 * drives a single PaymentsTask request. The result either fills the adapter or, when the call
 * fails or returns no items, switches the screen to the empty view.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.adapter.LiveCardRecordAdapter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.payments.entity.LiveCardRecords;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import java.util.List;

/**
 * What a live course card paid for (LiveCzFragment's records row).
 */
@Route(path = "/live/LiveCardRecordActivity")
public class LiveCardRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_card_records, R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText("使用记录");
        // card is used without a null check, so this screen must be opened with the
        // liveCourseDebitCard extra set.
        LiveCourseDebitCard card = (LiveCourseDebitCard) getIntent().getSerializableExtra("liveCourseDebitCard");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LiveCardRecordAdapter adapter = new LiveCardRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // The request's subscription is handed to addDisposable; until onResult runs, the list
        // stays empty.
        addDisposable(new PaymentsTask().getLiveCardRecords(card.getId())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveCardRecords>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<LiveCardRecords>> result) {
                        // A failed result, a null data list and an empty list all lead to the same
                        // empty view; only a non-empty list reaches the adapter.
                        if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            adapter.setItems(result.getData());
                        } else {
                            new NoDataView().bind(LiveCardRecordActivity.this).showEmpty();
                        }
                    }
                }));
    }
}
