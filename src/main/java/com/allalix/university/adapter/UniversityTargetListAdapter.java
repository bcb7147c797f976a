/*
 * Lists target colleges using the same row layout as the all-colleges list, with every row's
 * button fixed in its cancel state. Tapping the button opens a confirmation dialog. Confirming
 * calls fetchCollegeInfo for the college id through a newly built UniversityTask. A successful
 * reply removes the item from the list and posts a UniversityChangeEvent with false, a null reply
 * shows the network toast, and other replies show their own message. Badges and dividers are bound
 * as in the all-colleges list.
 */
package com.allalix.university.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.UniversityChangeEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.university.R;
import com.allalix.university.task.UniversityTask;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.college.CollegeService;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UniversityTargetListAdapter extends BaseRecyclerAdapter<CollegeTargetInfo, RecyclerView.ViewHolder> {

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public UniversityTargetListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the concrete ViewHolder type so that bindItemViewHolder can reach its fields without
     * a cast.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_university_list,
                parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CollegeTargetInfo info = items.get(position);
        holder.nameView.setText(info.getName());
        GlideUtil.loadImage(context, info.getBadge(), R.drawable.bitmap_badge, holder.iconView);

        // Marks are shown only for exact strings in a non-null label list and hidden otherwise, so
        // recycled rows drop marks left by earlier items.
        List<String> label = info.getLabel();
        if (label != null && label.contains("985")) {
            holder.badge985View.setVisibility(View.VISIBLE);
        } else {
            holder.badge985View.setVisibility(View.GONE);
        }

        if (label != null && label.contains("211")) {
            holder.badge211View.setVisibility(View.VISIBLE);
        } else {
            holder.badge211View.setVisibility(View.GONE);
        }

        // Text and colour are set on every bind without reading the item's target flag, so each
        // row here shows the cancel state.
        holder.targetButton.setText("取消目标");
        holder.targetButton.setTextColor(context.getResources().getColor(R.color.r09));
        holder.targetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item rather than the position, and the success path
                // later locates the row by that item.
                showCancelTargetDialog(info);
            }
        });
        // Compared against the current item count, so only the last row shows the outer divider
        // instead of the inner one; for 4 items that is position 3.
        holder.innerBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.outerBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 提示取消目标大学对话框
     */
    private void showCancelTargetDialog(final CollegeTargetInfo info) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        builder.setMessage("真的不再把该大学设为目标大学吗？");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A fresh UniversityTask and service are created for each confirmation, and the
                // request passes through YxSchedulers.applySchedulers before it is subscribed.
                Disposable disposable = new UniversityTask(ServiceCreator.createService(CollegeService.class))
                        .fetchCollegeInfo(info.getCollegeId())
                        .compose(YxSchedulers.applySchedulers())
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult result) {
                                if (result == null) {
                                    Toast.makeText(context, R.string.error_msg_network, Toast
                                            .LENGTH_SHORT)
                                            .show();
                                } else if (result.isSuccess()) {
                                    // Removes the cancelled item where it is now, as rows may
                                    // have moved before the reply. Only the removed row is
                                    // announced, so the neighbours keep their old bottom-line
                                    // state until they are rebound.
                                    removeItem(items.indexOf(info));
                                    EventBus.getDefault().post(new UniversityChangeEvent(3, false));
                                } else {
                                    result.showMessage(context);
                                }
                            }
                        });
                // The subscription is registered with the activity only when the context is a
                // BaseActivity. With any other context the Disposable is not kept.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).addDisposable(disposable);
                }
            }
        }).setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Holds one row's views, looked up by id once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView targetButton;
        ImageView badge985View;
        ImageView badge211View;
        View innerBottomLine;
        View outerBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_university_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_university_name);
            targetButton = (TextView) itemView.findViewById(R.id.tv_university_target_btn);
            badge985View = (ImageView) itemView.findViewById(R.id.iv_985);
            badge211View = (ImageView) itemView.findViewById(R.id.iv_211);
            innerBottomLine = itemView.findViewById(R.id.line_inner_bottom);
            outerBottomLine = itemView.findViewById(R.id.line_outer_bottom);
        }
    }
}
