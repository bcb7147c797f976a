/*
 * Generic RecyclerView adapter over a List of rows. Subclasses create and fill the view holders,
 * while this class keeps the rows, wires the item click and long-click listeners in
 * onBindViewHolder, and shows or hides an optional empty view. Each method that changes the rows
 * calls updateEmptyView and also sends a RecyclerView notification. The observer registered in
 * setEmptyView reacts to those notifications as well.
 */
package com.allalix.hfs.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    protected Context context;
    protected Context mContext;
    protected OnItemLongClickListener itemLongClickListener;
    /**
     * setItems stores the caller's list itself, not a copy. addItems, removeItem and clear
     * therefore change that list.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    protected View emptyView;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this(context);
        setItems(items);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The empty view shows while the adapter has no rows: its rows' changes (a subclass's own setItems too) update it. */
    public void setEmptyView(View emptyView) {
        // The observer is registered only the first time an empty view is set. Later calls just
        // swap the view, so repeated calls do not stack observers.
        if (this.emptyView == null) {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyView();
                }
            });
        }
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setItems(List<T> items) {
        // Null is replaced by a new empty list, so the empty view shows for null input.
        this.items = items == null ? new ArrayList<T>() : items;
        updateEmptyView();
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        updateEmptyView();
        notifyDataSetChanged();
    }

    public void addData(List<T> newItems) {
        addItems(newItems);
    }

    public List<T> getItems() {
        return items;
    }

    public T getItemAt(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // Only the one removed row is notified, so the rows after it shift with animation.
            notifyItemRemoved(position);
            updateEmptyView();
        }
    }

    public void clear() {
        items.clear();
        updateEmptyView();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // A new listener is set on every bind, and the position is read at click time with
        // getAdapterPosition. Clicks therefore report the row's current position after inserts or
        // removals, and it may be NO_POSITION (-1) while a change is pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // The long-click listener is attached only if one was set before this bind, and it
        // consumes the event by returning true.
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
