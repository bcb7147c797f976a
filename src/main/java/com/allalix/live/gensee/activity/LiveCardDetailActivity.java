/*
 * Shows the available live course debit card from LivePref, with its remaining value and end date,
 * and closes at once when there is none. The records link routes by path to
 * LiveCardRecordActivity, passing the card as a serializable extra under the key that activity
 * reads.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

/**
 * The gifted live course card (LiveCardPopView's banner): balance, validity and its records.
 */
public class LiveCardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_card_detail, R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText("直播课时卡");
        LiveCourseDebitCard card = LivePref.getAvailableDebitCard();
        // Returning right after finish() keeps the lines below from dereferencing a null card.
        if (card == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_card_balance)).setText(String.valueOf(card.getRemainValue()));
        ((TextView) findViewById(R.id.tv_card_end_time)).setText("有效期至:" + DateUtils.format(card.getEndTime(), "yyyy.MM.dd"));
        findViewById(R.id.tv_card_records).setOnClickListener(v -> ARouter.getInstance()
                .build("/live/LiveCardRecordActivity").withSerializable("liveCourseDebitCard", card).navigation());
    }
}
