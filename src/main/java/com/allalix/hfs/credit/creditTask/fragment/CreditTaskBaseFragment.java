/*
 * Shared base for the credit-task tabs. It inflates one layout backed by a RecyclerView and
 * creates a CreditTaskPresenter. It reloads the task list for the subclass's type on every resume
 * and after each reward is claimed. The presenter calls back into setCreditTaskList or
 * showGetCreditTaskError. A list that arrives fills the adapter and, when the fragment is hosted
 * by CreditTaskActivity, also refreshes that tab's badge and the weekly points. Subclasses supply
 * the adapter and the task type.
 */
package com.allalix.hfs.credit.creditTask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;
import com.allalix.hfs.credit.creditTask.adapter.CreditTaskBaseAdapter;
import com.allalix.hfs.credit.creditTask.contract.CreditTaskContract;
import com.allalix.hfs.credit.creditTask.presenter.CreditTaskPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

import java.util.List;

/**
 * 积分详情界面基类 Fragment
 * */
public abstract class CreditTaskBaseFragment extends CreditBaseFragment  implements CreditTaskBaseAdapter.OnGetRewardListener,CreditTaskContract.CreditTaskView {
    private View rootView;
    private CreditTaskContract.CreditTaskBasePresenter presenter;
    protected RecyclerView recyclerView;
    protected CreditTaskBaseAdapter adapter;
    protected int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached, so a later onCreateView call reuses the same tree and
        // presenter instead of inflating again.
        if (rootView == null){
            rootView =  inflater.inflate(R.layout.fragment_credit_task,container,false);
            initViews();

            presenter = new CreditTaskPresenter(this);
        }
        return rootView;
    }

    private void initViews() {
        setupRecyclerView();  //加载积分列表
    }

    /**
     * 配置 Recycler 的 adapter
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);  //初始化 recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setFocusable(false);
        // initAdapter must assign adapter before the next line registers the listener; otherwise
        // that call throws NullPointerException.
        initAdapter();
        adapter.setRewardListener(this);  //获取积分按钮点击监听
    }

    /**
     * 初始化 adapter
     * */
    protected abstract void initAdapter();

    /**
     * 回到该页面时，重新刷新积分详情界面数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already created the presenter by this point, and loading here refreshes
        // the list each time the user returns to the page.
        loadTasks();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * 设置积分列表
     * */
    @Override
    public void setCreditTaskList(List<CreditTaskItem> list) {
        // A null list is ignored, which leaves the adapter and the activity's badges unchanged.
        if (null != list) {

            adapter.setTaskItems(list);

            FragmentActivity activity = getActivity();
            // The tab badge and weekly points are refreshed only when the host is
            // CreditTaskActivity; the badge count is read from CreditPref keyed by task type, for
            // example 4 for the newcomer tab.
            if (activity instanceof CreditTaskActivity){
                ((CreditTaskActivity)activity).updateTabCircle(position,CreditPref.getUserIntSetting(getTaskType()));
                ((CreditTaskActivity)activity).updateWeekPoint();
            }
        }
    }

    @Override
    public void showGetCreditTaskError(YxHttpResult result) {
        ToastUtils.show(getActivity(),"获取积分任务列表失败 code == "+result.getCode()+",msg == "+result.getMessage());
    }

    /**
     * 领取积分奖励
     * */
    @Override
    public void onGetReward() {
        loadTasks();
    }

    /**获取积分详情数据
     * */
    private void loadTasks() {
        presenter.loadCreditTasks(getTaskType());
    }

    protected abstract int getTaskType();
}
