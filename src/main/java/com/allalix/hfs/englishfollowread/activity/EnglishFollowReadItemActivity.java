/*
 * Shows follow-reading practice items for the catalog units a learner has picked, split into
 * sentence, dialog and word pages. The presenter loads the catalog, and its success callback
 * stores the resource and its trace, the chain of selected node names. updateContent then walks
 * the book tree, collects item ids into three lists, and turns each non-empty list into one page
 * fragment. The pager adapter reads the shared tabTitles and fragments lists by position. Picking
 * a unit or a book opens another activity for a result: a unit choice rebuilds the content from
 * the returned trace, and a book choice reloads the catalog.
 */
package com.allalix.hfs.englishfollowread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadCatalogContract;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemBaseFragment;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemDialogFragment;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemSentenceFragment;
import com.allalix.hfs.englishfollowread.fragment.EnglishFollowReadItemWordFragment;
import com.allalix.hfs.englishfollowread.presenter.EnglishFollowReadCatalogPresenter;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.GradeSetUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookChildren;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/knowledge/englishfollowread/activity/EnglishFollowReadItemActivity")
public class EnglishFollowReadItemActivity extends BaseActivity implements View.OnClickListener, EnglishFollowReadCatalogContract.View {

    private static final String TAG = "EnglishFollowReadItemActivity";
    /**
     * Request codes tell the two child screens apart in onActivityResult, so the two values must
     * differ.
     */
    public static final int CATALOG_REQUEST_CODE = 1001;
    public static final int BOOK_REQUEST_CODE = 1002; //选择版本
    /**
     * This extra key is used both to read the PK data here and to pass it on to the catalog
     * screen.
     */
    public static final String KEY_ENGLISH_PK_DATA = "key_english_pk_data";
    public static final String KEY_ENGLIS_CATALOG = "key_english_catalog";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyPagerAdapter pagerAdapter;
    private TextView traceTv;
    private Button switchUnitBtn;
    private TextView placeholderTv;
    private YxTitleBar titleBar;
    private ScrollableLayout scrollableLayout;

    private ScoreEnglishReadPK pkData;
    private EnglishFollowReadCatalogPresenter catalogPresenter;
    private EnglishFollowReadBookResource catalogResource;
    /**
     * Names of the selected catalog nodes, outermost first. They are rendered as the breadcrumb
     * and decide which branches of the book tree add ids.
     */
    private List<String> trace;
    /**
     * Filled by collectIds and cleared at the start of each updateContent, so they hold only the
     * current selection.
     */
    private ArrayList<Long> wordIds = new ArrayList<>();
    private ArrayList<Long> sentenceIds = new ArrayList<>();
    private ArrayList<Long> dialogIds = new ArrayList<>();

