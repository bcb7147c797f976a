/*
 * Lists school notices in a pull-to-refresh RecyclerView, fed through a presenter that calls back
 * into showSchoolMessage and showEmptyView. A refresh asks the presenter for page mode 1 with 20
 * items and time 0; load-more asks for mode 2 with the time of the last item held by the adapter,
 * so paging depends on the adapter's current contents. Every batch passes through filterMessages
 * before reaching the adapter. When two schools are stored in HfsCommonPref, a switch flips the
 * selected school, clears the list and reloads from the first page. A broadcast receiver
 * registered in onCreate listens for the read-message action until onDestroy.
 */
package com.allalix.exam.schoolNotice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.view.SchoolNoticeListCantract;
import com.allalix.exam.schoolNotice.view.SchoolNoticeListPresenter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.noticeCenter.ReceiverAction;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.page.YxPage1A;
import com.allalix.ui.titlebarfactory.BTitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.messages.entity.SchoolMessage;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/NoticeSchoolListActivity")
public class NoticeSchoolListActivity extends BaseActivity implements SchoolNoticeListCantract.View {

    @BindView(R.id.title)
    YxTitleContainer mTitle;
    @BindView(R.id.rv_schoolmessage_list)
    RecyclerView mRvSchoolmessageList;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    YxPage1A mEmpty;

