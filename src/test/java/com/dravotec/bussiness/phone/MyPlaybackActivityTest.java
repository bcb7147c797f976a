package com.dravotec.bussiness.phone;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.fudao.replay.R;
import com.allalix.hfs.credit.Screens;
import com.dravotec.bussiness.phone.myplayback.MyPlaybackActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13 job 4: my playbacks by their route, all lesson types of the signed-in student. */
public class MyPlaybackActivityTest extends Screens {

    @Test
    public void listsEveryPlaybackOfTheStudentWithItsType() throws Exception {
        MyPlaybackActivity activity = route("/fd_replay/myPlaybackActivity");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 200 && types.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            types.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView type = list.getChildAt(c).findViewById(R.id.typeTv);
                if (type != null) types.add(type.getText().toString()); // not the load-more row
            }
        }
        assertEquals("[正式, 正式, 试听, 正式]", types.toString());
        assertEquals("全部", ((TextView) activity.findViewById(activity.<com.allalix.hfs.fudao.widget.AfdTitleBar>findViewById(R.id.afdTitleBar)
                .getPositionViewId(com.allalix.hfs.fudao.widget.AfdTitleBar.TitleLayoutPosition.Right))).getText().toString());
    }
}
