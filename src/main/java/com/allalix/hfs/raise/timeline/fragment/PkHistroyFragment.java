/*
 * Shows PK pages for each subject in a tabbed ViewPager. When hosted by PkHistoryActivity,
 * onViewCreated reads the subject list from the activity and the type from the arguments, builds
 * one PracticePkDetailFragment per subject with that type, and attaches a child-fragment pager
 * adapter whose tab titles are the subject names. If the host is another activity, the subjects
 * are empty or the type is 0, no adapter is set and the pager stays empty.
 */
package com.allalix.hfs.raise.timeline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.activity.PkHistoryActivity;
import com.allalix.ui.tablayout.TabLayout;
import com.allalix.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PkHistroyFragment extends BaseFragment {


    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index-aligned with activity.getSubjects(): page i shows subject i, and getPageTitle relies
     * on the same index.
     */
    private List<PracticePkDetailFragment> detailFragments = new ArrayList<>();

    PkHistoryActivity activity;
    private int pkType;
    PkHistoryPagerAdapter pagerAdapter;

    /**
     * The type stored under "type" is read back in onViewCreated and handed to every detail page.
     */
    public static PkHistroyFragment getInstance(int type) {

        PkHistroyFragment fragment = new PkHistroyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated once and returned again when the view is recreated, so
        // tabLayout and viewPager keep pointing at the same widgets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_pk, container, false);
            tabLayout = (TabLayout) rootView.findViewById(R.id.tl_history_pk);
            viewPager = (ViewPager) rootView.findViewById(R.id.vp_history_pk);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof PkHistoryActivity) {
            activity = (PkHistoryActivity) getActivity();
            if (ListUtils.isEmpty(activity.getSubjects())) {
                return;
            }
            // getArguments is read without a null check, so the fragment must come from
            // getInstance.
            pkType = getArguments().getInt("type");

            if (pkType == 0) {
                return;
            }

            // Runs on every onViewCreated, and detailFragments is rebuilt from scratch each
            // time, so a second view creation does not append another set of pages.
            initFragments();
            setupViewPager();
        }

    }


    private void initFragments() {
        detailFragments.clear();

        for (int i = 0; i < activity.getSubjects().size(); i++) {

            detailFragments.add(PracticePkDetailFragment.getInstance(activity.getSubjects().get(i).getSubject(), pkType));
        }

    }

    private void setupViewPager() {

        // Uses the child fragment manager, so the detail pages belong to this fragment rather than
        // to the activity.
        pagerAdapter = new PkHistoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);

    }


    public class PkHistoryPagerAdapter extends FragmentPagerAdapter {

        public PkHistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only for an empty list, and getCount reports 0 then, so the pager asks
            // for no item.
            if (ListUtils.isEmpty(detailFragments)) {
                return null;
            }
            return detailFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the activity's subject at the same position, which matches the
            // page because initFragments built the pages in subject order.
            return activity.getSubjects().get(position).getSubjectName();
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(detailFragments) ? 0 : detailFragments.size();
        }

    }


}
