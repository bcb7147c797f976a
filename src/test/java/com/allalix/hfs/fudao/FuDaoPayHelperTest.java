package com.allalix.hfs.fudao;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.yxrequest.payments.entity.PaymentsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13 job 2: a tutoring course order goes to the payment stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FuDaoPayHelperTest {

    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void unpaidAlipayOrderTellsTheSignUpFailed() throws Exception {
        PaymentsResult order = new PaymentsResult();
        order.setAlipayArg("out_trade_no=fd01&total_amount=99.00");
        new FuDaoPayHelper(activity).handlePaymentsResult(order);
        Dialog dialog = null;
        for (int i = 0; i < 250 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(20); // the pay SDK answers from its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("报名失败，请重新支付！", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void orderWithoutPayArgumentsShowsANetworkError() {
        new FuDaoPayHelper(activity).handlePaymentsResult(new PaymentsResult());
        assertEquals(activity.getString(R.string.error_msg_network), ShadowToast.getTextOfLatestToast());
    }
}
