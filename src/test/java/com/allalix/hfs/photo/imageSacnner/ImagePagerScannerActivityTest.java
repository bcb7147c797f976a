package com.allalix.hfs.photo.imageSacnner;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allalix.exam.error.activity.ErrorItemDetailContainerActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.R;
import com.allalix.hfs.credit.Screens;
import com.allalix.ui.YxTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The image viewer as the error book's question detail opens it. */
public class ImagePagerScannerActivityTest extends Screens {

    /** After practising a written question, its answer image opens the viewer on "my answer", beside the question. */
    @Test
    public void myAnswerOpensBesideTheQuestion() throws Exception {
        new ErrorTask().getWrongItem("数学").blockingFirst(); // the item list's load, into the store
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorItemDetailContainerActivity.class)
                .putExtra("extra_subject_name_key", "数学").putExtra("extra_question_id_key", "wq3102");
        ErrorItemDetailContainerActivity detail = Robolectric.buildActivity(ErrorItemDetailContainerActivity.class, intent).setup().get();
        StartPath.idleUntil(() -> detail.findViewById(com.allalix.exam.R.id.view_pager) != null);
        ViewPager pages = detail.findViewById(com.allalix.exam.R.id.view_pager);
        View question = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
        StartPath.tap(question.findViewById(com.allalix.exam.R.id.simulate)); // 查看答案
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(question.findViewById(com.allalix.exam.R.id.iv_my_answer));
        ImagePagerScannerActivity viewer = StartPath.open(StartPath.nextScreen());

        ViewPager pager = viewer.findViewById(R.id.pager);
        TextView title = ((YxTitleBar) viewer.findViewById(R.id.title)).getTitle();
        assertEquals(2, pager.getAdapter().getCount()); // question and my answer: no top-student page for a non-member
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的答案", title.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("题目", title.getText().toString());
        StartPath.awaitReplies(); // the pages' pictures, made on the io pool, are done before the test ends
    }
}
