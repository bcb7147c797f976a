/*
 * Lists the dialog lines for a set of ids in the shared follow-read list. The ids arrive as a
 * serialized argument and are logged in onCreate. They are handed to the presenter once the base
 * fragment builds the views. A successful reply is flattened from each returned detail's dialog
 * lines into one list for the adapter, and a failure is only logged.
 */
package com.allalix.hfs.englishfollowread.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.englishfollowread.adapter.EnglishFollowReadItemDialogAdapter;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadItemDialogContract;
import com.allalix.hfs.englishfollowread.presenter.EnglishFollowReadItemDialogPresenter;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;

import java.util.ArrayList;
import java.util.List;

public class EnglishFollowReadItemDialogFragment extends EnglishFollowReadItemBaseFragment implements
        EnglishFollowReadItemDialogContract.View {

    private EnglishFollowReadItemDialogAdapter adapter;
    private EnglishFollowReadItemDialogPresenter presenter;
    private List<EnglishFollowReadDialogDetail> dialogs;
    private List<Long> ids;

    /**
     * The ids are stored under the "ids" key that onCreate casts back to a list of Long.
     */
    public static EnglishFollowReadItemDialogFragment getInstance(ArrayList<Long> ids) {
        EnglishFollowReadItemDialogFragment instance = new EnglishFollowReadItemDialogFragment();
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
        presenter = new EnglishFollowReadItemDialogPresenter(this);

        // ids is passed on as read in onCreate and may be null if no list was given.
        presenter.loadDialogs(ids);
    }

    @Override
    public void initRecyclerView() {
        adapter = new EnglishFollowReadItemDialogAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(noItemLayout);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGetDialogSuccessfully(List<EnglishFollowReadDialogDetail> list) {
        // A null or empty reply leaves the adapter's current items as they are.
        if (list != null && list.size() > 0) {
            List<EnglishFollowReadDialogDetail.EnglishFollowReadDetail> resultList = new ArrayList<>();
            // 将各条目的对话内容合并到一个列表中
            for (int i = 0; i < list.size(); i++) {
                // Order is kept: all lines of the first detail, then those of the second, and so
                // on.
                resultList.addAll(list.get(i).getDialog());
            }
            adapter.setItems(resultList);
        }
    }

    @Override
    public void onGetDialogFailed(YxHttpResult result) {
        LogUtils.logMessage(TAG, "获取Dialog列表失败 code == " + result.getCode() + ",msg == " + result.getMessage());
    }
}
