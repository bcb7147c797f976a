package com.allalix.fudao.bussiness;

import static org.junit.Assert.assertEquals;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;

import java.util.List;

/** Issue 12 job 9: the tutoring orders by their route, the signed-in student's only, newest first. */
public class OrderContainerActivityTest extends Screens {

    @Test
    public void listsTheSignedInStudentsOrders() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        OrderContainerActivity a = route("/fd_tuition/orderContainerActivity");
        awaitText(a, "交易成功");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[退还至支付宝, 初二数学提高课包, 售后中, 年级：初二, 课时：10课时, 1200.00, "
                + "初二数学提高课包, 交易成功, 年级：初二, 课时：30课时, 3600.00]", texts.subList(0, texts.indexOf("3600.00") + 1).toString());
    }
}
