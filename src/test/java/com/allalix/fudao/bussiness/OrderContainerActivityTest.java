package com.allalix.fudao.bussiness;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.allalix.fudao.bussiness.list.OrderListAdapter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 12 job 9: the tutoring orders by their route, the signed-in student's only, newest first. */
public class OrderContainerActivityTest extends Screens {

    @Test
    public void listsTheSignedInStudentsOrders() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        OrderContainerActivity a = route("/fd_tuition/orderContainerActivity");
        RecyclerView list = a.findViewById(R.id.listRecycler);
        List<String> rows = new ArrayList<>();
        StartPath.idleUntil(() -> {
            rows.clear();
            for (Order o : ((OrderListAdapter) list.getAdapter()).getData())
                rows.add(o.getId() + " " + o.getName() + " " + o.getPeriodInfo() + " " + o.getTotalAmount() + " " + o.getStatus());
            return !rows.isEmpty();
        });
        assertEquals("[o3002 初二数学提高课包 10课时 -120000 REFUND, o3001 初二数学提高课包 30课时 360000 SUCCESS]", rows.toString());
    }
}
