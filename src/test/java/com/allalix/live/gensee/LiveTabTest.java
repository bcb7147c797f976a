package com.allalix.live.gensee;

import com.allalix.hfs.credit.Screens;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.fragment.LiveFragment;
import com.allalix.yxdnaui.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LiveTabTest extends Screens {

    /** The live tab, as MainActivity hosts it: the subject tabs from the server and the grade's free courses. */
    @Test
    public void liveTabShowsSubjectsAndFreeCourses() throws Exception {
        LivePref.setCachedString("初二");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TabLayout tabs = host.findViewById(R.id.subject_tabs);
        RecyclerView free = host.findViewById(R.id.recycle_free_list);
        StartPath.idleUntil(() -> tabs.getTabCount() == 2 && free.getAdapter().getItemCount() == 2);
        assertEquals("数学", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_live)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_free_live).getVisibility());
        assertEquals("初二", ((com.allalix.yxdnaui.YxTitleBar2a) host.findViewById(R.id.title)).getTitleView().getText().toString());
    }
}
