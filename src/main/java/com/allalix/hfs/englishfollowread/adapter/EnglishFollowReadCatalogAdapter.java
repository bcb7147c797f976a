/*
 * Shows a book's catalog as one flat RecyclerView list. Parent rows (type 1001) can expand, which
 * inserts their leaf rows (type 1002) just after them in the same list, and collapsing removes
 * those rows again. setResource supplies the current trace, and setItems then auto-expands the
 * first parent whose name equals the trace's first entry once a 100 ms delay has passed. Tapping a
 * leaf sends that leaf's child trace to the server through the hosting catalog activity. On
 * success the adapter stores the trace, posts a refresh event, returns the trace as the activity
 * result and finishes the activity. The items list is edited in place, so expand and collapse
 * change the caller's list.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowReadCatalogActivity;
import com.allalix.hfs.englishfollowread.event.RefreshEnglishPkDataEvent;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookChildren;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnglishFollowReadCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "EnglishFollowReadCatalogAdapter";
    /**
     * Holds the flat rows, with parents and their inserted leaves side by side. Its order must
     * match what the RecyclerView was last told through the notify calls.
     */
    private List<EnglishFollowReadBookChildren> items;
    /**
     * The current trace, a list of names. Its first entry picks the parent to auto-expand, and
     * leaves whose child trace it fully contains are highlighted.
     */
    private List<String> trace;

    private Context context;

    private View emptyView;

    private EnglishFollowReadBookResource resource;

    public EnglishFollowReadCatalogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Call setEmptyView and setResource before this method. The empty view only toggles if it is
     * already set, and auto-expand needs the trace by the time the delayed task runs.
     */
    public void setItems(List<EnglishFollowReadBookChildren> items) {
        this.items = items;
        if (this.items == null || this.items.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
        // Expansion is posted 100 ms later on the main looper rather than done inline, so it runs
        // after the full data-set change has been handled. The task reads the fields when it runs,
        // not when it is posted.
        Handler relayoutHandler = new Handler(Looper.getMainLooper());
        relayoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (items == null || items.size() <= 0 || trace == null || trace.isEmpty()) {
                    return;
                }
                String firstTrace = trace.get(0);
                for (int i = 0; i < items.size(); i++) {
                    EnglishFollowReadBookChildren item = items.get(i);
                    // Only the first matching parent expands. The loop returns right after it, so
                    // later parents with the same name stay collapsed.
                    if (TextUtils.equals(item.getName(), firstTrace)) {
                        item.setExpand(true);
                        expandChildren(i, item);
                        return;
                    }
                }
            }
        }, 100);
    }

    public void setResource(EnglishFollowReadBookResource resource) {
        this.trace = resource.getTrace();
        this.resource = resource;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type comes from the item itself: 1001 for parents, and 1002 as set by
        // collectLeaves. With no items it falls back to the default type.
        return (items == null || items.size() == 0) ? super.getItemViewType(position) : items.get(position).getType();
    }

    /**
     * Reverses expandChildren by removing childSize rows that sit directly after the parent. This
     * relies on those rows still being the leaves that expandChildren inserted.
     */
    private void collapseChildren(int parentPos, EnglishFollowReadBookChildren parent) {
        if (parent == null) {
            return;
        }

        if (items == null || items.size() == 0) {
            return;
        }

        int childSize = parent.getChildSize();

        if (items.size() < childSize) {
            return;
        }

        // The row at parentPos + 1 is removed each time, because every removal shifts the next
        // leaf into that slot.
        for (int i = 0; i < childSize; i++) {
            if (parentPos + 1 < items.size()) {
                items.remove(parentPos + 1);
            }
        }

        // Rebinding the parent swaps its icon, bottom margin and click listener back to the
        // collapsed state.
        notifyItemChanged(parentPos);
        notifyItemRangeRemoved(parentPos + 1, childSize);
    }

    private void expandChildren(int parentPos, EnglishFollowReadBookChildren parent) {
        if (parent == null) {
            return;
        }

        if (items == null || items.size() == 0) {
            return;
        }

        List<EnglishFollowReadBookChildren> children = parent.getChildren();
        if (children == null || children.size() <= 0) {
            return;
        }

        // The leaf rows are gathered from the whole subtree first, so they can be numbered and
        // flagged before any of them is inserted.
        List<EnglishFollowReadBookChildren> leaves = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            collectLeaves(leaves, children.get(i));
        }

        int startPos = parentPos;
        // startPos moves ahead one slot per leaf. With the parent at 2 and three leaves, the
        // leaves land at 3, 4 and 5, and only the first and last get the first and last flags that
        // drive the connecting lines.
        for (int i = 0; i < leaves.size(); i++) {
            startPos += 1;
            EnglishFollowReadBookChildren temp = leaves.get(i);
            if (i == 0) {
                temp.setFirst(true);
            } else {
                temp.setFirst(false);
            }

            if (i == leaves.size() - 1) {
                temp.setLast(true);
            } else {
                temp.setLast(false);
            }

            items.add(startPos, temp);
        }

        // The leaf count is stored on the parent so that collapseChildren knows how many rows to
        // remove later.
        parent.setChildSize(leaves.size());

        notifyItemChanged(parentPos);
        notifyItemRangeInserted(parentPos + 1, leaves.size());
    }

    // Walks nested "chapter" nodes and gathers the rows shown as child items (type 1002).
    private void collectLeaves(List<EnglishFollowReadBookChildren> leaves, EnglishFollowReadBookChildren parent) {
        // Only the first child's key decides the path. If it is "chapter", every child is searched
        // recursively. Otherwise this node becomes a leaf itself. A node with no children becomes
        // a leaf only when its own key is "chapter".
        List<EnglishFollowReadBookChildren> children = parent.getChildren();
        if (children != null && children.size() > 0) {
            if (TextUtils.equals(children.get(0).getKey(), "chapter")) {
                for (int i = 0; i < children.size(); i++) {
                    collectLeaves(leaves, children.get(i));
                }
            } else {
                // The contains check uses equals, so a node reached twice is added only once.
                if (!leaves.contains(parent)) {
                    parent.setType(1002);
                    leaves.add(parent);
                }
            }
        } else {
            if (TextUtils.equals(parent.getKey(), "chapter")) {
                if (!leaves.contains(parent)) {
                    parent.setType(1002);
                    leaves.add(parent);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // A layout is inflated only for the two known types, 1001 for parents and 1002 for leaves.
        switch (i) {
            case 1001:
                return new EnglishFollowReadCatalogAdapter.ParentViewHolder(LayoutInflater.from(context).inflate
                        (R.layout.layout_english_follow_read_catalog_parent_item, viewGroup, false));
            case 1002:
                return new EnglishFollowReadCatalogAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_catalog_child_item, viewGroup, false));
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (items == null || items.size() == 0) {
            return;
        }

        switch (getItemViewType(position)) {
            case 1001:
                // The cast relies on onCreateViewHolder having made the holder that matches this
                // same type code.
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.bind(items.get(position));
                break;
            case 1002:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing until setItems
        // supplies data.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView currentIcon;
        private RelativeLayout contentLayout;
        private TextView titleView;

        private View upLineView, downLineView;
        private View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            upLineView = itemView.findViewById(R.id.up_line_view);
            downLineView = itemView.findViewById(R.id.down_line_view);
            titleView = itemView.findViewById(R.id.title_tv);
            dividerView = itemView.findViewById(R.id.divider_view);
            currentIcon = itemView.findViewById(R.id.current_icon_iv);
            contentLayout = itemView.findViewById(R.id.content_rl);

        }

        public void bind(EnglishFollowReadBookChildren entity) {
            // The text color and the current-chapter icon are reset before the check, because
            // recycled holders may still show a previous highlight.
            titleView.setTextColor(context.getResources().getColor(R.color.r22));
            currentIcon.setVisibility(View.INVISIBLE);
            // A leaf counts as current only when it has a non-empty child trace and every entry of
            // it appears in the adapter's trace. The order and the extra entries in the trace are
            // ignored.
            if (trace != null && entity.getChildTrace() != null && entity.getChildTrace().size() > 0
                    && trace.containsAll(entity.getChildTrace())) {
                titleView.setTextColor(context.getResources().getColor(R.color.r17));
                currentIcon.setVisibility(View.VISIBLE);
            }

            // A leaf's first and last flags come from expandChildren. They hide the line ends and
            // the final divider, so the vertical line starts at the first leaf and stops at the
            // last.
            if (entity.isLast()) {
                downLineView.setVisibility(View.GONE);
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                downLineView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }

            if (entity.isFirst()) {
                upLineView.setVisibility(View.INVISIBLE);
            } else {
                upLineView.setVisibility(View.VISIBLE);
            }

            titleView.setText(entity.getName());
            contentLayout.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kb_yygd_ml_Bqhdy");
                updateTrace(entity);
            });

        }
    }

    private class ParentViewHolder extends RecyclerView.ViewHolder {

        private ImageView expandIcon;
        private TextView nameView;
        private LinearLayout contentLayout;
        private LinearLayout containerLayout;

        public ParentViewHolder(View itemView) {
            super(itemView);

            expandIcon = itemView.findViewById(R.id.expandable_iv);
            nameView = itemView.findViewById(R.id.expandable_name_tv);
            contentLayout = itemView.findViewById(R.id.content_ll);
            containerLayout = itemView.findViewById(R.id.container_ll);

        }

        public void bind(EnglishFollowReadBookChildren parent) {
            if (parent == null) {
                return;
            }

            nameView.setText(parent.getName());
            // This changes the layout params object in place, so the new margins apply when the
            // row is next laid out. The top margin stays at 10 dp, and the bottom margin is 6 dp
            // when expanded and 10 dp when collapsed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            if (parent.isExpand()) {
                params.setMargins(0, CommonUtils.dipToPx(context, 10.0F), 0, CommonUtils.dipToPx(context, 6.0F));
            } else {
                params.setMargins(0, CommonUtils.dipToPx(context, 10.0F), 0, CommonUtils.dipToPx(context, 10.0F));
            }
            if (parent.isExpand()) {
                expandIcon.setImageResource(R.drawable.read_icon_unit_selected);
                // getAdapterPosition is read at click time, because inserts and removes above this
                // row may have moved it since it was bound.
                contentLayout.setOnClickListener(v -> {
                    parent.setExpand(false);
                    collapseChildren(getAdapterPosition(), parent);
                });
            } else {
                expandIcon.setImageResource(R.drawable.read_icon_unit_default);
                contentLayout.setOnClickListener(v -> {
                    parent.setExpand(true);
                    expandChildren(getAdapterPosition(), parent);
                });
            }

        }
    }

    /**
     * Requires the adapter's context to be EnglishFollowReadCatalogActivity, since it is cast to
     * that type for the progress dialog, the subscription and the result.
     */
    private void updateTrace(EnglishFollowReadBookChildren entity) {

        if (entity == null) {
            return;
        }

        if (resource == null) {
            return;
        }

        final List<String> childTrace = entity.getChildTrace();
        if (childTrace == null || childTrace.size() == 0) {
            LogUtils.logWithTag(TAG, "childTrace is null");
        } else {
            // The child trace is joined with a trailing comma only for the log line. For example,
            // [a, b] logs as "a,b,".
            StringBuilder string = new StringBuilder();
            for (int i = 0; i < childTrace.size(); i++) {
                string.append(childTrace.get(i)).append(",");
            }
            LogUtils.logWithTag(TAG, "childTrace != null,trace == " + string);
        }

        EnglishFollowReadCatalogActivity activity = (EnglishFollowReadCatalogActivity) context;
        activity.showProgress("正在更新，请稍后...");
        // The request is registered with the activity, and doFinally hides the progress dialog
        // whether the request succeeds, fails or ends early.
        activity.addDisposable(new EnglishFollowReadTask()
                .fetchBookChapters(resource.getId(), childTrace)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(activity::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult httpResult) {
                        if (httpResult != null) {
                            // Only code 0 counts as success. Any other code, or a null result, is
                            // just logged, and the activity stays open.
                            if (httpResult.getCode() == 0) {
                                ToastUtils.show(context, "更新章节成功");
                                LogUtils.logWithTag(TAG, "更新成功");
                                // The resource's trace is updated before the event is posted, and
                                // the same list is placed in the result intent under "trace"
                                // before the activity finishes.
                                resource.setTrace(childTrace);
                                EventBus.getDefault().post(new RefreshEnglishPkDataEvent());
                                Intent intent = activity.getIntent();
                                intent.putExtra("trace", (Serializable) childTrace);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                LogUtils.logWithTag(TAG, "更新失败 code == " + httpResult.getCode() + ",msg == " +
                                        httpResult.getMessage());
                            }
                        } else {
                            LogUtils.logWithTag(TAG, "更新失败");
                        }
                    }
                }));
    }

}
