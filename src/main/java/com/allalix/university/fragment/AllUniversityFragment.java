/*
 * Shows a paged list of all colleges filtered by a region name and a type code, and lets the user
 * change either filter through bottom-sheet dialogs. onActivityCreated creates the presenter and
 * the adapter, then requests the first page. Each filter change calls getUniversityAll(true), and
 * the presenter answers through onCollegeAll, which replaces the adapter's items on a refresh and
 * appends them otherwise. regionName and typeCode are the shared filter state that both dialogs
 * read and that every request sends. Tapping a row opens the college's web page, and the follow
 * button forwards the college id to the presenter.
 */
package com.allalix.university.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.allalix.hfs.Constants;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.RecyclerViewUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.university.R;
import com.allalix.university.adapter.RegionSelectAdapter;
import com.allalix.university.adapter.UniversityAllListAdapter;
import com.allalix.university.adapter.UniversityTypeAdapter;
import com.allalix.university.contract.UniversityContract;
import com.allalix.university.entity.RegionInfo;
import com.allalix.university.presenter.AllUniversityPresenter;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;

import java.util.ArrayList;
import java.util.List;

public class AllUniversityFragment extends BaseFragment implements View.OnClickListener,
        UniversityAllListAdapter.OnClickTargetListener, UniversityContract.AllUniversityView {

    /**
     * Page size sent with every request, fixed for the fragment's lifetime.
     */
    private static final int pageSize = 30;
    private RecyclerView recyclerView;
    private View rootView;
    private UniversityAllListAdapter adapter;
    private TextView regionText;
    private TextView typeText;
    private AllUniversityPresenter presenter;

    /**
     * Label shown to the user; the literal 不限地域 means no region filter, and getUniversityAll sends
     * it as -1.
     */
    private String regionName = "不限地域";
    /**
     * Sent as is; -1 matches the code of the no-limit entry that showTypeDialog inserts at the top
     * of its list, so that entry matches the initial value passed to the adapter.
     */
    private String typeCode = "-1";

    public static AllUniversityFragment newInstance() {
        return new AllUniversityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and looks up views; the adapter and presenter are created in
        // onActivityCreated, so getUniversityAll must not run before it.
        rootView = inflater.inflate(R.layout.fragment_all_university, container, false);
        rootView.findViewById(R.id.ly_university_region).setOnClickListener(this);
        rootView.findViewById(R.id.ly_university_type).setOnClickListener(this);
        regionText = (TextView) rootView.findViewById(R.id.tv_university_region);
        typeText = (TextView) rootView.findViewById(R.id.tv_university_type);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets this fragment as its AllUniversityView and reports results to
        // onCollegeAll.
        presenter = new AllUniversityPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UniversityAllListAdapter(getActivity());
        adapter.setOnClickTargetListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(rootView.findViewById(R.id.rl_no_data_university_all));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Builds the detail page URL by appending the tapped row's college id to the web
                // route.
                String url = Constants.buildWebUrl("#/university/")
                        + adapter.getItemAt(position).getCollegeId();
                intent.putExtra("url", url);
                intent.putExtra("mPageType", 1);
                startActivity(intent);
            }
        });
        // The first load is a refresh, so its results replace the adapter items, and a failure
        // shows the no-network state instead of a toast.
        setProgressVisible(true);
        getUniversityAll(true);
    }

    public void getUniversityAll(boolean isRefresh) {
        String region = regionName;
        // Turns the no-region label into the -1 value the request uses; any other name, such as a
        // chosen province, is sent unchanged.
        if (TextUtils.equals("不限地域", regionName)) {
            region = "-1";
        }
        presenter.loadColleges(region, typeCode, pageSize, isRefresh);
    }

    @Override
    public void onCollegeAll(YxHttpResult<List<CollegeTargetInfo>> result, boolean isRefresh) {
        // Progress and the no-network layout are hidden on every response before the outcome is
        // handled.
        setProgressVisible(false);
        showNoNetwork(false);
        // A null result means no response; a refresh falls back to the no-network display because
        // there is no list to keep, while a failed later page keeps the shown rows and only
        // toasts.
        if (result == null) {
            if (isRefresh) {
                showNoNetwork(true);
            } else {
                Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            }
        } else if (result.isSuccess()) {
            List<CollegeTargetInfo> list = result.getData();
            updateColleges(list, isRefresh);
        } else {
            // A server-reported failure is split the same way, but a later page shows the result's
            // own message.
            if (isRefresh) {
                showNoNetwork(true);
            } else {
                result.showMessage(getActivity());
            }
        }
    }

    /**
     * isClear true replaces all rows, as after the first load or a filter change; false appends
     * the page after the existing rows.
     */
    private void updateColleges(List<CollegeTargetInfo> list, boolean isClear) {
        if (isClear) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    private void setProgressVisible(boolean visible) {
        rootView.findViewById(R.id.rl_progress_university_all).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Always hides the layout's no-network view and, when visible is true, shows a NoDataView
     * attached to this fragment in its place.
     */
    private void showNoNetwork(boolean visible) {
        rootView.findViewById(R.id.rl_no_network_university_all).setVisibility(View.GONE);
        if (visible) {
            new NoDataView().with(this).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_university_region) {
            showRegionDialog();
        } else if (id == R.id.ly_university_type) {
            showTypeDialog();
        }
    }

    /**
     * Region choices come from a JSON string array read under the key province_university, with
     * the no-limit entry placed first; the adapter receives the current regionName so it can mark
     * the selection.
     */
    private void showRegionDialog() {
        final YxBottomDialog.Builder builder = new YxBottomDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_bottom_list, null);

        String regionJson = ByteUtil.readString(getContext(), "province_university");
        List<String> mList = JsonUtils.fromJson(regionJson, new TypeToken<List<String>>() {
        }.getType());
        mList.add(0, getString(R.string.no_limit_region));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final RegionSelectAdapter regionAdapter = new RegionSelectAdapter(getActivity(), (ArrayList<String>) mList, regionName);
        recyclerView.setAdapter(regionAdapter);
        RecyclerViewUtils.setRecyclerViewHeight(recyclerView, regionAdapter, 7);
        builder.setCustomView(view)
                .setTitle(R.string.region)
                .setCanceledOnTouchOutside(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String region = regionAdapter.getSelectedRegion();
                        // Picking the current region again returns early and sends no request;
                        // otherwise the state, the label and the list are updated in that order,
                        // so the reload reads the new name.
                        if (TextUtils.equals(regionName, region)) {
                            return;
                        }
                        regionName = region;
                        regionText.setText(region);
                        getUniversityAll(true);
                    }
                });
        builder.create().show();
    }

    /**
     * Type choices are RegionInfo objects read from the universitytype JSON, and a built entry
     * with code -1 is placed first as the no-limit option.
     */
    private void showTypeDialog() {
        YxBottomDialog.Builder builder = new YxBottomDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_bottom_list, null);

        String regionJson = ByteUtil.readString(getContext(), "universitytype");
        List<RegionInfo> mList = JsonUtils.fromJson(regionJson, new TypeToken<List<RegionInfo>>() {
        }.getType());
        RegionInfo regionInfo = new RegionInfo();
        regionInfo.setName(getString(R.string.no_limit_type));
        regionInfo.setCode("-1");
        mList.add(0, regionInfo);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final UniversityTypeAdapter regionAdapter = new UniversityTypeAdapter(getActivity(), (ArrayList<RegionInfo>) mList, typeCode);
        recyclerView.setAdapter(regionAdapter);
        RecyclerViewUtils.setRecyclerViewHeight(recyclerView, regionAdapter, 7);
        regionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Row taps only move the selection inside the adapter; nothing is applied until
                // the positive button is pressed.
                regionAdapter.setSelectedIndex(position);
            }
        });
        builder.setCustomView(view)
                .setTitle(R.string.type)
                .setCanceledOnTouchOutside(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RegionInfo selectedRegion = regionAdapter.getSelectedRegion();
                        // Compares codes rather than names, so an entry whose code equals the
                        // current typeCode counts as unchanged.
                        if (TextUtils.equals(typeCode, selectedRegion.getCode())) {
                            return;
                        }
                        typeCode = selectedRegion.getCode();
                        // The label shows the name, while typeCode keeps the code that is sent to
                        // the server.
                        typeText.setText(selectedRegion.getName());
                        getUniversityAll(true);
                    }
                });
        builder.create().show();
    }

    @Override
    public void onFollow(CollegeTargetInfo targetInfo) {
        // Forwards only the college id to the presenter; the row itself is not changed here.
        presenter.followCollege(targetInfo.getCollegeId());
    }

    @Override
    public void onCancel(CollegeTargetInfo targetInfo) {

    }

    @Override
    public void onCollegeCancle(CollegeTargetInfo targetInfo) {

    }

    @Override
    public void onCollegeFollow(CollegeTargetInfo targetInfo) {

    }
}
