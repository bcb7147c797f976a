/*
 * Lists colleges with a badge image, two label marks and a button that switches whether the
 * college is a target. On a row that is not a target, tapping the button submits the college id
 * through the shared UniversityTask. On a target row it first asks for confirmation in a dialog
 * and then calls fetchCollegeInfo. A successful reply flips the item's target flag in place,
 * redraws only that row and posts a UniversityChangeEvent carrying the new flag. A null reply
 * shows the network error toast, any other reply shows its own message, and each subscription goes
 * to the hosting activity when the context is a BaseActivity.
 */
package com.allalix.university.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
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

public class UniversityAllListAdapter extends BaseRecyclerAdapter<CollegeTargetInfo, RecyclerView
        .ViewHolder> {

    /**
     * One task is built at construction and shared by every row's requests.
     */
    private final UniversityTask universityTask = new UniversityTask(ServiceCreator.createService
            (CollegeService.class));
    private OnClickTargetListener listener;

    public UniversityAllListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_university_list,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder pHolder, int position) {
        super.onBindViewHolder(pHolder, position);
        final ViewHolder holder = (ViewHolder) pHolder;
        final CollegeTargetInfo info = items.get(position);
        holder.nameView.setText(info.getName());
        GlideUtil.loadImage(context, info.getBadge(), R.drawable.bitmap_badge, holder.iconView);

        // The label list may be null. Each mark is shown only if the list contains that exact
        // string and is hidden otherwise, so a recycled row never keeps a mark from its previous
        // item.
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

        // The button's text and colour follow the item's current target flag, which is why each
        // successful reply changes the flag and then asks for the row to be rebound.
        if (info.isTarget()) {
            holder.targetButton.setText("取消目标");
            holder.targetButton.setTextColor(context.getResources().getColor(R.color.r09));
        } else {
            holder.targetButton.setText("设为目标");
            holder.targetButton.setTextColor(context.getResources().getColor(R.color.r01));
        }

        holder.targetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the button is tapped, not when the row was bound, so after
                // a reply has flipped it the next tap takes the other branch.
                if (info.isTarget()) {
                    showCancelTargetDialog(info, holder.getLayoutPosition());
                } else {
                    // On success the row is refreshed at the holder's layout position as read when
                    // the reply arrives, not at the position this bind call received.
                    Disposable disposable = universityTask.submitCollegeChoice(info
                            .getCollegeId()).subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult result) {
                            if (result == null) {
                                Toast.makeText(context, R.string.error_msg_network, Toast
                                        .LENGTH_SHORT)
                                        .show();
                            } else if (result.isSuccess()) {
                                info.setTarget(true);
                                notifyItemChanged(holder.getLayoutPosition());
                                EventBus.getDefault().post(new UniversityChangeEvent(2, true));
                            } else {
                                result.showMessage(context);
                            }
                        }
                    });
                    // With a BaseActivity context the subscription is registered through
                    // addDisposable. With any other context the returned Disposable is not kept
                    // anywhere.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).addDisposable(disposable);
                    }
                }
            }
        });

        // Only the last row, judged by the item count at bind time, hides the inner divider and
        // shows the outer one. For a list of 3, position 2 gets the outer line and positions 0 and
        // 1 get the inner line.
        holder.innerBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View
                .VISIBLE);
        holder.outerBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE
                : View.GONE);
    }

    /**
     * 提示取消目标大学对话框
     */
    private void showCancelTargetDialog(final CollegeTargetInfo info, final int position) {
        // The position passed in was read when the button was tapped, and it is the row redrawn
        // after a successful reply.
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        builder.setMessage("真的不再把该大学设为目标大学吗？");
        // Only the positive button starts a request. The negative button has no listener, so
        // cancelling just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Disposable disposable = universityTask.fetchCollegeInfo(info
                        .getCollegeId()).subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result == null) {
                            Toast.makeText(context, R.string.error_msg_network, Toast
                                    .LENGTH_SHORT)
                                    .show();
                        } else if (result.isSuccess()) {
                            // This mirrors the submit path with the opposite flag: the item
                            // becomes a non-target and the posted event carries false.
                            info.setTarget(false);
                            notifyItemChanged(position);
                            EventBus.getDefault().post(new UniversityChangeEvent(2, false));
                        } else {
                            result.showMessage(context);
                        }
                    }
                });
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).addDisposable(disposable);
                }
            }
        }).setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void showTargetOverDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        View content = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.tip)
                .setCustomView(content)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null);
        TextView messageView = (TextView) content.findViewById(R.id.message);
        messageView.setText(R.string.target_college_over);
        messageView.setGravity(Gravity.LEFT);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    public void setOnClickTargetListener(OnClickTargetListener listener) {
        this.listener = listener;
    }

    public interface OnClickTargetListener {

        void onFollow(CollegeTargetInfo collegeInfo);

        void onCancel(CollegeTargetInfo collegeInfo);
    }

    /**
     * Holds the seven views of one row, looked up by id once when the holder is created so that
     * binding does no lookups.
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
