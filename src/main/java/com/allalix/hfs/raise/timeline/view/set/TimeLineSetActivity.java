/*
 * Lets the user pick a textbook for one subject and returns the resulting timeline to the caller.
 * onCreate reads the subject id and current timeline from the intent, wires the version and book
 * grids, and asks the presenter for the versions. updateBookVersions then selects the timeline's
 * version, or the first one, in both adapters. Confirm or the title's right button sends a change
 * request, and changeSuccess finishes with the new timeline as the result.
 */
package com.allalix.hfs.raise.timeline.view.set;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;

import java.util.List;

public class TimeLineSetActivity extends BaseActivity implements BookSetContract.View {

    public static final String EXTRA_SUBJECT = "subject";

    public static final String EXTRA_TIMELINE = "timeline";

    private int subjectId;
    private KnowledgeTimeLine timeLine;

    BookSetPresenter presenter;
    BookVersionAdapter versionAdapter;

    BookNameAdapter nameAdapter;

    private int itemPadding;

    /**
     * Pads every side of each cell by itemPadding, so two neighbouring cells are 2 × 5 dp = 10 dp
     * apart and the outer ones sit 5 dp from the grid edge.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(itemPadding, itemPadding, itemPadding, itemPadding);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setEventId("zsd_szjc_self_in");

        setContentView(R.layout.activity_timeline_set);

        // Falls back to subject 1 when the extra is missing. The timeline may be null, in which
        // case the first version is shown and no book is preselected.
        subjectId = getIntent().getIntExtra(EXTRA_SUBJECT, 1);
        timeLine = (KnowledgeTimeLine) getIntent().getSerializableExtra(EXTRA_TIMELINE);

        itemPadding = CommonUtils.dp2px(this, 5);

        YxTitleBar title = findViewById(R.id.title);

        title.setOnLeftButtonClickListener(v -> finish());

        RecyclerView bookVersionRecycler = findViewById(R.id.book_version_recycler);
        bookVersionRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        bookVersionRecycler.addItemDecoration(itemDecoration);
        versionAdapter = new BookVersionAdapter(this);
        bookVersionRecycler.setAdapter(versionAdapter);

        RecyclerView bookNameRecycler = findViewById(R.id.book_name_recycler);
        bookNameRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        bookNameRecycler.addItemDecoration(itemDecoration);
        nameAdapter = new BookNameAdapter(this, timeLine);
        bookNameRecycler.setAdapter(nameAdapter);

        presenter = new BookSetPresenter(this);
        presenter.loadBookVersions(subjectId);


        // restore the default book
        title.setOnRightButtonClickListener(v -> {
            UmengEvent.onEvent(this, "kb_xxjd_szjc_Bhfmr");
            // The -1 id goes straight to changeBook and skips the positive-id check that the
            // confirm button applies.
            confirmChangeBook(-1);
        });


        View confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            long id = nameAdapter.getSelectedBookId();
            // 0 means the shown version has no picked book, so a toast is shown and nothing is
            // sent.
            if (id <= 0) {
                ToastUtils.showToast(this, "请选择具体教材");
                return;
            }
            UmengEvent.onEvent(this, "kb_xxjd_szjc_Bqd");
            // Confirming the book already in the timeline closes without a request and without
            // setting a result, so the caller gets the default cancelled result.
            if (timeLine != null && timeLine.getBookId() == id) {
                finish();
                return;
            }
            presenter.changeBook(subjectId, id);
        });

    }

    @Override
    public void updateBookVersions(List<SubjectBook.PressVersionsBean> pressVersionsBeanList) {
        if (CommonUtils.isEmpty(pressVersionsBeanList)) {
            return;
        }
        SubjectBook.PressVersionsBean bean = null;
        if (timeLine != null && !TextUtils.isEmpty(timeLine.getPressVersionName())) {
            // There is no break, so if several versions share the name the last one wins; without
            // a match the first version is used.
            for (SubjectBook.PressVersionsBean v : pressVersionsBeanList) {
                if (TextUtils.equals(v.getPressVersionName(), timeLine.getPressVersionName())) {
                    bean = v;
                }
            }
        }
        if (bean == null) {
            bean = pressVersionsBeanList.get(0);
        }

        // Both adapters get the same name so the highlighted version and the book grid match.
        versionAdapter.updateVersions(pressVersionsBeanList, bean.getPressVersionName());
        nameAdapter.updateBooks(bean.getPressVersionName(), bean.getBooks());
    }

    @Override
    public void updateBooks(String pressVersionName, List<SubjectBook.BooksBean> booksBeans) {
        nameAdapter.updateBooks(pressVersionName, booksBeans);
    }

    @Override
    public void confirmChangeBook(long id) {
        presenter.changeBook(subjectId, id);
    }

    @Override
    public TextView createTextView() {
        TextView textView = new TextView(this);
        // Fixed 33 dp height and full cell width; the selected flag set by the adapters switches
        // both the selector background and the text colour.
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dp2px(context(), 33)));
        int horizontal = CommonUtils.dp2px(context(), 10);
        int vertical = CommonUtils.dp2px(context(), 5);

        textView.setPadding(horizontal, vertical, horizontal, vertical);

        ColorStateList colorStateList = createColorStateList(
                context().getResources().getColor(R.color.c01),
                context().getResources().getColor(R.color.r10));
        textView.setTextColor(colorStateList);
        textView.setSingleLine(true);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundResource(R.drawable.knowledge_config_setting_tv_selector);
        return textView;
    }

    @Override
    public void changeSuccess(KnowledgeTimeLine timeLine) {
        // A null timeline from the server returns RESULT_CANCELED. Otherwise the new timeline and
        // subject id go back under the same extra keys used to open this screen.
        if (timeLine == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TIMELINE, timeLine);
            intent.putExtra(EXTRA_SUBJECT, subjectId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private ColorStateList createColorStateList(int normal, int selected) {
        // ColorStateList uses the first matching state set, so the first argument applies to
        // selected cells and the second, whose empty set matches any state, applies to all others.
        int[] colors = new int[]{normal, selected};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;

    }

}
