/*
 * Shows the outcome of a gift from one SuccessBean that the caller passes in the intent. onCreate
 * fills the title, gift name, sender, receiver and message views from it in a single pass, and the
 * back control closes the screen.
 */
package com.allalix.hfs.credit.give.view;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.give.entity.SuccessBean;

/**
 * After giving or receiving a gift: who sent what to whom, with the message.
 */
public class GiveGiftSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_gift_success);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The bean is a Serializable extra under "success_key", so the caller must put it there.
        // The sender and receiver lines put fixed labels (sender, receiver) before the names.
        SuccessBean bean = (SuccessBean) getIntent().getSerializableExtra("success_key");
        ((TextView) findViewById(R.id.titleTv)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.giftNameTv)).setText(bean.getVcodeName());
        ((TextView) findViewById(R.id.senderTv)).setText("赠送人：" + bean.getSenderName());
        ((TextView) findViewById(R.id.receiverTv)).setText("接收人：" + bean.getReceiverName());
        ((TextView) findViewById(R.id.contentTv)).setText(bean.getContent());
    }
}
