/*
 * Abstract fragment that shows one pager page per subject overview, with a clickable indicator
 * kept in step with the pager. onCreate reads the starting subject, and onCreateView builds the
 * pager, the bottom bar and the subclass views once, caching the root. onActivityCreated creates
 * and attaches the presenter, and posted calls then run presenter.init once and presenter.loadData
 * on every resume. The presenter answers through showOverView, showNoData, showKnowledgeInfo and
 * showMessage. The selectedSubject field remembers the page the user last chose, so a reload after
 * resume stays on that subject.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.ClientCompat;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.adapter.IntelligentPracticeBasePagerAdapter;
import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.view.PractiseViewPagerIndicator;
import com.allalix.hfs.raise.view.ScalePaperTransformer;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class IntelligentPracticeBaseFragment<P extends IntelligentPracticeContract.Presenter, A extends IntelligentPracticeBasePagerAdapter> extends BaseFragment implements IntelligentPracticeContract.View {
    protected static final String SUBJECT_ARG_KEY = "subject";
    /**
     * Subject value for the single placeholder page that showNoData builds when there is nothing
     * to show.
     */
    public static final int NO_ITEM_SUBJECT = -10;

    protected ViewPager viewPager;
    protected PractiseViewPagerIndicator indicator;
    protected A adapter;
    protected int subject;
    /**
     * -1 means the user has not selected a page yet; onPageSelected sets it, and showOverView then
     * prefers it over the argument subject.
     */
    protected int selectedSubject = -1;
    protected P presenter;
    private View rootView;
    protected ImageView xueBiIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Falls back to Subject.All when the argument is missing.
            subject = getArguments().getInt(SUBJECT_ARG_KEY, Subject.All.getValue());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view re-creation, so the pager, the listeners and
        // presenter.init are set up only the first time.
        if (null == rootView){
            rootView = inflater.inflate(R.layout.fragment_intelligent_practice, container, false);
            initPager(rootView);
            initBottomBar(rootView);
            initView(rootView);
            // Posting defers init past this method, so onActivityCreated has assigned presenter
            // before the call runs.
            viewPager.post(() -> presenter.init(getContext()));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted for the same reason as init, and it runs on every resume, so returning to the
        // screen reloads the data.
        viewPager.post(() -> presenter.loadData(getContext()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showOverView(IntelligentSubjectOverView overView) {
        List<IntelligentSubjectOverView.SubjectOverView> items = ListUtils.nullToEmpty(overView.getSubjects());
        int viewPagerItemIndex = 0;
        // A page picked by the user wins over the subject passed in the arguments.
        int currentSubject = selectedSubject != -1 ? selectedSubject : subject;
        // The loop has no break, so if a subject appears twice the last match wins, and with no
        // match the pager opens page 0. For example, with subjects [A, B, C] and currentSubject B,
        // the index is 1.
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getSubject() == currentSubject) {
                viewPagerItemIndex = i;
            }
        }

        adapter.setSubjects(items);
        viewPager.setCurrentItem(viewPagerItemIndex);

        indicator.setSubject(items);
        // Reads the pager's own current item so the indicator matches the page the pager actually
        // shows.
        indicator.setSubjectChosen(viewPager.getCurrentItem());
    }

    @Override
    public void showNoData() {
        // A one-page list whose only item is the NO_ITEM_SUBJECT placeholder, so the adapter can
        // render an empty state in the usual page slot.
        List<IntelligentSubjectOverView.SubjectOverView> items = new ArrayList<>();
        IntelligentSubjectOverView.SubjectOverView overView = new IntelligentSubjectOverView.SubjectOverView();
        overView.setSubject(NO_ITEM_SUBJECT);
        items.add(overView);

        adapter.setSubjects(items);
        viewPager.setCurrentItem(0);

        indicator.setSubject(items);
        indicator.setSubjectChosen(0);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }

    private void initBottomBar(View view) {
        xueBiIcon = view.findViewById(R.id.xuebi_icon_iv);
        // Hidden by default; the student subclass shows it through showXueBiIcon.
        xueBiIcon.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.locked_notice_tv);
        textView.setText(ClientCompat.String.getNavigatorTextRes());
    }

    private void initPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        adapter = createAdapter();
        viewPager.setPageTransformer(true, new ScalePaperTransformer());
        // Keeps two pages built on each side, and the negative margin makes neighbouring pages
        // overlap so the scale transformer can show them at the edges.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(-20);

        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                UmengEvent.onEvent(getActivity(), "kb_znlx_Bxkqhlb");
                indicator.setSubjectChosen(position);
                // Recording the subject rather than the position keeps the choice valid when a
                // reload changes the order or count of pages.
                selectedSubject = adapter.getSubjectOverView(position).getSubject();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Indicator clicks move the pager, and the pager's onPageSelected then updates the
        // indicator, so both stay in step whichever one the user touches.
        indicator.setOnItemClickListener(index -> viewPager.setCurrentItem(index));

        // Forward touches on the pager's parent so swipes outside the page still move it
        ((ViewGroup) viewPager.getParent()).setOnTouchListener((v, event) -> viewPager.dispatchTouchEvent(event));
    }

    @Override
    public void showKnowledgeInfo(List<WeakKnowledgePointInfo> infos) {
        // Only asks the adapter to rebind its pages; the data it shows comes from the adapter
        // itself.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from onActivityCreated, after the views exist.
     */
    protected abstract P createPresenter();

    /**
     * Runs after initPager and initBottomBar, so subclasses can use viewPager, adapter and
     * xueBiIcon here, but presenter is still null at this point.
     */
    protected abstract void initView(View parentView);

    /**
     * Called while the pager is built in onCreateView, before any presenter exists.
     */
    protected abstract A createAdapter();
}
