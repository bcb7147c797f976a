package com.allalix.hfs.fudao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.exam.lostAnalysis.activity.ExamLostAnalysisActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tutoring course order goes to the payment stand-in, which answers unpaid; sign-ups (the form, the pages' phone prompt) are kept. */
public class FuDaoPayHelperTest extends Screens {

    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void unpaidAlipayOrderTellsTheSignUpFailed() throws Exception {
        PaymentsResult order = new PaymentsResult();
        order.setAlipayArg("out_trade_no=fd01&total_amount=99.00");
        new FuDaoPayHelper(activity).handlePaymentsResult(order);
        Dialog dialog = null;
        // the pay SDK answers from its own thread; the latest dialog until then is the sign-in's progress
        for (int i = 0; i < 250 && ((dialog = ShadowDialog.getLatestDialog()) == null || dialog.findViewById(R.id.contentTv) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("报名失败，请重新支付！", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void orderWithoutPayArgumentsShowsANetworkError() {
        new FuDaoPayHelper(activity).handlePaymentsResult(new PaymentsResult());
        assertEquals(activity.getString(R.string.error_msg_network), ShadowToast.getTextOfLatestToast());
    }

    /** The sign-up form as the lost-score analysis opens it: a grade picked from its list, name and phone typed over the signed-in
     * student's; the school the app stored at sign-in goes with them. */
    @Test
    public void signUpFormIsKeptWithThePickedGrade() throws Exception {
        ExamLostAnalysisActivity lost = Robolectric.buildActivity(ExamLostAnalysisActivity.class,
                new Intent(activity, ExamLostAnalysisActivity.class).putExtra("key_exam_id", "e601")).setup().get();
        StartPath.idleUntil(() -> lost.findViewById(R.id.fu_dao_sign_up_btn) != null);
        StartPath.tap(lost.findViewById(R.id.fu_dao_sign_up_btn));
        Dialog[] form = new Dialog[1];
        StartPath.idleUntil(() -> (form[0] = ShadowDialog.getLatestDialog()) != null && form[0].findViewById(R.id.sign_up_btn) != null);
        StartPath.tap(form[0].findViewById(R.id.grade_more_iv)); // the grades drop down under their row
        RecyclerView grades = (RecyclerView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        grades.scrollToPosition(3); // the list shows three grades at a time: scrolled to 高一 as a user does
        StartPath.idleUntil(() -> StartPath.visibleTexts(grades, new ArrayList<>()).contains("高一"));
        StartPath.click(grades, "高一");
        ((EditText) form[0].findViewById(R.id.name_et)).setText("李明");
        ((EditText) form[0].findViewById(R.id.phone_et)).setText("13900000002");
        StartPath.tap(form[0].findViewById(R.id.sign_up_btn));
        StartPath.idleUntil(() -> StubServer.stored("fudaoSignUps").contains("13900000002"));
        JsonObject kept = JsonParser.parseString(StubServer.stored("fudaoSignUps")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("lose_stu", kept.get("activity").getAsString());
        assertEquals("{\"studentName\":\"李明\",\"grade\":\"高一\",\"phone\":\"13900000002\",\"subject\":\"数学\",\"examId\":\"e601\",\"schoolName\":\"杭州市文澜中学\"}",
                kept.get("data").toString());
    }

    /** The pages' sign-up entry (HFS.adJump, mode 5, as the tutoring tab's page has it): an account with no phone kept (the seed's
     * u1020, signed in on the sign-in screen; the student's account has its phone) is asked for one. */
    @Test
    public void pageSignUpAsksForAPhoneAndRefusesAMalformedOne() throws Exception {
        StartPath.signInAs("u1020", "hfs777777");
        new CommonJsInterface(activity, new WebView(activity)).adJump("{\"mode\":5}");
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText phone = ask.findViewById(R.id.et_alert_dialog_content);
        phone.setText("1390000");
        StartPath.click(ask.getWindow().getDecorView(), "提交");
        assertEquals("输入手机格式有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000003");
        StartPath.click(ask.getWindow().getDecorView(), "提交");
        StartPath.idleUntil(() -> StubServer.stored("fudaoSignUps").contains("13900000003"));
        assertEquals("feed_ad_stu", JsonParser.parseString(StubServer.stored("fudaoSignUps")).getAsJsonArray().get(0)
                .getAsJsonObject().get("activity").getAsString());
    }
}