    SchoolMessageAdapter messageAdapter;
    private SchoolNoticeListCantract.Presenter presenter;
    private SchoolConfig schoolConfig;
    /**
     * Only intents whose action equals ReceiverAction.readMsgAction and whose "push_msg_type_key"
     * extra is the string "5" reach the log call; every other broadcast is ignored.
     */
    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ReceiverAction.readMsgAction)) {
                String type = (String) intent.getSerializableExtra("push_msg_type_key");
                if (TextUtils.equals(type, "5")) {
                    String msgId = type;
                    Log.e("msgId", msgId+"");
                }
            }
        }
    };
    View schoolContainer;
    TextView schoolNameView;
    TextView changeSchoolView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolmessage_list);
        // Binding must come after setContentView, because the ButterKnife binding looks up mTitle,
        // the RecyclerView, the refresh layout and mEmpty in the window's view tree.
        ButterKnife.bind(this);
        // The config is read once here and later used by filterMessages to decide whether type 2
        // messages can be kept at all.
        schoolConfig = ExamPref.getSchoolConfig();
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRight() {
                openDownloadList();
            }
        });
        ((BTitleBarFactory) mTitle.getTitleBarFactory()).setText(getString(R.string.notice_download_manage));

        mRvSchoolmessageList.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new SchoolMessageAdapter(this);
        // The adapter is given mEmpty, the same view that showEmptyView toggles directly.
        messageAdapter.setEmptyView(mEmpty);
        mRvSchoolmessageList.setAdapter(messageAdapter);

        presenter = new SchoolNoticeListPresenter(this);
        // The initial load uses the same arguments as a pull-to-refresh, so the presenter answers
        // with the first-page path of showSchoolMessage.
        presenter.loadSchoolMessages(1, 20, 0);
        setupRefreshLayout();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverAction.readMsgAction);
        // The receiver is unregistered in onDestroy; both calls must stay paired or the receiver
        // outlives the activity.
        registerReceiver(noticeReceiver, intentFilter);
        setEventId("tzzx_xxtz_self_in");
        initSchoolView();
    }

    private void initSchoolView(){
        schoolContainer = findViewById(R.id.rl_shcool_view);
        schoolNameView = (TextView) findViewById(R.id.tv_school_name);
        changeSchoolView = (TextView) findViewById(R.id.tv_change_school);
        // With fewer than two schools the school bar is hidden and no switch listener is set, so
        // the list only ever loads for the stored selection.
        if(HfsCommonPref.hasTwoSchools()){
            schoolContainer.setVisibility(View.VISIBLE);
            if(HfsCommonPref.isSecondSchoolSelected()){
                schoolNameView.setText(HfsCommonPref.getSecondSchoolName());
            }else{
                schoolNameView.setText(HfsCommonPref.getFirstSchoolName());
            }
            // The label is set from the flag before it flips: if the second school is selected,
            // the first school's name is shown, then the flag becomes false, so label and flag
            // agree afterwards.
            changeSchoolView.setOnClickListener(v -> {
                if(HfsCommonPref.isSecondSchoolSelected()){
                    schoolNameView.setText(HfsCommonPref.getFirstSchoolName());
                }else{
                    schoolNameView.setText(HfsCommonPref.getSecondSchoolName());
                }

                HfsCommonPref.setSecondSchoolSelected(!HfsCommonPref.isSecondSchoolSelected());

                if(messageAdapter != null){
                    // The list is emptied before the reload so items from the previous school do
                    // not stay on screen while the first page of the new school loads.
                    messageAdapter.clear();
                }

                presenter.loadSchoolMessages(1, 20, 0);
            });
        }else{
            schoolContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 1 with RESULT_OK marks the row at the returned "position" extra (0
        // when absent) as checked and redraws only that row; other results leave the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int position = data.getIntExtra("position", 0);
            if (messageAdapter != null) {
                SchoolMessage.MsgListBean bean = messageAdapter.getItemAt(position);
                bean.setHasCheck(true);
                messageAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(noticeReceiver);
    }


    private void openDownloadList() {
        UmengEvent.onEvent(this, "other_xxtz_Bxzgl");
        startActivity(new Intent(this, DownloadActivity.class));
    }

    @Override
    public void showSchoolMessage(boolean isfirstPage, List<SchoolMessage.MsgListBean> msgListBeans) {
        // First-page results replace the adapter contents and enable load-more only when the list
        // is non-empty; later pages append, and an empty later page shows a toast and disables
        // further load-more. Both paths finish the matching refresh or load-more animation first.
        if (isfirstPage) {
            mRefreshLayout.finishRefresh();
            if (!ListUtils.isEmpty(msgListBeans)) {
                messageAdapter.setItems(filterMessages(msgListBeans));
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            mRefreshLayout.finishLoadMore();
            if (!ListUtils.isEmpty(msgListBeans)) {
                messageAdapter.addItems(filterMessages(msgListBeans));
            } else {
                ToastUtils.show(context(), "没有更多了");
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showEmptyView(boolean isShow) {
        mEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    // Type 2 messages are kept only when the school config allows them for that exam
    private List<SchoolMessage.MsgListBean> filterMessages(List<SchoolMessage.MsgListBean> messages) {
        List<SchoolMessage.MsgListBean> msgs = new ArrayList<>();
        // When score checking is off, every type 2 message is dropped: types [1, 2, 3] become [1,
        // 3]. When it is on, a type 2 message stays only if isScore accepts its exam id, and all
        // other types always stay.
        if (!schoolConfig.isScoreCheck())
            for (SchoolMessage.MsgListBean bean : messages) {
                if (bean.getType() != 2)
                    msgs.add(bean);
            }
        else {
            for (SchoolMessage.MsgListBean bean : messages) {
                // This branch queries ExamPref.getSchoolConfig() again for each type 2 message
                // rather than using the cached schoolConfig field.
                if (bean.getType() != 2 || (bean.getType() == 2 && ExamPref.getSchoolConfig().isScore(bean.getMsgData().getExamId()))) {
                    msgs.add(bean);
                }
            }
        }
        return msgs;
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no items there is no last timestamp to page from, so load-more just
                // finishes.
                if (messageAdapter.getItemCount() <= 0) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // The last adapter item's time becomes the cursor for the next page, so the order
                // of items in the adapter decides where load-more continues.
                long time = messageAdapter.getItems().get(messageAdapter.getItems().size() - 1).getTime();
                presenter.loadSchoolMessages(2, 20, time);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads with the initial arguments; its result replaces the list
                // through setItems in showSchoolMessage.
                presenter.loadSchoolMessages(1, 20, 0);
            }
        });
    }
}
