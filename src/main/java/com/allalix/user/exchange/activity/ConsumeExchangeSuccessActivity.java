/*
 * Shows the exchange-success screen, records one analytics event when created, and finishes when
 * the close button is tapped; it extends plain Activity rather than BaseActivity.
 */
package com.allalix.user.exchange.activity;

import android.app.Activity;
import android.os.Bundle;

import com.allalix.hfs.utils.UmengEvent;
import com.allalix.user.R;

public class ConsumeExchangeSuccessActivity  extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_exchange_success);
        UmengEvent.onEvent(this,"jf_gnqtcf_Pdhcg");
        findViewById(R.id.closeBtn).setOnClickListener(v -> finish());

    }
}
