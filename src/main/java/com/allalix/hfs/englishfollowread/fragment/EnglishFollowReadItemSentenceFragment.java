/*
 * Lists sentence details for a set of ids, using the list, click-to-scroll and empty view from the
 * base fragment. onCreate reads and logs the ids, and initPresenter then starts the load. The
 * result list goes straight to the adapter without reshaping, while a failed load is only logged.
 */
package com.allalix.hfs.englishfollowread.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.englishfollowread.adapter.EnglishFollowReadItemSentenceAdapter;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadItemSentenceContract;
import com.allalix.hfs.englishfollowread.presenter.EnglishFollowReadItemSentencePresenter;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;

import java.util.ArrayList;
import java.util.List;

public class EnglishFollowReadItemSentenceFragment extends EnglishFollowReadItemBaseFragment implements
        EnglishFollowReadItemSentenceContract.View {

    private EnglishFollowReadItemSentenceAdapter adapter;
    private EnglishFollowReadItemSentencePresenter presenter;
    private List<Long> ids;

    /**
     * The ids are stored under the "ids" key that onCreate casts back to a list of Long.
     */
    public static EnglishFollowReadItemSentenceFragment getInstance(ArrayList<Long> ids) {
        EnglishFollowReadItemSentenceFragment instance = new EnglishFollowReadItemSentenceFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("ids", ids);

        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ids = (List<Long>) getArguments().getSerializable("ids");

        if (ids != null) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < ids.size(); i++) {
                // Each id is followed by a comma, so ids 3 and 7 log as "id == 3,7,".
                stringBuilder.append(String.valueOf(ids.get(i)) + ",");
            }

            LogUtils.logMessage(TAG, "id == " + stringBuilder.toString());
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new EnglishFollowReadItemSentencePresenter(this);

        // ids is passed on as read in onCreate and may be null if no list was given.
        presenter.loadSentences(ids);
    }

    @Override
    public void initRecyclerView() {
        adapter = new EnglishFollowReadItemSentenceAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(noItemLayout);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGetSentenceSuccessfully(List<EnglishFollowReadSentenceDetail> list) {
        // Unlike the dialog list, the reply is handed over as is, with no null or empty check and
        // no flattening.
        adapter.setItems(list);
    }

    @Override
    public void onGetSentenceFailed(YxHttpResult result) {
        LogUtils.logMessage(TAG, "获取Sentence列表失败 code == " + result.getCode() + ",msg == " + result.getMessage());
    }
}
