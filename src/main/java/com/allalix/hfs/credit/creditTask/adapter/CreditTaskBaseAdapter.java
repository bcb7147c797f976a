/*
 * Shared adapter for credit task lists: an optional explanation header at position 0, then one row
 * per task. Subclasses supply the task type, the header's look and extra per-row binding.
 * displayMode decides whether the header exists, and getItemViewType, getItemCount and the index
 * math in onBindViewHolder all read it, so they shift together when the header's close icon turns
 * it off. Each row shows its reward points and one of three states by received status: finished, a
 * go button that navigates by jump code, or a receive button that requests the reward and then
 * calls the registered listener.
 */
package com.allalix.hfs.credit.creditTask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.CreditTaskJumpUtils;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskJumpCode;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;
import com.allalix.yxrequest.tasks.entity.TaskReward;

import java.util.List;

public abstract class CreditTaskBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants returned by getItemViewType and checked in onCreateViewHolder; only
     * their being distinct matters.
     */
    protected static final int TYPE_HEADER       = 1001;
    protected static final int TYPE_ITEM         = 1002;
    /**
     * Display modes stored in displayMode. While the header is shown, each task row sits one
     * position after its list index.
     */
    protected static final int MODE_WITH_HEADER    = 20001;
    protected static final int MODE_WITHOUT_HEADER = 20002;

    protected Context         context;
    /**
     * Replaced as a whole by setTaskItems. A null or empty list means no rows at all, not even the
     * header.
     */
    private   List<CreditTaskItem> taskItems;
    /**
     * Starts as MODE_WITH_HEADER. Only the header's close icon changes it, and nothing in this
     * class switches it back.
     */
    private   int             displayMode;
    /**
     * Optional; receiveReward checks it for null before calling it.
     */
    private   OnGetRewardListener rewardListener;

    public CreditTaskBaseAdapter(Context context) {
        this.context = context;
        displayMode = MODE_WITH_HEADER;
    }

    public void setTaskItems(List<CreditTaskItem> taskItems) {
        this.taskItems = taskItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (displayMode == MODE_WITH_HEADER) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setRewardListener(OnGetRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_credit_task_list_header, parent,false))
                : new CreditTaskItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_credit_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This early return matches getItemCount, which reports zero rows for a null or empty
        // list, so nothing is normally bound in that case.
        if (taskItems == null || taskItems.size() == 0) {
            return;
        }

        // Uses the bound position argument, so type and index match the holder's view type.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                HeaderHolder headerHolder = ((HeaderHolder) holder);
                // The mode changes before the notify, so getItemCount and getItemViewType already
                // reflect the removed header when RecyclerView queries them. With 4 tasks the
                // count drops from 5 to 4.
                headerHolder.closeIcon.setOnClickListener(view -> {
                    displayMode = MODE_WITHOUT_HEADER;
                    notifyItemRemoved(0);
                });
                bindHeader(headerHolder);
                break;
            case TYPE_ITEM:
                CreditTaskItemViewHolder creditTaskViewHolder = (CreditTaskItemViewHolder) holder;
                // while the header is shown it takes position 0
                int index = displayMode == MODE_WITH_HEADER ? position -1
                        : position;
                // With the header shown, position 3 reads index 2; after the header is closed,
                // position 3 reads index 3.
                final CreditTaskItem taskItem = taskItems.get(index);
                // Points are shown as a plus sign, the task's point number and a fixed suffix.
                creditTaskViewHolder.award.setText("+" + taskItem.getPointNumber() + "积分");
                // Status 1 shows only the finished text, status 2 the go button and status 3 the
                // receive button. Each of these cases sets all three views because holders are
                // recycled.
                switch (taskItem.getReceivedStatus()) {
                    case 1:
                        creditTaskViewHolder.goButton.setVisibility(View.GONE);
                        creditTaskViewHolder.receiveButton.setVisibility(View.GONE);
                        creditTaskViewHolder.finishedText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // INVISIBLE, unlike GONE, keeps the button's space in the layout while
                        // hiding it for tasks with no jump.
                        if (taskItem.getJumpCode() == CreditTaskJumpCode.NOT_JUMP.getCode()){
                            creditTaskViewHolder.goButton.setVisibility(View.INVISIBLE);
                        } else {
                            creditTaskViewHolder.goButton.setVisibility(View.VISIBLE);
                        }
                        creditTaskViewHolder.receiveButton.setVisibility(View.GONE);
                        creditTaskViewHolder.finishedText.setVisibility(View.GONE);
                        // Navigates first, then records one event chosen by task type and jump
                        // code. Honour tasks record none.
                        creditTaskViewHolder.goButton.setOnClickListener(view -> {
                            jumpByCode(taskItem.getJumpCode());
                            switch (getTaskType()) {
                                case FRESH_MAN_TASK: {
                                    if (taskItem.getJumpCode() == CreditTaskJumpCode.INVITATION_PARENT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Byqjzqw");
                                    } else if (taskItem.getJumpCode() == CreditTaskJumpCode.FOCUS_BIND_WECHAT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Bgzbdwxqw");
                                    } else {
                                        UmengEvent.onEvent(context, "jf_rw_xsrw_Bqw");
                                    }
                                    // This log event is recorded for every fresh-man go click,
                                    // whatever the jump code.
                                    LogUtils.logEvent("rw_home_xsqw_click");
                                    break;
                                }
                                case WEEK_TASK: {
                                    if (taskItem.getJumpCode() == CreditTaskJumpCode.INVITATION_STUDENT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Byqtxqw");
                                    } else {
                                        UmengEvent.onEvent(context, "jf_rw_mzrw_Bqw");
                                    }
                                    LogUtils.logEvent("rw_home_mzqw_click");
                                    break;
                                }
                                case HONOUR_TASK:
                                default:
                                    break;
                            }
                        });
                        break;
                    case 3:
                        creditTaskViewHolder.goButton.setVisibility(View.GONE);
                        creditTaskViewHolder.receiveButton.setVisibility(View.VISIBLE);
                        creditTaskViewHolder.finishedText.setVisibility(View.GONE);
                        // Only starts the reward request. Any refresh comes later through the
                        // listener, once the server answers with code 0.
                        creditTaskViewHolder.receiveButton.setOnClickListener(view ->{
                            receiveReward(taskItem.getId());
                            switch (getTaskType()) {
                                case FRESH_MAN_TASK: {
                                    if (taskItem.getJumpCode() == CreditTaskJumpCode.INVITATION_PARENT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Byqjzlq");
                                    } else if (taskItem.getJumpCode() == CreditTaskJumpCode.FOCUS_BIND_WECHAT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Bgzbdwxlq");
                                    } else {
                                        UmengEvent.onEvent(context, "jf_rw_xsrw_Blq");
                                    }
                                    break;
                                }
                                case WEEK_TASK: {
                                    if (taskItem.getJumpCode() == CreditTaskJumpCode.INVITATION_STUDENT.getCode()) {
                                        UmengEvent.onEvent(context, "jf_rw_Byqtxlq");
                                    } else {
                                        UmengEvent.onEvent(context, "jf_rw_mzrw_Blq");
                                    }
                                    break;
                                }
                                case HONOUR_TASK:
                                default:
                                    break;
                            }
                        });
                        break;
                }
                // Called last, so a subclass can overwrite text, icons or visibility already set
                // above, such as the progress view.
                bindItem(creditTaskViewHolder, taskItem);

                break;
        }
    }

    @Override
    public int getItemCount() {
        if (taskItems == null || taskItems.size() == 0) {
            return 0;
        }

        if (displayMode == MODE_WITH_HEADER) {
            return taskItems.size() + 1;
        } else {
            return taskItems.size();
        }
    }

    /**
     * Hands the task's jump code and this adapter's context to CreditTaskJumpUtils for navigation.
     */
    private void jumpByCode(int code) {
        CreditTaskJumpUtils.jumpToCreditTask(context, code);
    }

    /**
     * Needs the adapter's context to be a BaseActivity for the progress indicator and subscription
     * tracking. With any other context, the receive click does nothing.
     */
    private void receiveReward(String id) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showProgress();
            // doFinally hides the progress indicator however the request ends, and addDisposable
            // hands the subscription to the activity.
            baseActivity.addDisposable(new CreditManagerTask().getTaskReward(id)
                    .doFinally(baseActivity::dismissProgress)
                    .subscribeWith(new YxSubscriber<YxHttpResult<TaskReward>>(){
                        @Override
                        public void onResult(YxHttpResult<TaskReward> result) {
                            // A null result is ignored. Code 0 notifies the listener, and any
                            // other code shows a toast containing that code.
                            if (result != null){
                                if (result.getCode() == 0){
                                    if(rewardListener != null) {
                                        rewardListener.onGetReward();
                                    }
                                } else {
                                    ToastUtils.show(context, "领取积分失败，请稍后重试。code == " + result.getCode());
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Decides which analytics events the go and receive clicks record.
     */
    protected abstract CreditTaskType getTaskType();

    /**
     * Runs after the shared binding of award and status buttons for every task row.
     */
    protected abstract void bindItem(CreditTaskItemViewHolder holder, CreditTaskItem item);

    /**
     * Called on every header bind, after the close listener is set.
     */
    protected abstract void bindHeader(HeaderHolder holder);

    /**
     * Notified only after a reward request returns code 0.
     */
    public interface OnGetRewardListener {
        void onGetReward();
    }

    /**
     * Public, with accessors, so subclasses can reach the row views in bindItem. The setters only
     * replace the held references, not the views in the layout.
     */
    public class CreditTaskItemViewHolder extends RecyclerView.ViewHolder {
        private TextView taskName;
        private TextView award;
        private TextView finishedText;
        private Button   receiveButton;
        private Button   goButton;
        private TextView progress;
        private ImageView creditType;

        public CreditTaskItemViewHolder(View itemView) {
            super(itemView);
            taskName = itemView.findViewById(R.id.task_name_tv);
            award = itemView.findViewById(R.id.award_tv);
            finishedText = itemView.findViewById(R.id.finished_tv);
            receiveButton = itemView.findViewById(R.id.get_btn);
            goButton = itemView.findViewById(R.id.go_btn);
            progress = itemView.findViewById(R.id.progress_tv);
            creditType = itemView.findViewById(R.id.iv_credit_type);
        }

        public TextView getTaskName() {
            return taskName;
        }

        public void setTaskName(TextView taskName) {
            this.taskName = taskName;
        }

        public TextView getAward() {
            return award;
        }

        public void setAward(TextView award) {
            this.award = award;
        }

        public TextView getFinishedText() {
            return finishedText;
        }

        public void setFinishedText(TextView finishedText) {
            this.finishedText = finishedText;
        }

        public Button getReceiveButton() {
            return receiveButton;
        }

        public void setReceiveButton(Button receiveButton) {
            this.receiveButton = receiveButton;
        }

        public Button getGoButton() {
            return goButton;
        }

        public void setGoButton(Button goButton) {
            this.goButton = goButton;
        }

        public TextView getProgress() {
            return progress;
        }

        public void setProgress(TextView progress) {
            this.progress = progress;
        }

        public ImageView getCreditType() {
            return creditType;
        }

        public void setCreditType(ImageView creditType) {
            this.creditType = creditType;
        }
    }

    /**
     * Holds the header's explanation text, close icon and background container. The base adapter
     * wires the close icon, and subclasses style the rest.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView explainText;
        private ImageView closeIcon;
        private RelativeLayout explainLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            explainText = itemView.findViewById(R.id.task_explain_tv);
            closeIcon = itemView.findViewById(R.id.explain_close_iv);
            explainLayout = itemView.findViewById(R.id.task_explain_rl);
        }

        public TextView getExplainText() {
            return explainText;
        }

        public void setExplainText(TextView explainText) {
            this.explainText = explainText;
        }

        public ImageView getCloseIcon() {
            return closeIcon;
        }

        public void setCloseIcon(ImageView closeIcon) {
            this.closeIcon = closeIcon;
        }

        public RelativeLayout getExplainLayout() {
            return explainLayout;
        }

        public void setExplainLayout(RelativeLayout explainLayout) {
            this.explainLayout = explainLayout;
        }
    }
}
