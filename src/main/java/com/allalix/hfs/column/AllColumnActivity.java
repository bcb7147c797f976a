/*
 * Three presenters drive this screen. ColumnTabsPresenter delivers the tab names and ids, and
 * selecting a tab loads that category's first page through ColumnListPresenter. Scrolling to the
 * end loads the next page, starting from the current row count. Pages build up in columns, which
 * the adapter shows. A subscribe click goes to ColumnSubscribePresenter, and the row index is kept
 * until the reply updates that row.
 */
package com.allalix.hfs.column;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.column.adapter.ColumnAdapter;
import com.allalix.hfs.column.presenter.ColumnContract;
import com.allalix.hfs.column.presenter.ColumnListPresenter;
import com.allalix.hfs.column.presenter.ColumnSubscribePresenter;
import com.allalix.hfs.column.presenter.ColumnTabsPresenter;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * All columns, one tab per category; each row opens the column and can be subscribed to.
 */
public class AllColumnActivity extends BaseActivity implements ColumnContract.ColumnTabsView,
        ColumnContract.ColumnListView, ColumnContract.ColumnSubscribeView {
    private static final int PAGE_SIZE = 20;

    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private ColumnAdapter adapter;
    private final ColumnListPresenter listPresenter = new ColumnListPresenter(this);
    private final ColumnSubscribePresenter subscribePresenter = new ColumnSubscribePresenter(this);
    private final List<ColumnDetail> columns = new ArrayList<>();
    private List<String> typeIds = new ArrayList<>();
    private String typeId;
    /**
     * Row index of the last subscribe click. It is -1 until the first click and is checked against
     * columns before use.
     */
    private int subscribeIndex = -1;
    /**
     * Offset of the request in flight. 0 means the reply replaces the rows; any other value means
     * the reply is appended.
     */
    private int loadingOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_column);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tab_column_type);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.rv_column);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColumnAdapter(this, null, true);
        adapter.setOnSubscribeClickListener((columnId, index, isSubscribe) -> {
            subscribeIndex = index;
            subscribePresenter.subscribe(columnId, isSubscribe);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        // The next offset is the number of rows already loaded, e.g. 40 after two full pages of
        // 20.
        refreshLayout.setOnLoadMoreListener(layout -> loadColumns(columns.size()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // typeIds and the tabs are parallel lists, so the tab position picks the category
                // id.
                typeId = typeIds.get(tab.getPosition());
                loadColumns(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        new ColumnTabsPresenter(this).loadTabs();
    }

    private void loadColumns(int offset) {
        loadingOffset = offset;
        listPresenter.loadColumns(typeId, offset, PAGE_SIZE);
    }

    @Override
    public void onGetColumnTabs(List<String> names, List<String> ids) {
        // The ids are stored before the tabs are added because TabLayout selects the first tab
        // added to an empty layout. That fires onTabSelected, which reads typeIds at once.
        typeIds = ids;
        tabLayout.removeAllTabs();
        for (String name : names) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
    }

    @Override
    public void onGetColumnList(List<ColumnDetail> columnDetails) {
        if (loadingOffset == 0) {
            columns.clear();
        }
        columns.addAll(columnDetails);
        // After every page, setItems gets the whole accumulated list, not just the new rows.
        adapter.setItems(columns);
        // A page shorter than PAGE_SIZE is taken as the last one: 20 rows keep load-more on, while
        // 7 rows turn it off.
        refreshLayout.setEnableLoadMore(columnDetails.size() >= PAGE_SIZE);
    }

    @Override
    public void onLoadFinish(boolean refresh) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onChangeSubscribeStatus(boolean isSubscribe) {
        if (subscribeIndex >= 0 && subscribeIndex < columns.size()) {
            // 1 is written for subscribed and 2 for unsubscribed, and only that row is redrawn.
            columns.get(subscribeIndex).setSubscribeStatus(isSubscribe ? 1 : 2);
            adapter.notifyItemChanged(subscribeIndex);
        }
    }
}