    /**
     * tabTitles and fragments are parallel lists: the title at index i belongs to the fragment at
     * index i, and the adapter reads both by position.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<EnglishFollowReadItemBaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ky_home_self_in");
        setContentView(R.layout.activity_english_follow_read_item);
        ButterKnife.bind(this);
        GradeSetUtils.toastGradeLimit(this, "kypk");
        // pkData must be read before initViews, because initTitleBar puts its press version on the
        // right button.
        this.pkData = (ScoreEnglishReadPK) getIntent().getSerializableExtra(KEY_ENGLISH_PK_DATA);
        initViews();
        // The presenter is created after the views, because the catalog callbacks write to
        // traceTv, the tab container and the adapter.
        initPresenter();
    }

    private void initViews() {
        initTitleBar();
        initViewPager();
        initTabLayout();
    }

    private void initPresenter() {
        catalogPresenter = new EnglishFollowReadCatalogPresenter(this);
        catalogPresenter.loadCatalog();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setTitle("口语PK");
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                new YxTitleBar.OnLeftButtonClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }
                });
        titleBar.setRightButtonText(pkData.getPressVersion());
        // Capping the text at 8 ems and ellipsizing at the start keeps the end of a long version
        // name visible.
        titleBar.getRightTv().setMaxEms(8);
        titleBar.getRightTv().setEllipsize(TextUtils.TruncateAt.START);
        titleBar.setOnRightButtonClickListener(new YxTitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                setBook(pkData);
            }
        });
        traceTv = findViewById(R.id.trace_tv);
        switchUnitBtn = findViewById(R.id.switch_unit_btn);
        switchUnitBtn.setOnClickListener(this);
        scrollableLayout = findViewById(R.id.scrollableLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current pages unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CATALOG_REQUEST_CODE) {
            trace = (List<String>) data.getSerializableExtra("trace");
            // Writing the trace back into the resource means the next trip to the catalog screen
            // starts from the current selection.
            catalogResource.setTrace(trace);
            LogUtils.d(TAG, "onActivityResult mTrace == " + trace.get(0));
            updateContent();
        } else if (requestCode == BOOK_REQUEST_CODE) {
            // A new book changes the title button and triggers a fresh catalog load, which rebuilds
            // the content when it returns.
            pkData = (ScoreEnglishReadPK) data.getSerializableExtra("data");
            titleBar.setRightButtonText(pkData.getPressVersion());
            catalogPresenter.loadCatalog();
        }
    }

    private void initTabLayout() {
        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the tabs follow
        // each notifyDataSetChanged in updateContent.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The tab text is matched against the same literals updateContent uses as titles.
                // The dialog tab logs no event.
                String text = (String) tab.getText();
                if (!TextUtils.isEmpty(text)) {
                    if (TextUtils.equals("句子跟读", text)) {
                        UmengEvent.onEvent(EnglishFollowReadItemActivity.this, "kb_yygd_Bjzgd");
                        LogUtils.logEvent("ky_home_jzgd_click");
                    } else if (TextUtils.equals("会话跟读", text)) {

                    } else if (TextUtils.equals("单词跟读", text)) {
                        UmengEvent.onEvent(EnglishFollowReadItemActivity.this, "kb_yygd_Bdcgd");
                        LogUtils.logEvent("ky_home_scgd_click");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps every page of the at most three alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragments == null || fragments.size() <= 0) return;
                // The selected page becomes the scroll container, so the collapsing header follows
                // that page's list. Each page fragment must implement ScrollableContainer for this
                // cast.
                scrollableLayout.getHelper().setScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onGetCatalogSuccessfully(EnglishFollowReadBookResource catalogResource) {
        // Each successful load replaces the previous resource, so a new book fully replaces the
        // old catalog.
        this.catalogResource = catalogResource;
        trace = this.catalogResource.getTrace();
        // With no trace the content is rebuilt empty, so no pages from the previous book remain.
        if (trace == null) trace = new ArrayList<>();
        updateContent();
    }

    private void updateContent() {
        wordIds.clear();
        dialogIds.clear();
        sentenceIds.clear();
        tabTitles.clear();
        fragments.clear();
        if(trace != null) {
            // The breadcrumb joins names with " > ". For example, a trace of "Grade 7" and "Unit
            // 1" gives "Grade 7 > Unit 1", and an empty trace gives empty text.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < trace.size(); i++) {
                stringBuilder.append(trace.get(i));
                if (i != trace.size() - 1) {
                    stringBuilder.append(" > ");
                }
            }
            traceTv.setText(stringBuilder.toString());
        }

        EnglishFollowReadBookResource.EnglishFollowReadBook book = catalogResource.getBook();
        if (book != null) {
            List<EnglishFollowReadBookChildren> children = book.getChildren();
            if (children != null && children.size() > 0) {
                for (int i = 0; i < children.size(); i++) {
                    EnglishFollowReadBookChildren bookChildren = children.get(i);
                    // Only top-level children whose name is in the trace are searched. All other
                    // branches add no ids.
                    if (!trace.contains(bookChildren.getName())) continue;
                    collectIds(bookChildren);
                }
            }
        }
        // Tabs are added in a fixed order: sentence, dialog, word. A kind with no ids gets no tab,
        // so positions shift; if there are only word ids, the word page sits at position 0.
        if (sentenceIds != null && sentenceIds.size() > 0) {
            tabTitles.add("句子跟读");
            fragments.add(EnglishFollowReadItemSentenceFragment.getInstance(sentenceIds));
        }
        if (dialogIds != null && dialogIds.size() > 0) {
            tabTitles.add("会话跟读");
            fragments.add(EnglishFollowReadItemDialogFragment.getInstance(dialogIds));
        }
        if (wordIds != null && wordIds.size() > 0) {
            tabTitles.add("单词跟读");
            fragments.add(EnglishFollowReadItemWordFragment.getInstance(wordIds));
        }

        // 默认初始化第一个需要
        if (fragments != null && fragments.size() > 0) {
            scrollableLayout.getHelper().setScrollableContainer(fragments.get(0));
        }

        // With exactly one tab the tab strip is hidden. With none, or with two or more, it is
        // shown.
        if (tabTitles.size() == 1) {
            findViewById(R.id.tab_container_rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tab_container_rl).setVisibility(View.VISIBLE);
        }

        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop every page
        // and ask getItem again for the new list.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCatalogFailed(YxHttpResult result) {
        // A failed load only shows a toast. Any earlier catalogResource and its pages stay in
        // place.
        ToastUtils.show(this, "获取目录教材失败");
    }

    /**
     * Recurses down the book tree. Only the first child's key is checked: if it is "chapter",
     * every child is treated as a chapter and searched whatever the trace says. Otherwise the node
     * is a unit whose children are items, and their ids are collected only if the unit's name is
     * in the trace.
     */
    private void collectIds(EnglishFollowReadBookChildren parentChildren) {
        if (parentChildren == null) return;
        List<EnglishFollowReadBookChildren> children = parentChildren.getChildren();
        if (children == null || children.size() <= 0) return;
        if (TextUtils.equals(children.get(0).getKey(), "chapter")) {
            for (int i = 0; i < children.size(); i++) {
                collectIds(children.get(i));
            }
            return;
        }
        //children 所属单元已被选中
        if (trace.contains(parentChildren.getName())) {
            for (int i = 0; i < children.size(); i++) {
                EnglishFollowReadBookChildren englishFollowReadBookChildren = children.get(i);
                String key = englishFollowReadBookChildren.getKey();
                // Item keys other than the three listed kinds are ignored, so those children add
                // nothing to any tab.
                switch (key) {
                    case "eng_word":
                        wordIds.add(englishFollowReadBookChildren.getId());
                        break;
                    case "eng_sentence":
                        sentenceIds.add(englishFollowReadBookChildren.getId());
                        break;
                    case "eng_dialog":
                        dialogIds.add(englishFollowReadBookChildren.getId());
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.switch_unit_btn) {
            // The catalog screen needs the loaded resource. Before the first successful load,
            // tapping the button only shows a toast.
            if (catalogResource == null) {
                ToastUtils.show(this, "目录数据获取失败");
                return;
            }
            UmengEvent.onEvent(this, "kb_yygd_Bml");
            LogUtils.logEvent("ky_home_qhdy_click");
            Intent intent = new Intent(this, EnglishFollowReadCatalogActivity.class);
            intent.putExtra(KEY_ENGLISH_PK_DATA, pkData);
            intent.putExtra(KEY_ENGLIS_CATALOG, catalogResource);
            // The result comes back in onActivityResult under CATALOG_REQUEST_CODE, which reads
            // the "trace" extra.
            startActivityForResult(intent, CATALOG_REQUEST_CODE);
        }
    }

    /**
     * Opens the book picker. Its result arrives under BOOK_REQUEST_CODE with the new PK data in
     * the "data" extra.
     */
    public  void setBook(ScoreEnglishReadPK bean) {
        Intent intent = new Intent(this, EnglishFollowReadBookSetActivity.class);
        intent.putExtra("key_english_data", bean);
        startActivityForResult(intent, BOOK_REQUEST_CODE);
    }

    /**
     * The adapter holds no data of its own. It reads the activity's tabTitles and fragments lists,
     * so the page count always matches the current fragments.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public EnglishFollowReadItemBaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE for every object forces a full rebuild on each data change. This is
            // needed because updateContent replaces the fragment list as a whole instead of
            // editing pages in place.
            return POSITION_NONE;
        }
    }
}
